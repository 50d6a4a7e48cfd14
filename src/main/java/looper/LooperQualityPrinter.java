package looper;

import android.os.SystemClock;
import android.util.Printer;

import logging.Logger;

/**
 * Measures each main-looper message from ">>>>> Dispatching" to "<<<<< Finished" and logs the ones
 * that take longer than a frame budget of 100 ms.
 */
public final class LooperQualityPrinter implements Printer {

    private static final long SLOW_MS = 100;

    private final Logger logger = Logger.create(LooperQualityPrinter.class);
    private long start;

    private LooperQualityPrinter() {
    }

    public static LooperQualityPrinter create() {
        return new LooperQualityPrinter();
    }

    @Override
    public void println(String x) {
        if (x.startsWith(">>>>> Dispatching")) {
            start = SystemClock.uptimeMillis();
        } else if (x.startsWith("<<<<< Finished") && start > 0) {
            long cost = SystemClock.uptimeMillis() - start;
            if (cost > SLOW_MS) {
                logger.info("slow message " + cost + "ms " + x);
            }
            start = 0;
        }
    }
}
