/*
 * Supplies the current wall-clock time as whole seconds since the epoch, with milliseconds
 * truncated.
 */
package app.config;

public class SecondsClock implements Clock {
    @Override
    public long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
