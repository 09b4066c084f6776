package app.extract;

import com.blankj.utilcode.util.AppUtils.AppInfo;
import com.blankj.utilcode.util.FileUtils;
import com.selrador.mdm.module.func.extract.ExtractApkActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import toast.ToastUtil;

/**
 * The coroutine body that copies the apk of the app at position to target (a path under the apk
 * directory) and tells the user where it went, or that the copy failed.
 */
public final class ExtractItemTask implements Function2<Object, Object, Object> {
    public final ExtractApkActivity activity;
    public final int position;
    public final String target;

    public ExtractItemTask(ExtractApkActivity activity, int position, String target, Continuation<?> completion) {
        this.activity = activity;
        this.position = position;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        AppInfo info = (AppInfo) activity.adapter.getData().get(position);
        // copy replaces an older file of the same name.
        // Without external storage the apk directory sits at the device's root; on a host the
        // property standin.fs.root names the folder that stands for that root.
        String root = System.getProperty("standin.fs.root");
        String dest = root == null ? target : new java.io.File(root, target).getPath();
        boolean copied = FileUtils.copy(info.getPackagePath(), dest, (src, old) -> true);
        ToastUtil.showText(copied ? target : "extract failed: " + info.getPackageName());
        return Unit.INSTANCE;
    }
}
