/*
 * Runs a serial-port assistant screen. The activity is the SerialListener for its SerialManager.
 * Each sent or received byte array is wrapped in a ByteChunk that records its direction and the
 * hex setting at that moment, queued on the view model's save thread, and followed by a UI update
 * through runOnUiThread. Switches write their state straight into the shared SerialViewModel and
 * its save thread, and the loop-send switch posts or cancels sendTask on the main handler. The
 * options menu opens a help page, an auto-test dialog or the serial parameter dialog, all driven
 * by the one SerialManager made in onCreate.
 */
package com.selrador.mdm.module.serial;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.lifecycle.u78f_2;

import com.selrador.hardware.SerialManager;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.io.File;

import kotlin.text.StringsKt;
import toast.ToastUtil;
import kotlin.reflect.KProperty;

import bindings.ViewBindings;

import util.AppUtils;
import util.MainHandler;
import app.worker.BackgroundTask;

import task.MdmTask;

import uabd.ViewBindingLambda;

import app.serial.history.SerialSaveThread;
import app.serial.history.SerialParamsFragment;
import app.serial.history.SerialViewModel;
import app.serial.history.SerialButtonListener;
import app.serial.history.ActivityValueProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import serialio.SerialListener;

import app.base.BaseToolbarActivity;

import app.serialtest.SerialAutoTestFragment;

import app.device4.TextViewUtils;

import device.parcel.ByteChunk;

import androidx.appcompat.view.menu.MenuBuilder;

import fragment.ActivityBinding;

import androidx.lifecycle.ViewModelLazy;

public final class SerialPortActivity extends BaseToolbarActivity implements SerialListener, CompoundButton.OnCheckedChangeListener {
    /**
     * One-element array holding the property reference that getBinding passes to the binding
     * delegate.
     */
    public static final KProperty[] bindingProperties;
    /**
     * Created in onCreate. onDestroy and the menu handlers dereference it, so it is null before
     * onCreate runs.
     */
    public SerialManager serialManager;
    public int receiveCount;
    public int counter;
    /**
     * Assigned in onLayoutInflated and installed on the received-data list.
     */
    public ConfigItemAdapter adapter;
    public final ActivityBinding bindingProperty;
    public final ViewModelLazy viewModel;
    /**
     * Built in onCreate around the same SerialManager, so parameter changes made in the dialog act
     * on the port this activity listens to.
     */
    public SerialParamsFragment serialParamsFragment;
    /**
     * Runnable used for loop sending. The same instance goes to postDelayed and removeCallbacks,
     * so a cancel matches exactly the posts made here.
     */
    public final u78f_2 sendTask;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(SerialPortActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivitySerialPortBinding;", 0);
        bindingProperties = new KProperty[]{property};
    }

