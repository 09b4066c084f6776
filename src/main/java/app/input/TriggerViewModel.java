/*
 * Holds the four built-in trigger key identifiers that TriggerListLoader reads, and the LiveData
 * it posts the finished list to.
 */
package app.input;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class TriggerViewModel extends BaseViewModel {
    public final String scanKey = "trigger_scan";
    public final String uhfKey = "trigger_uhf";
    public final String temperatureKey = "trigger_temperature";
    public final String pttKey = "trigger_ptt";
    public final MutableLiveData liveData = new MutableLiveData();
}
