/*
 * Binds the activity_serial_port layout, a ConstraintLayout holding checkboxes, buttons, edit
 * fields, counters and a RecyclerView of received items. bind walks twenty-seven ids in a fixed
 * order inside one labeled block. The first lookup that returns null breaks out with its id, so
 * the thrown NullPointerException can name it. Twenty of the found views end up in public final
 * fields; the other seven must exist for bind to succeed but are not stored. Both inflate
 * overloads finish by calling bind on the new root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivitySerialPortBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CheckBox addEnter;

  public final CheckBox autoScroll;

  public final MaterialButton clearLog;

  public final TextView clearReceive;

  public final TextView clearSend;

  public final EditText etSent;

  public final CheckBox hexReceive;

  public final CheckBox hexSend;

  public final MaterialButton historyCmd;

  public final CheckBox loopSend;

  public final RecyclerView rvReceived;

  public final CheckBox save2File;

  public final CheckBox save2Log;

  public final MaterialButton selectCmd;

  public final MaterialButton send;

  public final EditText timeValue;

  public final TextView tvReceiveCount;

  public final TextView tvReceiveTime;

  public final TextView tvSendCount;

  public final TextView tvSendTime;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind and the call at the
   * end of it. Adding a view therefore means updating the fields, this signature and that call
   * together.
   */
  public ActivitySerialPortBinding(ConstraintLayout root, CheckBox addEnter,
      CheckBox autoScroll, MaterialButton clearLog,
      TextView clearReceive, TextView clearSend, EditText etSent,
      CheckBox hexReceive, CheckBox hexSend,
      MaterialButton historyCmd, CheckBox loopSend,
      RecyclerView rvReceived, CheckBox save2File, CheckBox save2Log,
      MaterialButton selectCmd, MaterialButton send,
      EditText timeValue, TextView tvReceiveCount,
      TextView tvReceiveTime, TextView tvSendCount,
      TextView tvSendTime) {
    this.root = root;
    this.addEnter = addEnter;
    this.autoScroll = autoScroll;
    this.clearLog = clearLog;
    this.clearReceive = clearReceive;
    this.clearSend = clearSend;
    this.etSent = etSent;
    this.hexReceive = hexReceive;
    this.hexSend = hexSend;
    this.historyCmd = historyCmd;
    this.loopSend = loopSend;
    this.rvReceived = rvReceived;
    this.save2File = save2File;
    this.save2Log = save2Log;
    this.selectCmd = selectCmd;
    this.send = send;
    this.timeValue = timeValue;
    this.tvReceiveCount = tvReceiveCount;
    this.tvReceiveTime = tvReceiveTime;
    this.tvSendCount = tvSendCount;
    this.tvSendTime = tvSendTime;
  }

  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout root typed as View, as the ViewBinding interface requires.
    return root;
  }

  public static ActivitySerialPortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySerialPortBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the container while
    // leaving the root detached until addView. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_serial_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySerialPortBinding bind(View rootView) {
    int id;
    // Every lookup writes id first and breaks on null, so at the throw below id is the first
    // missing id in the listed order. For example, with etSent and send both absent, the lookups
    // from addEnter through clearSend succeed, the etSent lookup breaks, and the message names
    // etSent.
    missingId: {
      id = R.id.addEnter;
      CheckBox addEnter = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (addEnter == null) {
        break missingId;
      }

      id = R.id.autoScroll;
      CheckBox autoScroll = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (autoScroll == null) {
        break missingId;
      }

      id = R.id.bgReceive;
      // bgReceive and bgSend are fetched as plain View with no cast, so any widget type with these
      // ids passes; they still count as required.
      View bgReceive = ViewFinder.findViewById(rootView, id);
      if (bgReceive == null) {
        break missingId;
      }

      id = R.id.bgSend;
      View bgSend = ViewFinder.findViewById(rootView, id);
      if (bgSend == null) {
        break missingId;
      }

      id = R.id.clearLog;
      MaterialButton clearLog = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (clearLog == null) {
        break missingId;
      }

      id = R.id.clearReceive;
      TextView clearReceive = (TextView) ViewFinder.findViewById(rootView, id);
      if (clearReceive == null) {
        break missingId;
      }

      id = R.id.clearSend;
      TextView clearSend = (TextView) ViewFinder.findViewById(rootView, id);
      if (clearSend == null) {
        break missingId;
      }

      id = R.id.etSent;
      EditText etSent = (EditText) ViewFinder.findViewById(rootView, id);
      if (etSent == null) {
        break missingId;
      }

      id = R.id.hexReceive;
      CheckBox hexReceive = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (hexReceive == null) {
        break missingId;
      }

      id = R.id.hexSend;
      CheckBox hexSend = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (hexSend == null) {
        break missingId;
      }

      id = R.id.historyCmd;
      MaterialButton historyCmd = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (historyCmd == null) {
        break missingId;
      }

      id = R.id.loopSend;
      CheckBox loopSend = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (loopSend == null) {
        break missingId;
      }

      // receiveLine, like sendLine, timeUnit, tvReceive and tvSend further down, must be present
      // for bind to succeed but gets no field in the binding.
      id = R.id.receiveLine;
      View receiveLine = ViewFinder.findViewById(rootView, id);
      if (receiveLine == null) {
        break missingId;
      }

      id = R.id.rvReceived;
      // The cast to RecyclerView throws a ClassCastException if the layout gives rvReceived a
      // different widget type; this is separate from the missing-view path.
      RecyclerView rvReceived = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (rvReceived == null) {
        break missingId;
      }

      id = R.id.save2File;
      CheckBox save2File = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (save2File == null) {
        break missingId;
      }

      id = R.id.save2Log;
      CheckBox save2Log = (CheckBox) ViewFinder.findViewById(rootView, id);
      if (save2Log == null) {
        break missingId;
      }

      id = R.id.selectCmd;
      MaterialButton selectCmd = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (selectCmd == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendLine;
      View sendLine = ViewFinder.findViewById(rootView, id);
      if (sendLine == null) {
        break missingId;
      }

      id = R.id.timeUnit;
      TextView timeUnit = (TextView) ViewFinder.findViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // timeValue is an EditText while timeUnit just above is a TextView; each cast must match the
      // widget class the layout uses for that id.
      id = R.id.timeValue;
      EditText timeValue = (EditText) ViewFinder.findViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvReceiveCount;
      TextView tvReceiveCount = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvReceiveCount == null) {
        break missingId;
      }

      id = R.id.tvReceiveTime;
      TextView tvReceiveTime = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.tvSendTime;
      TextView tvSendTime = (TextView) ViewFinder.findViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The root must be a ConstraintLayout
      // for this cast, and the twenty stored views are passed in constructor order.
      return new ActivitySerialPortBinding((ConstraintLayout) rootView, addEnter, autoScroll,
          clearLog, clearReceive, clearSend, etSent, hexReceive, hexSend, historyCmd, loopSend,
          rvReceived, save2File, save2Log, selectCmd, send, timeValue, tvReceiveCount,
          tvReceiveTime, tvSendCount, tvSendTime);
    }
    // getResourceName turns the failing numeric id into a name of the form package:id/etSent, so
    // the message identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
