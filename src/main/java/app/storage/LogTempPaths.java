/*
 * Defines four log file paths inside cache subfolders returned by DeviceInfoHelper.getCacheFile.
 * Three temp files share a logTemp folder, and log.log sits in sysLog. All four are computed once
 * when the class loads, so AppContext.getInstance() must already hold a context before this class
 * is first used.
 */
package app.storage;

import java.io.File;

import app.context.AppContext;
import app.device4.DeviceInfoHelper;

public abstract class LogTempPaths {
    /**
     * getCacheFile is called again for each field, and the three temp paths differ only in their
     * file name.
     */
    public static final String ANR_TEMP_PATH = DeviceInfoHelper.getCacheFile(AppContext.getInstance().context, "logTemp").getAbsolutePath() + File.separator + "AnrTemp.txt";
    public static final String APP_LOG_TEMP_PATH = DeviceInfoHelper.getCacheFile(AppContext.getInstance().context, "logTemp").getAbsolutePath() + File.separator + "AppLogTemp.txt";
    public static final String SYS_LOG_TEMP_PATH = DeviceInfoHelper.getCacheFile(AppContext.getInstance().context, "logTemp").getAbsolutePath() + File.separator + "SysLogTemp.txt";
    public static final String SYS_LOG_PATH = DeviceInfoHelper.getCacheFile(AppContext.getInstance().context, "sysLog").getAbsolutePath() + File.separator + "log.log";
}
