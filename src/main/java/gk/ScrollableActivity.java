package gk;

/** A screen with a sliding pager that KShowMaster can scroll back to a position. */
public interface ScrollableActivity {
    void setSlidingPosition(int position);
}
