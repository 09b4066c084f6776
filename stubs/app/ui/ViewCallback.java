// Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat:EasyFloat, not served), under the name ExitViewBinder implements.
package app.ui;

import android.view.View;

/** Binds the views of a floating window's layout once it is inflated (FloatConfig.setInvokeView). */
public interface ViewCallback {
    void bindView(View view);
}
