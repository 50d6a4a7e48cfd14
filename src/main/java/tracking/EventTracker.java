package tracking;

import com.alibaba.fastjson.JSONObject;

import logging.Logger;

/** The accelerator's statistics events: a name and its parameters, handed to the stat log. */
public final class EventTracker {

    private static final Logger log = Logger.create(EventTracker.class);

    private EventTracker() {
    }

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Readies the tracker for a page that reports through it (SearchFriendInputActivity): the
     * events go to the statistics service StatImpl sets; until then they are only logged.
     */
    public void init() {
        log.info("tracker ready, stat service " + (sStat != null ? "set" : "not set yet"));
    }

    /** The "next" click of the authorized prompt dialog. */
    public void reportAuthorizedPromptNext() {
        track("authorized_prompt_next", null);
    }

    private static volatile AnonymousRelationshipTable sStat;

    /** The statistics service the events go to from now on (StatImpl.onCreate). */
    public static void setStat(AnonymousRelationshipTable stat) {
        sStat = stat;
    }

    public static void clearStat() {
        sStat = null;
    }

    public static void track(String event, Object params) {
        log.info("stat " + event + " " + params);
        AnonymousRelationshipTable stat = sStat;
        if (stat != null) {
            JSONObject option = new JSONObject();
            if (params instanceof java.util.Map) {
                option.putAll((java.util.Map<String, Object>) params);
            } else {
                option.put("params", params);
            }
            stat.Report(event, option);
        }
    }

    /** The click on a recited text (its reading or its whole list). */
    public static ReciteEvent reciteClickEvent() {
        return new ReciteEvent("recite_click");
    }

    /** The recite detail page shown for a text. */
    public static ReciteEvent reciteDetailEvent() {
        return new ReciteEvent("recite_detail");
    }

    /** An event of the recite pages: its parameters, tracked on submit. */
    public static final class ReciteEvent {

        private final String event;
        private final java.util.Map<String, Object> params = new java.util.LinkedHashMap<>();

        ReciteEvent(String event) {
            this.event = event;
        }

        /** Marks the click as one that starts a record. */
        public ReciteEvent asRecord() {
            params.put("record", true);
            return this;
        }

        public ReciteEvent setTextId(String textId) {
            params.put("textId", textId);
            return this;
        }

        public ReciteEvent setType(String type) {
            params.put("type", type);
            return this;
        }

        public ReciteEvent setPage(String page) {
            params.put("page", page);
            return this;
        }

        public void submit() {
            track(event, params);
        }
    }

    /** The group QR code page's click. */
    public static Event createQrCodeEvent() {
        return new Event("qrcode");
    }

    /** An event of the page's own: a click, with its source, title, element and type. */
    public static Event obtain() {
        return new Event("click");
    }

    /** A click of a module's entry. */
    public static Event createClickEvent() {
        return new Event("click");
    }

    /** A page's event (a view or an action), named by its page and action parameters. */
    public static Event create() {
        return new Event("event");
    }

    /** The clearing of a message page's unread counts (its type, page and element are set). */
    public static Event clearUnreadEvent() {
        return new Event("clearunread");
    }

    /** A page's event, as {@link #create()}. */
    public static Event event() {
        return create();
    }

    /** A click of a room song player's buttons (its click type: 0 previous, 1 next, 2 auto next, 3/4 play/pause). */
    public static Event clickPlayReport() {
        return new Event("clickplay");
    }

    /** How long a user on the mic played a song in the room (sent on pause, stop or close). */
    public static Event playFuncReport() {
        return new Event("playfunc");
    }

    /** A click of a room song player's play-mode button (the mode switched to). */
    public static Event clickLoopReport() {
        return new Event("clickloop");
    }

    /** A click of the space's medal row (the medal page's address, the page and, in another's space, the user). */
    public static Event medalClick() {
        return new Event("medalclick");
    }

    /** A click of the open group card in a personal space (the space's user as its target). */
    public static Event openGroupClick() {
        return new Event("opengroupclick");
    }

    /** A recommended user shown in another user's space (its position from 1, the user and source). */
    public static Event recommendUserExposure() {
        return new Event("recommenduserexposure");
    }

    /** An action in another user's space ("down": the recommended users opened, "follow" with its status). */
    public static Event spaceAction() {
        return new Event("spaceaction");
    }

    /** A follow or its cancel (cancel 1) of a user. */
    public static Event followAction() {
        return new Event("follow");
    }

    /** A click of the work player's follow-read (recite) button. */
    public static Event reciteClick() {
        return new Event("reciteclick");
    }

    /** A click of the work player's sing button (sing alone, sing together: its action and page). */
    public static Event singClick() {
        return new Event("singclick");
    }

