/*
 * A one-method callback that receives a log event as a tag, a message and an integer level.
 */
package log.sink;

public interface LogSink {
    void logEvent(String tag, String message, int level);
}
