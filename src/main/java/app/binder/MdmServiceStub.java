package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the app's local binders; kind tells which service a subclass is (0 mdm, 2 system, 5 compat).
 * Each subclass attaches its own interface descriptor.
 */
public abstract class MdmServiceStub extends Binder implements IInterface {
    public final int kind;

    public MdmServiceStub(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
