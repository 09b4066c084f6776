/*
 * A dialog where the user picks the serial port settings: device, baud rate, data bits, stop bits
 * and CRC. Each choice is written into the view model's SerialEntity. On creation it posts a
 * BackgroundTask that carries the view model and the serial manager to the main handler. The five
 * spinners are filled by observers on the view model's option lists. Every spinner reports to this
 * fragment, and onItemSelected maps the chosen index back into the matching list to get the value.
 * Without a serial manager the dialog dismisses itself in onCreate.
 */
package app.serial.history;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import androidx.lifecycle.u7fe_2;

import app.gpio.NavigationClickListener;
import app.ipc.ExceptionLogger;
import app.lifecycle.fetch.LifecycleSourceGetter;
import app.lifecycle.fetch.LifecycleValueGetter;
import kotlin.reflect.KProperty;
import app.storage2.MdmUtils;
import app.util.functional.ValueHolder;
import app.worker.BackgroundTask;
import app.worker.ValueObserver;
import fragment.FragmentBinding;

import com.selrador.hardware.SerialManager;
import com.selrador.hardware.value.CrcBitValue;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.mdm.databinding.FragmentSerialParamsBinding;
import com.selrador.mdm.module.serial.SerialPortActivity;

import java.lang.reflect.Field;
import java.util.List;

import util.MainHandler;
import task.ViewHost;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelLazy;

