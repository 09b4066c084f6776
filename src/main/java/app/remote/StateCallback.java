package app.remote;

import android.os.IInterface;

/**
 * A client's com.selrador.nre.mt.IMtStateCallback, registered with MtService to hear device state.
 * The service holds it as a StateCallbackProxy over the client's binder.
 */
public interface StateCallback extends IInterface {
}
