// Stand-in for EasyFloat's ParentFrameLayout (com.lzf.easyfloat:EasyFloat, not served): the root view a floating window adds to the WindowManager.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

/**
 * The container the float layout is inflated into and that is added to the WindowManager. The app
 * measures it (FloatLayoutListener) and removes it (FloatManager, FloatAnimatorListener); the window
 * work itself is the app's.
 */
public class ParentFrameLayout extends FrameLayout {
    public final FloatConfig config;

    public ParentFrameLayout(Context context, FloatConfig config) {
        super(context);
        this.config = config;
    }
}
