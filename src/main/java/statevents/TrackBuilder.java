package statevents;

/** A statistics event ready to go: report hands it to the stat log ({@code statistics.EventTracker} is one). */
public interface TrackBuilder {

    void report();
}
