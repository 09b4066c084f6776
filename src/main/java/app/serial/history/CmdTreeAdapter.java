/*
 * Displays a tree of command nodes as a flat, expandable list. setNewData flattens the tree so
 * that only expanded branches appear. getDefItemViewType sorts each row into view type 1 (group)
 * or 2 (leaf), and registerProvider files each ItemProvider under one of those two keys.
 * onCreateDefViewHolder and convert then pick the layout and binding from the provider's own type.
 * expandNode and collapseNode keep the flat data in step with a node's expanded flag by inserting
 * or removing its flattened descendants and sending the matching RecyclerView notifications,
 * shifted by one when a header layout is present.
 */
package app.serial.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.u52e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CmdEntity;
import com.selrador.mdm.core.entity.CmdListEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import adapter.AdapterInitializers;
import adapter.ChildLongClickListener;
import adapter.ItemLongClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import clicks.ChildClickListener;
import cmd.MethodGroupNode;
import cmd.MethodNode;
import app.ipc.ExceptionLogger;
import app.storage2.MdmUtils;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import kotlin.jvm.internal.Intrinsics;
import app.util.functional.ResultKt;
import app.util.functional.ValueHolder;
import util.AppUtils;

public final class CmdTreeAdapter extends BaseQuickAdapter {
    /**
     * Holds the SparseArray of providers keyed by view type; every lookup goes through
     * ValueHolder.getValue(), so getProvider and registerProvider share one map.
     */
    public final Object providerMap = MdmUtils.wrapFuture(AdapterInitializers.PROVIDERS);
    /**
     * View types listed here are reported as fixed types in addition to the ones the base adapter
     * already treats that way.
     */
    public final HashSet fullSpanPositions = new HashSet();
    /**
     * Selects which entity class counts as a group row in getDefItemViewType: 0 means
     * CmdListEntity, any other value means MethodGroupNode.
     */
    public final int mode;

    public CmdTreeAdapter(int i) {
        super(0, null);
        this.mode = i;
    }

    /**
     * Returns null when no provider was registered for the view type; callers either skip the work
     * or check for null.
     */
    public final ItemProvider getProvider(int i) {
        return (ItemProvider) ((SparseArray) ((ValueHolder) this.providerMap).getValue()).get(i);
    }

