package com.selrador.mdm;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void processStartPublishesTheApplicationContext() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance().context);
        assertSame(AppMdm.class, RuntimeEnvironment.getApplication().getClass());
    }
}
