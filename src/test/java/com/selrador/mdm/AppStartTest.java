package com.selrador.mdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selrador.mdm.core.background.receiver.TimeChangeWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.context.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void processStartPublishesTheApplicationContext() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance().context);
        assertSame(AppMdm.class, RuntimeEnvironment.getApplication().getClass());
    }

    /** The start queues the first minute tick (TimeChangeWorker), a minute on. */
    @Test
    public void processStartQueuesTheMinuteTick() throws Exception {
        List<WorkInfo> ticks = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("timeChangeTag").get();
        assertEquals(1, ticks.size());
        assertEquals(WorkInfo.State.ENQUEUED, ticks.get(0).getState());
        assertTrue(ticks.get(0).getTags().contains(TimeChangeWorker.class.getName()));
    }
}
