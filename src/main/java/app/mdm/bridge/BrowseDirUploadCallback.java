/*
 * Handles one outcome of a browse-directory upload, with the branch chosen by kind. Kind 0 takes
 * the argument as a ResponseEntity and logs the browse path with a success label at debug level.
 * Any other kind takes it as an MdmException and logs the path, a failure label and the stack
 * trace as an error. Both branches return UnitValue.VALUE, so the caller always gets a unit
 * result.
 */
package app.mdm.bridge;

import android.util.Log;

import com.selrador.mdm.core.entity.BrowseDirEntity;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.exception.MdmException;

import app.log.MdmDataUtils;

import text.StringUtils;
import app.util.functional.UnitValue;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BrowseDirUploadCallback implements Function1 {
    public final int kind;
    public final BrowseDirEntity entity;

    public BrowseDirUploadCallback(BrowseDirEntity browseDirEntity, int kind) {
        this.kind = kind;
        this.entity = browseDirEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResponseEntity response = (ResponseEntity) obj;
                MdmDataUtils.logDebug(StringUtils.concat(this.entity.getBrowsePath(), "上传成功"));
                return UnitValue.VALUE;
            default:
                MdmException exception = (MdmException) obj;
                // A null exception throws here, before the entity path is read.
                Intrinsics.checkNotNullParameter(exception, "it");
                MdmDataUtils.logError(new Object[]{StringUtils.concat(this.entity.getBrowsePath(), "上传失败:", Log.getStackTraceString(exception))});
                return UnitValue.VALUE;
        }
    }
}