    public SerialPortActivity() {
        super();
        // ViewModelLazy takes the store, factory and creation-extras producers in that order, here
        // providers 1, 0 and 2. The view model is obtained only on the first getValue call.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SerialViewModel.class), new ActivityValueProvider(this, 1), new ActivityValueProvider(this, 0), new ActivityValueProvider(this, 2));
        this.bindingProperty = ViewBindings.bind(this, new ViewBindingLambda(9));
        // sendTask is given this activity, so any pending post keeps the activity reachable until
        // onDestroy removes it.
        this.sendTask = new u78f_2(23, this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves the six switches wired in onLayoutInflated. An id not matched below
        // is ignored.
        int buttonId = buttonView.getId();
        if (buttonId == R.id.save2File) {
            this.getViewModel().saveThread.fileEnabled.set(isChecked);
        } else if (buttonId == R.id.save2Log) {
            this.getViewModel().saveThread.logEnabled.set(isChecked);
        } else if (buttonId == R.id.autoScroll) {
            this.getViewModel().autoScroll = isChecked;
        } else if (buttonId == R.id.hexReceive) {
            this.getViewModel().hexReceive = isChecked;
        } else if (buttonId == R.id.hexSend) {
            this.getViewModel().hexSend = isChecked;
        } else if (buttonId == R.id.loopSend) {
            u78f_2 task = this.sendTask;
            // Enabling loop send reads the interval, writes the normalised value back, then starts
            // the task.
            if (isChecked) {
                SerialViewModel model = this.getViewModel();
                ActivitySerialPortBinding binding = this.getBinding();
                EditText timeValue = binding.timeValue;
                // Loop interval in milliseconds, 1000 when the input is not a number
                Long parsed = StringsKt.toLongOrNull(TextViewUtils.getText(timeValue));
                long interval;
                if (parsed != null) {
                    interval = parsed;
                } else {
                    interval = 1000L;
                }
                model.loopInterval = interval;
                // Writing the value back shows what is actually used. For example, "250" stays
                // "250", while "2x" fails to parse and becomes "1000".
                timeValue.setText(String.valueOf(interval));
                // Puts the caret after the rewritten text so further typing appends to it.
                timeValue.setSelection(TextViewUtils.getText(timeValue).length());
                // The interval is stored on the view model rather than handed to the task. A delay
                // of 0 runs the first send on the next pass of the main loop.
                MainHandler.handler.postDelayed(task, 0L);
            } else {
                this.getViewModel();
                // Unchecking removes every pending post of this runnable instance, which stops
                // loop sending.
                MainHandler.handler.removeCallbacks(task);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serialManager = new SerialManager();
        // The manager is created first so the parameter dialog shares it. The auto-test dialog
        // later receives the same instance.
        this.serialParamsFragment = new SerialParamsFragment(this, this.serialManager);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_serial_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Closing the port and removing pending loop sends before super.onDestroy leaves no queued
        // send to run against a destroyed activity.
        this.serialManager.close();
        this.getViewModel();
        MainHandler.handler.removeCallbacks(this.sendTask);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionHelp) {
            Intent i = AppUtils.createBrowserIntent(app.network.api.ServerHosts.url("http://mdm.vendor.example:9003/web-mdm/Help/FuncList/%E4%B8%B2%E5%8F%A3%E5%8A%A9%E6%89%8B/Help.html"));
            // createBrowserIntent may return null. In that case the help item does nothing.
            if (i != null) {
                this.startActivity(i);
            }
        } else if (id == R.id.actionTest) {
            // The auto-test needs an open port. Without one, a toast is shown and false is
            // returned without calling super.
            if (!this.serialManager.serialOpened()) {
                ToastUtil.showToast(R.string.please_open_serial);
                return false;
            }
            // Unchecking loop send goes through onCheckedChanged, which removes sendTask, so loop
            // sending stops before the test dialog opens.
            this.getBinding().loopSend.setChecked(false);
            new SerialAutoTestFragment(this.serialManager).show(this.getSupportFragmentManager(), this.getLocalClassName());
        } else if (id == R.id.setting) {
            this.serialParamsFragment.show(this.getSupportFragmentManager(), SerialParamsFragment.class.getName());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ((MenuBuilder) menu).setOptionalIconsVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onBytesSent(byte[] bytes) {
        SerialViewModel model = this.getViewModel();
        // true marks an outgoing chunk. The hex flag is captured now, so toggling hexSend later
        // does not change how this chunk is treated.
        ByteChunk chunk = new ByteChunk(true, bytes, this.getViewModel().hexSend);
        SerialSaveThread saveThread = model.saveThread;
        saveThread.pendingData.offer(chunk);
        // runOnUiThread runs the update at once when already on the main thread and otherwise
        // posts it there.
        this.runOnUiThread(new MdmTask(13, this));
    }

    @Override
    public final void onFileOpened(File file) {
        ToastUtil.showMessage(this.getString(R.string.open_serial_success) + file.getName());
    }

    @Override
    public final void onOpenFailed(Exception e) {
        ToastUtil.showToast(R.string.open_serial_failed);
    }

    @Override
    public final void onBytesReceived(byte[] bytes) {
        SerialViewModel model = this.getViewModel();
        // false marks an incoming chunk, with hexReceive captured at arrival time.
        ByteChunk chunk = new ByteChunk(false, bytes, this.getViewModel().hexReceive);
        SerialSaveThread saveThread = model.saveThread;
        saveThread.pendingData.offer(chunk);
        // The raw bytes are handed on with the UI update as well as queued for saving.
        this.runOnUiThread(new BackgroundTask(this, 16, bytes));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_serial_port;
    }

    @Override
    public final void onLayoutInflated() {
        this.getBinding().send.setOnClickListener(new SerialButtonListener(this, 0));
        // The adapter starts with no data. Items are added later as data arrives.
        this.adapter = new ConfigItemAdapter(null, R.layout.view_item_copy_text_layout, 24);
        this.getBinding().rvReceived.setAdapter(this.adapter);
        this.getBinding().rvReceived.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        this.getBinding().clearReceive.setOnClickListener(new SerialButtonListener(this, 1));
        this.getBinding().clearSend.setOnClickListener(new SerialButtonListener(this, 2));
        this.getBinding().selectCmd.setOnClickListener(new SerialButtonListener(this, 3));
        this.getBinding().historyCmd.setOnClickListener(new SerialButtonListener(this, 4));
        this.getBinding().clearLog.setOnClickListener(new SerialButtonListener(this, 5));
        this.getBinding().save2File.setOnCheckedChangeListener(this);
        this.getBinding().save2Log.setOnCheckedChangeListener(this);
        this.getBinding().autoScroll.setOnCheckedChangeListener(this);
        this.getBinding().loopSend.setOnCheckedChangeListener(this);
        this.getBinding().hexReceive.setOnCheckedChangeListener(this);
        this.getBinding().hexSend.setOnCheckedChangeListener(this);
    }

    public final ActivitySerialPortBinding getBinding() {
        // Uses the single property reference built in the static block to read the delegate's
        // value.
        KProperty property = bindingProperties[0];
        return (ActivitySerialPortBinding) this.bindingProperty.getValue(this, property);
    }

    public final SerialViewModel getViewModel() {
        // The first call obtains the view model from the activity's store. Later calls return the
        // same instance.
        return (SerialViewModel) this.viewModel.getValue();
    }
}
