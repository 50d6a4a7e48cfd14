package space;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import logging.Logger;

/**
 * The space views' shared hooks for what the host page tells them: the recommended users, the
 * player and live room state and the space's resume and pause. The views those hooks would show
 * (a recommended users strip, the live/player badge) are not in the tree, so each view's state is
 * kept here for its kinds to read.
 */
public final class SpaceUtils {
    private static final Logger log = Logger.getLogger(SpaceUtils.class);
    private static final Map<SpaceView, State> states = new WeakHashMap<>();

    /** What the host told one space view last. */
    public static final class State {
        public List recommendedUsers = Collections.emptyList();
        public long recommendedFor;
        public int playerFrom;
        public boolean muted;
        public boolean fullScreen;
        public int voice;
        public boolean cameraOn;
        public boolean onLiveRoom;
        public boolean resumed;
    }

    private SpaceUtils() {
    }

    public static synchronized State getState(SpaceView view) {
        State state = states.get(view);
        if (state == null) {
            state = new State();
            states.put(view, state);
        }
        return state;
    }

    public static void setRecommendedUserList(SpaceView view, List userList, long userId) {
        State state = getState(view);
        state.recommendedUsers = userList == null ? Collections.emptyList() : userList;
        state.recommendedFor = userId;
        log.info("recommended users " + state.recommendedUsers.size() + " for " + userId);
    }

    public static void onPlayerStateChanged(SpaceView view, int from, boolean isMute, boolean isFullScreen) {
        State state = getState(view);
        state.playerFrom = from;
        state.muted = isMute;
        state.fullScreen = isFullScreen;
    }

    public static void onVoiceChanged(SpaceView view, int voice, boolean cameraOn) {
        State state = getState(view);
        state.voice = voice;
        state.cameraOn = cameraOn;
    }

    public static void onLiveRoomStateChanged(SpaceView view, boolean isOnLiveRoom) {
        getState(view).onLiveRoom = isOnLiveRoom;
    }

    public static void onResumeSpace(SpaceView view) {
        getState(view).resumed = true;
    }

    public static void onPauseSpace(SpaceView view) {
        getState(view).resumed = false;
    }
}
