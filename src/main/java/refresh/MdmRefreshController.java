package refresh;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;

/**
 * Holds the company and model texts the "mine" screen shows. The server answer, a log-off or an
 * error posts a new MdmRefreshObserverInfo here; screens observe it through infoLiveData.
 */
public final class MdmRefreshController {
    public static final MdmRefreshController instance = new MdmRefreshController();

    // Written from worker threads too, so writers use postValue.
    public final MutableLiveData<MdmRefreshObserverInfo> refreshInfo = new MutableLiveData<>();

    // The same data, read-only for the screens that observe it.
    public final LiveData<MdmRefreshObserverInfo> infoLiveData = refreshInfo;

    // Where MdmAppFunction posts a new company and model (log-off, custom model answer).
    public final Poster refreshData = new Poster();

    private MdmRefreshController() {
    }

    public static MdmRefreshController getInstance() {
        return instance;
    }

    /** Posts into refreshInfo, so it may be called from any thread. */
    public final class Poster {
        public void post(MdmRefreshObserverInfo info) {
            refreshInfo.postValue(info);
        }
    }
}
