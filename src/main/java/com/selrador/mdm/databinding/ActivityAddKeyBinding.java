/*
 * Binds the add-key layout's views to fields for typed access. inflate builds
 * R.layout.activity_add_key and, when asked, adds it to the given parent, then hands the root to
 * bind. bind checks each required child in turn and either builds the binding or throws, naming
 * the first missing id. The constructor stores the code text, icon preview, icon-name input and
 * name input, and stores the same objects a second time under role names.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.TextIconView;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddKeyBinding implements ViewBinding {
    public final TextView keyCode;
    public final TextIconView keyIcon;
    public final EditText keyIconName;
    public final EditText keyName;
    /**
     * The inflated root; bind casts the view to LinearLayout, so a layout with another root type
     * fails there.
     */
    public final LinearLayout rootView;
    // AddKeyActivity names the same views by their role as inputs: the captured code, the name and
    // the icon text typed under the preview.
    public final TextView keyCodeEdit;
    public final EditText keyNameEdit;
    public final EditText keyIconEdit;

    public static ActivityAddKeyBinding inflate(LayoutInflater layoutInflater) {
        // This overload never attaches, because the parent is null and attach is false.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityAddKeyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so a parent only supplies layout params and the
        // optional add happens next; with z true the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_add_key, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Parameter order is root, code, icon, icon name, name: editText is the icon-name input and
     * editText2 the name input, and the alias assignments follow that order.
     */
    public ActivityAddKeyBinding(LinearLayout linearLayout, TextView textView, TextIconView textIconView, EditText editText, EditText editText2) {
        this.rootView = linearLayout;
        this.keyCode = textView;
        this.keyIcon = textIconView;
        this.keyIconName = editText;
        this.keyName = editText2;
        this.keyCodeEdit = textView;
        this.keyNameEdit = editText2;
        this.keyIconEdit = editText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityAddKeyBinding bind(View view) {
        // i holds the id being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.keyCode;
        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.keyCode);
        if (textView2 != null) {
            i = R.id.keyIcon;
            TextIconView textIconView2 = (TextIconView) ViewFinder.findChildViewById(view, R.id.keyIcon);
            if (textIconView2 != null) {
                i = R.id.keyIconName;
                EditText editText3 = (EditText) ViewFinder.findChildViewById(view, R.id.keyIconName);
                if (editText3 != null) {
                    i = R.id.keyName;
                    EditText editText4 = (EditText) ViewFinder.findChildViewById(view, R.id.keyName);
                    if (editText4 != null) {
                        // view1 and view2 must exist, but the binding does not keep them.
                        i = R.id.view1;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(view, R.id.view1);
                        if (textView3 != null) {
                            i = R.id.view2;
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(view, R.id.view2);
                            if (textView4 != null) {
                                return new ActivityAddKeyBinding((LinearLayout) view, textView2, textIconView2, editText3, editText4);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, a missing keyIconName leaves i at
        // R.id.keyIconName, and the message gives that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
