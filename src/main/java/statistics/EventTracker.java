/*
 * Collects one statistics event per tracker object: a static factory, or Builder, fixes the event
 * name, and chained setters write named fields into an insertion-ordered map. report then writes
 * the name and the fields as one log line. Most setters only pick a key and return the same
 * tracker. Several setter names share one key, and the last value written wins. submit, commit,
 * send and track all end in report, while reportJson logs text built elsewhere without touching
 * any tracker.
 */
package statistics;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;
import s90.PageTracer;

/**
 * The program's statistics events: each factory names an event, the setters add its fields in the
 * order given, and report (or submit, send, track) hands the finished event to the stat log.
 * The stat service itself is a plain stand-in: events are written to the log only.
 */
public class EventTracker implements listener.SpaceEventListener, statevents.TrackBuilder {

    /**
     * One logger for the class, shared by every tracker and by reportJson; all output of this
     * class goes through it.
     */
    private static final Logger log = Logger.create(EventTracker.class);
    /**
     * Created once, when the class is initialized, from a random UUID string. Every tracker and
     * every call of getSessionId see this same value until the program starts again.
     */
    private static final String sessionId = java.util.UUID.randomUUID().toString();

    /**
     * Fixed at construction and printed right after the word stat in each report line. A tracker
     * cannot be renamed later, so a different event needs a new tracker.
     */
    private final String name;
    /**
     * Insertion order is kept, so report prints fields in the order they were first set. Writing a
     * key again replaces its value but keeps its first position:
     * setPage("a").setType(1).setPage("b") prints {page=b, type=1}. Null values are stored and
     * print as null.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Code outside the package and its subclasses gets a tracker through the static factories or
     * Builder. A newly built tracker starts with an empty field map.
     */
    protected EventTracker(String name) {
        // A null name is accepted and prints as null in the log line.
        this.name = name;
    }

    /** The id of this run of the program, sent along with the events. */
    public static String getSessionId() {
        return sessionId;
    }

    /** Reports an event that the web page built itself (a JSON object as text). */
    public static void reportJson(String json) {
        // The text is logged as given after the prefix stat, with no parsing, no check that it is
        // JSON, and no event name. DeleteDialogStat.submit hands its serialized JSONObject here.
        // No tracker's fields are read or written.
        log.info("stat " + json);
    }

    /** The event's name. */
    public String getName() {
        // Returns the name given at construction. setName writes a field that happens to be called
        // name and leaves this value unchanged.
        return name;
    }

    /** The fields set so far, in the order they were set. */
    public Map<String, Object> getParams() {
        // Returns the live map, not a copy: entries added or removed through it change what a
        // later report prints.
        return params;
    }

