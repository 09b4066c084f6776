package androidx.recyclerview.widget;

import java.lang.ref.WeakReference;

/**
 * R8 merged two bases into this class. As the view-binding property delegate (FragmentBinding,
 * ActivityBinding) it keeps the binder function in ޅ and the cached binding in ކ. As the screens'
 * presenter it keeps the model Ԯ() makes in ޅ and the screen it is attached to.
 */
public class u78d {
    public Object ޅ;
    public Object ކ;
    // Weak, so a presenter that outlives its screen does not keep it alive.
    public WeakReference view;

    public u78d(Object viewBinder) {
        this.ޅ = viewBinder;
    }

    // Every presenter passes (7, false); neither value changes what is built.
    public u78d(int mask, boolean flag) {
        this.ޅ = Ԯ();
    }

    // The presenter's model; the binding delegates have none.
    public Object Ԯ() {
        return null;
    }

    // The attached screen, or null before attachView and after detachView.
    public final Object ؠ() {
        WeakReference ref = this.view;
        return ref != null ? ref.get() : null;
    }

    // Presenters name the attached screen this way too.
    public final Object getActivity() {
        return ؠ();
    }

    // Called by DispatchReceiver branch 4 when the broadcast a presenter registered for arrives;
    // a presenter that registers one overrides it.
    public void ށ() {
    }

    public void attachView(Object screen) {
        this.view = new WeakReference(screen);
    }

    public void detachView() {
        WeakReference ref = this.view;
        if (ref != null) {
            ref.clear();
            this.view = null;
        }
    }
}
