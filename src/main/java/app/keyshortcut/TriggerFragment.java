/*
 * Shows a dialog anchored to the bottom of the screen that lists triggers for a key map. Choosing
 * one passes a new key-map entity carrying that trigger's name and content to the callback, then
 * closes the dialog. onViewCreated builds a TriggerAdapter around the entity given at
 * construction. It then starts a background load into a view model created on first use and
 * observes its live data through an updater bound to this fragment. The cancel and add-trigger
 * views get click listeners only if they exist in the layout.
 */
package app.keyshortcut;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.TriggerEntity;
import com.selrador.mdm.module.config.view.ViewUpdater;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import launcher.CoroutineLauncher;

import kotlin.jvm.functions.Function1;

import app.gpio.ActionHandler;

import app.input.TriggerListLoader;
import app.input.TriggerViewModel;

import app.ipc.ExceptionLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.ScopeProvider;

import kotlin.jvm.internal.Reflection;

import task.ViewHost;

import trigger.TriggerAdapter;

import androidx.lifecycle.ViewModelLazy;

public final class TriggerFragment extends ViewHost
        implements OnItemClickListener {


    /**
     * Passed to TriggerAdapter in onViewCreated. The no-arg constructor supplies a blank entity.
     */
    public final KeyMapEntity entity;
    public final Function1 callback;
    public final ViewModelLazy viewModel;
    public TriggerAdapter adapter;
    /**
     * True only when built by the no-arg constructor. onCreate then finishes the host activity.
     */
    private boolean restored;

    public TriggerFragment(KeyMapEntity entity, Function1 callback) {
        this.entity = entity;
        this.callback = callback;
        // Same lazy pattern as the sibling fragment: nothing is built until getValue. The
        // accessors fill the store, factory and extras slots in that order.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TriggerViewModel.class), new ViewModelAccessor(this, 0), new ViewModelAccessor(this, 2), new ViewModelAccessor(this, 1));
    }


    public TriggerFragment() {
        // A fragment built this way gets a blank entity and a fixed handler, and onCreate finishes
        // its activity.
        this(new KeyMapEntity(0, null, null, null, null, null, null, null, null, 511, null), new ActionHandler(7));
        restored = true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Name and content are read from the same row of this fragment's adapter field. The
        // entity's other object arguments are left null.
        String str = ((TriggerEntity) this.adapter.getData().get(position)).getTriggerName();
        callback.invoke(new KeyMapEntity(0, null, null, null, null, null, null, ((TriggerEntity) this.adapter.getData().get(position)).getTriggerContent(), str, 127, null));
        // The dialog closes only after the callback has returned.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Throwables are logged, and setupStyle runs in every case.
        if (restored) {
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } catch (Throwable th) {
                ExceptionLogger.log(th);
            }
        }
        setupStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Colour value 0 is fully transparent ARGB, so only the layout draws a background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (getDialog() != null) {
            Window window2 = getDialog().getWindow();
            if (window2 != null) {
                WindowManager.LayoutParams attributes = window2.getAttributes();
                if (attributes != null) {
                    // 80 is the value of Gravity.BOTTOM. As in the sibling fragment, it takes
                    // effect only once setAttributes writes the params back.
                    attributes.gravity = 80;
                    if (getDialog() != null) {
                        Window window3 = getDialog().getWindow();
                        if (window3 != null) {
                            window3.setAttributes(attributes);
                        }
                    }
                }
            }
        }
        return inflater.inflate(R.layout.fragment_key_trigger, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new TriggerAdapter(entity, 1);
        // If the list view is missing, the adapter is still built and given its listener but is
        // shown nowhere.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvTriggerCanList);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(this);

        // Observe ViewModel
        CoroutineLauncher.launch(ScopeProvider.scope(), null, null, new TriggerListLoader((TriggerViewModel) viewModel.getValue(), null), 3);
        ((TriggerViewModel) viewModel.getValue()).liveData.observe(this, new u865_2(new ViewUpdater(8, this), 8));

        // Both buttons use the same listener class with different indexes: 0 for cancel, 1 for
        // add-trigger.
        View cancel = view.findViewById(R.id.triggerCancel);
        if (cancel != null) {
            cancel.setOnClickListener(new ButtonClickListener(this, 0));
        }
        View addTrigger = view.findViewById(R.id.addTrigger);
        if (addTrigger != null) {
            addTrigger.setOnClickListener(new ButtonClickListener(this, 1));
        }
    }
}
