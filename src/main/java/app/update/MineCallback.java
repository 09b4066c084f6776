/*
 * Handles one-argument results for MineFragment, choosing the behaviour by type. Types 0 and 1
 * receive an update entity from the update-check and refresh observers and open UpdateHintDialog
 * in the parent fragment manager. Type 2 copies the device model and company name from refresh
 * info into the fragment's views. Any other type, used by the download-count picker, stores a new
 * download task limit, passes it to the download manager's fetch instance when one exists, and
 * shows it.
 */
package app.update;

import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;
import com.selrador.mdm.core.entity.MdmUpdateEntity;
import com.tonyodev.fetch2.exception.FetchException;

import app.download.DownloadManager;
import app.storage2.MdmUtils;
import app.util.functional.UnitValue;
import u7de.u781_2;
import fetchimpl.ConcurrentLimitUpdate;
import u4ae.u588;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import state.RequestBuilder;

public final class MineCallback implements Function1 {

    public final int type;
    public final MineFragment fragment;

    public MineCallback(MineFragment fragment, RequestBuilder stateListener, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public MineCallback(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The item picker hands the picked index over as a plain callback.
    public final void accept(Object data) {
        invoke(data);
    }

    @Override
    public final Object invoke(Object data) {
        switch (this.type) {
            case 0: {
                MdmUpdateEntity it = (MdmUpdateEntity) data;
                KProperty[] kProperties = MineFragment.properties;
                // A null entity is rejected by throwing before any dialog is built.
                Intrinsics.checkNotNullParameter(it, "it");
                // Types 0 and 1 behave identically, and both show the dialog under the same tag,
                // the RequestBuilder class name.
                new UpdateHintDialog(it).show(this.fragment.getParentFragmentManager(), RequestBuilder.class.getName());
                break;
            }
            case 1: {
                MdmUpdateEntity it = (MdmUpdateEntity) data;
                KProperty[] kProperties = MineFragment.properties;
                Intrinsics.checkNotNullParameter(it, "it");
                new UpdateHintDialog(it).show(this.fragment.getParentFragmentManager(), RequestBuilder.class.getName());
                break;
            }
            case 2: {
                MdmRefreshObserverInfo it = (MdmRefreshObserverInfo) data;
                KProperty[] kProperties = MineFragment.properties;
                MineFragment fragment = this.fragment;
                String phoneModel = it.getCustomModel();
                // A null field leaves the current text in place, so a partial refresh does not
                // blank the model that onViewReady set.
                if (phoneModel != null) {
                    fragment.getBinding().phoneModel.setText(phoneModel);
                }
                String companyName = it.getCompanyName();
                if (companyName != null) {
                    fragment.getBinding().companyName.setText(companyName);
                }
                break;
            }
            default: {
                // The picked index is zero-based; the stored task limit starts at one
                int maxTaskCount = ((Integer) data).intValue();
                KProperty[] kProperties = MineFragment.properties;
                MineFragment fragment = this.fragment;
                fragment.getClass();
                // Example: picking the third row passes index 2, so 3 is stored and shown.
                int newMaxTaskCount = maxTaskCount + 1;
                DownloadManager instance = DownloadManager.getInstance();
                instance.getClass();
                // The preference is written before the fetch update, so the new limit is kept even
                // when no fetch instance exists yet. MineFragment reads this key back with a
                // default of 3.
                MdmUtils.putPreference("apkMaxTaskNum", newMaxTaskCount);
                u588 fetch = instance.fetch;
                if (fetch != null) {
                    synchronized (fetch.lock) {
                    }
                    u588 fetch2 = instance.fetch;
                    synchronized (fetch2.lock) {
                        // A negative limit is rejected with a FetchException while the lock is
                        // held.
                        if (newMaxTaskCount < 0) {
                            throw new FetchException("Concurrent limit cannot be less than 0", 0);
                        }
                        ((u781_2) fetch2.ԩ).Ԩ(
                                new ConcurrentLimitUpdate(
                                        fetch2, newMaxTaskCount));
                    }
                }
                // The label is updated whether or not a fetch instance exists.
                fragment.getBinding().downloadCount.setText(String.valueOf(newMaxTaskCount));
                break;
            }
        }
        return UnitValue.VALUE;
    }
}
