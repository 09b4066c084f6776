/*
 * Placeholder view that inflates its icon-and-text layout into itself and exposes both children
 * for callers to fill.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

public class EmptyView extends ConstraintLayout {
    public final ImageView icon;
    public final TextView text;

    public EmptyView(Context context) {
        super(context, null, -1);
        LayoutInflater.from(context).inflate(R.layout.view_widget_empty_view, this, true);
        this.icon = (ImageView) findViewById(R.id.icon);
        this.text = (TextView) findViewById(R.id.text);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public final void setTextResource(int i) {
        this.text.setText(i);
    }
}