    /**
     * Every single-key setter funnels through here. LinkedHashMap takes any value, null included,
     * so no input is rejected, and returning this lets calls chain, as in
     * clickEvent().setPage(p).setTab(t).report(). The key is the only thing that tells fields
     * apart, so two setters with the same key overwrite each other.
     */
    private EventTracker put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Each static factory from here on builds a new tracker with the given name; none returns a
     * shared instance, so fields set on one tracker never show up on another. In most of them the
     * name is the method's own name, and that is what report prints.
     */
    public static EventTracker relation() { return new EventTracker("relation"); }
    public static EventTracker denyExport() { return new EventTracker("denyExport"); }
    public static EventTracker alarmTime() { return new EventTracker("alarmTime"); }
    public static EventTracker albumEvent() { return new EventTracker("albumEvent"); }
    public static EventTracker chorusStop() { return new EventTracker("chorusStop"); }
    public static EventTracker clickEvent() { return new EventTracker("clickEvent"); }
    public static EventTracker closeWhenComplete() { return new EventTracker("closeWhenComplete"); }
    public static EventTracker collectionEvent() { return new EventTracker("collectionEvent"); }
    public static EventTracker connectFinishEvent() { return new EventTracker("connectFinishEvent"); }
    public static EventTracker anchorPKInvite() { return new EventTracker("anchorPKInvite"); }
    public static EventTracker create() { return new EventTracker("create"); }
    /**
     * Here the name is event rather than the method's name, so report prints stat event. This name
     * is unrelated to the field called event that setEvent and event(...) write.
     */
    public static EventTracker createEvent() { return new EventTracker("event"); }
    /**
     * Despite the short name, this returns a new tracker named after the method on each call, as
     * instance and obtain do.
     */
    public static EventTracker get() { return new EventTracker("get"); }
    public static EventTracker createAddChannelEvent() { return new EventTracker("createAddChannelEvent"); }
    public static EventTracker createAttentionStat() { return new EventTracker("createAttentionStat"); }
    public static EventTracker createBackEvent() { return new EventTracker("createBackEvent"); }
    /** The source a page opened from here reports (the page that opens it). */
    public static EventTracker currentSource() { return new EventTracker("currentSource"); }
    public static EventTracker createFansListStat() { return new EventTracker("createFansListStat"); }
    public static EventTracker createFollowListStat() { return new EventTracker("createFollowListStat"); }
    public static EventTracker createInviteReport() { return new EventTracker("createInviteReport"); }
    public static EventTracker createLinkmanAttentionStat() { return new EventTracker("createLinkmanAttentionStat"); }
    public static EventTracker createLiveFollowStat() { return new EventTracker("createLiveFollowStat"); }
    public static EventTracker createMicKickoutStat() { return new EventTracker("createMicKickoutStat"); }
    public static EventTracker createMicLineActionStat() { return new EventTracker("createMicLineActionStat"); }
    public static EventTracker createNextStepEvent() { return new EventTracker("createNextStepEvent"); }
    public static EventTracker createPageStayEvent() { return new EventTracker("createPageStayEvent"); }
    public static EventTracker createPageSwitchEvent() { return new EventTracker("createPageSwitchEvent"); }
    public static EventTracker createPersonalZoneAttentionStat() { return new EventTracker("createPersonalZoneAttentionStat"); }
    public static EventTracker createSearchAttentionStat() { return new EventTracker("createSearchAttentionStat"); }
    public static EventTracker createSearchResultAttentionStat() { return new EventTracker("createSearchResultAttentionStat"); }
    public static EventTracker createSearchStat() { return new EventTracker("createSearchStat"); }
    public static EventTracker createSearchTracker() { return new EventTracker("createSearchTracker"); }
    public static EventTracker createTabClickEvent() { return new EventTracker("createTabClickEvent"); }
    /**
     * Not a singleton: every call returns a new tracker named getInstance, so two callers each
     * fill and report their own event.
     */
    public static EventTracker getInstance() { return new EventTracker("getInstance"); }
    public static EventTracker getPageTracker() { return new EventTracker("getPageTracker"); }
    /** The page's trace, handed on to the page it opens (the personal space) as its event listener. */
    public static EventTracker getTrace() { return new EventTracker("getTrace"); }
    /** The pages' stat traces by page name (PageTracer). */
    public static PageTracer.Registry getPageRegistry() { return PageTracer.getRegistry(); }
    /**
     * This static no-argument form makes a new tracker named getPageSource. The one-argument form
     * below is an instance method that writes into an existing tracker instead.
     */
    public static EventTracker getPageSource() { return new EventTracker("getPageSource"); }
    /** The page tracker for a page (its name), handed on as the source of the next page. */
    public EventTracker getPageSource(Object page) { return put("pageSource", page); }
    public static EventTracker getInstanceWithChoice() { return new EventTracker("getInstanceWithChoice"); }
    public static EventTracker newEventBuilder() { return new EventTracker("newEventBuilder"); }
    public static EventTracker getTimedTracker() { return new EventTracker("getTimedTracker"); }
    public static EventTracker getTracker() { return new EventTracker("getTracker"); }
    public static EventTracker instance() { return new EventTracker("instance"); }
    public static EventTracker kgeUserClick() { return new EventTracker("kgeUserClick"); }
    public static EventTracker liveMenuClickEvent() { return new EventTracker("liveMenuClickEvent"); }
    public static EventTracker krFuncSong() { return new EventTracker("krFuncSong"); }
    public static EventTracker materialChangedEvent() { return new EventTracker("materialChangedEvent"); }
    public static EventTracker newEvent() { return new EventTracker("newEvent"); }
    public static EventTracker newMicReport() { return new EventTracker("newMicReport"); }
    public static EventTracker newPlayStat() { return new EventTracker("newPlayStat"); }
    /** A speech music preview started or stopped (the speech music screen). */
    public static EventTracker playListEvent() { return new EventTracker("playListEvent"); }
    /** The speech music screen hands back its chosen music. */
    public static EventTracker chooseBackEvent() { return new EventTracker("chooseBackEvent"); }
    /** The speech music screen's change-music confirm: shown, cancelled, confirmed. */
    public static EventTracker speechMusicConfirmShow() { return new EventTracker("speechMusicConfirmShow"); }
    public static EventTracker speechMusicConfirmCancel() { return new EventTracker("speechMusicConfirmCancel"); }
    public static EventTracker speechMusicConfirm() { return new EventTracker("speechMusicConfirm"); }
    public static EventTracker noticeEvent() { return new EventTracker("noticeEvent"); }
    public static EventTracker songPlayed() { return new EventTracker("songPlayed"); }
    public static EventTracker newRankEntranceClickEvent() { return new EventTracker("newRankEntranceClickEvent"); }
    public static EventTracker newRankItemClickEvent() { return new EventTracker("newRankItemClickEvent"); }
    public static EventTracker createShareBuilder() { return new EventTracker("createShareBuilder"); }
    public static EventTracker nextStepEvent() { return new EventTracker("nextStepEvent"); }
    public static EventTracker obtain() { return new EventTracker("obtain"); }
    public static EventTracker pageEvent() { return new EventTracker("pageEvent"); }
    public static EventTracker pageExitEvent() { return new EventTracker("pageExitEvent"); }
    public static EventTracker pageLeaveEvent() { return new EventTracker("pageLeaveEvent"); }
    public static EventTracker pageSelected() { return new EventTracker("pageSelected"); }
    public static EventTracker gifSwitchEvent() { return new EventTracker("gifSwitchEvent"); }
    public static EventTracker playPauseEvent() { return new EventTracker("playPauseEvent"); }
    public static EventTracker createPlayEvent() { return new EventTracker("createPlayEvent"); }
    public static EventTracker followEvent() { return new EventTracker("followEvent"); }
    public static EventTracker playActionEvent() { return new EventTracker("playActionEvent"); }
    public static EventTracker followReadEvent() { return new EventTracker("followReadEvent"); }
    public static EventTracker singEvent() { return new EventTracker("singEvent"); }
    public static EventTracker pageView() { return new EventTracker("pageView"); }
    public static EventTracker phoneVerifiedReport() { return new EventTracker("phoneVerifiedReport"); }
    public static EventTracker phoneVerifyEvent() { return new EventTracker("phoneVerifyEvent"); }
    public static EventTracker playDuration() { return new EventTracker("playDuration"); }
    public static EventTracker personalEvent() { return new EventTracker("personalEvent"); }
    public static EventTracker privacySettingEvent() { return new EventTracker("privacySettingEvent"); }
    public static EventTracker playLoadTime() { return new EventTracker("playLoadTime"); }
    public static EventTracker previewClickEvent() { return new EventTracker("previewClickEvent"); }
    public static EventTracker reciteAuthEvent() { return new EventTracker("reciteAuthEvent"); }
    public static EventTracker reciteBestVoiceEvent() { return new EventTracker("reciteBestVoiceEvent"); }
    public static EventTracker remoteLineEndEvent() { return new EventTracker("remoteLineEndEvent"); }
    public static EventTracker resingerEvent() { return new EventTracker("resingerEvent"); }
    public static EventTracker richListUserClick() { return new EventTracker("richListUserClick"); }
    public static EventTracker saveDraftEvent() { return new EventTracker("saveDraftEvent"); }
    public static EventTracker searchClick() { return new EventTracker("searchClick"); }
    public static EventTracker stayTime() { return new EventTracker("stayTime"); }
    /**
     * tabClick, tabClickEvent, createTabClickEvent and tabBuilder (named tab) are four distinct
     * event names. The same setters therefore give four different log lines.
     */
    public static EventTracker tabClick() { return new EventTracker("tabClick"); }
    public static EventTracker tabClickEvent() { return new EventTracker("tabClickEvent"); }
    public static EventTracker background() { return new EventTracker("background"); }
    public static EventTracker commentShow() { return new EventTracker("commentShow"); }
    public static EventTracker detailBack() { return new EventTracker("detailBack"); }
    /**
     * SmartVideoDetailStat creates its tracker through this factory, so its fields and refer
     * appear under the event name detailShow.
     */
    public static EventTracker detailShow() { return new EventTracker("detailShow"); }
    public static EventTracker followShow() { return new EventTracker("followShow"); }
    public static EventTracker fullScreenClick() { return new EventTracker("fullScreenClick"); }
    public static EventTracker liveClick() { return new EventTracker("liveClick"); }
    public static EventTracker pageExit() { return new EventTracker("pageExit"); }
    public static EventTracker refreshPlay() { return new EventTracker("refreshPlay"); }
    public static EventTracker sameMusicClick() { return new EventTracker("sameMusicClick"); }
    public static EventTracker samePropClick() { return new EventTracker("samePropClick"); }
    public static EventTracker shareClick() { return new EventTracker("shareClick"); }
    public static EventTracker shootClick() { return new EventTracker("shootClick"); }
    public static EventTracker slide() { return new EventTracker("slide"); }
    public static EventTracker videoClick() { return new EventTracker("videoClick"); }
    /**
     * Unrelated to the nested Builder class: this returns a tracker already named builder, while
     * Builder lets the caller choose the name.
     */
    public static EventTracker builder() { return new EventTracker("builder"); }
    /** A tab of a page was chosen (target: which). */
    public static EventTracker tabBuilder() { return new EventTracker("tab"); }
    public static EventTracker itemExposure() { return new EventTracker("itemExposure"); }
    public static EventTracker locationClick() { return new EventTracker("locationClick"); }
    public static EventTracker newBuilder() { return new EventTracker("newBuilder"); }
    public static EventTracker playBuilder() { return new EventTracker("playBuilder"); }
    public static EventTracker rankBuilder() { return new EventTracker("rankBuilder"); }
    public static EventTracker resingBuilder() { return new EventTracker("resingBuilder"); }
    public static EventTracker fromLocationPage() { return new EventTracker("fromLocationPage"); }
    public static EventTracker templateExitEvent() { return new EventTracker("templateExitEvent"); }
    public static EventTracker validateDialogPopupReport() { return new EventTracker("validateDialogPopupReport"); }
    public static EventTracker verifyDialogReport() { return new EventTracker("verifyDialogReport"); }
    public static EventTracker createSongTabEvent() { return new EventTracker("createSongTabEvent"); }
    public static EventTracker createTabEvent() { return new EventTracker("createTabEvent"); }
    public static EventTracker refreshReport() { return new EventTracker("refreshReport"); }
    public static EventTracker cameraReport() { return new EventTracker("cameraReport"); }
    public static EventTracker essayReport() { return new EventTracker("essayReport"); }
    /**
     * The id is written at creation, so searchId is always the first field printed. For example,
     * searchReport(3).setKeyword("a").report() logs stat searchReport {searchId=3, keyword=a}. A
     * later write to searchId would replace the value but keep that position.
     */
    public static EventTracker searchReport(int searchId) { return new EventTracker("searchReport").put("searchId", searchId); }
    public static EventTracker newReciteTabStat() { return new EventTracker("newReciteTabStat"); }
    /**
     * Same pattern as searchReport: the int is boxed and stored under searchId before any other
     * field, under the name newSearchClickStat.
     */
    public static EventTracker newSearchClickStat(int searchId) { return new EventTracker("newSearchClickStat").put("searchId", searchId); }
    /**
     * An instance method that ignores this tracker: it returns a new tracker named loginBarShow
     * with no fields, so nothing already set on the caller carries over. attentionTab and
     * getTabTracker work the same way, the latter under the name tabTracker.
     */
    public EventTracker loginBarShow() { return new EventTracker("loginBarShow"); }
    public EventTracker attentionTab() { return new EventTracker("attentionTab"); }
    public EventTracker getTabTracker() { return new EventTracker("tabTracker"); }
    /** A voice/video call's float window was tapped: the call and the silent room it was in (setCallId, setRoomCode). */
    public static EventTracker voiceCallEvent() { return new EventTracker("voiceCallEvent"); }
    /**
     * Shares every setter with voiceCallEvent; only the event name in the log line tells the two
     * call kinds apart.
     */
    public static EventTracker videoCallEvent() { return new EventTracker("videoCallEvent"); }
    public EventTracker setCallId(Object value) { return put("callId", value); }
    public EventTracker setRoomCode(Object value) { return put("roomCode", value); }
    /**
     * The key is the fixed text addParam, not one chosen by the caller, so a second call replaces
     * the first value.
     */
    public EventTracker addParam(Object value) { return put("addParam", value); }
    /**
     * Writes the same key as setDuration. For example, duration(5) followed by setDuration(7)
     * prints duration=7 once, at the position of the first write.
     */
    public EventTracker duration(Object value) { return put("duration", value); }
    /**
     * Same key as setEvent; this is a field of the event, separate from the event name given by
     * the factory.
     */
    public EventTracker event(Object value) { return put("event", value); }
    /**
     * Several short names share a key with a set-prefixed setter: liveId and setLiveId, module and
     * setModule, page and setPage, source and setSource, tag and setTag. The same holds for
     * roomId, recordType, playMode and zpSourceType with their setters.
     */
    public EventTracker liveId(Object value) { return put("liveId", value); }
    public EventTracker liveTab(Object value) { return put("liveTab", value); }
    public EventTracker module(Object value) { return put("module", value); }
    public EventTracker page(Object value) { return put("page", value); }
    public EventTracker source(Object value) { return put("source", value); }
    public EventTracker avid(Object value) { return put("avid", value); }
    public EventTracker recordType(Object value) { return put("recordType", value); }
    public EventTracker ioRecordType(Object value) { return put("ioRecordType", value); }
    public EventTracker zpSourceType(Object value) { return put("zpSourceType", value); }
    public EventTracker playMode(Object value) { return put("playMode", value); }
    public EventTracker tag(Object value) { return put("tag", value); }
    public EventTracker curPos(Object value) { return put("curPos", value); }
    public EventTracker mode(Object value) { return put("mode", value); }
    public EventTracker recommendTab(Object value) { return put("recommendTab", value); }
    public EventTracker roomId(Object value) { return put("roomId", value); }
    public EventTracker setAccountId(Object value) { return put("accountId", value); }
    public EventTracker setCityCode(Object value) { return put("cityCode", value); }
    /**
     * positionCode is unrelated to position; setPosition and its aliases write the key position
     * instead.
     */
    public EventTracker setPositionCode(Object value) { return put("positionCode", value); }
    public EventTracker setActivityId(Object value) { return put("activityId", value); }
    public EventTracker setAlbumId(Object value) { return put("albumId", value); }
    /**
     * SmartVideoDetailStat.setAlgorithmName passes its String here. The key algorithmName is
     * separate from lastAlgorithmName and nextAlgorithmName.
     */
    public EventTracker setAlgorithmName(Object value) { return put("algorithmName", value); }
    public EventTracker setContentId(Object value) { return put("contentId", value); }
    public EventTracker setDynamicId(Object value) { return put("dynamicId", value); }
    public EventTracker setDynamicSourceId(Object value) { return put("dynamicSourceId", value); }
    /**
     * Key expUserId, which SmartVideoDetailStat forwards unchanged. It is a different key from
     * expId, which setRecommendInfo writes.
     */
    public EventTracker setExpUserId(Object value) { return put("expUserId", value); }
    public EventTracker setFamilyId(Object value) { return put("familyId", value); }
    public EventTracker setGroupId(Object value) { return put("groupId", value); }
    public EventTracker setGroupName(Object value) { return put("groupName", value); }
    public EventTracker setMemberCount(Object value) { return put("memberCount", value); }
    public EventTracker setPushAttr(Object value) { return put("pushAttr", value); }
    public EventTracker setMediaId(Object value) { return put("mediaId", value); }
    public EventTracker setMediaType(Object value) { return put("mediaType", value); }
    public EventTracker setObjectUserId(Object value) { return put("objectUserId", value); }
    /**
     * Writes requestId and then expId, the same two keys as setRecommendInfo, so whichever pair is
     * set last wins. When both keys are new, requestId is placed before expId.
     */
    public EventTracker setRequestInfo(Object requestId, Object expId) { put("requestId", requestId); return put("expId", expId); }
    public EventTracker setResourceId(Object value) { return put("resourceId", value); }
    public EventTracker setShareFrom(Object value) { return put("shareFrom", value); }
    public EventTracker setShareFromModule(Object value) { return put("shareFromModule", value); }
    public EventTracker setShareId(Object value) { return put("shareId", value); }
    public EventTracker setShareMode(Object value) { return put("shareMode", value); }
    public EventTracker setShareStatus(Object value) { return put("shareStatus", value); }
    public EventTracker setShareTime(Object value) { return put("shareTime", value); }
    public EventTracker setShareTo(Object value) { return put("shareTo", value); }
    public EventTracker setShareUrl(Object value) { return put("shareUrl", value); }
    public EventTracker setSharerId(Object value) { return put("sharerId", value); }
    public EventTracker setSlogan(Object value) { return put("slogan", value); }
    public EventTracker setSmallVideoId(Object value) { return put("smallVideoId", value); }
    public EventTracker setTotalTime(Object value) { return put("totalTime", value); }
    public EventTracker setUserAccompany(Object value) { return put("userAccompany", value); }
    public EventTracker setZoneId(Object value) { return put("zoneId", value); }
    public EventTracker setZoneUserId(Object value) { return put("zoneUserId", value); }
    public EventTracker setAction(Object value) { return put("action", value); }
    public EventTracker setActionType(Object value) { return put("actionType", value); }
    public EventTracker setAddVideo(Object value) { return put("addVideo", value); }
    public EventTracker setAgeGroup(Object value) { return put("ageGroup", value); }
    public EventTracker setAnchorGift(Object value) { return put("anchorGift", value); }
    public EventTracker setAnchorId(Object value) { return put("anchorId", value); }
    public EventTracker setImageUrl(Object value) { return put("imageUrl", value); }
    public EventTracker setMicRoom(Object value) { return put("micRoom", value); }
    public EventTracker setOnRemoteLine(Object value) { return put("onRemoteLine", value); }
    public EventTracker setAndroidId(Object value) { return put("androidId", value); }
    public EventTracker setArea(Object value) { return put("area", value); }
    public EventTracker setArticleId(Object value) { return put("articleId", value); }
    public EventTracker setArtistId(Object value) { return put("artistId", value); }
    /**
     * avid and setAvid both write avid, while this writes avId, a different key. Mixing them
     * yields two fields rather than one.
     */
    public EventTracker setAvId(Object value) { return put("avId", value); }
    public EventTracker setAvid(Object value) { return put("avid", value); }
    public EventTracker setCategory(Object value) { return put("category", value); }
    public EventTracker setCategoryName(Object value) { return put("categoryName", value); }
    public EventTracker setChannelId(Object value) { return put("channelId", value); }
    public EventTracker setClassifyName(Object value) { return put("classifyName", value); }
    /**
     * The four clip fields are separate keys with no check between them. A clipStart after
     * clipEnd, or a clipDuration that differs from their gap, is stored as given.
     */
    public EventTracker setClipDuration(Object value) { return put("clipDuration", value); }
    public EventTracker setClipEnd(Object value) { return put("clipEnd", value); }
    public EventTracker setClipStart(Object value) { return put("clipStart", value); }
    public EventTracker setClipType(Object value) { return put("clipType", value); }
    public EventTracker setCollectionId(Object value) { return put("collectionId", value); }
    public EventTracker setContent(Object value) { return put("content", value); }
    public EventTracker setContentType(Object value) { return put("contentType", value); }
    public EventTracker setCostTime(Object value) { return put("costTime", value); }
    public EventTracker setCacheTime(Object value) { return put("cacheTime", value); }
    public EventTracker setDuration(Object value) { return put("duration", value); }
    public EventTracker setPlayState(Object value) { return put("playState", value); }
    public EventTracker setPlayPosition(Object value) { return put("playPosition", value); }
    public EventTracker setInitMode(Object value) { return put("initMode", value); }
    public EventTracker setEntry(Object value) { return put("entry", value); }
    public EventTracker setElapsed(Object value) { return put("elapsed", value); }
    public EventTracker setElement(Object value) { return put("element", value); }
    public EventTracker setElementName(Object value) { return put("elementName", value); }
    public EventTracker setEnabled(Object value) { return put("enabled", value); }
    public EventTracker setEndType(Object value) { return put("endType", value); }
    public EventTracker setEvent(Object value) { return put("event", value); }
    public EventTracker setFlags(Object value) { return put("flags", value); }
    public EventTracker setFollowSource(Object value) { return put("followSource", value); }
    public EventTracker setFollowState(Object value) { return put("followState", value); }
    public EventTracker setFollowType(Object value) { return put("followType", value); }
    public EventTracker setFrom(Object value) { return put("from", value); }
    public EventTracker setFromId(Object value) { return put("fromId", value); }
    public EventTracker setFromItem(Object value) { return put("fromItem", value); }
    public EventTracker setFromPage(Object value) { return put("fromPage", value); }
    public EventTracker setFromTab(Object value) { return put("fromTab", value); }
    public EventTracker setFunction(Object value) { return put("function", value); }
    public EventTracker setIndex(Object value) { return put("index", value); }
    /**
     * Two values go under two keys, inviter and inviter2, written straight into the map. This has
     * the same effect as two put calls and still returns this for chaining. setInviteInfo,
     * setPositionChange and setSourceInfo follow the same first-and-second pattern.
     */
    public EventTracker setInviter(Object first, Object second) {
        params.put("inviter", first);
        params.put("inviter2", second);
        return this;
    }

