/*
 * Declares a ConstraintLayout subtype with a title setter and accessors for the input text and its
 * EditText. Its only constructor is protected and passes a null Context to the parent.
 */
package com.selrador.mdm.widget;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TextEditView extends  ConstraintLayout {

    protected TextEditView() {
        super(null);
    }

    public void setTitle(CharSequence text) {
        throw null;
    }

    public void setInput(CharSequence text) {
        throw null;
    }

    public EditText getInputView() {
        return null;
    }

    public String getInput(){
        throw null;
    }

}
