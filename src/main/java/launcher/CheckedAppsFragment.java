package launcher;

import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppLauncherInfo;
import com.selrador.mdm.databinding.FragmentRvBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.logging.BaseScreen;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * A manager tab: every launchable activity with a check box that says whether the activity is in
 * this tab's table. Tapping a row flips the box and adds or removes the activity's row at once.
 * The table is read and written off the main thread.
 */
public abstract class CheckedAppsFragment extends Fragment implements OnItemClickListener {
    public ConfigItemAdapter adapter;

    // The table's name; its rows are keyed by actName and also carry pkgName where noted.
    public abstract String tableName();

    // The ConfigItemAdapter row type that binds AppLauncherInfo into view_item_app_manager_layout.
    public abstract int itemType();

    // Writes one checked activity into the table.
    public abstract void insert(SupportSQLiteDatabase db, AppLauncherInfo info);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRvBinding binding = FragmentRvBinding.inflate(inflater, container, false);
        adapter = new ConfigItemAdapter(null, R.layout.view_item_app_manager_layout, itemType());
        adapter.setOnItemClickListener(this);
        binding.rvContent.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundExecutor.executor().execute(() -> {
            List<AppLauncherInfo> apps = load();
            BackgroundExecutor.handler.post(() -> {
                if (isAdded()) {
                    adapter.setList(apps);
                }
            });
        });
    }

    // Every launchable activity, checked when the table holds its actName.
    public List<AppLauncherInfo> load() {
        Set<String> checked = new HashSet<>();
        SupportSQLiteDatabase db = BaseScreen.database.getOpenHelper().getReadableDatabase();
        try (Cursor cursor = db.query("SELECT actName FROM " + tableName())) {
            while (cursor.moveToNext()) {
                checked.add(cursor.getString(0));
            }
        }
        List<AppLauncherInfo> apps = new ArrayList<>();
        for (ResolveInfo info : AppUtils.getAllApps()) {
            String actName = info.activityInfo.name;
            apps.add(new AppLauncherInfo(actName, info.activityInfo.packageName, checked.contains(actName)));
        }
        return apps;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        AppLauncherInfo info = (AppLauncherInfo) adapter.getData().get(position);
        info.setCheck(!info.isCheck());
        adapter.notifyItemChanged(position);
        boolean checked = info.isCheck();
        BackgroundExecutor.executor().execute(() -> {
            SupportSQLiteDatabase db = BaseScreen.database.getOpenHelper().getWritableDatabase();
            if (checked) {
                insert(db, info);
            } else {
                db.execSQL("DELETE FROM " + tableName() + " WHERE actName = ?", new Object[]{info.getActName()});
            }
        });
    }
}
