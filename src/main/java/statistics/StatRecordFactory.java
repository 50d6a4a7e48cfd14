package statistics;

/** The record event of the just-listen page (which work, the one before it, what was done). */
public final class StatRecordFactory {

    private StatRecordFactory() {
    }

    public static EventTracker createRecord() {
        return new EventTracker("record");
    }
}
