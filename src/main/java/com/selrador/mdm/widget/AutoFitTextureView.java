/*
 * TextureView that measures to exactly the sizes in its parent's measure specs, whatever each
 * spec's mode.
 */
package com.selrador.mdm.widget;

import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        setMeasuredDimension(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i2));
    }

    protected AutoFitTextureView() {
        super(null);
    }
}
