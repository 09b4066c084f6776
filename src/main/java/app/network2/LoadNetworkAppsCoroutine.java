/*
 * Builds the list of apps whose network use can be set and posts it to the view model's
 * networkApps LiveData. The body lists installed packages, keeps those that pass the filter, and
 * reads the stored Wi-Fi and mobile-data choices from the NetworkEntity table. It then turns each
 * kept package into a NetworkEntity carrying those choices. invoke makes a fresh instance bound to
 * the same view model and runs the body once, and the body never suspends.
 */
package app.network2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.room.NetworkEntity;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.context.AppContext;

public final class LoadNetworkAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkAppsViewModel viewModel;

    public LoadNetworkAppsCoroutine(NetworkAppsViewModel networkAppsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = networkAppsViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is only cast; the new instance keeps this one's viewModel.
        LoadNetworkAppsCoroutine coroutine = (LoadNetworkAppsCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        UnitValue unit = UnitValue.VALUE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadNetworkAppsCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; otherwise result is not used.
        ResultKt.throwOnFailure(result);
        MutableLiveData networkApps = this.viewModel.networkApps;

        PackageManager manager = AppContext.getInstance().application.getPackageManager();
        List<PackageInfo> installedPackages;
        // API 33 and above need the PackageInfoFlags overload, while older levels take the plain
        // int; both pass flag value 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            installedPackages = manager.getInstalledPackages(PackageManager.PackageInfoFlags.of(1));
        } else {
            installedPackages = manager.getInstalledPackages(1);
        }
        Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");

        // Keep non-system apps with an application uid that hold the INTERNET permission
        ArrayList<PackageInfo> filtered = new ArrayList<>();
        Iterator<PackageInfo> iterator = installedPackages.iterator();
        while (iterator.hasNext()) {
            PackageInfo info = iterator.next();
            // checkPermission returns 0, PERMISSION_GRANTED, when the package holds the
            // permission.
            boolean hasInternet = AppContext.getInstance().application.getPackageManager()
                    .checkPermission("android.permission.INTERNET", info.packageName) == 0;
            ApplicationInfo applicationInfo = info.applicationInfo;
            // A missing ApplicationInfo counts as flags 0 and uid 0, so it is not a system app but
            // fails the uid test and is dropped.
            boolean isSystem = ((applicationInfo != null ? applicationInfo.flags : 0) & 1) != 0;
            boolean isAppUid = (applicationInfo != null ? applicationInfo.uid : 0) >= 10000;
            // The non-short-circuit & evaluates all three tests for every package.
            if (isAppUid & (hasInternet & !isSystem)) {
                filtered.add(info);
            }
        }

        // The choices kept by the screen: package -> {wifiAllow, dataAllow}.
        java.util.Map<String, boolean[]> kept = new java.util.HashMap<>();
        // Try-with-resources closes the cursor even if reading throws; if appPkg repeats, the last
        // row read wins in the map.
        try (android.database.Cursor c = app.logging.BaseScreen.database.query("SELECT appPkg, wifiAllow, dataAllow FROM NetworkEntity", null)) {
            while (c.moveToNext()) {
                // Only a stored value of 1 counts as allowed; any other value reads as false.
                kept.put(c.getString(0), new boolean[]{c.getInt(1) == 1, c.getInt(2) == 1});
            }
        }
        // Presized to the number of filtered packages.
        ArrayList<NetworkEntity> apps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (PackageInfo info : filtered) {
            String packageName = info.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            ApplicationInfo applicationInfo = info.applicationInfo;
            // A package with no stored row gets {true, true}, so a newly seen app starts with both
            // Wi-Fi and data allowed.
            boolean[] allow = kept.getOrDefault(packageName, new boolean[]{true, true});
            apps.add(new NetworkEntity(packageName, applicationInfo != null ? applicationInfo.uid : 0, allow[0], allow[1]));
        }
        // postValue may be called off the main thread, and observers receive the list later on the
        // main thread.
        networkApps.postValue(CollectionsKt.toList(apps));
        return UnitValue.VALUE;
    }
}
