/*
 * Notification inbox. onCreate loads every unread row from NotificationEntity on the calling
 * thread and passes their ids to a NotificationReadTask, which is launched only when at least one
 * row is unread. onLayoutInflated puts an MdmNotificationAdapter with an empty view and a divider
 * on the rvMessage list. initData observes a Room LiveData over the whole table, which reruns its
 * query whenever the table changes. The view model is built lazily by ViewModelLazy from three
 * NotificationProvider producers, and both view lookups go through the binding delegate keyed by
 * the static property reference.
 */
package com.selrador.mdm.core.notify;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.databinding.ActivityNotificationListBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import app.notify.ui.MdmNotificationAdapter;
import app.notify.ui.DefaultItemConfig;
import app.notify.ui.NotificationProvider;
import notifications.NotificationReadTask;

import androidx.room.util.DBUtil;

import app.logging.BaseScreen;

import net.AppUtils;

import kotlin.collections.CollectionsKt;

import app.gpio.ActionHandler;

import app.network.DownloadRequest;
import dao.QueryCallable;

import app.base.BaseInitActivity;

import fragment.ActivityBinding;

import decoration.ListDivider;

import kotlin.reflect.KProperty;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class NotificationListActivity
    extends BaseInitActivity {
  /**
   * Created on the first getValue call; onCreate and initData call getValue only to force that
   * creation.
   */
  public final ViewModelLazy<DefaultItemConfig> viewModel =
      new ViewModelLazy<>(
          Reflection.getOrCreateKotlinClass(DefaultItemConfig.class),
          new NotificationProvider(this, 1),
          new NotificationProvider(this, 0),
          new NotificationProvider(this, 2));

  public final ActivityBinding viewBindingDelegate =
      BaseScreen.withActivity(this, new BindingFactory(12));

  public MdmNotificationAdapter adapter;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.viewModel.getValue();

    // Collect the ids of all unread notifications and hand them to a background task.
    final DownloadRequest notificationDao = BaseScreen.database.getDownloadRequest();
    // The count 1 matches the single placeholder. Binding 1 selects rows whose isUnread column is
    // stored as 1, the same encoding that is read back below as nonzero.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationEntity where isUnread = ?", 1);
    query.bindLong(1, 1);
    final RoomDatabase database = (MdmDatabase_Impl) notificationDao.database;
    // The query runs synchronously here, outside any suspending Room transaction.
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    final ArrayList<NotificationEntity> unreadList;
    try {
      // Each lookup throws if the column is absent, before any row is read.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
      final int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
      final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      unreadList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String id = cursor.getString(idIndex);
        // Title and content may be null; id is read without that check.
        final String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        final String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
        final boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
        final long time = cursor.getLong(timeIndex);
        unreadList.add(new NotificationEntity(id, title, content, isUnread, time));
      }
    } finally {
      cursor.close();
      query.release();
    }
    // Example: three unread rows give a list of three ids, and the task below is launched once
    // with all of them.
    final ArrayList<String> unreadIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unreadList, 10));
    for (final NotificationEntity entity : unreadList) {
      unreadIds.add(entity.getId());
    }
    // With no unread rows, nothing is launched.
    if (unreadIds.isEmpty()) {
      return;
    }
    AppUtils.launch(new NotificationReadTask(unreadIds, null, 0), new ActionHandler(8), new ActionHandler(9));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_notification_list;
  }

  @Override
  public final void onToolbarReady() {
    getToolbar().setTitleTextColor(getColor(R.color.color193));
    getToolbar().setNavigationIcon(R.drawable.ic_back_system);
  }

  @Override
  public final void onLayoutInflated() {
    // A new adapter replaces any earlier one each time the layout is inflated.
    this.adapter = new MdmNotificationAdapter(0);
    final RecyclerView rvMessage = ((ActivityNotificationListBinding) viewBindingDelegate.getValue(
        this, viewBindingProperties[0])).rvMessage;
    final MdmNotificationAdapter adapter = this.adapter;
    rvMessage.setAdapter(adapter);
    final MdmNotificationAdapter adapter2 = this.adapter;
    adapter2.setEmptyView(R.layout.view_empty_message_layout);
    ((ActivityNotificationListBinding) viewBindingDelegate.getValue(
        this, viewBindingProperties[0])).rvMessage.addItemDecoration(new ListDivider());
  }

  @Override
  public final void initData() {
    this.viewModel.getValue();

    // Observe all notifications, newest first.
    final DownloadRequest notificationDao = BaseScreen.database.getDownloadRequest();
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationEntity order by time desc", 0);
    final RoomDatabase database = (MdmDatabase_Impl) notificationDao.database;
    // Any write to this table makes the invalidation tracker rerun the callable and push the new
    // list to the LiveData.
    final String[] tableNames = {"NotificationEntity"};
    final QueryCallable callable = new QueryCallable(notificationDao, 1, query);
    final LiveData liveData = database.getInvalidationTracker().createLiveData(tableNames, callable);
    final ViewUpdater updater = new ViewUpdater(9, this);
    // With this activity as lifecycle owner, updates arrive only while it is active and stop when
    // it is destroyed.
    liveData.observe(this, new u865_2(updater, 9));
  }

  // The three producers NotificationProvider hands the view-model lazy: kind 0 the factory, kind 1
  // the store and kind 2 the creation extras, all this activity's defaults.
  public final androidx.lifecycle.ViewModelProvider.Factory loadAll() {
    return getDefaultViewModelProviderFactory();
  }

  public final androidx.lifecycle.ViewModelStore loadRead() {
    return getViewModelStore();
  }

  public final androidx.lifecycle.viewmodel.CreationExtras loadUnread() {
    return getDefaultViewModelCreationExtras();
  }

  /**
   * Holds the one viewBinding property reference; index 0 is the key that both binding lookups
   * pass to the delegate.
   */
  public static final KProperty[] viewBindingProperties;

  static {
    viewBindingProperties = new KProperty[1];
    final PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(
        NotificationListActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityNotificationListBinding;", 0);
    viewBindingProperties[0] = viewBindingProperty;
  }

}
