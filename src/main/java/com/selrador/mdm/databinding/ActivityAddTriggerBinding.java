/*
 * Binds the add-trigger layout's views to fields for typed access. inflate builds
 * R.layout.activity_add_trigger, adds it to the parent only when asked, and passes the root to
 * bind. bind checks five ids in a fixed order, keeps the list and the two inputs, and throws,
 * naming the first missing id, if any lookup fails. Each kept view is also stored under a role
 * name.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddTriggerBinding implements ViewBinding {
    public final RecyclerView rvTrigger;
    public final EditText triggerContent;
    public final EditText triggerName;
    /**
     * bind casts the root to LinearLayout, so a layout with another root type fails there.
     */
    public final LinearLayout rootView;
    // AddTriggerActivity names the same views by role: the list, the name input and the key
    // (trigger content) input.
    public final RecyclerView recyclerView;
    public final EditText triggerNameEdit;
    public final EditText triggerKeyEdit;

    public static ActivityAddTriggerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityAddTriggerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so the add below is the only attach; with z true the parent
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_add_trigger, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * editText is the trigger content input and editText2 the name input, so triggerKeyEdit
     * receives the content field and triggerNameEdit the name field.
     */
    public ActivityAddTriggerBinding(LinearLayout linearLayout, RecyclerView recyclerView, EditText editText, EditText editText2) {
        this.rootView = linearLayout;
        this.rvTrigger = recyclerView;
        this.triggerContent = editText;
        this.triggerName = editText2;
        this.recyclerView = recyclerView;
        this.triggerNameEdit = editText2;
        this.triggerKeyEdit = editText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityAddTriggerBinding bind(View view) {
        // i tracks the id under lookup, so the message below names the first missing view.
        int i = R.id.rvTrigger;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvTrigger);
        if (recyclerView != null) {
            i = R.id.triggerContent;
            EditText editText = (EditText) ViewFinder.findChildViewById(view, R.id.triggerContent);
            if (editText != null) {
                i = R.id.triggerName;
                EditText editText2 = (EditText) ViewFinder.findChildViewById(view, R.id.triggerName);
                if (editText2 != null) {
                    // view1 and view2 are required to exist but are not stored.
                    i = R.id.view1;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.view1);
                    if (textView != null) {
                        i = R.id.view2;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.view2);
                        if (textView2 != null) {
                            return new ActivityAddTriggerBinding((LinearLayout) view, recyclerView, editText, editText2);
                        }
                    }
                }
            }
        }
        // For example, a layout without triggerName stops with i at R.id.triggerName, and that
        // id's resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
