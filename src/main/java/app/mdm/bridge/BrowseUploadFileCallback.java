/*
 * Handles one outcome of a file upload, with the branch chosen by kind. Kind 0 takes the argument
 * as a ResponseEntity and logs the upload path with a success label at debug level. Any other kind
 * takes it as an MdmException and logs the path, a failure label and the full stack trace as an
 * error. Both branches return UnitValue.VALUE.
 */
package app.mdm.bridge;

import android.util.Log;

import com.selrador.mdm.core.entity.BrowseUploadFileEntity;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.exception.MdmException;

import app.log.MdmDataUtils;

import text.StringUtils;
import app.util.functional.UnitValue;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BrowseUploadFileCallback implements Function1 {
    public final int kind;
    public final BrowseUploadFileEntity entity;

    public BrowseUploadFileCallback(BrowseUploadFileEntity browseUploadFileEntity, int kind) {
        this.kind = kind;
        this.entity = browseUploadFileEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResponseEntity response = (ResponseEntity) obj;
                MdmDataUtils.logDebug(StringUtils.concat(this.entity.getUploadPath(), "上传成功"));
                return UnitValue.VALUE;
            default:
                MdmException exception = (MdmException) obj;
                // A null exception throws here, before getUploadPath is called, so nothing is
                // logged for it.
                Intrinsics.checkNotNullParameter(exception, "it");
                MdmDataUtils.logError(new Object[]{StringUtils.concat(this.entity.getUploadPath(), "上传失败:", Log.getStackTraceString(exception))});
                return UnitValue.VALUE;
        }
    }
}
