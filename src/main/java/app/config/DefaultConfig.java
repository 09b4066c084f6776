/*
 * Holds shared default constants: fixed enum values from the download package, plus a
 * SharedOptions and a FetchRequest that the static initializer builds once when the class is first
 * initialized.
 */
package app.config;

import download.BackoffPolicy;
import download.ConstraintsHolder;
import download.DownloadErrorCode;
import download.DownloadSettings;
import download.FormatType;
import download.OutOfQuotaPolicy;
import download.SharedOptions;
import download.SortOrder;
import downloader.FetchRequest;

public abstract class DefaultConfig
{
    public static final BackoffPolicy allMethods = BackoffPolicy.ALL;
    public static final BackoffPolicy globalOff = BackoffPolicy.GLOBAL_OFF;
    public static final ConstraintsHolder normalMode = ConstraintsHolder.NORMAL;
    public static final DownloadErrorCode noneOption = DownloadErrorCode.NONE;
    public static final FormatType noneFormat = FormatType.NONE;
    public static final SortOrder ascOrder = SortOrder.ASC;
    public static final OutOfQuotaPolicy updateAccordingly = OutOfQuotaPolicy.UPDATE_ACCORDINGLY;
    public static final SharedOptions sharedOptions;
    public static final FetchRequest fetchRequest;

    public DefaultConfig() {
    }


    static  {
        new DownloadSettings();
        sharedOptions = new SharedOptions();
        // The request is named before it is published to the final field, and class initialization
        // finishes before other threads can read statics, so every reader of fetchRequest sees
        // name already set to fetch2.
        FetchRequest request = new FetchRequest();
        request.name="fetch2";
        fetchRequest = request;
    }

}
