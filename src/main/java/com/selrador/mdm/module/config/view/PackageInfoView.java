package com.selrador.mdm.module.config.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.selrador.mdm.R;

import model.ViewParams;

/**
 * Config input for a PackageInfo parameter ("choose app"): the label, then a button that opens the
 * installed-app list (AppListDialog). The chosen package is the value; nothing chosen is invalid.
 */
@Keep
public final class PackageInfoView extends BaseInputView implements View.OnClickListener {
    // AppListDialog builds its list divider from this context.
    public final Context mContext;
    private TextView chooseView;
    private PackageInfo chosen;

    public PackageInfoView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void createView(ViewParams paramsEntity) {
        TextView titleView = new TextView(getContext());
        titleView.setText(paramsEntity.title());
        // Label one third, chooser two thirds, as the other input rows.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1.0f;
        addView(titleView, titleParams);
        chooseView = new TextView(getContext());
        chooseView.setGravity(Gravity.CENTER);
        chooseView.setBackgroundResource(R.drawable.bg_button_normal);
        chooseView.setText(R.string.please_check_one);
        chooseView.setOnClickListener(this);
        LinearLayout.LayoutParams chooseParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        chooseParams.weight = 2.0f;
        addView(chooseView, chooseParams);
    }

    @Override
    public Object getValue() {
        return chosen;
    }

    @Override
    public boolean isValid() {
        return chosen != null;
    }

    @Override
    public void onClick(View v) {
        // The dialog needs an activity window; the row's context is the config screen.
        if (mContext instanceof Activity) {
            new AppListDialog(this, (Activity) mContext).show();
        }
    }

    /** A row picked in the app list: it becomes the value and its package name is shown. */
    public void setPackageInfo(PackageInfo info) {
        chosen = info;
        if (chooseView != null) {
            chooseView.setText(info.packageName);
        }
    }
}
