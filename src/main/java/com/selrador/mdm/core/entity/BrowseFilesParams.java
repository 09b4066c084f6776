/*
 * Immutable request parameters for browsing files: a parent, a file list string, the device id
 * (imei) and a language code, all required to be non-null. Through the mask constructor a caller
 * can omit only imei and language. Those are then filled at construction time from MdmManager's
 * MDM id and from the default locale's language. toString delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class BrowseFilesParams {

    private final String parent;
    private final String fileList;
    private final String imei;
    private final String language;

    public BrowseFilesParams(String parent, String fileList, String imei, String language) {
        // Each of the four values is checked before any field is assigned, so a null argument
        // throws and no object is built.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.parent = parent;
        this.fileList = fileList;
        this.imei = imei;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public BrowseFilesParams(String parent, String fileList, String imei, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Only bits 4 and 8 are honoured; parent and fileList always pass through as given. For
        // example, mask 12 keeps both of them and looks up both imei and language.
        this(parent, fileList, (mask & 4) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 8) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getFileList() {
        return this.fileList;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getParent() {
        return this.parent;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
