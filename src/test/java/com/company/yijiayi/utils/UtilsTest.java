package com.company.yijiayi.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void isFastClickLetsOneTapThroughPerSecond() throws InterruptedException {
        // the first answer depends on the last tap of any earlier test
        Utils.isFastClick();
        assertFalse(Utils.isFastClick());
        Thread.sleep(1000);
        assertTrue(Utils.isFastClick());
        assertFalse(Utils.isFastClick());
    }
}
