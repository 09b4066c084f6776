/*
 * A named command string that acts as a leaf node in a BaseNode tree and can be written to a
 * Parcel. name and cmd must be non-null and are fixed at construction. getChildNode returns null,
 * so the node carries no children. writeToParcel writes name first and then cmd.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

import device.parcel.EntityCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CmdEntity extends BaseNode implements Parcelable {

    /**
     * Parcels are read back through EntityCreator built with 2, which has to read name before cmd.
     */
    public static final Creator<CmdEntity> CREATOR = new EntityCreator(2);
    private final String name;
    private final String cmd;

    public CmdEntity(String name, String cmd) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        this.name = name;
        this.cmd = cmd;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null here means the node has no child list at all, not merely an empty one.
        return null;
    }

    public final String getCmd() {
        return cmd;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.cmd);
    }
}
