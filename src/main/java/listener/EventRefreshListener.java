/*
 * Callback for an action-entity refresh, which may throw RemoteException.
 */
package listener;

import android.os.RemoteException;

import com.selrador.mdm.core.entity.ActionObjectEntity;

public interface EventRefreshListener {
    void onEventRefresh(ActionObjectEntity actionObjectEntity) throws RemoteException;
}