    public EventTracker setInviteInfo(Object first, Object second) {
        params.put("inviteInfo", first);
        params.put("inviteInfo2", second);
        return this;
    }

    public EventTracker setItem(Object value) { return put("item", value); }
    /**
     * Delegates to setItem, so the key is item, not itemName; setItemName and setItem overwrite
     * each other.
     */
    public EventTracker setItemName(Object value) { return setItem(value); }
    public EventTracker setKeyword(Object value) { return put("keyword", value); }
    public EventTracker setLayout(Object value) { return put("layout", value); }
    public EventTracker setLineUserId(Object value) { return put("lineUserId", value); }
    public EventTracker setLinkMicType(Object value) { return put("linkMicType", value); }
    public EventTracker setListName(Object value) { return put("listName", value); }
    public EventTracker setListType(Object value) { return put("listType", value); }
    public EventTracker setLiveId(Object value) { return put("liveId", value); }
    public EventTracker setRemoteLiveId(Object value) { return put("remoteLiveId", value); }
    public EventTracker setSort(Object value) { return put("sort", value); }
    public EventTracker setLoadTime(Object value) { return put("loadTime", value); }
    public EventTracker setLogPage(Object value) { return put("logPage", value); }
    public EventTracker setMenuName(Object value) { return put("menuName", value); }
    public EventTracker setMessageId(Object value) { return put("messageId", value); }
    public EventTracker setMessageType(Object value) { return put("messageType", value); }
    public EventTracker setNoticeId(Object value) { return put("noticeId", value); }
    public EventTracker setMicIndex(Object value) { return put("micIndex", value); }
    public EventTracker setMid(Object value) { return put("mid", value); }
    public EventTracker setModule(Object value) { return put("module", value); }
    public EventTracker setNextPage(Object value) { return put("nextPage", value); }
    public EventTracker setObjectId(Object value) { return put("objectId", value); }
    public EventTracker setObjectType(Object value) { return put("objectType", value); }
    public EventTracker setOnlineType(Object value) { return put("onlineType", value); }
    public EventTracker setOperation(Object value) { return put("operation", value); }
    public EventTracker setOperatorId(Object value) { return put("operatorId", value); }
    public EventTracker setOperatorType(Object value) { return put("operatorType", value); }
    public EventTracker setOtherGiftCount(Object value) { return put("otherGiftCount", value); }
    public EventTracker setOtherUserId(Object value) { return put("otherUserId", value); }
    public EventTracker setPage(Object value) { return put("page", value); }
    public EventTracker setState(Object value) { return put("state", value); }
    public EventTracker setPageType(Object value) { return put("pageType", value); }
    public EventTracker setPart(Object value) { return put("part", value); }
    public EventTracker setPkId(Object value) { return put("pkId", value); }
    public EventTracker setPlay(Object value) { return put("play", value); }
    public EventTracker setPlayMode(Object value) { return put("playMode", value); }
    public EventTracker setPlayTime(Object value) { return put("playTime", value); }
    public EventTracker setPlayType(Object value) { return put("playType", value); }
    /**
     * setPosition, withPosition and position all write the key position.
     * SmartVideoDetailStat.setPosition passes its int here, boxed to Integer.
     */
    public EventTracker setPosition(Object value) { return put("position", value); }
    public EventTracker withPosition(Object value) { return put("position", value); }
    public EventTracker setPositionChange(Object first, Object second) {
        params.put("positionChange", first);
        params.put("positionChange2", second);
        return this;
    }

