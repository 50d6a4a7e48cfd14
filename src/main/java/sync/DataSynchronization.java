package sync;

/** Data to bring up to date when a live show is closed a given way (Const.LiveCloseType). */
public interface DataSynchronization {
}
