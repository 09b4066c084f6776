/*
 * Builds the list of launchable apps as a coroutine body and posts it to AppListViewModel's
 * LiveData. invoke makes a fresh loader bound to the same view model through create and runs
 * invokeSuspend with the unit value. invokeSuspend resolves every MAIN/LAUNCHER activity, builds
 * one AppInfo per activity holding its package name, label and icon, and leaves out this app's own
 * package.
 */
package app.input;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import app.tls.cert.BaseFragment;

import app.ipc.ExceptionLogger;

import app.context.AppContext;

public final class AppListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppListViewModel viewModel;

    public AppListLoader(AppListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The resume value is the unit value, so throwOnFailure has nothing to rethrow on this
        // path.
        return  ((AppListLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                    .invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppListLoader(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ExceptionLogger.throwOnFailure(obj);
        MutableLiveData mutableLiveData = viewModel.liveData;
        PackageManager packageManager = AppContext.get().context.getPackageManager();
        ArrayList<AppInfo> infos = new ArrayList();

        // Every launcher activity except this app's own
        Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
        intent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> activities = BaseFragment.queryActivities(packageManager, intent);
        Intrinsics.checkNotNull(activities);

        for (ResolveInfo resolveInfo : activities) {
            String packageName = resolveInfo.activityInfo.packageName;
            // The empty strings and null are placeholders; the setters below fill in package, name
            // and icon.
            AppInfo appInfo = new AppInfo("", "", "", null, "", "");
            Intrinsics.checkNotNull(packageName);
            appInfo.setPackageName(packageName);
            appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
            appInfo.setIcon(resolveInfo.loadIcon(packageManager));


            // The list gets one entry per resolved activity, so a package with two launcher
            // activities appears twice.
            if (!TextUtils.equals(packageName, AppContext.get().context.getPackageName())) {
                infos.add(appInfo);
            }
            
        }

        // postValue hands the finished list to observers in one update and can be called off the
        // main thread.
        mutableLiveData.postValue(infos);
        return UnitValue.VALUE;
    }
}
