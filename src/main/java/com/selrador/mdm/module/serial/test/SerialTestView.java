/*
 * Compound view that inflates the serial auto-test layout into itself and exposes its send,
 * receive and percent text views for callers to fill.
 */
package com.selrador.mdm.module.serial.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

public class SerialTestView extends ConstraintLayout {

    public final TextView sendText;

    public final TextView receiveText;

    public final TextView percentText;

    public SerialTestView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating with attachToRoot true makes the layout's children children of this
        // ConstraintLayout, so the findViewById calls below find them straight away.
        LayoutInflater.from(context).inflate(R.layout.view_widget_serial_auto_test_layout, this, true);
        this.receiveText = findViewById(R.id.tvReceive);
        this.sendText = findViewById(R.id.tvSend);
        this.percentText = findViewById(R.id.tvPercent);
    }
}
