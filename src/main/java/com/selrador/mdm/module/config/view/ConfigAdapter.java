package com.selrador.mdm.module.config.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.view.View;

import app.gpio.PowerListDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.MainHandler;

import app.ota.OtaProgressDialog;
import app.ota.ProgressUpdater;
import component.ComponentFactory;
import container.ComponentContainer;

/**
 * One small object that R8 left for several unrelated callbacks; kind says which one it is and
 * host is the object the callback works on.
 * <ul>
 * <li>13: the factory of a fixed-value component; it returns host (a LibraryVersion).</li>
 * <li>20: the progress of an OTA package copy (a fraction 0..1) for host, an OtaProgressDialog.</li>
 * </ul>
 */
public final class ConfigAdapter implements ComponentFactory, Function1<Object, Object>, OnItemClickListener {
    public final int kind;
    // AppMainTabLayout reads the screen behind its tabs from here.
    public final Object host;
    // A result carried back to the caller that made this adapter.
    public Object value;

    public ConfigAdapter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * A list loaded off the main thread (DispatchTask kind 20 posts it back): a list adapter host
     * shows it, any other host leaves it in value for whoever made this object.
     */
    public void setData(List data) {
        if (host instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) host).setList(data);
        } else {
            value = data;
        }
    }

    /** 5: a row of the module power list (0 ID2, 1 UHF) goes to the dialog's listener, then the dialog closes. */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (kind == 5) {
            PowerListDialog dialog = (PowerListDialog) host;
            dialog.listener.invoke(position);
            dialog.dismiss();
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // A fixed value needs nothing from the container.
        return host;
    }

    /** The copy reports from its own thread; the dialog's views are updated on the main thread. */
    @Override
    public Object invoke(Object progress) {
        if (kind == 20) {
            MainHandler.handler.post(new ProgressUpdater((OtaProgressDialog) host, ((Number) progress).doubleValue()));
        }
        return Unit.INSTANCE;
    }
}
