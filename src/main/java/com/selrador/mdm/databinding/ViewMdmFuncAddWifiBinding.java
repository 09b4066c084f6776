/*
 * Binds the add-Wi-Fi layout R.layout.view_mdm_func_add_wifi. inflate builds the view tree and
 * hands it to bind, which looks up six required child IDs in a fixed order and builds the binding
 * from the root and four of those children. A null lookup stops the chain and becomes a
 * NullPointerException that names the missing resource. The finished object exposes each text
 * input under two names: etSsid and ssid are one EditText, and etPwd and password are another.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

/** ViewMdmFuncAddWifiBinding 视图绑定类，负责 R.layout.view_mdm_func_add_wifi 布局文件的绑定。 */
public final class ViewMdmFuncAddWifiBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView cancelButton;

  @NonNull public final EditText etPwd;

  @NonNull public final EditText etSsid;

  @NonNull public final TextView okButton;

  // SaveWifiClickListener reads the two inputs by what they hold.
  @NonNull public final EditText ssid;

  @NonNull public final EditText password;

  public ViewMdmFuncAddWifiBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton,
      @NonNull EditText etPwd,
      @NonNull EditText etSsid,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.etPwd = etPwd;
    this.etSsid = etSsid;
    this.okButton = okButton;
    // ssid and password get the same references as etSsid and etPwd, so text written through
    // either name lands in one widget.
    this.ssid = etSsid;
    this.password = etPwd;
  }

  /** getRoot 方法，实现了 ViewBinding 接口中的 getRoot 方法，返回根视图。 */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** inflate 方法，用于加载布局文件并返回一个 ViewMdmFuncAddWifiBinding 对象。 */
  @NonNull
  public static ViewMdmFuncAddWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate 方法，用于加载布局文件并返回一个 ViewMdmFuncAddWifiBinding 对象。
   *
   * @param inflater LayoutInflater 对象。
   * @param root ViewGroup 对象。
   * @param attachToRoot boolean 对象，表示是否将加载的布局添加到 root 中。
   * @return ViewMdmFuncAddWifiBinding 对象。
   */
  @NonNull
  public static ViewMdmFuncAddWifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is never asked to attach, so root only supplies layout params and the returned
    // view is the inflated layout itself; attaching happens below, and only when requested.
    View view = inflater.inflate(R.layout.view_mdm_func_add_wifi, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * bind 方法，用于将布局文件绑定到 ViewMdmFuncAddWifiBinding 对象中。
   *
   * @param rootView View 对象。
   * @return ViewMdmFuncAddWifiBinding 对象。
   */
  @NonNull
  public static ViewMdmFuncAddWifiBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block with id still holding the ID that failed; for example, if
    // etSsid is absent, cancelButton and etPwd were found, id equals R.id.etSsid, and okButton is
    // never searched.
    missingId:
    {
      id = R.id.cancelButton;
      TextView cancelButton = ViewFinder.findChildView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewFinder.findChildView(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etSsid;
      EditText etSsid = ViewFinder.findChildView(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewFinder.findChildView(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // viewLine and viewLine1 are presence checks only: the constructor does not take them, but
      // bind still throws if either is absent.
      id = R.id.viewLine;
      View viewLine = ViewFinder.findChildView(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      TextView viewLine1 = ViewFinder.findChildView(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type ends in
      // ClassCastException instead of the missing-view error.
      return new ViewMdmFuncAddWifiBinding(
          (ConstraintLayout) rootView, cancelButton, etPwd, etSsid, okButton);
    }
    // getResourceName returns the package:type/entry form, so a missing etPwd produces a message
    // ending in id/etPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
