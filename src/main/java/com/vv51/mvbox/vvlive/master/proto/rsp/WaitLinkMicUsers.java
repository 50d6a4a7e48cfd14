/*
 * Tracks users waiting to link mic. The queue is built from a list of protocol MicWaitUser entries
 * through pack, and listeners are told when users are added or removed. A separate list holds at
 * most one (userId, type) pair per user, and its size is the link count. updateTimers rebuilds one
 * countdown timer per user whose mic state is 1, using data read from ShowMaster. Timers that are
 * still needed are reused, and the others are cancelled. Every timer sends its remaining seconds
 * to one listener list, which the timers share with this object.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import android.os.CountDownTimer;

import androidx.collection.LongSparseArray;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public final class WaitLinkMicUsers {
    private static final Logger log = Logger.getLogger(WaitLinkMicUsers.class.getSimpleName());

    /**
     * 匹配主播
     */
    public final static int TYPE_ANCHOR = 1;
    /**
     * 普通用户
     */
    public final static int TYPE_USER = 2;
    /**
     * 随机匹配
     */
    public final static int TYPE_RANDOM = 3;

    public final static int RANDOM_LINK_ANCHOR_ID = -1;


    /**
     * Called after a user is inserted into or removed from mWaitLinkUsers; kickOff is passed
     * through unchanged from the removal call.
     */
    public interface IOnWaitMicUserChange{
        void onAddWaitUser(LiveUser liveUser);

        void onRemoveWaitUser(LiveUser liveUser, boolean kickOff);
    }

    /**
     * Ordered waiting queue: the protocol-based add puts new users at the front, while the
     * LiveUser add appends them at the end.
     */
    private final List<LiveUser> mWaitLinkUsers = new ArrayList<>();
    private final static int INDEX_NONE=-1;
    private final List<IOnWaitMicUserChange> mMicChangeListenerList = new ArrayList<>();
    //has link users count
    private final List<Pair2<Long, Integer>> mWaitLinkUserCountList = new ArrayList<>();
    /**
     * Keyed by user ID and created lazily; it stays null until the first updateTimers call passes
     * the anchor-type check.
     */
    private LongSparseArray<LinkRemainTimeCountDownTimer> mCountDownTimers;
    /**
     * Every timer gets this list by reference through setRemainTimeListenerList, so adding or
     * removing a listener later also affects timers that are already running.
     */
    private List<LinkRemainTimeChangeListener> mLinkRemainTimeChangeListener = new ArrayList<>();


    public static class LinkRemainTimeCountDownTimer extends CountDownTimer{
        private final long userId;
        private long millisUntilFinished;
        /**
         * Must be set before start, because onTick iterates it without a null check.
         */
        private List<LinkRemainTimeChangeListener> mLinkRemainTimeChangeListener;
        private long maxDuration;

        public LinkRemainTimeCountDownTimer(long millisInFuture, long countDownInterval, long userId) {
            super(millisInFuture, countDownInterval);
            // Kept so getSecondsUntilFinished can cap the reported value at the starting duration.
            maxDuration = millisInFuture;
            this.userId = userId;
        }

        @Override
        public void onTick(long l) {
            millisUntilFinished = l;
            notifyLeftTimeChanged();
        }

        /**
         * 通知所有的组件最新的倒计时数值
         */
        private void notifyLeftTimeChanged() {
            for (int i = 0; i < mLinkRemainTimeChangeListener.size(); i++) {
                mLinkRemainTimeChangeListener.get(i).updateLeftTime(userId, getSecondsUntilFinished());
            }
        }

        @Override
        public void onFinish() {

        }

        /**
         * 剩余秒数，限制在 1 秒到总时长（秒）之间
         */
        public long getSecondsUntilFinished() {
            // Rounds up by adding one second, then clamps. With maxDuration 30000: 29500 ms left
            // gives 29+1=30, 400 ms gives 1, and the stored 0 before the first tick also gives 1.
            // A total under 1000 ms caps the result at 0.
            return Math.min(Math.max(1, millisUntilFinished / 1000 + 1), maxDuration / 1000);
        }

        public long getUserId() {
            return userId;
        }

        public void setRemainTimeListenerList(List<LinkRemainTimeChangeListener> remainTimeList) {
            mLinkRemainTimeChangeListener = remainTimeList;
        }
    }

    /**
     * Converts each protocol entry in the given order without notifying anyone, since no listener
     * can be registered yet.
     */
    private WaitLinkMicUsers(List<MessageCommonMessages.MicWaitUser> micWaitUsers){
        for(MessageCommonMessages.MicWaitUser micWaitUser : micWaitUsers){
            mWaitLinkUsers.add(LiveUser.pack(micWaitUser));
        }
    }

    public static WaitLinkMicUsers pack(List<MessageCommonMessages.MicWaitUser> micWaitUsers){
        return new WaitLinkMicUsers(micWaitUsers);
    }

    public boolean addOnWaitMicUserChangeListener(IOnWaitMicUserChange onWaitMicUserChange){
        return mMicChangeListenerList.add(onWaitMicUserChange);
    }

    public boolean removeOnWaitMicUserChangeListener(IOnWaitMicUserChange onWaitMicUserChange){
        return mMicChangeListenerList.remove(onWaitMicUserChange);
    }

    public void clearOnWaitMicUserChangeListener(){
        mMicChangeListenerList.clear();
    }

    private void notifyAddUser(LiveUser liveUser){
        for(IOnWaitMicUserChange listener : mMicChangeListenerList){
            listener.onAddWaitUser(liveUser);
        }
    }

    private void notifyRemoveUser(LiveUser liveUser, boolean kickOff) {
        for (IOnWaitMicUserChange listener : mMicChangeListenerList) {
            listener.onRemoveWaitUser(liveUser,kickOff);
        }
    }

    public List<LiveUser> getWaitLinkUsers(){
        return mWaitLinkUsers;
    }

    /**
     * If the ID already exists, the entry is replaced in place and listeners are not notified.
     * Only a new user is inserted at index 0 and announced. The index argument becomes the user's
     * show index, not its queue position.
     */
    public void addWaitLinkUser(MessageCommonMessages.UserInfo userInfo, int index){
        LiveUser liveUser = LiveUser.pack(userInfo);
        liveUser.setShowIndex(index);
        int existLiveUserIndex = getIndexByUserId(liveUser.getUserID());
        if(existLiveUserIndex >= 0){
            mWaitLinkUsers.set(existLiveUserIndex, liveUser);
        }else {
            mWaitLinkUsers.add(0, liveUser);
            notifyAddUser(liveUser);
        }

    }
    /**
     * Appends without checking for a duplicate ID, so the same user can appear twice, and
     * listeners are notified each time.
     */
    public void addWaitLinkUser(LiveUser liveUser){
        mWaitLinkUsers.add(liveUser);
        notifyAddUser(liveUser);
    }

    public void removeWaitLinkUser(MessageCommonMessages.UserInfo users, boolean isOffMac) {
        LiveUser liveUser = LiveUser.pack(users);
        removeWaitLinkUser(liveUser.getUserID(), isOffMac);
    }

    /**
     * Removes only the first entry with a matching ID, and notifies after removal, so listeners
     * see a queue that no longer holds the user. An unknown ID does nothing.
     */
    public void removeWaitLinkUser(long waitMicUserId, boolean kickOf) {
        int removeIndex = -1;
        for(int i = 0; i < mWaitLinkUsers.size(); i++){
            if(mWaitLinkUsers.get(i).getUserID() == waitMicUserId) {
                removeIndex = i;
                break;
            }
        }

        if(removeIndex >= 0 && removeIndex < mWaitLinkUsers.size()){
            LiveUser liveUser = mWaitLinkUsers.get(removeIndex);
            mWaitLinkUsers.remove(removeIndex);
            notifyRemoveUser(liveUser,kickOf);
        }
    }

    private int getIndexByUserId(long userId){
        for(int i = 0; i < mWaitLinkUsers.size(); i++){
            if(mWaitLinkUsers.get(i).getUserID() == userId){
                return i;
            }
        }
        return INDEX_NONE;
    }

    /**
     * Adds a pair only when the ID is absent, so a repeat call keeps the first type. For example,
     * incrementLinkCount(5, 1) followed by incrementLinkCount(5, 2) leaves one pair (5, 1) and a
     * count of 1.
     */
    public void incrementLinkCount(long username, int type){
        Pair2<Long, Integer> pair = findLinkUserById(username);
        if(pair == null) {
            mWaitLinkUserCountList.add(new Pair2<Long, Integer>(username, type));
        }
    }

    public void reduceLinkCount(long username){
        Pair2<Long, Integer> linkUser = findLinkUserById(username);
        if(linkUser != null){
            mWaitLinkUserCountList.remove(linkUser);
        }
    }

    /**
     * Linear scan on unboxed IDs; it returns the stored pair so reduceLinkCount can remove that
     * exact object.
     */
    private Pair2<Long, Integer> findLinkUserById(long username){
        for(Pair2<Long, Integer> user : mWaitLinkUserCountList){
            if(user.getFirst().longValue() == username){
                return user;
            }
        }
        return null;
    }

    public int getLinkCount(){
        return mWaitLinkUserCountList.size();
    }

    public void clearLinkCount(){
        mWaitLinkUserCountList.clear();
    }

    /**
     * 根据麦序状态刷新排队连麦用户的倒计时
     */
    public void updateTimers() {
        // ShowMaster is looked up on every call. When getAnchorType is false, the method returns
        // before creating or cancelling any timer.
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        if (!showMaster.getAnchorType()) {
            return;
        }
        if (mCountDownTimers == null) {
            mCountDownTimers = new LongSparseArray<>();
        }
        List<MicState> waitLinkUserList = showMaster.getMicStates().getOnlineUsers();
        // A null or empty user list cancels every running timer.
        if (waitLinkUserList == null || waitLinkUserList.isEmpty()) {
            removeAllCountDownTimer();
            return;
        }
        LongSparseArray<LinkRemainTimeCountDownTimer> newCountDownTimers = new LongSparseArray<>();//过滤后的，最新的倒计时
        for (MicState micState : waitLinkUserList) {
            // Only entries with state 1 get a timer. An entry in another state is skipped, and any
            // timer it had is cancelled after the loop.
            if (micState.getState() != 1) {
                continue;
            }
            long currentUserId = micState.getUserInfo().getUserID();
            log.logFormat("updateTimers: wait user userName = %s, userId = %s, time = %s",
                    micState.getUserInfo().getNickName(), currentUserId, micState.getWaitTimeLeft());
            LinkRemainTimeCountDownTimer temp = mCountDownTimers.get(currentUserId);
            // Taking a reused timer out of the old map keeps the final removeAllCountDownTimer
            // from cancelling it. Its countdown is not reset to the new waitTimeLeft.
            if (temp != null) {
                //已经有该用户的倒计时，移除，再放入到新的队列
                mCountDownTimers.remove(currentUserId);
            } else {
                //新的连麦用户的倒计时，开始倒计时
                temp = new LinkRemainTimeCountDownTimer(1000L * micState.getWaitTimeLeft(), 1000, currentUserId);
                // waitTimeLeft is in seconds, so 30 gives a 30000 ms timer that ticks every
                // second. The shared listener list is attached before start so that the first tick
                // can be delivered.
                temp.setRemainTimeListenerList(mLinkRemainTimeChangeListener);
                temp.start();
            }
            newCountDownTimers.put(currentUserId, temp);//放新的进去
        }
        // The old map now holds only users who are no longer in state 1. For example, with old {A,
        // B} and A and C now waiting, A is reused, C is started and B is cancelled here.
        removeAllCountDownTimer();//移除过期的
        mCountDownTimers = newCountDownTimers;//赋值新的
    }

    /**
     * 取消并清空所有的倒计时
     */
    private void removeAllCountDownTimer() {
        if (mCountDownTimers == null) {
            return;
        }
        for (int i = 0 ; i < mCountDownTimers.size() ; i++) {
            long currentUserId = mCountDownTimers.keyAt(i);
            // Uses the key from keyAt, which stays valid because the map is only cleared after the
            // loop.
            mCountDownTimers.get(currentUserId).cancel();
        }
        mCountDownTimers.clear();
    }

    /**
     * 获取连麦用户的倒计时对象
     */
    public LinkRemainTimeCountDownTimer getCountDownTimer(long userId) {
        // Returns null both when no timers exist and when this user has none.
        if (mCountDownTimers == null || mCountDownTimers.size() == 0) {
            return null;
        }
        return mCountDownTimers.get(userId);
    }

    /**
     * 添加倒计时变化的监听器
     */
    public void addLinkRemainTimeListener(LinkRemainTimeChangeListener listener) {
        // Skips a listener that is already registered, so each listener gets one update per tick.
        if (mLinkRemainTimeChangeListener.contains(listener)) {
            return;
        }
        mLinkRemainTimeChangeListener.add(listener);
    }

    /**
     * 移除
     */
    public void removeLinkRemainTimeListener(LinkRemainTimeChangeListener listener) {
        mLinkRemainTimeChangeListener.remove(listener);
    }

    /**
     * 连麦用户倒计时时间变化的回调
     */
    public interface LinkRemainTimeChangeListener {
        public void updateLeftTime(long userId, long secondUntilFinish);
    }
}
