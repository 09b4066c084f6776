/*
 * Builds an OTA install prompt with cancel and OK buttons and starts its countdown timer as soon
 * as the view is constructed.
 */
package com.selrador.mdm.module.ota.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import app.ota.ui.InstallHintClickListener;
import app.ota.ui.InstallCountdownTimer;

public class OtaInstallHintView extends ConstraintLayout {

    public final TextView okButton;
    /**
     * The timer receives this view and start() runs in the constructor, so the countdown begins
     * before the view is attached to any window.
     */
    public final InstallCountdownTimer timer = new InstallCountdownTimer(this, 0);

    public OtaInstallHintView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_widget_ota_install_hint, this, true);

        findViewById(R.id.cancelButton).setOnClickListener(new InstallHintClickListener(this, 0));
        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(new InstallHintClickListener(this, 1));
        timer.start();
    }
}
