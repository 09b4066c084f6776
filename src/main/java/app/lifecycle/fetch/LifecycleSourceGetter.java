/*
 * Function0 whose invoke result depends on kind. Kinds 0 and 5 to 7, plus every kind without its
 * own case, supply a ViewModelProvider.Factory: they prefer the default factory of the owner held
 * lazily in extra and fall back to the fragment or dialog in source. Kind 1 resolves the file for
 * a preferences DataStore. source and extra are cast per kind, so each kind must be built with
 * matching object types or invoke throws ClassCastException.
 */
package app.lifecycle.fetch;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

import app.util.functional.UnitValue;
import app.util.functional.ValueHolder;
import datastore.TaskBuilder;

import app.serialtest.SerialAutoTestFragment;

import app.serial.history.CmdListDialogFragment;
import app.serial.history.SerialHistoryDialog;
import app.serial.history.SerialParamsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleSourceGetter extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke; any kind without its own case treats source as a
     * SerialParamsFragment.
     */
    public final int kind;
    public final Object source;
    public final Object extra;

    /**
     * Argument order is source, then kind, then extra, which differs from the field order.
     */
    public LifecycleSourceGetter(Object obj, int kind, Object obj2) {
        super(0);
        this.kind = kind;
        this.source = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // extra is a ValueHolder, and the owner is read through getValue on every invoke
                // rather than cached here.
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                // An owner that does not provide default factories becomes null and goes straight
                // to the fallback.
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    // A null factory from the owner also falls back, so the fallback covers both
                    // missing cases.
                    if (factory != null) {
                        return factory;
                    }
                }
                // The fallback uses the fragment's own default factory.
                return ((ServiceFragment) source).getDefaultViewModelProviderFactory();
            }
            case 1: {
                Context context = (Context) source;
                Intrinsics.checkNotNullParameter(context, "applicationContext");
                TaskBuilder helper = (TaskBuilder) extra;
                String name = helper.name;
                Intrinsics.checkNotNullParameter(name, "name");
                // Builds the file name from the helper's name: "settings" becomes
                // "settings.preferences_pb".
                String resource = Intrinsics.stringPlus(name, ".preferences_pb");
                // The file sits under a datastore folder in the application context's files
                // directory, so any Context passed in leads to the same location.
                return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", resource));
            }
            // Kinds 2-4 were WorkManager lambdas that R8 merged into this class; they read the
            // constraint tracker's and WorkManagerImpl's internals under names that stand nowhere.
            case 5: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Same lookup as kind 0, with a SerialAutoTestFragment as the fallback.
                return ((SerialAutoTestFragment) source).getDefaultViewModelProviderFactory();
            }
            case 6: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Same lookup as kind 0, with a CmdListDialogFragment as the fallback.
                return ((CmdListDialogFragment) source).getDefaultViewModelProviderFactory();
            }
            case 7: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Same lookup as kind 0, with a SerialHistoryDialog as the fallback.
                return ((SerialHistoryDialog) source).getDefaultViewModelProviderFactory();
            }
            default: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Same lookup as kind 0, with a SerialParamsFragment as the fallback; this branch
                // also runs for every kind without its own case.
                return ((SerialParamsFragment) source).getDefaultViewModelProviderFactory();
            }
        }
    }
}
