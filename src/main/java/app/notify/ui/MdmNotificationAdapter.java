/*
 * RecyclerView adapter that serves three item kinds, fixed by type at construction.
 * getDefItemViewType picks a view type per position, onCreateDefViewHolder turns that view type
 * into an inflated layout, and convert binds the entity's fields into the holder. The delegate
 * field is shared state whose content depends on type. For types other than 1 and 2, view-type and
 * holder creation fall back to the base adapter.
 */
package app.notify.ui;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SendItemEntity;
import com.selrador.mdm.core.entity.SuggestReplyEntity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.widget.textview.LinkTextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapter.ViewTypes;
import app.util.functional.ValueHolder;
import lazy.LazyFactory;
import logging.DefaultLoggerFactory;
import multitype.MultiTypeDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class MdmNotificationAdapter extends BaseQuickAdapter
{
    // 0: notifications, 1: suggested replies, 2: send items
    public final int type;
    /**
     * For type 1 this is a ValueHolder whose value maps view type to layout id, for type 0 a
     * DefaultLoggerFactory used as the link listener, and for type 2 it is read as a
     * MultiTypeDelegate; the list constructor leaves it null.
     */
    public Object delegate;

    /**
     * Creates a send-item adapter (type 2) with a caller-chosen layout and initial data.
     */
    public MdmNotificationAdapter(int layout, List data1 ){
        super( layout, data1 );
        this.type = 2;
    }


    public MdmNotificationAdapter(int type) {
        // Type 1 passes layout 0 because its layouts come per view type from the SparseIntArray;
        // every other type uses the notification item layout.
        super(type == 1 ? 0 : R.layout.view_item_mdm_notification_layout, (List) null);
        this.type = type;
        switch ( type ) {
            case 1:
                {
                    // After this, a SuggestReplyEntity with item type 0 inflates the left layout
                    // and one with item type 1 the right layout.
                    ValueHolder layouts = LazyFactory.create( ViewTypes.layoutsInitializer );
                    this.delegate = layouts;
                    ((SparseIntArray) layouts.getValue()).put( 0, R.layout.view_item_suggest_left_layout );
                    ((SparseIntArray) layouts.getValue()).put( 1, R.layout.view_item_suggest_right_layout );
                    return;
                }
            default:
                // Any type other than 1 stores a DefaultLoggerFactory, which convert attaches as
                // the link-click listener for type 0.
                this.delegate= new DefaultLoggerFactory( 3 );
                return;
        }
    }

    /**
     * The item must be the entity class for the current type, or the cast throws
     * ClassCastException; the Intrinsics checks reject a null holder or item.
     */
    @Override
    public final void convert(BaseViewHolder helper, Object item)
    {
        switch ( this.type ) {
            case 0:
                {
                    NotificationEntity entity = (NotificationEntity) item;
                    Intrinsics.checkNotNullParameter( helper, "holder" );
                    Intrinsics.checkNotNullParameter( entity, "item" );
                    long time = entity.getTime();
                    long elapsed = System.currentTimeMillis() - time;
                    // Relative time for recent items, otherwise today, yesterday or the date
                    String tvTime;
                    // Elapsed is checked in rising order: a future time prints the full %tc
                    // date-time, under 1 s prints a fixed literal, and under 60 s prints whole
                    // seconds, e.g. 45,300 ms gives 45. Under an hour it prints whole minutes,
                    // e.g. 125,000 ms gives 2.
                    if (elapsed < 0L) {
                        tvTime = String.format( "%tc", Long.valueOf( time ));
                    } else if (elapsed < 1000L) {
                        tvTime = "\u521a\u521a";
                    } else if (elapsed < 60000L) {
                        tvTime = String.format( Locale.getDefault(), "%d\u79d2\u524d", Long.valueOf( elapsed / 1000L ));
                    } else if (elapsed < 3600000L) {
                        tvTime = String.format( Locale.getDefault(), "%d\u5206\u949f\u524d", Long.valueOf( elapsed / 60000L ));
                    } else {
                        // Older items are compared with local midnight: at or after it they show a
                        // prefixed %tR hour and minute, within the 86,400,000 ms before it a
                        // different prefix, and anything earlier a %tF date.
                        Calendar today = Calendar.getInstance();
                        today.set( Calendar.HOUR_OF_DAY, 0 );
                        today.set( Calendar.SECOND, 0 );
                        today.set( Calendar.MINUTE, 0 );
                        today.set( Calendar.MILLISECOND, 0 );
                        long startOfDay = today.getTimeInMillis();
                        tvTime = time >= startOfDay ? String.format( "\u4eca\u5929%tR", Long.valueOf( time ))
                                : time >= startOfDay - 86400000L
                                ? String.format( "\u6628\u5929%tR", Long.valueOf( time ))
                                : String.format( "%tF", Long.valueOf( time ));
                    }
                    helper.setText( R.id.tvTime, tvTime );
                    helper.setText( R.id.messageTitle, entity.getTitle());
                    helper.setText( R.id.messageContent, entity.getContent());
                    ((LinkTextView) helper.getView( R.id.messageContent )).setOnLinkClickListener(( DefaultLoggerFactory ) this.delegate);
                    return;
                }
            case 1:
                {
                    SuggestReplyEntity suggestReplyEntity = (SuggestReplyEntity) item;
                    Intrinsics.checkNotNullParameter( helper, "holder" );
                    Intrinsics.checkNotNullParameter( suggestReplyEntity, "item" );
                    helper.setText( R.id.content, suggestReplyEntity.getContent());
                    return;
                }
            default:
                {
                    // Any type other than 0 and 1 binds a SendItemEntity.
                    SendItemEntity sendItemEntity = (SendItemEntity) item;
                    Intrinsics.checkNotNullParameter( helper, "holder" );
                    Intrinsics.checkNotNullParameter( sendItemEntity, "item" );
                    helper.setText( R.id.itemTitle, sendItemEntity.getTitle());
                    // Only non-single items, which getDefItemViewType maps to view type 1, have
                    // their checkbox bound from getChoose().
                    if (!sendItemEntity.getSingle()) {
                        ((CheckBox) helper.getView( R.id.choose )).setChecked( sendItemEntity.getChoose());
                    }
                    return;
                }
        }
    }

    /**
     * Type 1 uses each entity's own item type. Type 2 throws IllegalStateException without a
     * delegate, otherwise it returns 1 for getSingle() false and 0 for true.
     */
    @Override
    public int getDefItemViewType(int position)
    {
        switch ( this.type ) {
            case 1:
                return ((SuggestReplyEntity) getData().get( position )).getItemType();
            case 2:
                {
                    if ((MultiTypeDelegate) this.delegate == null) {
                        throw new IllegalStateException( "Please use setMultiTypeDelegate first!" );
                    }
                    List list = getData();
                    Intrinsics.checkNotNullParameter( list, "data" );
                    return !((SendItemEntity) list.get( position )).getSingle() ? 1 : 0;
                }
            default:
                return super.getDefItemViewType( position );
        }
    }

    /**
     * A view type with no registered layout makes SparseIntArray.get return 0, which is rejected
     * with IllegalArgumentException before any inflation.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
    {
        switch ( this.type ) {
            case 1:
                {
                    Intrinsics.checkNotNullParameter( parent, "parent" );
                    // For type 1 only the view types 0 and 1 from the constructor resolve; an
                    // entity reporting item type 2 gets 0 here and fails.
                    int layoutResId = ((SparseIntArray) ((ValueHolder) this.delegate).getValue()).get( viewType );
                    if (layoutResId == 0) {
                        String message = androidx.datastore.preferences.protobuf.u52e_2.ׯ( viewType, "ViewType: ",
                                " found layoutResId\uff0cplease use addItemType() first!" );
                        throw new IllegalArgumentException( message.toString());
                    }
                    // attachToRoot is false, so the parent supplies layout params while the
                    // RecyclerView attaches the view itself.
                    View view = LayoutInflater.from( parent.getContext()).inflate( layoutResId, parent, false );
                    Intrinsics.checkNotNullExpressionValue( view, "from(this.context).infla\u2026layoutResId, this, false)" );
                    return createBaseViewHolder( view );
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter( parent, "parent" );
                    MultiTypeDelegate multiTypeDelegate = (MultiTypeDelegate) this.delegate;
                    if (multiTypeDelegate == null) {
                        throw new IllegalStateException( "Please use setMultiTypeDelegate first!" );
                    }
                    // Type 2 looks layouts up in the delegate's layoutIds table rather than in the
                    // table built by the constructor.
                    int layoutResId = ((SparseIntArray) multiTypeDelegate.layoutIds).get( viewType );
                    if (layoutResId == 0) {
                        String message = androidx.datastore.preferences.protobuf.u52e_2.ׯ( viewType, "ViewType: ",
                                " found layoutResId\uff0cplease use registerItemType() first!" );
                        throw new IllegalArgumentException( message.toString());
                    }
                    View view = LayoutInflater.from( parent.getContext()).inflate( layoutResId, parent, false );
                    Intrinsics.checkNotNullExpressionValue( view, "from(this.context).infla\u2026layoutResId, this, false)" );
                    return createBaseViewHolder( view );
                }
            default:
                // Type 0 and any other unhandled type use the base adapter's single-layout holder
                // creation.
                return (BaseViewHolder) super.onCreateDefViewHolder( parent, viewType );
        }
    }

}
