/*
 * Shows a launcher screen: a grid of app entries read from the AppLauncherShow table, with a
 * background and display bounds taken from stored preferences. The database LiveData fills the
 * adapter, and app-install events and changes to the column-count secure setting trigger redraws.
 * Listeners and the content observer are registered in onLayoutInflated and removed in onDestroy,
 * so these two calls must stay paired. Tapping an entry starts that app's launcher activity, and
 * the back key is swallowed so the screen cannot be left that way.
 */
package com.selrador.mdm.module.launcher.view;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.u105d_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.AppLauncherInfo;
import com.selrador.mdm.core.entity.LauncherArea;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.databinding.ActivityLauncherBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.context.AppContext;
import app.base.BaseInitActivity;
import binding.BindingDelegate;
import container.AppContainer;
import com.google.gson.Gson;
import app.network.AppLauncherDao;
import dao.QueryCallable;
import listener.EventRefreshListener;
import app.binding.ViewBindingFactory;
import json.JsonUtils;
import launcher.LauncherProducer;
import androidx.lifecycle.ViewModelLazy;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.log.MdmDataUtils;
import manager.AppInstallManager;
import app.mdm.menu.LauncherMenuHandler;
import model.LauncherViewModel;
import app.storage2.MdmUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.reflect.KProperty;
import role.AppRole;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.logging.BaseScreen;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import toast.ToastUtil;
import tools.BackgroundExecutor;

@SuppressLint("NotifyDataSetChanged")
public final class LauncherActivity extends BaseInitActivity implements OnItemClickListener, EventRefreshListener {
    /**
     * Holds one property reference, used as the key when reading viewBindingDelegate.
     */
    public static final KProperty[] delegatedProperties;
    public ConfigItemAdapter adapter;
    /**
     * Resolved only on the first getValue call. Producer 1 supplies the store, producer 0 the
     * factory, and producer 2 the creation extras, following ViewModelLazy's argument order.
     */
    public final ViewModelLazy viewModel;
    public final BindingDelegate viewBindingDelegate;
    /**
     * Registered for the launcher_single_count secure setting; it is built with a main-looper
     * Handler so its callbacks are posted to the UI thread.
     */
    public final u105d_2 contentObserver;

    // Property metadata used by the view binding delegate
    static {
        PropertyReference1Impl property = new PropertyReference1Impl(LauncherActivity.class, "viewBinding",
                "getViewBinding()Lcom/selrador/mdm/databinding/ActivityLauncherBinding;", 0);
        delegatedProperties = new KProperty[]{property};
    }

    public LauncherActivity() {
        LauncherProducer factoryProducer = new LauncherProducer(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class),
                new LauncherProducer(this, 1), factoryProducer, new LauncherProducer(this, 2));
        this.viewBindingDelegate = AppContainer.create(this, new ViewBindingFactory(1));
        Handler handler = new Handler(Looper.getMainLooper());
        this.contentObserver = new u105d_2(this, handler, 3);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onToolbarReady() {
        // Clears the title, navigation icon and toolbar colour so the toolbar does not cover the
        // launcher background.
        this.setTitle(null);
        this.getToolbar().setNavigationIcon(null);
        this.getToolbar().setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display area and background are applied before the grid is configured, reading
        // whatever preferences are stored at creation time.
        this.refreshLauncherDisplayArea();
        this.loadBackground();
        RecyclerView recyclerView = this.getViewBinding().rvLauncherMain;
        LauncherViewModel value = (LauncherViewModel) this.viewModel.getValue();
        // Column count comes from a secure setting and falls back to 4 when it is absent, so an
        // unset device shows four apps per row.
        int count = Settings.Secure.getInt(AppContext.get().context.getContentResolver(), "launcher_single_count", 4);
        recyclerView.setLayoutManager(new GridLayoutManager(this, count));
    }

