package netutil;

import logging.Logger;

/** The logger that failed response decryptions are reported to. */
public final class ReportUtil {

    public static final Logger logger = Logger.create(ReportUtil.class);

    private ReportUtil() {
    }
}
