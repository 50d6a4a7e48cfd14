package app.config;

/**
 * Listener that a RequestLimiter entry is given; the entry does not keep it.
 */
public interface LimiterListener {
}
