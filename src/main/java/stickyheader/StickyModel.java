package stickyheader;

/** What a sticky header shows; StickyHeaderLayout only refreshes its header when handed one. */
public interface StickyModel {
}
