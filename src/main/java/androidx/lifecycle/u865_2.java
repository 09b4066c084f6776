package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The Observer wrappers Kotlin makes for `observe(owner) { ... }`, one per observing screen, merged
 * into one class. The kind only tells the screens apart; every kind hands the value to its function.
 */
public final class u865_2 implements Observer {
    public final Function1 function;
    public final int kind;

    public u865_2(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            // Each kind updates one screen's list or views: 1 GPIO debug, 2 device info, 3 add
            // trigger, 4 key function, 5 key programming, 6 key remap, 7 key shortcut, 8 triggers,
            // 9 notifications, 10 services, 11 launcher, 12 APK extract, 13 app networking, 14 mine
            // page, 15 serial auto test, 17 uninstall, 18 serial history.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 18:
                this.function.invoke(value);
                return;
            default:
                throw new IllegalStateException("no observer of kind " + this.kind);
        }
    }
}
