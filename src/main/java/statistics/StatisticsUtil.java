package statistics;

import logging.Logger;

/** Reports a short stat by its type code (sent as the program's other stats are: to the log). */
public final class StatisticsUtil {
    private static final Logger log = Logger.create(StatisticsUtil.class);

    private StatisticsUtil() {
    }

    public static void report(String type) {
        log.info("stat report " + type);
    }
}
