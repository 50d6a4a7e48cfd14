package liveroom;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.ShowTransparentActivity;

import java.util.Collections;
import java.util.List;

/**
 * Reaches the live state of the show the live screens belong to, the lives the room screen goes
 * through (roomSource), and the extras a page opens the room screen with.
 */
public class ActivityClassFilter {
    /** The bundle key of the BridgeStats the room screen was opened with. */
    public static final String KEY_BRIDGE_STATS = "bridge_stats";

    /** The lives the room screen opened last can go through. */
    public static List<PushLiveInfo> roomSource;

    public static ShowMaster getLiveState() {
        return VvServiceProviderFactory.get(ShowMaster.class);
    }

    /** The room screen goes through that one live only. */
    public static void initRoomSource(PushLiveInfo liveInfo) {
        roomSource = Collections.singletonList(liveInfo);
    }

    /** The room screen's extras, or null when the stats name no live to watch. */
    public static Bundle buildBundle(BridgeStats stats) {
        if (stats == null || stats.getLiveInfo() == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BRIDGE_STATS, stats);
        return bundle;
    }

    /** The entry a room is opened from: the live, the entry's type and name, and the source it is reported under. */
    public static BridgeStats buildEntry(PushLiveInfo liveInfo, int entryType, String entryName, String source) {
        return new BridgeStats().setLiveInfo(liveInfo).setEntryType(entryType).setEntryName(entryName).setSource(source);
    }

    /**
     * Opens the live room of this live from a page (entryType: where from, sourceType: the room
     * source the room goes through). liveList is the recommended lives setting (Conf); the room
     * screen in the tree takes its lives from the room source, so it is not passed on.
     */
    public static void startLiveRoom(FragmentActivity activity, PushLiveInfo liveInfo, int entryType, String liveList, int sourceType) {
        ShowTransparentActivity.startShowActivity(activity, liveInfo, "", entryType, sourceType, null, 0, "", "");
    }
}
