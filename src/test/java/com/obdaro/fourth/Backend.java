package com.obdaro.fourth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Test helper: starts the backend stand-in and runs the main looper while replies arrive. */
public final class Backend {

    public static void start() throws Exception {
        new ProcessBuilder("bash", "stubs/backend/run.sh", System.getProperty("backend.port"),
                System.getProperty("backend.dir")).inheritIO().start().waitFor();
    }

    /** Idles the main looper until the condition holds; gives up after ten seconds. */
    public static boolean settleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
