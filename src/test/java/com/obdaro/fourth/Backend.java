package com.obdaro.fourth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Test helper: starts the backend stand-in and runs the main looper while replies arrive. */
public final class Backend {

    public static void start() throws Exception {
        start(System.getProperty("backend.port"), System.getProperty("backend.dir"), null);
    }

    /** Another backend with its own state, tokens living tokenSeconds, reached by pointing the proxy at it. */
    public static void start(String port, String dir, String tokenSeconds) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("bash", "stubs/backend/run.sh", port, dir).inheritIO();
        if (tokenSeconds != null) {
            builder.environment().put("BACKEND_TOKEN_SECONDS", tokenSeconds);
        }
        builder.start().waitFor();
    }

    /** The registration code the backend printed to its log for this mobile, as a person reads the SMS. */
    public static String code(String mobile) throws Exception {
        String code = null;
        for (String dir : new String[]{"", "-short-tokens"}) {
            Path log = Paths.get(System.getProperty("backend.dir") + dir, "backend.log");
            for (String line : Files.exists(log) ? Files.readAllLines(log, StandardCharsets.UTF_8) : new ArrayList<String>()) {
                if (line.contains("registration code for " + mobile + ":")) {
                    code = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
        }
        return code;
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