    @Override
    public final void onLayoutInflated() {
        // Starts with no data; rows arrive later from the LiveData set up in initData.
        this.adapter = new ConfigItemAdapter(null, R.layout.view_item_app_main_layout, 19);
        this.getViewBinding().rvLauncherMain.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        AppInstallManager.getInstance().addListener(this);
        // Watching this URI lets the grid react when the column count setting changes; the
        // matching unregister is in onDestroy.
        this.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("launcher_single_count"), false, this.contentObserver);
    }

    @Override
    public final void initData() {
        LauncherViewModel value = (LauncherViewModel) this.viewModel.getValue();
        AppLauncherDao dao = BaseScreen.database.getAppLauncherDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppLauncherShow", 0);
        RoomDatabase database = (MdmDatabase_Impl) dao.database;
        String[] tables = {"AppLauncherShow"};
        QueryCallable callable = new QueryCallable(dao, 0, query);
        // Room's invalidation tracker re-runs the query whenever AppLauncherShow is written, so
        // the list stays current without manual reloads.
        LiveData liveData = database.getInvalidationTracker().createLiveData(tables, callable);
        ViewUpdater updater = new ViewUpdater(14, this);
        // Observation is tied to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        liveData.observe(this, new u865_2(updater, 11));
    }

    public final ActivityLauncherBinding getViewBinding() {
        KProperty property = delegatedProperties[0];
        // The delegate builds or returns the cached binding for this activity.
        return (ActivityLauncherBinding) viewBindingDelegate.getValue(this, property);
    }

    @Override
    public final void onDestroy() {
        // Undoes the registrations from onLayoutInflated; otherwise the install manager and
        // content resolver would keep references to a destroyed activity.
        AppInstallManager.getInstance().removeListener(this);
        this.getContentResolver().unregisterContentObserver(this.contentObserver);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The handler runs first, and the superclass result is still returned for default
        // processing.
        LauncherMenuHandler.handleMenuItem(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Clearing first stops items from piling up, because the menu is rebuilt each time it
            // is prepared.
            menu.clear();
        }

        int menuRes;
        // Admins get the admin menu resource and everyone else the user menu; the choice is
        // checked again on every preparation.
        if (AppRole.INSTANCE.isAdmin) {
            menuRes = R.menu.menu_admin;
        } else {
            menuRes = R.menu.menu_user;
        }

        this.getMenuInflater().inflate(menuRes, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; returning false without calling super means back presses do
        // not close the launcher.
        if (keyCode == 4) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadBackground() {
        View backgroundView = this.findViewById(R.id.appBackground);
        if (backgroundView != null) {
            String backgroundUrl = (String) MdmUtils.getPreference("launcherBackground", "");
            // With no stored URL, the bundled default drawable is shown and no background work
            // starts.
            if (backgroundUrl == null || backgroundUrl.length() == 0) {
                backgroundView.setBackgroundResource(R.drawable.default_launcher);
                return;
            }

            MdmDataUtils.logDebug("loadBackground   backgroundUrl  is:::".concat(backgroundUrl));
            // The URL and target view are passed to a background executor so the UI thread is not
            // blocked.
            BackgroundExecutor.getInstance().execute(new org.webrtc.u560(this, backgroundUrl, backgroundView, 14));
        }

    }

    @Override
    public final void onEventRefresh(ActionObjectEntity entity) {
        if (TextUtils.equals("PackageChanged", entity.getAction())) {
            // PackageChanged and LAUNCHER_UI_CHANGED only redraw the existing rows; the rows
            // themselves still come from the database LiveData.
            this.adapter.notifyDataSetChanged();
        } else if (TextUtils.equals("LAUNCHER_BACKGROUND_CHANGED", entity.getAction())) {
            this.loadBackground();
        } else if (TextUtils.equals("LAUNCHER_UI_CHANGED", entity.getAction())) {
            this.adapter.notifyDataSetChanged();
        } else if (TextUtils.equals("LAUNCHER_DISPLAY_AREA", entity.getAction())) {
            // Unrecognised actions fall through with no effect.
            this.refreshLauncherDisplayArea();
        }

    }

    public final void refreshLauncherDisplayArea() {
        String display = (String) MdmUtils.getPreference("launcherDisplayArea", "");
        Object obj;
        // LauncherArea is a plain class, so isArray() is false and the second branch does the
        // parsing.
        if (LauncherArea.class.isArray()) {
            obj = (LauncherArea) new Gson()
                    .fromJson(display, new LauncherActivity$refreshLauncherDisplayArea$$inlined$toJsonObject$1().getType());
        } else {
            Type type = new LauncherActivity$refreshLauncherDisplayArea$$inlined$toJsonObject$1().getType();
            ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            Type rawType = parameterizedType != null ? parameterizedType.getRawType() : null;
            // List types are parsed by type, everything else by class
            obj = List.class.equals(rawType)
                    ? (LauncherArea) JsonUtils.fromJsonByType(display, type) : JsonUtils.fromJson(LauncherArea.class, display);
        }
        LauncherArea area = (LauncherArea) obj;
        // If parsing yields no object, the guidelines keep their current positions.
        if (area != null) {
            // Values are fractions of the parent layout; for example, a start of 0.1 and an end of
            // 0.9 place the guidelines at 10% and 90%, and the grid sits between them.
            this.getViewBinding().viewLauncherStart.setGuidelinePercent(area.getLauncherStart());
            this.getViewBinding().viewLauncherEnd.setGuidelinePercent(area.getLauncherEnd());
        }

    }

    @Override
    public final void onItemClick(BaseQuickAdapter listAdapter, View itemView, int position) {
        BaseQuickAdapter current = this.adapter;
        // The row is taken from this activity's adapter, not from the listAdapter argument.
        AppLauncherInfo item = (AppLauncherInfo) current.getData().get(position);

        try {
            String pkgName = item.getPkgName();
            String actName = item.getActName();
            ComponentName cmp = new ComponentName(pkgName, actName);
            // An explicit MAIN/LAUNCHER intent for the stored package and activity opens the app
            // as a home-screen tap would.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(cmp);
            // The application context is not an Activity, so the new-task flag is needed for
            // startActivity to accept the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(AppContext.get().context.getString(R.string.app_error));
            this.adapter.notifyDataSetChanged();
        }
    }

}
