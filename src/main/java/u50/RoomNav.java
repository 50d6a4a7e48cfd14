package u50;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.vv51.mvbox.feedpage.svideo.HotRankDataSynchronizer;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import s90.PageTracer;
import statevents.TrackBuilder;

/** Opens a short video's last page (the player of one work). */
public final class RoomNav {
    /** The last page is named by its class (it reads the extras below). */
    public static final String LAST_PAGE = "com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageActivity";

    private RoomNav() {
    }

    /**
     * The work just published, alone on the page ("mode": single, "single_data", "new_publish");
     * from a play library, the page tracer (the opening page's) holds the library it reports under.
     */
    public static void openSmallVideo(Activity activity, SmallVideoInfo info, boolean fromPlayLibrary, PageTracer pageTracer) {
        Intent intent = new Intent().setClassName(activity, LAST_PAGE);
        intent.putExtra("mode", true);
        intent.putExtra("single_data", (Parcelable) info);
        intent.putExtra("new_publish", true);
        intent.putExtra("from_play_library", fromPlayLibrary);
        intent.putExtra("page", pageTracer.getPage());
        activity.startActivity(intent);
    }

    /**
     * A rank list's tapped video on the last page, alone ("mode": single, "single_data"), as the
     * page plays a list only from its own list sources; the tap's event is reported as it opens.
     */
    public static void openVideo(Activity activity, HotRankDataSynchronizer rankList, TrackBuilder event) {
        SmallVideoInfo info = rankList.getCurrentVideo();
        if (info == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, LAST_PAGE);
        intent.putExtra("mode", true);
        intent.putExtra("single_data", (Parcelable) info);
        activity.startActivity(intent);
        event.report();
    }
}