    /** The work player's auto-recommend switch turned on (1) or off (0). */
    public static Event recommendSwitch() {
        return new Event("recommendswitch");
    }

    /** The work player's pause (1) or play (0), with the work, its position and length. */
    public static Event playPause() {
        return new Event("playpause");
    }

    /** The feed slid to a work (current: the page now in front; its action "slip" or "i_play"). */
    public static Event slideSwitch() {
        return new Event("slideswitch");
    }

    /** An event and its parameters, tracked on report. */
    public static final class Event {

        private final String event;
        private final java.util.Map<String, Object> params = new java.util.LinkedHashMap<>();

        Event(String event) {
            this.event = event;
        }

        public Event setGroupId(long groupId) {
            params.put("groupId", groupId);
            return this;
        }

        public Event setLiveId(long liveId) {
            params.put("liveId", liveId);
            return this;
        }

        public Event setUrl(String url) {
            params.put("url", url);
            return this;
        }

        public Event setUserId(String userId) {
            params.put("userId", userId);
            return this;
        }

        public Event setTargetId(long targetId) {
            params.put("targetId", targetId);
            return this;
        }

        public Event setPage(String page) {
            params.put("page", page);
            return this;
        }

        /** The feed tab shown (its key, as the title bars build it). */
        public Event setTabCom(String tabCom) {
            params.put("tabCom", tabCom);
            return this;
        }

        public Event setType(String type) {
            params.put("type", type);
            return this;
        }

        public Event setSource(String source) {
            params.put("source", source);
            return this;
        }

        public Event setTitle(String title) {
            params.put("title", title);
            return this;
        }

        public Event setElement(String element) {
            params.put("element", element);
            return this;
        }

        public Event setSourceGroupId(long sourceGroupId) {
            params.put("sourceGroupId", sourceGroupId);
            return this;
        }

        public Event setCollected(boolean collected) {
            params.put("collected", collected);
            return this;
        }

        public Event setObjectId(String objectId) {
            params.put("objectId", objectId);
            return this;
        }

        public Event setSourceType(int sourceType) {
            params.put("sourceType", sourceType);
            return this;
        }

        public Event setSongId(long songId) {
            params.put("songId", songId);
            return this;
        }

        public Event setSongId(String songId) {
            params.put("songId", songId);
            return this;
        }

        public Event setRoomId(long roomId) {
            params.put("roomId", roomId);
            return this;
        }

        public Event setClickType(int clickType) {
            params.put("clickType", clickType);
            return this;
        }

        public Event setFuncType(String funcType) {
            params.put("funcType", funcType);
            return this;
        }

        public Event setTotalTime(long totalTime) {
            params.put("totalTime", totalTime);
            return this;
        }

        public Event setPlayTime(long playTime) {
            params.put("playTime", playTime);
            return this;
        }

        public Event setPlayMode(int playMode) {
            params.put("playMode", playMode);
            return this;
        }

        public Event setMicIndex(int micIndex) {
            params.put("micIndex", micIndex);
            return this;
        }

        public Event setState(int state) {
            params.put("state", state);
            return this;
        }

        public Event setPosition(int position) {
            params.put("position", position);
            return this;
        }

        public Event setStatus(int status) {
            params.put("status", status);
            return this;
        }

        public Event setCancel(int cancel) {
            params.put("cancel", cancel);
            return this;
        }

        public Event setTargetId(String targetId) {
            params.put("targetId", targetId);
            return this;
        }

        public Event setSource(int source) {
            params.put("source", source);
            return this;
        }

        public Event setAction(String action) {
            params.put("action", action);
            return this;
        }

        public Event setModule(String module) {
            params.put("module", module);
            return this;
        }

        public Event setButton(String button) {
            params.put("button", button);
            return this;
        }

        public Event setAvId(String avId) {
            params.put("avId", avId);
            return this;
        }

        public Event setFromPage(String fromPage) {
            params.put("fromPage", fromPage);
            return this;
        }

        public Event setRecommend(int recommend) {
            params.put("recommend", recommend);
            return this;
        }

        public Event setRecordType(String recordType) {
            params.put("recordType", recordType);
            return this;
        }

        public Event setZpSourceType(String zpSourceType) {
            params.put("zpSourceType", zpSourceType);
            return this;
        }

        public Event setPaused(int paused) {
            params.put("paused", paused);
            return this;
        }

        public Event setWorkType(String workType) {
            params.put("workType", workType);
            return this;
        }

        public Event setDuration(long duration) {
            params.put("duration", duration);
            return this;
        }

        public Event setCurrent(boolean current) {
            params.put("current", current);
            return this;
        }

        /** As {@link #report()}. */
        public void send() {
            report();
        }

        public void report() {
            track(event, params);
        }

        /** As {@link #report()}. */
        public void submit() {
            report();
        }
    }
}
