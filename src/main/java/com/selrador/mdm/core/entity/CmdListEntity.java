/*
 * An expandable group node with a title, a list of CmdEntity commands, a separate list of child
 * nodes exposed by getChildNode, and an optional help URL. The mask constructor can default
 * cmdList to a new empty ArrayList and helpUrl to an empty string. title and nodeList must always
 * be given. copy builds a new entity entirely from the fields of the entity passed in, not from
 * this one.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

@Keep
public final class CmdListEntity extends BaseExpandNode {

    private final String title;
    private final List<CmdEntity> cmdList;
    private final List<BaseNode> nodeList;
    private final String helpUrl;

    // Bits set in mask take the default value for the matching argument.
    public CmdListEntity(String title, List cmdList, List nodeList, String helpUrl, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 2 gives each instance its own fresh ArrayList, so two defaulted entities never share
        // a command list. Bit 8 sets helpUrl to "".
        this(title, (mask & 2) != 0 ? new ArrayList() : cmdList, nodeList, (mask & 8) != 0 ? "" : helpUrl);
    }

    public CmdListEntity(String title, List<CmdEntity> cmdList, List<BaseNode> nodeList, String helpUrl) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cmdList, "cmdList");
        Intrinsics.checkNotNullParameter(nodeList, "nodeList");
        this.title = title;
        this.cmdList = cmdList;
        this.nodeList = nodeList;
        // helpUrl is the one field that is not null-checked, so a direct call can store null.
        this.helpUrl = helpUrl;
    }

    public final CmdListEntity copy(CmdListEntity cmdListEntity) {
        Intrinsics.checkNotNullParameter(cmdListEntity, "cmdListEntity");
        // The source's cmdList is reused as is. A new mutable list copied from that same cmdList
        // becomes the new node's child list.
        return new CmdListEntity(cmdListEntity.title, cmdListEntity.cmdList, CollectionsKt.toMutableList((Collection) cmdListEntity.cmdList), cmdListEntity.helpUrl);
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns the stored list itself, so any later change to that list shows up in the tree.
        return this.nodeList;
    }

    public final String getHelpUrl() {
        return this.helpUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
