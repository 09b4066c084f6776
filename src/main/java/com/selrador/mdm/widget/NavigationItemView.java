/*
 * Builds one selectable row with a radio button, an optional run of images from an array resource
 * and a fixed trailing gap. Its checked state, image array and content text come from the XML
 * attributes. Clicks and checked-state changes reach a single RadioGroup-style listener, called
 * with a null group and this view's id. A parent such as NavigationItemGroup drives the button
 * through setChecked, and setShowOrHide shows or hides the row depending on whether a filter
 * string and the content text mention "scan".
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import util.AppUtils;

import styleable.StyleableAttrs;

public class NavigationItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener{

    /**
     * Single listener, replaced by each setOnCheckedChangeListener call; null means events are
     * dropped.
     */
    public RadioGroup.OnCheckedChangeListener checkedChangeListener;

    public final String navContent;

    public final RadioButton radioButton;

    public NavigationItemView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs,0,0);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,StyleableAttrs.textAttrs);

        // Indices 0, 1 and 2 follow the order of StyleableAttrs.textAttrs; -1 means no image array
        // was given, and navContent is null when its attribute is absent.
        int imageArrResId = typedArray.getResourceId(1, -1);
        boolean isChecked = typedArray.getBoolean(0, false);
        navContent = typedArray.getString(2);

        // Values are read before recycle because the TypedArray cannot be used after it is
        // released.
        typedArray.recycle();

        radioButton = new RadioButton(context);
        radioButton.setText(R.string.desc);
        radioButton.setChecked(isChecked);

        addView(radioButton);

        // Each image is added with width 0 and weight 1, so the images share the space left after
        // the radio button and the trailing gap, each with a 10px left margin.
        LayoutParams imgLayoutParams2 = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1);
        imgLayoutParams2.setMargins(10,0,0,0);
        LayoutParams imgLayoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        if(imageArrResId != -1) {

            TypedArray imgArray = getResources().obtainTypedArray(imageArrResId);

            for (int i = 0; i < imgArray.length(); i++) {

                ImageView imageView = new ImageView(context);
                // Each entry of the array is a drawable resource id, loaded into its own ImageView
                // in array order.
                int drawableRedId = imgArray.getResourceId(i, -1);
                imageView.setImageResource(drawableRedId);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imgLayoutParams1);
                imageView.setAdjustViewBounds(true);
                addView(imageView,imgLayoutParams2);

            }
            if(Build.VERSION.SDK_INT >= 31) {
                imgArray.recycle();
            } else {
                imgArray.recycle();
            }
        }

        View view = new Space(context);

        // Fixed 100dp gap at the end of the row, converted to pixels by AppUtils.dp2px.
        LayoutParams lp = new LayoutParams(AppUtils.dp2px(100),LayoutParams.WRAP_CONTENT);

        addView(view,lp);

        // A click checks the button; an unchecked item reaches the listener via onCheckedChanged,
        // and an already checked item reaches it once below.
        setOnClickListener(view1 -> {
            boolean wasChecked = radioButton.isChecked();
            radioButton.setChecked(true);
            if (wasChecked && checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(null,getId());
            }
        });

        // Registered after the initial setChecked call above, so the attribute's starting state
        // does not notify anyone.
        radioButton.setOnCheckedChangeListener(this);

    }

    public String getNavContent() {
        return navContent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only transitions to checked are forwarded; unchecking, for example by
        // NavigationItemGroup.checkItem on the old item, stays silent.
        if (checkedChangeListener != null && b) {
            checkedChangeListener.onCheckedChanged(null,getId());
        }
    }

    public void setChecked(boolean isChecked) {
        radioButton.setChecked(isChecked);   // 供NavigationItemGroup调用决定是否真的选中
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    //隐藏或者显示某种导航项
    public void setShowOrHide(String s){
        // The row is visible when both the filter and navContent contain "scan" or neither does;
        // for example, s = "scan" with navContent = "home" hides it, while s = "home" with the
        // same content shows it.
        if(s.contains("scan")) {
            if (navContent.contains("scan")) {
                this.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.setVisibility(LinearLayout.GONE);
            }
        } else {
            if (navContent.contains("scan")) {
                this.setVisibility(LinearLayout.GONE);
            } else {
                this.setVisibility(LinearLayout.VISIBLE);
            }
        }
    }


}
