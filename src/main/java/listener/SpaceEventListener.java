package listener;

/** The statistics source that a personal space is opened with (the EventTracker of the caller). */
public interface SpaceEventListener {
}
