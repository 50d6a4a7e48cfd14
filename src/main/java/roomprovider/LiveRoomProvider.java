package roomprovider;

import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.List;

/**
 * The lives a live room screen can go through when it is opened from a list (a feed), one list per
 * source type.
 */
public final class LiveRoomProvider {
    private static final LiveRoomProvider INSTANCE = new LiveRoomProvider();

    private LiveRoomProvider() {
    }

    public static LiveRoomProvider getInstance() {
        return INSTANCE;
    }

    /** No list in the tree hands its lives to the room screen: null, the room goes through its one live. */
    public List<PushLiveInfo> getRoomSource(int sourceType) {
        return null;
    }
}
