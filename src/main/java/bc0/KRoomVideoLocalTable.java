package bc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The place in a video list ({@link HomeHotTable}) that has no way of its own to keep it: the page
 * of the list (kept here per list), the video entered at and its id, the list's videos.
 */
public final class KRoomVideoLocalTable {
    private static final Map<HomeHotTable, Integer> pages = new WeakHashMap<>();

    private KRoomVideoLocalTable() {
    }

    public static int getCurrentIndex(HomeHotTable table) {
        return table.getEnterIndex();
    }

    /** The id of the video at the current index, 0 when there is none. */
    public static long getCurrentVideoId(HomeHotTable table) {
        List<SmallVideoInfo> videos = table.getVideoList();
        int index = table.getCurrentIndex();
        if (videos == null || index < 0 || index >= videos.size() || videos.get(index) == null) {
            return 0;
        }
        return videos.get(index).getSmartVideoId();
    }

    public static int getCurrentPage(HomeHotTable table) {
        Integer page = pages.get(table);
        return page == null ? 0 : page;
    }

    public static void setCurrentPage(HomeHotTable table, int page) {
        pages.put(table, page);
    }

    public static void resetPage(HomeHotTable table) {
        pages.remove(table);
    }

    public static List getDataList(HomeHotTable table) {
        return table.getVideoList();
    }
}
