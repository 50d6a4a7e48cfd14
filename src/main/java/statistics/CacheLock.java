package statistics;

/** The lock object of the statistics cache (StatisticsCache.lock). */
public final class CacheLock {
}
