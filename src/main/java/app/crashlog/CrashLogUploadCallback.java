/*
 * Serves as one callback class for both outcomes of an upload. The kind fixed at construction
 * decides whether the argument is read as a ResponseEntity or an MdmException, and which message
 * is logged against the log entity's id. CrashLogUploader creates two of these, kinds 2 and 3, for
 * a crash-file upload. Every branch returns UnitValue.VALUE, so the caller gets nothing back
 * beyond the logged line.
 */
package app.crashlog;

import com.selrador.mdm.core.entity.LogEntity;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.exception.MdmException;

import app.log.MdmDataUtils;
import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function1;
import text.StringUtils;

public final class CrashLogUploadCallback implements Function1 {
    /**
     * Selects the branch taken in invoke and therefore also the type the argument is cast to.
     */
    public final int kind;
    public final LogEntity logEntity;

    public CrashLogUploadCallback(LogEntity logEntity, int i) {
        this.kind = i;
        this.logEntity = logEntity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // 0/1: log upload success/failure, 2/3: crash file upload success/failure
        switch (this.kind) {
            case 0:
                ResponseEntity responseEntity = (ResponseEntity) obj;
                MdmDataUtils.logDebug(StringUtils.format(this.logEntity.getId(), "上传完成"));
                return UnitValue.VALUE;
            case 1:
                MdmException mdmException = (MdmException) obj;
                MdmDataUtils.logError(mdmException.toString());
                MdmDataUtils.logError(StringUtils.formatError(this.logEntity.getId(), "上传失败", mdmException.getMessage()));
                return UnitValue.VALUE;
            case 2:
                ResponseEntity responseEntity2 = (ResponseEntity) obj;
                MdmDataUtils.logDebug(StringUtils.format(this.logEntity.getId(), "上传异常文件完成"));
                return UnitValue.VALUE;
            // Any kind other than 0, 1 or 2 falls through to here, so it is treated as a
            // crash-file failure and its argument must be an MdmException.
            default:
                MdmException mdmException2 = (MdmException) obj;
                MdmDataUtils.logError(mdmException2.toString());
                MdmDataUtils.logError(StringUtils.formatError(this.logEntity.getId(), "上传异常文件失败", mdmException2.getMessage()));
                return UnitValue.VALUE;
        }
    }
}
