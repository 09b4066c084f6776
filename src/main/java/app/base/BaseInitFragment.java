package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Page fragment whose view is the layout of getLayoutId(). Once the view exists, onViewReady()
 * sets it up and onReady() starts observing the data.
 */
public abstract class BaseInitFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void onViewReady(View view, Bundle savedInstanceState);

    public abstract void onReady();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
        onReady();
    }
}
