package app.serial.history;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CmdEntity;
import com.selrador.mdm.core.entity.CmdListEntity;
import com.selrador.mdm.databinding.FragmentSingleRvDialogBinding;
import com.selrador.mdm.module.config.view.ViewUpdater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.mdm.device.FragmentObserver;
import app.network.api.IoDispatchers;
import launcher.CoroutineLauncher;
import state.RequestBuilder;
import task.ViewHost;
import toast.ToastUtil;
import win.regin.base.exception.AppException;

/**
 * Dialog with the server's serial command groups as a tree (CmdListEntity groups, CmdEntity rows).
 * Tapping a group folds or unfolds it; tapping a command hands it to listener and closes the
 * dialog. The list is loaded when the dialog is created and arrives through ViewUpdater case 28.
 */
public final class CmdListDialogFragment extends ViewHost {
    public final Function1 listener;
    // Mode 0: CmdListEntity is the group row.
    public final CmdTreeAdapter adapter = new CmdTreeAdapter(0);
    public final ViewModelLazy viewModel;

    public CmdListDialogFragment(Function1 listener) {
        this.listener = listener;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ViewModelStoreHolder.class),
                (Function0) this::getViewModelStore,
                (Function0) this::getDefaultViewModelProviderFactory,
                (Function0) this::getDefaultViewModelCreationExtras);
        // Provider 1 binds the CmdListEntity groups, provider 0 the CmdEntity commands.
        adapter.registerProvider(new ItemProvider(1));
        adapter.registerProvider(new ItemProvider(0));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A transparent window leaves only the layout's own background visible.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return layoutInflater.inflate(R.layout.fragment_single_rv_dialog, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FragmentSingleRvDialogBinding binding = FragmentSingleRvDialogBinding.bind(view);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            Object item = adapter.getData().get(position);
            if (item instanceof CmdListEntity) {
                if (((CmdListEntity) item).isExpanded()) {
                    adapter.collapseNode(position);
                } else {
                    adapter.expandNode(position);
                }
            } else if (item instanceof CmdEntity) {
                listener.invoke(item);
                dismiss();
            }
        });
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelStoreHolder model = (ViewModelStoreHolder) viewModel.getValue();
        RequestBuilder builder = new RequestBuilder();
        // The host's spinner (a SerialPortActivity's) shows while the list loads.
        builder.onError = new SerialPortAction(this, 0);
        builder.onDone = new SerialPortAction(this, 1);
        builder.onGet = new ViewUpdater(28, this);
        builder.onCollection = error -> {
            ToastUtil.showText(((AppException) error).errorMessage);
            return Unit.INSTANCE;
        };
        model.store.observe(this, new FragmentObserver(9, builder));
        Function1 request = continuation -> IoDispatchers.getApi().getSerialPortCmds((Continuation) continuation);
        CoroutineLauncher.launch(model, request, model.store);
    }
}
