/*
 * Checks under Robolectric that the manifest's application class runs at start-up and has filled
 * in the screen metrics in MeasureUtils and set both push tags. It then waits and runs queued
 * main-thread work, so a failure in early network callbacks would fail the test.
 */
package com.obdaro.fourth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdaro.fourth.utils.MeasureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    @Test
    public void theManifestStartsTheApplication() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
        assertTrue(MeasureUtils.screenWidthPx > 0 && MeasureUtils.density > 0);
        assertTrue(MeasureUtils.screenHightDip > 0);
        // The application must have registered both tags by the time the test body runs.
        assertTrue(JPushInterface.getTags().contains("GUEST"));
        assertTrue(JPushInterface.getTags().contains("CalendarMT4"));
        // Replies (or failures) of the banner and notice calls must not crash the main thread.
        Thread.sleep(500);
        // Idling runs the callbacks posted during the half-second wait on this thread; an
        // exception thrown in one of them surfaces here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
