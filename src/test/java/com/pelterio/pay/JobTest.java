package com.pelterio.pay;

import org.junit.After;
import org.junit.Before;

/** What every job test does around each test: a fresh install in a fresh process, and its screens closed after. */
public abstract class JobTest {
    @Before
    public void freshProcess() throws Exception {
        AppDriver.freshProcess();
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }
}
