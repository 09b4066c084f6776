package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Small producers merged by kind. The view-model lazies of the fragments pair an owner producer
 * that returns the fragment itself with a lazy step that asks that producer; kind 18 hands back
 * the peer certificates a TLS handshake captured.
 */
public final class u7fe_2 extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public u7fe_2(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The fragment is its own ViewModelStoreOwner: 2 services, 10 serial auto test,
            // 14 serial history, 16 serial parameters.
            case 2:
            case 10:
            case 14:
            case 16:
                return this.target;
            // The owner for the lazy, taken from the producer above.
            case 3:
            case 11:
            case 15:
            case 17:
                return ((Function0) this.target).invoke();
            case 18:
                return this.target;
            default:
                throw new IllegalStateException("no producer of kind " + this.kind);
        }
    }
}
