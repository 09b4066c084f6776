package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * The detail answer for one feedback item: its status, id, the administrator's remark and the
 * thread of replies. Parcel order is status, id, remark, count, replies (EntityCreator2 kind 12).
 */
@Keep
public final class SuggestDetailEntity implements Parcelable {
    public static final Parcelable.Creator<SuggestDetailEntity> CREATOR = new EntityCreator2<>(12);
    private String status;
    private String id;
    private String remark;
    private List<SuggestReplyEntity> replyList;

    public SuggestDetailEntity(String status, String id, String remark, List<SuggestReplyEntity> replyList) {
        this.status = status;
        this.id = id;
        this.remark = remark;
        this.replyList = replyList;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public List<SuggestReplyEntity> getReplyList() {
        return replyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(id);
        dest.writeString(remark);
        // No null marker before the count, so a list the server left out parcels as empty.
        List<SuggestReplyEntity> replies = replyList;
        if (replies == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(replies.size());
        for (SuggestReplyEntity reply : replies) {
            reply.writeToParcel(dest, flags);
        }
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
