/*
 * Checks that DateProcess reports a long-past match as ended, and that unreadable or null dates
 * give null, or "null - null", instead of throwing.
 */
package com.obdaro.fourth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateProcessTest {

    @Test
    public void aMatchLongOverHasEnded() {
        assertEquals("Match Ended", new DateProcess().getBPLMathStatus("2020-01-01 20:00:00.000", 5400));
    }

    @Test
    public void unreadableTimesGiveNullInsteadOfCrashing() {
        DateProcess dates = new DateProcess();
        assertNull(dates.formatTheTodayOrTonight("tonight"));
        assertEquals("null - null", dates.getTimeRang("tonight", 5400));
        assertNull(DateProcess.addHours(null, 8));
        // A date with no time part counts as unreadable here.
        assertNull(DateProcess.addHoursForRecord("2020-01-01", 8));
    }
}
