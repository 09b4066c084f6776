package app.worker;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * The Observer Kotlin makes for `observe(owner) { ... }`: every new value goes to the function.
 * The kind only tells the observing places apart (2 is the serial params dialog's spinners).
 */
public final class ValueObserver implements Observer {
    public final Function1 function;
    public final int kind;

    public ValueObserver(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
