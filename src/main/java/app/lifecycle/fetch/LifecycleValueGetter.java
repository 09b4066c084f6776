/*
 * Function0 that lazily supplies ViewModel plumbing from an owner held in a ValueHolder. Kinds 0,
 * 2, 4, 6 and 8 return the owner's ViewModelStore, and every other kind, including negatives and
 * values above 8, returns the owner's default CreationExtras or the empty extras when the owner
 * provides none. The owner is read through getValue on each invoke, so one instance reflects
 * whatever the holder yields at call time.
 */
package app.lifecycle.fetch;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.util.functional.ValueHolder;
import kotlin.jvm.internal.Lambda;

public final class LifecycleValueGetter extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    /**
     * The holder must yield a ViewModelStoreOwner, or invoke throws ClassCastException.
     */
    public LifecycleValueGetter(ValueHolder valueHolder, int kind) {
        super(0);
        this.kind = kind;
        this.source = valueHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The owner is cast and used with no null check, so a holder yielding null throws
                // NullPointerException here.
                return ((ViewModelStoreOwner) ((ValueHolder) source).getValue()).getViewModelStore();
            case 1: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) source).getValue();
                // An owner that does not provide default extras becomes null, which selects the
                // empty extras below.
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    return dialog.getDefaultViewModelCreationExtras();
                }
                // The shared empty instance is returned instead of null, so callers always receive
                // usable extras.
                return CreationExtras.Empty.INSTANCE;
            }
            case 2:
                // Same store lookup as kind 0.
                return ((ViewModelStoreOwner) ((ValueHolder) source).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) source).getValue();
                // Same extras lookup as kind 1.
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    return dialog.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            }
            case 4:
                // Same store lookup as kind 0.
                return ((ViewModelStoreOwner) ((ValueHolder) source).getValue()).getViewModelStore();
            case 5: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) source).getValue();
                // Same extras lookup as kind 1.
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    return dialog.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            }
            case 6:
                // Same store lookup as kind 0.
                return ((ViewModelStoreOwner) ((ValueHolder) source).getValue()).getViewModelStore();
            case 7: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) source).getValue();
                // Same extras lookup as kind 1.
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    return dialog.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            }
            case 8:
                // Same store lookup as kind 0.
                return ((ViewModelStoreOwner) ((ValueHolder) source).getValue()).getViewModelStore();
            default: {
                // Every kind without its own case gets the extras lookup, so an unknown even
                // number such as 10 returns extras, not a store.
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) source).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    return dialog.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
