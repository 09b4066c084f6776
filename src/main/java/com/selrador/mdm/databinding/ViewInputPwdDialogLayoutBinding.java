/*
 * Binds the LinearLayout root of view_input_pwd_dialog_layout. inflate produces the view, and bind
 * checks six children in order before wrapping the root: btn_cancel, btn_modify_pwd, btn_ok,
 * cb_is_show, et_pwd and et_pwd_new. Only the root is stored, so callers that need the children
 * must look them up themselves.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewInputPwdDialogLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public static ViewInputPwdDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewInputPwdDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_input_pwd_dialog_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewInputPwdDialogLayoutBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    public static ViewInputPwdDialogLayoutBinding bind(View rootView) {
        // id is advanced just before each lookup, so a failed check names that child. For example,
        // with btn_ok missing, the first two lookups pass, id is R.id.btn_ok, and the chain falls
        // through to the throw.
        int id = R.id.btn_cancel;
        if (ViewBindings.findChildViewById(rootView, R.id.btn_cancel) != null) {
            id = R.id.btn_modify_pwd;
            if (ViewBindings.findChildViewById(rootView, R.id.btn_modify_pwd) != null) {
                id = R.id.btn_ok;
                if (ViewBindings.findChildViewById(rootView, R.id.btn_ok) != null) {
                    id = R.id.cb_is_show;
                    if (ViewBindings.findChildViewById(rootView, R.id.cb_is_show) != null) {
                        id = R.id.et_pwd;
                        if (ViewBindings.findChildViewById(rootView, R.id.et_pwd) != null) {
                            id = R.id.et_pwd_new;
                            if (ViewBindings.findChildViewById(rootView, R.id.et_pwd_new) != null) {
                                // The cast throws ClassCastException if the root is not a
                                // LinearLayout.
                                return new ViewInputPwdDialogLayoutBinding((LinearLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