    public EventTracker setPreviousAvid(Object value) { return put("previousAvid", value); }
    public EventTracker setRank(Object value) { return put("rank", value); }
    public EventTracker setReadId(Object value) { return put("readId", value); }
    public EventTracker setReading(Object value) { return put("reading", value); }
    public EventTracker setReceiverId(Object value) { return put("receiverId", value); }
    public EventTracker setReceiverLiveId(Object value) { return put("receiverLiveId", value); }
    public EventTracker setRecordType(Object value) { return put("recordType", value); }
    /**
     * SmartVideoDetailStat.report writes its refer here just before reporting, and refer(...)
     * writes the same key. setRefPage uses refPage, a key of its own.
     */
    public EventTracker setRefer(Object value) { return put("refer", value); }
    public EventTracker setReportInfo(Object value) { return put("reportInfo", value); }
    public EventTracker setResult(Object value) { return put("result", value); }
    public EventTracker setRoomId(Object value) { return put("roomId", value); }
    public EventTracker setSdcardMid(Object value) { return put("sdcardMid", value); }
    public EventTracker setSearchKey(Object value) { return put("searchKey", value); }
    public EventTracker setSearchType(Object value) { return put("searchType", value); }
    public EventTracker setRefPage(Object value) { return put("refPage", value); }
    public EventTracker setSearched(Object value) { return put("searched", value); }
    public EventTracker setSection(Object value) { return put("section", value); }
    public EventTracker setSelfGiftCount(Object value) { return put("selfGiftCount", value); }
    public EventTracker setSelfSing(Object value) { return put("selfSing", value); }
    public EventTracker setSenderLiveId(Object value) { return put("senderLiveId", value); }
    /**
     * Stores whatever the caller passes under sessionId. It does not read getSessionId, and report
     * never adds the run's id on its own, so that id appears only if a caller passes it here.
     */
    public EventTracker setSessionId(Object value) { return put("sessionId", value); }
    public EventTracker setShowType(Object value) { return put("showType", value); }
    public EventTracker setSongId(Object value) { return put("songId", value); }
    public EventTracker setArticleIdExt(Object value) { return put("articleIdExt", value); }
    public EventTracker setSource(Object value) { return put("source", value); }
    public EventTracker setSourceInfo(Object first, Object second) {
        params.put("sourceInfo", first);
        params.put("sourceInfo2", second);
        return this;
    }

