/*
 * Presents an available update (version, size, change log) in a non-cancellable dialog whose
 * update, install and close controls are handled by UpdateHintClickListener. The constructor fixes
 * two local APK paths, onStart widens the window, and onViewCreated binds the entity and wires the
 * controls. The view binding is reached through a property delegate keyed by the static property
 * reference.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.MdmUpdateEntity;
import com.selrador.mdm.databinding.FragmentUpdateHintBinding;

import java.io.File;

import app.binding.ViewBindingFactory;
import app.device4.DeviceInfoHelper;
import app.context.AppContext;
import fragment.FragmentBinding;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import task.ViewHost;
import text.StringUtils;
import utils.SystemUtils;

public final class UpdateHintDialog extends ViewHost {

    /**
     * A single-element array holding the reflective reference for viewBinding, which
     * getViewBinding uses as the delegate key.
     */
    public static final KProperty[] properties;
    public final MdmUpdateEntity updateEntity;
    public final FragmentBinding viewBindingProperty;
    public final String apkPath;
    public final String signPath;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(UpdateHintDialog.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/FragmentUpdateHintBinding;", 0);
        Reflection.property1(property);
        properties = new KProperty[]{property};
    }

    public UpdateHintDialog(MdmUpdateEntity mdmUpdateEntity) {
        super();
        // A null entity is rejected here, before any path is computed.
        Intrinsics.checkNotNullParameter(mdmUpdateEntity, "mdmUpdateEntity");
        this.updateEntity = mdmUpdateEntity;
        ViewBindingFactory functionReference = new ViewBindingFactory(26);
        this.viewBindingProperty = new FragmentBinding(functionReference);
        Context context = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        File apkParentDir = DeviceInfoHelper.getStorageDir(context, "appStore");
        String abs = apkParentDir.getAbsolutePath();
        String sep = File.separator;
        // Both paths sit in the appStore storage directory, which is resolved again for each. For
        // example, a directory d gives d/mdmUpdate.apk here and d/mdmUpdateSign.apk below.
        this.apkPath = StringUtils.concat(abs, sep, "mdmUpdate.apk");
        Context signContext = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(signContext, "getContext(...)");
        File parentFile = DeviceInfoHelper.getStorageDir(signContext, "appStore");
        this.signPath = StringUtils.concat(parentFile.getAbsolutePath(), sep, "mdmUpdateSign.apk");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_update_hint, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height
                // fitted to the content. This runs after super.onStart, once the dialog window
                // exists.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = getViewBinding().mdmVersion;
        MdmUpdateEntity mdmUpdateEntity = this.updateEntity;
        textView.setText(mdmUpdateEntity.getVersionName());
        TextView sizeView = getViewBinding().mdmSize;
        long fileSize = mdmUpdateEntity.getFileSize();
        // The raw byte count is turned into readable text before it is shown.
        String sizeText = SystemUtils.formatFileSize(fileSize);
        sizeView.setText(sizeText);
        TextView changeLogView = getViewBinding().mdmChangeLog;
        String changeLog = mdmUpdateEntity.getChangeLog();
        changeLogView.setText(changeLog);
        getViewBinding().btnMdmUpdate.setOnClickListener(new UpdateHintClickListener(this, 0));
        getViewBinding().btnMdmInstall.setOnClickListener(new UpdateHintClickListener(this, 1));
        getViewBinding().mdmChangeLog.setMovementMethod(new ScrollingMovementMethod());
        // Cancel is turned off on both the fragment and its dialog, so back presses and outside
        // touches do not close it and the close image is the way out.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // UpdateHintClickListener type 2 dismisses the dialog.
        getViewBinding().offImage.setOnClickListener(new UpdateHintClickListener(this, 2));
    }

    public final FragmentUpdateHintBinding getViewBinding() {
        // Resolves the binding through the delegate, using the sole property reference as the key.
        KProperty property = properties[0];
        return (FragmentUpdateHintBinding) this.viewBindingProperty.getValue(this, property);
    }
}
