/*
 * Delivers results to AppDetailActivity as a Function1 callback, with which choosing the branch: 0
 * fills the detail screen from an AppDetailEntity, and any other value shows an AppException
 * message in tvNotFind. The success branch stores the entity on the activity, where
 * AppDetailClickListener reads it. It also sets btnOperation to a download, update or open label,
 * which that listener later compares against to pick its action. Both branches return
 * kotlin.Unit.INSTANCE.
 */
package uabd;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppDetailEntity;
import com.selrador.mdm.core.store.view.AppDetailActivity;

import app.image.ImageLoader;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import kotlin.jvm.internal.Intrinsics;

import win.regin.base.exception.AppException;

public final class AppDetailBindLambda implements Function1 {

    /**
     * Branch selector fixed at construction; the argument passed to invoke must be an
     * AppDetailEntity for 0 and an AppException otherwise, or the cast throws ClassCastException.
     */
    public final int which;

    public final AppDetailActivity activity;

    public AppDetailBindLambda(AppDetailActivity appDetailActivity, int i) {
        this.which = i;
        this.activity = appDetailActivity;
    }

    // 0 shows the loaded app details, any other value shows the error
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        AppDetailActivity appDetailActivity = this.activity;
        int i = 0;
        switch (this.which) {
            case 0:
                AppDetailEntity appDetailEntity = (AppDetailEntity) obj;
                kotlin.reflect.KProperty[] delegatedProperties = AppDetailActivity.bindingProperties;
                // Throws if the result is null, before any view is touched.
                Intrinsics.checkNotNullParameter(appDetailEntity, "it");
                Intrinsics.checkNotNullParameter(appDetailActivity, "<this>");
                // Human-readable size text, built once and used only in the version line below.
                String fileSize = ConvertUtils.byte2FitMemorySize(appDetailEntity.getFileSize());
                // Kept on the activity so the click listeners can act on it later; they do nothing
                // while it is null.
                appDetailActivity.entity = appDetailEntity;
                // 8 is View.GONE, which hides a not-found message left by an earlier error.
                appDetailActivity.getBinding().tvNotFind.setVisibility(8);
                appDetailActivity.getBinding().appName.setText(appDetailEntity.getName());
                appDetailActivity.getBinding().appSummary.setText(appDetailEntity.getFunctionIntroduce());
                ImageLoader.loadImage(appDetailActivity.getBinding().appIcon, appDetailEntity.getImgPath());
                TextView textView = appDetailActivity.getBinding().versionSize;
                String string = appDetailActivity.getString(R.string.version_name_s_s);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The format string takes two arguments in order, version name then size;
                // Arrays.copyOf just supplies that two-element array as the varargs.
                textView.setText(String.format(string, Arrays.copyOf(new Object[]{appDetailEntity.getVersionName(), fileSize}, 2)));
                // Example: an entity versionCode of 12 against an installed code of 10 gives the
                // update label, an installed code of 12 or higher gives open, and a package not
                // installed gives download before any version is read.
                TextView textView2 = appDetailActivity.getBinding().btnOperation;
                // Not installed: download; older version installed: update; else open
                String string2 = !AppUtils.isAppInstalled(appDetailEntity.getPackageName()) ? appDetailActivity.getString(R.string.app_download) : appDetailEntity.getVersionCode() > AppUtils.getAppVersionCode(appDetailEntity.getPackageName() != null ? appDetailEntity.getPackageName() : "") ? appDetailActivity.getString(R.string.app_update) : appDetailActivity.getString(R.string.app_open);
                Intrinsics.checkNotNull(string2);
                textView2.setText(string2);
                View view = appDetailActivity.getBinding().changeLogTitle;
                if (TextUtils.isEmpty(appDetailEntity.getChangeLog())) {
                    // i starts at 0 (View.VISIBLE); an empty or null change log switches it to 8
                    // (View.GONE) to hide the title.
                    i = 8;
                }
                view.setVisibility(i);
                // The text is set even when empty, so only the title's visibility changes.
                appDetailActivity.getBinding().changeLog.setText(appDetailEntity.getChangeLog());
                return unitValue;
            default:
                AppException appException = (AppException) obj;
                kotlin.reflect.KProperty[] delegatedProperties2 = AppDetailActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(appException, "it");
                View viewTvNotFind = appDetailActivity.getBinding().tvNotFind;
                Intrinsics.checkNotNullExpressionValue(viewTvNotFind, "tvNotFind");
                // 0 is View.VISIBLE; the other detail views keep whatever they already held.
                viewTvNotFind.setVisibility(0);
                appDetailActivity.getBinding().tvNotFind.setText(appException.errorMessage);
                return unitValue;
        }
    }
}