    public EventTracker setSourcePage(Object value) { return put("sourcePage", value); }
    /**
     * sourceType and setSourceType share a key; SmartVideoDetailStat forwards its String here.
     */
    public EventTracker setSourceType(Object value) { return put("sourceType", value); }
    public EventTracker setStatus(Object value) { return put("status", value); }
    public EventTracker setStep(Object value) { return put("step", value); }
    public EventTracker setSubModule(Object value) { return put("subModule", value); }
    public EventTracker setTab(Object value) { return put("tab", value); }
    public EventTracker setTabId(Object value) { return put("tabId", value); }
    public EventTracker setTabName(Object value) { return put("tabName", value); }
    public EventTracker setTag(Object value) { return put("tag", value); }
    public EventTracker setTarget(Object value) { return put("target", value); }
    /**
     * Delegates to setTarget, so target(x) and setTarget(x) write the same key.
     */
    public EventTracker target(Object value) { return setTarget(value); }
    public EventTracker setTargetId(Object value) { return put("targetId", value); }
    public EventTracker setTargetPage(Object value) { return put("targetPage", value); }
    public EventTracker setTargetUserId(Object value) { return put("targetUserId", value); }
    public EventTracker setTextId(Object value) { return put("textId", value); }
    public EventTracker setTime(Object value) { return put("time", value); }
    public EventTracker setTimeType(Object value) { return put("timeType", value); }
    public EventTracker setToPage(Object value) { return put("toPage", value); }
    public EventTracker setToSubPage(Object value) { return put("toSubPage", value); }
    public EventTracker setToUserId(Object value) { return put("toUserId", value); }
    public EventTracker setTopicId(Object value) { return put("topicId", value); }
    public EventTracker setType(Object value) { return put("type", value); }
    /**
     * Delegates to setType; both write the key type.
     */
    public EventTracker type(Object value) { return setType(value); }
    public EventTracker setUrl(Object value) { return put("url", value); }
    public EventTracker setUrlType(Object value) { return put("urlType", value); }
    public EventTracker setUserGift(Object value) { return put("userGift", value); }
    /**
     * setUserId and userId write the same key; SmartVideoDetailStat passes its long user id here,
     * boxed to Long.
     */
    public EventTracker setUserId(Object value) { return put("userId", value); }
    public EventTracker setUserTypes(Object value) { return put("userTypes", value); }
    public EventTracker setValue(Object value) { return put("value", value); }
    public EventTracker setWorkId(Object value) { return put("workId", value); }
    public EventTracker setWorkFolder(Object value) { return put("workFolder", value); }
    public EventTracker action(Object value) { return put("action", value); }
    public EventTracker setVideoId(Object value) { return put("videoId", value); }
    public EventTracker element(Object value) { return put("element", value); }
    /**
     * pageName is a key of its own, so setPageName and setPage can both appear in one event.
     */
    public EventTracker setPageName(Object value) { return put("pageName", value); }
    public EventTracker setPageTab(Object value) { return put("pageTab", value); }
    public EventTracker setLastAlgorithmName(Object value) { return put("lastAlgorithmName", value); }
    public EventTracker setLastDuration(Object value) { return put("lastDuration", value); }
    public EventTracker setLastPosition(Object value) { return put("lastPosition", value); }
    public EventTracker setLastUserId(Object value) { return put("lastUserId", value); }
    public EventTracker setLastVideoId(Object value) { return put("lastVideoId", value); }
    public EventTracker setModuleId(Object value) { return put("moduleId", value); }
    public EventTracker setModulePosition(Object value) { return put("modulePosition", value); }
    public EventTracker setNextAlgorithmName(Object value) { return put("nextAlgorithmName", value); }
    public EventTracker setNextVideoId(Object value) { return put("nextVideoId", value); }
    public EventTracker setPlayId(Object value) { return put("playId", value); }
    public EventTracker setPlayedTime(Object value) { return put("playedTime", value); }
    /**
     * prePageId here and prePage from setPrePage are different keys.
     */
    public EventTracker setPrePageId(Object value) { return put("prePageId", value); }
    public EventTracker setPropId(Object value) { return put("propId", value); }
    public EventTracker setSearchSource(Object value) { return put("searchSource", value); }
    public EventTracker setPlayTypeId(Object value) { return put("playTypeId", value); }
    /**
     * SmartVideoDetailStat.setRecommendInfo forwards to this pair. It writes requestId then expId,
     * sharing both keys with setRequestInfo, setRequestId and setExpId.
     */
    public EventTracker setRecommendInfo(Object requestId, Object expId) { put("requestId", requestId); return put("expId", expId); }
    public EventTracker setRequestId(Object value) { return put("requestId", value); }
    public EventTracker setExpId(Object value) { return put("expId", value); }
    public EventTracker setTargetType(Object value) { return put("targetType", value); }
    public EventTracker setLocation(Object value) { return put("location", value); }
    public EventTracker setTemplateId(Object value) { return put("templateId", value); }
    public EventTracker key(Object value) { return put("key", value); }
    public EventTracker position(Object value) { return put("position", value); }
    /**
     * smartVideoId, smallVideoId and videoId are three separate keys, so the setter a caller picks
     * decides the field name in the log.
     */
    public EventTracker setSmartVideoId(Object value) { return put("smartVideoId", value); }
    public EventTracker songId(Object value) { return put("songId", value); }
    public EventTracker userId(Object value) { return put("userId", value); }
    public EventTracker from(Object value) { return put("from", value); }
    public EventTracker value(Object value) { return put("value", value); }
    public EventTracker videoId(Object value) { return put("videoId", value); }
    public EventTracker propId(Object value) { return put("propId", value); }
    public EventTracker sourceType(Object value) { return put("sourceType", value); }
    public EventTracker refer(Object value) { return put("refer", value); }
    public EventTracker setReadingValue(Object value) { return put("readingValue", value); }
    public EventTracker setPlayTypeName(Object value) { return put("playTypeName", value); }
    /**
     * Both longs are boxed and stored as rewardStartTime then rewardEndTime by chaining put. No
     * relation between start and end is checked, so an end before the start is stored as given.
     */
    public EventTracker setRewardTime(long start, long end) { return put("rewardStartTime", start).put("rewardEndTime", end); }
    public EventTracker setWorkMode(Object value) { return put("workMode", value); }
    public EventTracker setZpSourceType(Object value) { return put("zpSourceType", value); }
    public EventTracker setPrePage(Object value) { return put("prePage", value); }
    public EventTracker setGiftId(Object value) { return put("giftId", value); }
    public EventTracker setGiftCount(Object value) { return put("giftCount", value); }
    public EventTracker setFromExtra(Object value) { return put("fromExtra", value); }
    public EventTracker setExtra(Object value) { return put("extra", value); }
    public EventTracker setCategoryId(Object value) { return put("categoryId", value); }
    /**
     * Writes the field id, which has no link to the event name or to the session id.
     */
    public EventTracker setId(Object value) { return put("id", value); }
    public EventTracker setDetail(Object value) { return put("detail", value); }
    /**
     * Writes a field called name. getName still returns the constructor's name, and report prints
     * both.
     */
    public EventTracker setName(Object value) { return put("name", value); }
    public EventTracker setFlag(Object value) { return put("flag", value); }
    public EventTracker setSearch(Object value) { return put("search", value); }
    /** Reports the tap on the study tab. */
    public void trackStudyTabClick() { put("tab", "study").report(); }
    /** Hands the event to the stat log. */
    public void report() {
        // Prints the prefix, the name and the map's toString; for example,
        // tabBuilder().setTarget("x").report() logs stat tab {target=x}. Fields are not cleared,
        // so reporting twice logs the same fields twice, and fields set in between join the second
        // line.
        log.info("stat " + name + " " + params);
    }

