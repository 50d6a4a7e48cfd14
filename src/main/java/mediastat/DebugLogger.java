package mediastat;

import logging.Logger;

/**
 * The media server's step log of one mic-state update: {@link #start} opens a new buffer, each
 * step is appended to it and {@link #flush} writes the steps to the log as one line.
 */
public class DebugLogger {
    private static final Logger LOG = Logger.getLogger(DebugLogger.class);

    private StringBuilder logBuffer;

    public StringBuilder getLogBuffer() {
        return logBuffer;
    }

    public void start() {
        logBuffer = new StringBuilder();
    }

    public void append(String step) {
        if (logBuffer == null) {
            start();
        }
        if (logBuffer.length() > 0) {
            logBuffer.append(" -> ");
        }
        logBuffer.append(step);
    }

    /** As {@link #append}. */
    public void log(String step) {
        append(step);
    }

    public void flush() {
        if (logBuffer != null && logBuffer.length() > 0) {
            LOG.info(logBuffer.toString());
            logBuffer.setLength(0);
        }
    }
}