import uabd.ViewBindingLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SerialParamsFragment extends ViewHost implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the single Kotlin property reference for "binding", built in the static block;
     * getBinding passes bindingProperties[0] to the delegate.
     */
    public static final KProperty[] bindingProperties;

    public final FragmentBinding bindingDelegate;
    public final ViewModelLazy viewModel;
    public final SerialPortActivity activity;
    public final SerialManager serialManager;

    public SerialParamsFragment(SerialPortActivity activity, SerialManager serialManager) {
        this.activity = activity;
        this.serialManager = serialManager;
        // The same ownerLazy holder is handed to all three getters below, so they resolve against
        // one shared owner holder.
        ValueHolder ownerLazy = MdmUtils.wrapFuture(new u7fe_2(17, new u7fe_2(16, this)));
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SerialViewModel.class),
                new LifecycleValueGetter(ownerLazy, 8),
                new LifecycleSourceGetter(this, 8, ownerLazy),
                new LifecycleValueGetter(ownerLazy, 9)
        );
        bindingDelegate = new FragmentBinding(new ViewBindingLambda(8));
    }

    // Without an activity and a serial manager the dialog closes itself once it is created.
    public SerialParamsFragment() {
        this(null, null);
    }

    public FragmentSerialParamsBinding getBinding() {
        return (FragmentSerialParamsBinding) bindingDelegate.getValue(this, bindingProperties[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null serial manager, as the no-argument constructor gives, leaves nothing to
        // configure, so the dialog closes instead of posting the task.
        if (serialManager != null) {
            SerialViewModel run = (SerialViewModel) viewModel.getValue();
            SerialManager serialManager1 = this.serialManager;
            MainHandler.getInstance().execute(new BackgroundTask(run, 17, serialManager1));
        } else {
            try {
                // A failing dismiss is logged rather than allowed to escape from onCreate.
                dismiss();
            } catch (Throwable e) {
                ExceptionLogger.log(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible
                // and not the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // Both the fragment and its dialog are made non-cancelable, so back presses and outside
        // touches do not close the dialog.
        setCancelable(false);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
        return inflater.inflate(R.layout.fragment_serial_params, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SerialViewModel run = (SerialViewModel) viewModel.getValue();
        FragmentSerialParamsBinding binding = getBinding();
        Intrinsics.checkNotNullParameter(binding, "binding");
        // All five spinners share this fragment as their listener; onItemSelected tells them apart
        // by comparing the reporting view with each binding field.
        binding.devList.setOnItemSelectedListener(this);
        binding.baudRateList.setOnItemSelectedListener(this);
        binding.dataBitList.setOnItemSelectedListener(this);
        binding.stopBitList.setOnItemSelectedListener(this);
        binding.crcBitList.setOnItemSelectedListener(this);

        // Each option list gets its own SpinnerListUpdater; the trailing 0 to 4 is the only
        // argument that differs between them.
        run.portNames.observe(this, new ValueObserver(new SpinnerListUpdater(binding, run, this, 0), 2));
        run.baudRates.observe(this, new ValueObserver(new SpinnerListUpdater(binding, run, this, 1), 2));
        run.dataBitOptions.observe(this, new ValueObserver(new SpinnerListUpdater(binding, run, this, 2), 2));
        run.stopBitOptions.observe(this, new ValueObserver(new SpinnerListUpdater(binding, run, this, 3), 2));
        run.crcOptions.observe(this, new ValueObserver(new SpinnerListUpdater(binding, run, this, 4), 2));

        // The three dialog buttons share DialogClickListener and differ only by the index 0, 1 or
        // 2.
        getBinding().offImage.setOnClickListener(new DialogClickListener(this, 0));
        getBinding().openSerial.setOnClickListener(new DialogClickListener(this, 1));
        getBinding().closeSerial.setOnClickListener(new DialogClickListener(this, 2));
        getBinding().setGpio.setOnClickListener(new NavigationClickListener(13));
    }

    /**
     * The position i indexes the list currently held by the matching LiveData, so spinner entries
     * must keep that list's order. When the list or the entry is null, a default value is used
     * instead.
     */
    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        try {
            SerialViewModel viewModel = (SerialViewModel) this.viewModel.getValue();
            FragmentSerialParamsBinding binding = getBinding();
            Intrinsics.checkNotNullParameter(binding, "binding");
            boolean areEqual = Intrinsics.areEqual(adapterView, binding.devList);
            SerialEntity serialEntity = viewModel.serialEntity;

            if (areEqual) {
                List list = (List) viewModel.portNames.getValue();
                // With no port list or a null entry, the port name becomes an empty string rather
                // than null.
                String str = list == null ? "" : (String) list.get(i);
                if (str == null) {
                    str = "";
                }
                serialEntity.setSerialPort(str);
                return;
            }

            // The defaults are 115200 baud, 8 data bits, 1 stop bit and CRC 0. A non-numeric entry
            // makes parseInt throw NumberFormatException, which reaches the catch below.
            int i2 = 115200;
            if (Intrinsics.areEqual(adapterView, binding.baudRateList)) {
                List list = (List) viewModel.baudRates.getValue();
                String str = list == null ? null : (String) list.get(i);
                if (str != null) {
                    i2 = Integer.parseInt(str);
                }
                serialEntity.setBraut(i2);
                return;
            }

            int i3 = 8;
            if (Intrinsics.areEqual(adapterView, binding.dataBitList)) {
                List list = (List) viewModel.dataBitOptions.getValue();
                String str = list != null ? (String) list.get(i) : null;
                if (str != null) {
                    i3 = Integer.parseInt(str);
                }
                serialEntity.setDataBit(i3);
                return;
            }

            int i4 = 1;
            if (Intrinsics.areEqual(adapterView, binding.stopBitList)) {
                List list = (List) viewModel.stopBitOptions.getValue();
                String str = list != null ? (String) list.get(i) : null;
                if (str != null) {
                    i4 = Integer.parseInt(str);
                }
                serialEntity.setStopBit(i4);
                return;
            }

            if (Intrinsics.areEqual(adapterView, binding.crcBitList)) {
                String str2;
                int i5 = 0;
                List list = (List) viewModel.crcOptions.getValue();
                if (list != null) {
                    str2 = (String) list.get(i);
                } else {
                    str2 = null;
                }

                if (str2 != null) {
                    // The option text is looked up as a field name. An entry that matches no
                    // declared field throws NoSuchFieldException, and getInt(null) only succeeds
                    // for a static field readable as an int.
                    Class<?> clazz = CrcBitValue.class;

                    // The CRC option names are the constant names declared in CrcBitValue.
                    Field field = clazz.getDeclaredField(str2);
                    i5 = field.getInt(null);
                }

                serialEntity.setCrc(i5);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Left empty, so the entity keeps its last chosen values.
     */
    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when the fragment is already added, so a repeated call does not add the
        // same fragment a second time.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler sees
        // the branch end.
        throw (T) thrown;
    }

    static {
        // Describes the getBinding getter as a Kotlin property so the binding delegate can be
        // queried with it.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(
                SerialParamsFragment.class,
                "binding",
                "getBinding()Lcom/selrador/mdm/databinding/FragmentSerialParamsBinding;"
        , 0);
        Reflection.property1(bindingProperty);
        bindingProperties = new KProperty[]{bindingProperty};
    }
}
