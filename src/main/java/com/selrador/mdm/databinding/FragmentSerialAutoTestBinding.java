/*
 * Binds the fragment_serial_auto_test layout, whose ConstraintLayout root holds a SerialTestView,
 * a RadioGroup, four MaterialRadioButtons, five text inputs, a MaterialButton and a ProgressBar.
 * inflate creates the layout and calls bind. bind checks twenty-five ids in a fixed order and
 * throws naming the first one absent. Only ten child views are kept in fields. The title
 * TextViews, the four radio buttons and the two TextInputLayouts must be present but are not
 * stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selrador.mdm.R;
import com.selrador.mdm.module.serial.test.SerialTestView;

public final class FragmentSerialAutoTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * The five TextInputEditText fields are the edit boxes themselves; the TextInputLayout views
   * input1 and textInputLayout2 are required by bind but not stored.
   */
  @NonNull
  public final TextInputEditText inputFooter;

  @NonNull
  public final TextInputEditText inputHeader;

  @NonNull
  public final TextInputEditText inputInterval;

  @NonNull
  public final TextInputEditText inputLength;

  @NonNull
  public final TextInputEditText inputTime;

  /**
   * The four mode radio buttons are looked up by bind but not stored, so this group is the only
   * field tied to mode selection.
   */
  @NonNull
  public final RadioGroup modeGroup;

  /**
   * A custom view class from this app; inflating the layout constructs it, so it already exists
   * when bind finds it.
   */
  @NonNull
  public final SerialTestView serialTest;

  @NonNull
  public final MaterialButton startOrStop;

  @NonNull
  public final ProgressBar testProgress;

  /**
   * Takes the root plus the ten stored children in field order and performs no checks, so direct
   * callers must pass the views of one inflated layout.
   */
  public FragmentSerialAutoTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose,
      @NonNull TextInputEditText inputFooter, @NonNull TextInputEditText inputHeader,
      @NonNull TextInputEditText inputInterval, @NonNull TextInputEditText inputLength,
      @NonNull TextInputEditText inputTime, @NonNull RadioGroup modeGroup,
      @NonNull SerialTestView serialTest, @NonNull MaterialButton startOrStop,
      @NonNull ProgressBar testProgress) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.inputFooter = inputFooter;
    this.inputHeader = inputHeader;
    this.inputInterval = inputInterval;
    this.inputLength = inputLength;
    this.inputTime = inputTime;
    this.modeGroup = modeGroup;
    this.serialTest = serialTest;
    this.startOrStop = startOrStop;
    this.testProgress = testProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerialAutoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSerialAutoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_serial_auto_test, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerialAutoTestBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, at the throw, it names the view whose lookup just failed.
    int id;
    // The labelled block exits on the first null lookup and later ids are not checked, so a call
    // reports only one missing view even if several are absent.
    missingId: {
      id = R.id.commonTitle;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, R.id.commonTitle);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, R.id.footerTitle);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.input1;
      TextInputLayout input1 = ViewBindings.findChildViewById(rootView, R.id.input1);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.inputFooter;
      TextInputEditText inputFooter = ViewBindings.findChildViewById(rootView, R.id.inputFooter);
      if (inputFooter == null) {
        break missingId;
      }

      id = R.id.inputHeader;
      TextInputEditText inputHeader = ViewBindings.findChildViewById(rootView, R.id.inputHeader);
      if (inputHeader == null) {
        break missingId;
      }

      id = R.id.inputInterval;
      TextInputEditText inputInterval = ViewBindings.findChildViewById(rootView, R.id.inputInterval);
      if (inputInterval == null) {
        break missingId;
      }

      id = R.id.inputLength;
      TextInputEditText inputLength = ViewBindings.findChildViewById(rootView, R.id.inputLength);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.inputTime;
      TextInputEditText inputTime = ViewBindings.findChildViewById(rootView, R.id.inputTime);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.modeGroup;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, R.id.modeGroup);
      if (modeGroup == null) {
        break missingId;
      }

      // Each mode button must exist and be a MaterialRadioButton; a plain RadioButton with this id
      // would fail the cast in the assignment.
      id = R.id.modeReceipt;
      MaterialRadioButton modeReceipt = ViewBindings.findChildViewById(rootView, R.id.modeReceipt);
      if (modeReceipt == null) {
        break missingId;
      }

      id = R.id.modeReceive;
      MaterialRadioButton modeReceive = ViewBindings.findChildViewById(rootView, R.id.modeReceive);
      if (modeReceive == null) {
        break missingId;
      }

      id = R.id.modeSelf;
      MaterialRadioButton modeSelf = ViewBindings.findChildViewById(rootView, R.id.modeSelf);
      if (modeSelf == null) {
        break missingId;
      }

      id = R.id.modeSend;
      MaterialRadioButton modeSend = ViewBindings.findChildViewById(rootView, R.id.modeSend);
      if (modeSend == null) {
        break missingId;
      }

      id = R.id.modeTitle;
      TextView modeTitle = ViewBindings.findChildViewById(rootView, R.id.modeTitle);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.sendIntervalTitle;
      TextView sendIntervalTitle = ViewBindings.findChildViewById(rootView, R.id.sendIntervalTitle);
      if (sendIntervalTitle == null) {
        break missingId;
      }

      id = R.id.sendLengthTitle;
      TextView sendLengthTitle = ViewBindings.findChildViewById(rootView, R.id.sendLengthTitle);
      if (sendLengthTitle == null) {
        break missingId;
      }

      id = R.id.sendTimeTitle;
      TextView sendTimeTitle = ViewBindings.findChildViewById(rootView, R.id.sendTimeTitle);
      if (sendTimeTitle == null) {
        break missingId;
      }

      id = R.id.sendTitle;
      TextView sendTitle = ViewBindings.findChildViewById(rootView, R.id.sendTitle);
      if (sendTitle == null) {
        break missingId;
      }

      // The lookup is typed to SerialTestView, so the layout must use that class or a subclass at
      // this id.
      id = R.id.serialTest;
      SerialTestView serialTest = ViewBindings.findChildViewById(rootView, R.id.serialTest);
      if (serialTest == null) {
        break missingId;
      }

      id = R.id.startOrStop;
      MaterialButton startOrStop = ViewBindings.findChildViewById(rootView, R.id.startOrStop);
      if (startOrStop == null) {
        break missingId;
      }

      id = R.id.testProgress;
      ProgressBar testProgress = ViewBindings.findChildViewById(rootView, R.id.testProgress);
      if (testProgress == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, R.id.textInputLayout2);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the root cast requires a
      // ConstraintLayout.
      return new FragmentSerialAutoTestBinding((ConstraintLayout) rootView, imgClose,
          inputFooter, inputHeader, inputInterval, inputLength, inputTime, modeGroup, serialTest,
          startOrStop, testProgress);
    }
    // For example, if testProgress is missing, twenty-two lookups have passed, id equals
    // R.id.testProgress, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
