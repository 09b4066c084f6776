/*
 * Shows a list of keys that the user can pick to remap the current key, and reports the choice
 * through a callback. When the view is created, the list adapter is built from the entity, and a
 * background coroutine loads the function keys into a KeyMapViewModel. The model's LiveData is
 * observed for the lifetime of the view. A click builds a fresh entity holding the picked key's
 * code and name, passes it to the callback and dismisses the dialog.
 */
package app.keyshortcut;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.module.config.view.ViewUpdater;

import app.gpio.ActionHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.concurrent.AppScopes;
import launcher.CoroutineLauncher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.dialog.BaseDialog;
import app.keyadapter.KeyMapAdapter;
import app.input.KeyMapViewModel;
import app.input.FunctionKeyLoader;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelLazy;

/**
 * 用于显示键重映射选择对话框的类。
 *
 * @property keyMapEntity 当前选择的键映射实体。
 * @property callback 键重映射完成后的回调函数。
 */
public final class KeyRemapDialog extends BaseDialog implements OnItemClickListener {
    /**
     * Assigned in onViewCreated; onItemClick reads rows from it, so it is only valid after the
     * view exists.
     */
    public KeyMapAdapter adapter;
    public final ViewModelLazy viewModel;
    public final KeyMapEntity keyMapEntity;
    public final Function1 callback;
    /**
     * True only when the no-argument constructor ran, meaning the real entity and callback were
     * not supplied.
     */
    private boolean restored;

    public KeyRemapDialog(KeyMapEntity entity, Function1 callback) {
        super();
        this.keyMapEntity = entity;
        this.callback = callback;
        // The model is resolved lazily on first getValue(); the three getters are this dialog's
        // KeyRemapViewModelGetter variants 0, 2 and 1.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(KeyMapViewModel.class), new KeyRemapViewModelGetter(this, 0), new KeyRemapViewModelGetter(this, 2), new KeyRemapViewModelGetter(this, 1));
    }

    public KeyRemapDialog() {
        // The framework needs a public no-argument constructor to recreate the fragment, so this
        // one fills in a blank entity and a placeholder handler.
        this(new KeyMapEntity(0, null, null, null, null, null, null, null, null, 511, null), new ActionHandler(5));
        restored = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KeyMapEntity entity = this.keyMapEntity;
        this.adapter = new KeyMapAdapter(entity, 0);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvKeyCanList);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        this.adapter.setOnItemClickListener(this);
        KeyMapViewModel model = (KeyMapViewModel) this.viewModel.getValue();
        // The load runs on a background scope and fills the view model for this entity; the
        // observer registered below updates the view when the LiveData changes.
        CoroutineLauncher.launch(AppScopes.background(), null, null, new FunctionKeyLoader(model, entity, null), 3);
        LiveData liveData = ((KeyMapViewModel) this.viewModel.getValue()).liveData;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // getViewLifecycleOwner() is used so the observer is removed with the view, not with the
        // fragment.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        ViewUpdater updater = new ViewUpdater(6, this);
        liveData.observe(owner, new u865_2(updater, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own background is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return inflater.inflate(R.layout.fragment_key_remap_layout, container, false);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter clickedAdapter, View view, int i) {
        Integer keyCode = ((KeyMapEntity) this.adapter.getData().get(i)).getKeyCode();
        String keyName = ((KeyMapEntity) this.adapter.getData().get(i)).getKeyName();
        // The new entity carries only the code and name, which is all that KeyFuncUpdater variant
        // 1 copies onto the stored mapping.
        KeyMapEntity selected = new KeyMapEntity(0, null, null, null, keyCode, keyName, null, null, null, 463, null);
        this.callback.invoke(selected);
        Dialog dialog = this.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomDialog = (BottomSheetDialog) dialog;
            if (bottomDialog.getBehavior() == null) {
                bottomDialog.getBehavior();
            }
            boolean hideable = bottomDialog.getBehavior().isHideable();
        }
        // The callback has already saved the choice, so the dialog closes right after.
        this.dismissDialog(false, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (restored) {
            // Without arguments there is nothing to edit, so the host activity is closed
            try {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
        // Runs in both cases, after any finish of the host activity.
        this.dismissDialogOnCreate();
    }
}