    /** The live video player's "choose video" tap. */
    public EventTracker chooseVideoEvent() { return new EventTracker("chooseVideoEvent"); }

    /** The live song player's "choose song" tap. */
    public EventTracker chooseSongEvent() { return new EventTracker("chooseSongEvent"); }

    /**
     * submit, commit, send and track are other names for report; each call logs one line and
     * leaves the fields in place.
     */
    public void submit() {
        report();
    }

    /**
     * Same as submit: one more log line per call.
     */
    public void commit() {
        report();
    }

    /** Reports the tap on the system notification switch of the notification settings. */
    public void reportNotificationSwitch() {
        // Writes the key switch with the value notification before reporting. If switch was
        // already set, its value is replaced and its first position kept.
        put("switch", "notification").report();
    }

    /**
     * Another name for report.
     */
    public void send() {
        report();
    }

    /**
     * Like send, submit and commit, this only calls report, which is the method the TrackBuilder
     * interface asks for.
     */
    public void track() {
        report();
    }

    /** Builds an event named later (setEventName). */
    public static class Builder {
        /**
         * Holds the name that build uses until setEventName replaces it.
         */
        private String eventName = "";

        /**
         * Returns the builder so setEventName and build can chain; a later call simply replaces
         * the name.
         */
        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Each call makes a new tracker with no fields under the current name, so one builder can
         * produce several independent events.
         */
        public EventTracker build() {
            return new EventTracker(eventName);
        }
    }
}