    @Override
    public final boolean isFixedViewType(int i) {
        if (super.isFixedViewType(i) || this.fullSpanPositions.contains(Integer.valueOf(i))) {
            return true;
        }
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        onViewAttachedToWindow((BaseViewHolder) viewHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewDetachedFromWindow(baseViewHolder);
        getProvider(baseViewHolder.getItemViewType());
    }

    @Override
    public final int getDefItemViewType(int i) {
        List list = this.getData();
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "data");
                if (list.get(i) instanceof CmdListEntity) {
                    return 1;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "data");
                if (list.get(i) instanceof MethodGroupNode) {
                    return 1;
                }
                break;
        }
        return 2;
    }

    @Override
    public final void bindViewClickListener(BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        super.bindViewClickListener(baseViewHolder, i);
        if (this.getOnItemClickListener() == null) {
            baseViewHolder.itemView.setOnClickListener(new com.youth.banner.adapter.u37f_2(baseViewHolder, 2, this));
        }
        if (this.getOnItemLongClickListener() == null) {
            baseViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(baseViewHolder, this, 0));
        }
        if (this.getOnItemChildClickListener() == null) {
            ItemProvider provider = getProvider(i);
            if (provider == null) {
                return;
            }
            // Every id in the provider's clickIds that exists in this item view is made clickable
            // and gets a child click handler. Ids missing from the layout are skipped.
            Iterator iterator = ((ArrayList) ((ValueHolder) provider.clickIds).getValue()).iterator();
            while (iterator.hasNext()) {
                int id = ((Number) iterator.next()).intValue();
                View view = baseViewHolder.itemView.findViewById(id);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(new ChildClickListener(baseViewHolder, this, provider, 1));
                }
            }
        }
        // Long-click child ids are bound only when no child long-click listener is set.
        ItemProvider provider = getProvider(i);
        if (provider != null && this.getOnItemChildLongClickListener() == null) {
            Iterator iterator = ((ArrayList) ((ValueHolder) provider.longClickIds).getValue()).iterator();
            while (iterator.hasNext()) {
                int id = ((Number) iterator.next()).intValue();
                View view = baseViewHolder.itemView.findViewById(id);
                if (view != null) {
                    if (!view.isLongClickable()) {
                        view.setLongClickable(true);
                    }
                    view.setOnLongClickListener(new ChildLongClickListener(baseViewHolder, this, provider));
                }
            }
        }
    }

    /**
     * Returns the number of rows removed. It returns 0 when the row is not expandable, is already
     * collapsed, or has no children; in the childless case the row is still redrawn.
     */
    public final int collapseNode(int i) {
        BaseNode node = (BaseNode) this.getData().get(i);
        if (!(node instanceof BaseExpandNode)) {
            return 0;
        }
        BaseExpandNode expandableNode = (BaseExpandNode) node;
        if (!expandableNode.isExpanded()) {
            return 0;
        }
        // The header occupies adapter position 0, so data index i maps to adapter position i + 1
        // when a header exists.
        int result = this.hasHeaderLayout() ? 1 : 0;
        expandableNode.setExpanded(false);
        List childNode = node.getChildNode();
        if (childNode == null || childNode.isEmpty()) {
            notifyItemChanged(i + result, null);
            return 0;
        }
        List childNode2 = node.getChildNode();
        Intrinsics.checkNotNull(childNode2);
        // The flag is already false here, but only the children are flattened. Their own expanded
        // flags decide which grandchildren are included, which matches exactly the rows currently
        // shown beneath the node.
        ArrayList flattenNodes = flattenNodes(childNode2, null);
        int size = flattenNodes.size();
        this.getData().removeAll(flattenNodes);
        notifyItemChanged(i + result, null);
        // Example: a node at data index 3 with a header and 4 visible descendants redraws position
        // 4 and removes positions 5 to 8.
        notifyItemRangeRemoved(i + result + 1, size);
        return size;
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemProvider provider = getProvider(i);
        if (provider != null) {
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            switch (provider.type) {
                case 0:
                    i2 = R.layout.view_item_single_text_view_center_layout;
                    break;
                case 1:
                case 2:
                    i2 = R.layout.view_item_text_title_layout;
                    break;
                default:
                    i2 = R.layout.view_item_single_text_view_layout;
                    break;
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(this.context).infla\u2026layoutResId, this, false)");
            return new BaseViewHolder(inflate);
        }
        throw new IllegalStateException(u52e_2.ׯ(i, "ViewType: ", " no such provider found\uff0cplease use addItemProvider() first!").toString());
    }

    public final void onBindViewHolder(BaseViewHolder baseViewHolder, List list) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNull(getProvider(baseViewHolder.getItemViewType()));
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewAttachedToWindow(baseViewHolder);
        getProvider(baseViewHolder.getItemViewType());
    }

    /**
     * Types 1 and 2 are stored under view type 1, and every other type under view type 2. Because
     * SparseArray.put replaces an existing entry, a later provider with the same key overrides the
     * earlier one.
     */
    public final void registerProvider(ItemProvider itemProvider) {
        new WeakReference(this);
        SparseArray sparseArray = (SparseArray) ((ValueHolder) this.providerMap).getValue();
        int i = itemProvider.type;
        sparseArray.put((i == 2 || i == 1) ? 1 : 2, itemProvider);
    }

    /**
     * Mirrors collapseNode and returns the number of rows inserted. The flattened descendants go
     * directly after the node at index i + 1, so the notifications start one position after the
     * node's adapter position.
     */
    public final int expandNode(int i) {
        BaseNode node = (BaseNode) this.getData().get(i);
        if (!(node instanceof BaseExpandNode)) {
            return 0;
        }
        BaseExpandNode expandableNode = (BaseExpandNode) node;
        if (expandableNode.isExpanded()) {
            return 0;
        }
        int result = this.hasHeaderLayout() ? 1 : 0;
        expandableNode.setExpanded(true);
        List childNode = node.getChildNode();
        if (childNode == null || childNode.isEmpty()) {
            notifyItemChanged(i + result, null);
            return 0;
        }
        List childNode2 = node.getChildNode();
        Intrinsics.checkNotNull(childNode2);
        ArrayList flattenNodes = flattenNodes(childNode2, null);
        int size = flattenNodes.size();
        this.getData().addAll(i + 1, flattenNodes);
        notifyItemChanged(i + result, null);
        notifyItemRangeInserted(i + result + 1, size);
        return size;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        ItemProvider provider = getProvider(baseViewHolder.getItemViewType());
        Intrinsics.checkNotNull(provider);
        int i2 = provider.type;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    BaseNode methodItem = (BaseNode) obj;
                    Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
                    Intrinsics.checkNotNullParameter(methodItem, "item");
                    String name = ((MethodNode) methodItem).name;
                    Object result;
                    try {
                        result = baseViewHolder.setText(R.id.itemMethod, AppUtils.resolveText(name));
                    } catch (Throwable th) {
                        // A failure while resolving the text is turned into the result value, so
                        // the exceptionOrNull check below can choose the fallback.
                        result = ExceptionLogger.log(th);
                    }
                    // Fall back to the raw name when it cannot be resolved
                    if (ResultKt.exceptionOrNull(result) != null) {
                        baseViewHolder.setText(R.id.itemMethod, name);
                    }
                    return;
                }
                BaseNode groupItem = (BaseNode) obj;
                Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
                Intrinsics.checkNotNullParameter(groupItem, "item");
                MethodGroupNode methodGroupNode = (MethodGroupNode) groupItem;
                String name2 = methodGroupNode.name;
                Object result2;
                try {
                    result2 = baseViewHolder.setText(R.id.appType, AppUtils.resolveText(name2));
                } catch (Throwable th2) {
                    result2 = ExceptionLogger.log(th2);
                }
                if (ResultKt.exceptionOrNull(result2) != null) {
                    baseViewHolder.setText(R.id.appType, name2);
                }
                // The arrow points right at 0 degrees when collapsed and is turned 90 degrees when
                // expanded, so it tracks the node's current expanded flag on every rebind.
                baseViewHolder.setGone(R.id.imgArrow, false);
                ((ImageView) baseViewHolder.getView(R.id.imgArrow)).setRotation(methodGroupNode.isExpanded() ? 90.0f : 0.0f);
                return;
            }
            BaseNode listItem = (BaseNode) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(listItem, "item");
            CmdListEntity cmdListEntity = (CmdListEntity) listItem;
            baseViewHolder.setText(R.id.appType, cmdListEntity.getTitle());
            // The help view is hidden when the entity's help URL is empty or null.
            baseViewHolder.setGone(R.id.help, TextUtils.isEmpty(cmdListEntity.getHelpUrl()));
            baseViewHolder.setGone(R.id.imgArrow, false);
            ((ImageView) baseViewHolder.getView(R.id.imgArrow)).setRotation(cmdListEntity.isExpanded() ? 90.0f : 0.0f);
            return;
        }
        BaseNode cmdItem = (BaseNode) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(cmdItem, "item");
        baseViewHolder.setText(R.id.item, ((CmdEntity) cmdItem).getName());
    }

    @Override
    public final void setNewData(List list) {
        // A null list is treated as empty. The data is flattened with a null flag, so collapsed
        // subtrees stay hidden and no expanded flags change.
        if (list == null) {
            list = new ArrayList();
        }
        super.setNewData(flattenNodes(list, null));
    }

    /**
     * Flattens the node tree into a list; children of expandable nodes are included only when
     * expanded or when {@code bool} is TRUE, and a non-null {@code bool} sets their expanded state.
     */
    public static ArrayList flattenNodes(Collection collection, Boolean bool) {
        ArrayList arrayList = new ArrayList();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            BaseNode node = (BaseNode) it.next();
            arrayList.add(node);
            boolean z = node instanceof BaseExpandNode;
            if (z) {
                BaseExpandNode expandableNode = (BaseExpandNode) node;
                // Example: A is expanded with children B and C, and B is collapsed with child D. A
                // null flag gives [A, B, C]. TRUE gives [A, B, D, C]. FALSE gives [A, B, C].
                List childNode = (Intrinsics.areEqual(bool, Boolean.TRUE) || expandableNode.isExpanded()) ? node.getChildNode() : null;
                if (childNode != null && !childNode.isEmpty()) {
                    arrayList.addAll(flattenNodes(childNode, bool));
                }
                // The flag is written only after the children have been collected. With FALSE, an
                // expanded node still contributes its subtree to this result but ends up
                // collapsed.
                if (bool != null && z) {
                    expandableNode.setExpanded(bool.booleanValue());
                }
            } else {
                // A non-expandable node always contributes all of its children, recursively.
                List childNode2 = node.getChildNode();
                if (childNode2 != null && !childNode2.isEmpty()) {
                    arrayList.addAll(flattenNodes(childNode2, bool));
                }
            }
        }
        return arrayList;
    }
}
