package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Hands the field's text to onChanged after every edit; kind tells which screen set it (1: the
 * add-key icon field). Only the finished text matters, so the before/during callbacks do nothing.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final Function1 onChanged;

    public TextWatcherAdapter(int kind, Function1 onChanged) {
        this.kind = kind;
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onChanged.invoke(s == null ? "" : s.toString());
    }
}
