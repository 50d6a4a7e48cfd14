package app.config;

/**
 * A source of the current time in seconds.
 */
public interface Clock {
    long currentSeconds();
}
