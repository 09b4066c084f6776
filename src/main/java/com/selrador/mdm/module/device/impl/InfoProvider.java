package com.selrador.mdm.module.device.impl;

import androidx.lifecycle.MutableLiveData;

/**
 * One tab of the device information screen. It hands its page a list of StringPair rows (title,
 * value); the page shows whatever list it last received.
 */
public interface InfoProvider {
    // Called from the page's onViewCreated; posts the rows to data.
    void loadFunc(MutableLiveData data);

    // Called from the page's onDestroy; stops anything loadFunc left running.
    void releaseFunc();
}
