package bc0;

import java.util.List;

import logging.Logger;

/**
 * What a video list ({@link HomeHotTable}) does with its changes when it has no way of its own:
 * the player pages that would follow them are not in the build, so each change is logged.
 */
public final class HomeDataTable {
    private static final Logger log = Logger.getLogger(HomeDataTable.class);

    private HomeDataTable() {
    }

    public static void notifyDataChanged(HomeHotTable table) {
        log.debug(table.pageName() + " data changed");
    }

    public static void notifyLoadFinished(HomeHotTable table) {
        log.debug(table.pageName() + " load finished");
    }

    public static void notifyLoadFailed(HomeHotTable table) {
        log.debug(table.pageName() + " load failed");
    }

    public static void notifyItemChanged(HomeHotTable table, int position) {
        log.debug(table.pageName() + " item changed " + position);
    }

    public static void appendData(HomeHotTable table, List list) {
        log.debug(table.pageName() + " appended " + (list == null ? 0 : list.size()));
    }
}
