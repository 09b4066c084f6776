package app.monitor

import app.context.AppContext
import app.log.MdmDataUtils
import com.google.gson.Gson
import java.io.File

/**
 * Audit records of what the device policies did: each is logged and appended, as one JSON line,
 * to audit.log in the app's files folder, newest last.
 */
object MessageManager {

    private const val FILE_NAME = "audit.log"

    private class AuditRecord(
        val name: String?,
        val auditType: String,
        val operateType: Int,
        val message: String,
        val ownerId: String?,
        val time: Long,
    )

    // auditType is the policy's name (for example "policyBluetooth"); name and ownerId are the
    // app or user concerned, null when none.
    @JvmStatic
    fun saveAuditRecord(name: String?, auditType: String, operateType: Int, message: String, ownerId: String?) {
        val line = Gson().toJson(AuditRecord(name, auditType, operateType, message, ownerId, System.currentTimeMillis()))
        MdmDataUtils.logInfo("audit: $line")
        // A failed write loses only this record; the policy has already acted.
        runCatching {
            File(AppContext.getInstance().context.filesDir, FILE_NAME).appendText(line + "\n")
        }
    }
}
