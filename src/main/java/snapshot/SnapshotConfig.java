package snapshot;

/**
 * Settings of the swipe-back snapshots; the defaults are used.
 */
public class SnapshotConfig {
}
