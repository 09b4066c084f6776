/*
 * Hosts the serial auto-test dialog. It builds its SerialTestViewModel lazily, wires the close and
 * start/stop buttons to StartStopClickListener, hands itself to the view model so the sending and
 * receiving code can reach the UI, and observes the posted TransferStats. Tear-down is split
 * across lifecycle callbacks. Dismissal and view destruction both detach the view model from the
 * SerialManager and clear the send thread's running flag, and view destruction also stops the log
 * thread. finishTest repeats the log-thread and listener part of that shutdown.
 */
package app.serialtest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.u7fe_2;
import androidx.lifecycle.u865_2;

import kotlin.reflect.KProperty;
import app.lifecycle.fetch.LifecycleSourceGetter;
import app.lifecycle.fetch.LifecycleValueGetter;
import app.storage2.MdmUtils;
import app.util.functional.ValueHolder;

import uabd.ViewBindingLambda;

import com.selrador.hardware.SerialManager;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentSerialAutoTestBinding;
import com.selrador.mdm.module.config.view.ViewUpdater;

import fragment.FragmentBinding;

import hpack.Get;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import task.ViewHost;

import androidx.lifecycle.ViewModelLazy;

public final class SerialAutoTestFragment extends ViewHost {

    /**
     * Injected through the constructor and copied into the view model on each start/stop click,
     * not when the view model is created.
     */
    public final SerialManager serialManager;
    /**
     * Built in the constructor from the u7fe_2 and Lifecycle getters; getViewModel reads its
     * value, so the view model is obtained only when first asked for.
     */
    public final ViewModelLazy viewModel;

    public final FragmentBinding bindingProperty;
    /**
     * Holds the single property reference for the binding delegate; it is filled in the static
     * block and read by getBinding18.
     */
    public static final KProperty[] PROPERTIES;

    public SerialAutoTestFragment(SerialManager mSerialManager) {
        super();

        Intrinsics.checkNotNullParameter(mSerialManager, "mSerialManager");
        this.serialManager = mSerialManager;

        u7fe_2 ownerSupplier = new u7fe_2(10, this);
        u7fe_2 storeSupplier = new u7fe_2(11, ownerSupplier);
        ValueHolder viewModelSupplier = MdmUtils.wrapFuture(storeSupplier);

        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SerialTestViewModel.class);
        LifecycleValueGetter storeProvider = new LifecycleValueGetter(viewModelSupplier, 2);
        LifecycleValueGetter factorySupplier = new LifecycleValueGetter(viewModelSupplier, 3);
        LifecycleSourceGetter creationExtrasSupplier = new LifecycleSourceGetter(this, 5, viewModelSupplier);

        this.viewModel = new ViewModelLazy(viewModelClass, storeProvider, creationExtrasSupplier, factorySupplier);
        this.bindingProperty = new FragmentBinding(new ViewBindingLambda(2));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

        // Dismissal detaches the listener and stops the send loop, then drops the thread
        // reference; the log thread is left for onDestroyView to stop.
        SerialTestViewModel viewModel = this.getViewModel();
        SerialManager serialManager = viewModel.serialManager;
        if (serialManager != null) {
            serialManager.removeSerialListener(viewModel);
        }

        TimedSendThread sendThread = viewModel.sendThread;
        if (sendThread != null) {
            sendThread.running.set(false);
        }

        viewModel.sendThread = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the fragment and its dialog are made non-cancelable, so back presses and outside
        // touches don't dismiss it; the close button calls close instead.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A color value of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return inflater.inflate(R.layout.fragment_serial_auto_test, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Stops the log thread first so it leaves its write loop, then detaches the listener and
        // clears the send loop's running flag; unlike onDismiss, it keeps the sendThread field.
        SerialTestViewModel viewModel = this.getViewModel();
        SerialLogThread logThread = (SerialLogThread) viewModel.state.logThread;
        if (logThread != null) {
            logThread.running.set(false);
            logThread.interrupt();
            logThread.quit();
        }

        SerialManager serialManager = viewModel.serialManager;
        if (serialManager != null) {
            serialManager.removeSerialListener(viewModel);
        }

        TimedSendThread sendThread = viewModel.sendThread;
        if (sendThread != null) {
            sendThread.running.set(false);
        }

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // stretch the dialog to full screen
        WindowManager.LayoutParams params = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // -1 is MATCH_PARENT for both dimensions.
                    attributes.width = -1;
                    attributes.height = -1;
                    params = attributes;
                }
            }
        }

        // The window is fetched again to apply the changed attributes; if the first lookup found
        // none, params stays null.
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            Window currentWindow = currentDialog.getWindow();
            if (currentWindow != null) {
                currentWindow.setAttributes(params);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Mode 0 makes the listener close the dialog; mode 1 on the start/stop button toggles the
        // test.
        this.getBinding18().imgClose.setOnClickListener(new StartStopClickListener(this, 0));
        SerialTestViewModel viewModel = this.getViewModel();
        // Both references are needed: the send thread takes viewModel.fragment when it is built,
        // and onReceive looks up state.fragment to check for receipt mode.
        viewModel.fragment = this;
        Get state = viewModel.state;
        state.getClass();
        state.fragment = this;

        this.getBinding18().startOrStop.setOnClickListener(new StartStopClickListener(this, 1));

        // The observer uses this fragment as lifecycle owner, so updates stop once it is
        // destroyed; each posted TransferStats goes through u865_2 to ViewUpdater.
        LiveData logData = (MutableLiveData) this.getViewModel().state.logData;
        ViewUpdater updater = new ViewUpdater(26, this);
        logData.observe(this, new u865_2(updater, 15));
    }

    public final FragmentSerialAutoTestBinding getBinding18() {
        // Reads the binding through the FragmentBinding delegate, using the property reference
        // built in the static block.
        KProperty property = PROPERTIES[0];
        return (FragmentSerialAutoTestBinding) this.bindingProperty.getValue(this, property);
    }

    public final SerialTestViewModel getViewModel() {
        // The first call creates or fetches the view model through ViewModelLazy; later calls
        // return the same instance.
        return (SerialTestViewModel) this.viewModel.getValue();
    }

    // The timed send has run out (MdmTask kind 10): stop logging and listening as the stop button
    // does; the caller resets the button and the inputs.
    public final void finishTest() {
        // The log thread is stopped before the listener is removed, as in onDestroyView; the send
        // thread flag is left alone here.
        SerialTestViewModel viewModel = this.getViewModel();
        SerialLogThread logThread = (SerialLogThread) viewModel.state.logThread;
        if (logThread != null) {
            logThread.running.set(false);
            logThread.interrupt();
            logThread.quit();
        }
        SerialManager serialManager = viewModel.serialManager;
        if (serialManager != null) {
            serialManager.removeSerialListener(viewModel);
        }
    }

    static {
        // Describes the Kotlin property named binding, so the delegate can be read with a
        // KProperty from plain Java.
        PropertyReference1Impl property = new PropertyReference1Impl(SerialAutoTestFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentSerialAutoTestBinding;", 0);
        Reflection.property1(property);
        PROPERTIES = new KProperty[]{property};
    }


}
