package task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments under its R8 name. Subclasses that kept the short names build
 * their view in ދ and wire it in ޓ; ViewHost builds on this and uses the framework names instead.
 * The binding factories cast their fragment to this type before looking up its view root.
 */
public abstract class u786_2 extends DialogFragment {

    /** Builds the fragment's view; the container only supplies layout parameters. */
    public View ދ(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Called once the view exists, to hook up its listeners. */
    public void ޓ(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ދ(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ޓ(view, savedInstanceState);
    }
}
