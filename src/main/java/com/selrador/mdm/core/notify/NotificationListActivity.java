package com.selrador.mdm.core.notify;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.u793_2;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.databinding.ActivityNotificationListBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.util.ArrayList;

import u13a.u8a9_2;

import app.notify.ui.MdmNotificationAdapter;
import app.notify.ui.DefaultItemConfig;
import app.notify.ui.NotificationProvider;
import notifications.NotificationReadTask;

import u27c.u588;

import app.logging.BaseScreen;

import net.AppUtils;

import app.util.u780_2;

import app.callback.Callback;

import dao.NotificationDao;
import dao.NotificationQueryCallable;

import app.base.BaseInitActivity;

import fragment.ActivityBinding;

import decoration.ListDivider;

import app.callback.u52c_2;

import u8aa.u789_2;
import u8aa.u78b_2;

import ue23.u52a_2;

import ueb0.u782_2;
import ueb0.u788_2;

/**
 * Lists all notifications, newest first. On open it passes the ids of unread ones to
 * NotificationReadTask.
 */
public final class NotificationListActivity
    extends BaseInitActivity {
  public final u52a_2<DefaultItemConfig> viewModel =
      new u52a_2<>(
          u788_2.Ϳ(DefaultItemConfig.class),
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
    final NotificationDao notificationDao = BaseScreen.repository.getNotificationDao();
    // This query takes one bind argument.
    final u78b_2 query = u78b_2.ԭ(1, "SELECT * FROM NotificationEntity where isUnread = ?");
    query.ޕ(1, 1);
    final u789_2 database = (MdmDatabase_Impl) notificationDao.database;
    // The query runs synchronously inside onCreate, before the screen is shown.
    database.Ԩ();
    final Cursor cursor = u588.ޅ(database, query);
    final ArrayList<NotificationEntity> unreadList;
    try {
      final int idIndex = u8a9_2.ކ(cursor, "id");
      final int titleIndex = u8a9_2.ކ(cursor, "title");
      final int contentIndex = u8a9_2.ކ(cursor, "content");
      final int isUnreadIndex = u8a9_2.ކ(cursor, "isUnread");
      final int timeIndex = u8a9_2.ކ(cursor, "time");
      // The list is sized from the cursor's row count.
      unreadList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String id = cursor.getString(idIndex);
        // Title and content may be null in the table. The id is read without a null check.
        final String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        final String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
        final boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
        final long time = cursor.getLong(timeIndex);
        unreadList.add(new NotificationEntity(id, title, content, isUnread, time));
      }
    } finally {
      // This runs even if a column lookup throws, so the cursor and query are always released.
      cursor.close();
      query.ՠ();
    }
    final ArrayList<String> unreadIds = new ArrayList<>(u780_2.ޗ(unreadList));
    for (final NotificationEntity entity : unreadList) {
      unreadIds.add(entity.getId());
    }
    // No task is launched when nothing is unread.
    if (unreadIds.isEmpty()) {
      return;
    }
    AppUtils.launch(new NotificationReadTask(unreadIds, null, 0), new Callback(8), new Callback(9));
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
    this.adapter = new MdmNotificationAdapter(0);
    final RecyclerView rvMessage = ((ActivityNotificationListBinding) viewBindingDelegate.getValue(
        this, viewBindingProperties[0])).rvMessage;
    final MdmNotificationAdapter adapter = this.adapter;
    rvMessage.setAdapter(adapter);
    final MdmNotificationAdapter adapter2 = this.adapter;
    adapter2.ށ(R.layout.view_empty_message_layout);
    ((ActivityNotificationListBinding) viewBindingDelegate.getValue(
        this, viewBindingProperties[0])).rvMessage.addItemDecoration(new ListDivider());
  }

  @Override
  public final void initData() {
    this.viewModel.getValue();

    // Observe all notifications, newest first.
    final NotificationDao notificationDao = BaseScreen.repository.getNotificationDao();
    // Zero bind arguments. time desc puts the newest first.
    final u78b_2 query = u78b_2.ԭ(0, "SELECT * FROM NotificationEntity order by time desc");
    final u789_2 database = (MdmDatabase_Impl) notificationDao.database;
    final String[] tableNames = {"NotificationEntity"};
    final NotificationQueryCallable callable = new NotificationQueryCallable(notificationDao, 1, query);
    final u793_2 liveData = database.Ԫ.Ԩ(tableNames, callable);
    final ViewUpdater updater = new ViewUpdater(9, this);
    liveData.ԫ(this, new u865_2(updater, 9));
  }

  public static final u52c_2[] viewBindingProperties;

  static {
    viewBindingProperties = new u52c_2[1];
    final u782_2 viewBindingProperty = new u782_2(
        NotificationListActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityNotificationListBinding;");
    viewBindingProperties[0] = viewBindingProperty;
  }

}
