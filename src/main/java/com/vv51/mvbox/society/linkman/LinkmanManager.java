/*
 * Keeps the signed-in user's contact list in memory and in a local database, keeps it in step with
 * a server, and hands it to registered callbacks in two shapes: a list grouped under initial
 * letters and a list ordered by intimacy. Work runs on two TaskThreads: the data thread reads the
 * database, merges server changes into mTempData and rebuilds both groupings, while the DB thread
 * writes merged results back. Results reach callbacks through a main-looper Handler, as messages
 * carrying copies of the groupings. Posted tasks carry the user id they were made for and return
 * early once mLastUser differs. setServiceFactory must run before onCreate, which resolves its
 * providers from the factory.
 */
package com.vv51.mvbox.society.linkman;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.LinkmanRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.TaskThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import session.ChannelInfoHolder;
import logging.Logger;
import rx.Observer;
import schedulers.SchedulerProvider;

/**
 * 联系人管理类
 */
public class LinkmanManager implements ILinkmanManager, ServiceLifecycle {
    private Logger log = Logger.getLogger(this.getClass());
    /**
     * 是否已创建
     */
    private boolean mIsCreated = false;
    /**
     * 服务工厂
     */
    private ServiceFactory mServiceFactory;
    /**
     * 数据工作线程
     */
    private TaskThread mDataThread;
    /**
     * 数据库线程
     */
    private TaskThread mDBThread;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 上次登陆用户
     */
    private String mLastUser;
    /**
     * 当前数据版本号
     */
    private String mUpdateGlobalTime;
    /**
     * 当前数据关注数
     */
    private int mFollowCount = 0;
    /**
     * 当前数据粉丝数
     */
    private int mFansCount = 0;
    /**
     * 临时数据
     */
    private List<SpaceUser> mTempData;
    /**
     * 数据库读接口
     */
    private DBReader mDBReader;
    /**
     * 数据库写接口
     */
    private DBWriter mDBWriter;
    /**
     * 数据锁
     */
    private final Object[] mLock = new Object[0];
    /**
     * linkman请求接口类
     */
    private HttpApi mHttpApi;

    /**
     * Ids of the contacts last formatted; updateUserIntimacy and updateUserInfo ignore any id not
     * in it. Rebuilt only in FormatLinkmanRunnable.
     */
    private Set<String> mUserIdSet;

    /**
     * 热门分组
     */
    private List<SpaceUser> mHotGroupList;
    /**
     * 拼音分组
     */
    private List<Object> mPYGroupList;
    /**
     * 拼音分组字母下标map
     */
    private Map<Character, Integer> mPYGroupIndexMap;

    /**
     * 回调列表
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Pair2<QueryType, QueryCallback>> mQueryCallbacks = new HashMap<Integer, Pair2<QueryType, QueryCallback>>();

    /**
     * Letters are visited in this order when building mPYGroupIndexMap, so a letter with no header
     * can inherit the position of the one before it; '#' comes last to match the trailing '#'
     * group of the list.
     */
    private static final char[] sCharIndex = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    public LinkmanManager() {
    }

    @Override
    public void onCreate() {
        log.info("onCreate");
        // The data thread hosts every read and merge of the in-memory lists; the DB thread only
        // runs WriteDBRunnable, so database writes after a merge do not hold up formatting.
        mDataThread = new TaskThread();
        mDataThread.setName("LinkmanManagerDataThread");
        mDataThread.start();
        mDBThread = new TaskThread();
        mDBThread.setName("LinkmanManagerDBThread");
        mDBThread.start();

        // Needs mServiceFactory set through setServiceFactory first; with it still null these
        // lookups throw a NullPointerException.
        mDBReader = mServiceFactory.getServiceProvider(DBReader.class);
        mDBWriter = mServiceFactory.getServiceProvider(DBWriter.class);

        RepositoryService repositoryService = mServiceFactory.getServiceProvider(RepositoryService.class);
        mHttpApi = repositoryService.getDataSource(DataSourceHttpApi.class);

        // Bound to the main looper, so every QueryCallback is invoked on the UI thread through
        // mHandlerCallback.
        mHandler = new Handler(Looper.getMainLooper(), mHandlerCallback);

        mTempData = new ArrayList<SpaceUser>();

        mUserIdSet = new HashSet<String>();
        mPYGroupList = new ArrayList<Object>();
        mPYGroupIndexMap = new HashMap<Character, Integer>();
        mHotGroupList = new ArrayList<SpaceUser>();

        // If a user is already signed in, or onLoginSuccess ran before creation and stored the id,
        // loading starts right away.
        ChannelInfoHolder infoHolder = ChannelInfoHolder.getInstance();
        if (infoHolder != null)
            mLastUser = infoHolder.getUserId();

        // Set before updateLinkmanData, which returns at once while mIsCreated is false.
        mIsCreated = true;

        if (mLastUser != null)
            updateLinkmanData();
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDestory() {
        // A second call, or a call without onCreate, does nothing.
        if (!mIsCreated) {
            return;
        }

        // Clearing the flag first makes a task that is still running return at its next mIsCreated
        // check; removing pending messages keeps callbacks from firing after teardown.
        mIsCreated = false;
        mDataThread.shutdown();
        mDBThread.shutdown();
        mQueryCallbacks.clear();
        mServiceFactory = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoginSuccess(final String userId) {
        log.info("onLoginSuccess");

        if (TextUtils.isEmpty(userId)) {
            log.info("userId is empty");
            return;
        }

        // Before onCreate only the id is stored; onCreate starts loading for it.
        if (!mIsCreated) {
            log.warn("onLoginSuccess no init");
            mLastUser = userId;
            return;
        }

        // The same user logging in again keeps the cached data and version, so the server is asked
        // only for newer changes.
        if (!userId.equals(mLastUser))
            changeUser(userId);

        updateLinkmanData();
    }

    @Override
    public void setContext(Context context) {
        log.info("setContext");
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        log.info("setServiceFactory");
        mServiceFactory = serviceFactory;
    }

    /**
     * 切换用户
     */
    private void changeUser(String userId) {
        // Drops pending tasks for the old user, then resets the version and counts at once so the
        // next updateLinkmanData reads the new user's rows from the database. Clearing the
        // collections is posted rather than done here because they are only touched on the data
        // thread.
        mDataThread.clearTasks();
        mDBThread.clearTasks();
        mLastUser = userId;
        mUpdateGlobalTime = null;
        mFansCount = 0;
        mFollowCount = 0;
        mDataThread.post(new Runnable() {

            @Override
            public void run() {
                mUserIdSet.clear();
                mTempData.clear();
                mPYGroupList.clear();
                mPYGroupIndexMap.clear();
                mHotGroupList.clear();
            }
        });
    }

    /**
     * 数据存储线程
     */
    private class WriteDBRunnable implements Runnable {
        /**
         * 用户id
         */
        private String userId;
        /**
         * 更新的最新时间
         */
        private long newUpdateTime;
        /**
         * 更新的旧时间
         */
        private long oldUpdateTime;
        /**
         * 全量数据
         */
        private List<SpaceUser> allContacts;
        /**
         * 删除的用户
         */
        private List<SpaceUser> deletedContacts;
        /**
         * 更新的用户
         */
        private List<SpaceUser> updatedContacts;

        /**
         * 当前数据关注数
         */
        private int followCount;

        /**
         * 当前数据粉丝数
         */
        private int fansCount;

        /**
         * The caller passes a fresh copy of mTempData as all, so later merges on the data thread
         * do not change what gets written.
         */
        WriteDBRunnable(String userId, long oldTime, long newTime, List<SpaceUser> all, List<SpaceUser> delete, List<SpaceUser> update, int followCnt, int fansCnt) {
            this.userId = userId;
            oldUpdateTime = oldTime;
            newUpdateTime = newTime;
            allContacts = all;
            deletedContacts = delete;
            updatedContacts = update;

            followCount = followCnt;

            fansCount = fansCnt;

        }

        /**
         * Also true once mUpdateGlobalTime is null, which changeUser sets, so a switch after this
         * task was queued stops it. run calls this before each row, so a switch during the write
         * stops it partway.
         */
        private boolean isUserChanged() {
            return !mIsCreated ||
                    (mUpdateGlobalTime == null
                            || userId == null
                            || !userId.equals(mLastUser));
        }

        @Override
        public void run() {
            if (isUserChanged())
                return;

            // Same lock as ReadDBLinkmanRunnable, so a database read never sees a half-written set
            // of rows.
            synchronized (mLock) {
                boolean result = true;

                // No earlier version means the merge had no local data to diff against, so all of
                // the user's rows are wiped and the whole list is rewritten; otherwise only
                // deleted and updated rows are applied.
                if (oldUpdateTime <= 0) {
                    log.error("WriteDBRunnable old update time == 0");
                    if (isUserChanged()) {
                        log.error("WriteDBRunnable change user return");
                        return;
                    }
                    mDBWriter.deleteAllByID(userId);
                    log.debug("WriteDBRunnable need write data size = %d", allContacts.size());
                    for (int i = 0; i < allContacts.size(); i++) {
                        if (isUserChanged()) {
                            log.error("WriteDBRunnable change user return");
                            return;
                        }
                        log.debug("WriteDBRunnable addAContact index = %d", i);
                        // result turns false once any single write fails and stays false.
                        result &= mDBWriter.addAContact(allContacts.get(i));
                    }
                } else {
                    log.debug("WriteDBRunnable need remove data size = %d", deletedContacts.size());
                    int i = 0;
                    for (SpaceUser user : deletedContacts) {
                        if (isUserChanged()) {
                            log.error("WriteDBRunnable change user return");
                            return;
                        }
                        log.debug("WriteDBRunnable remove item index = %d", i);
                        result &= mDBWriter.deleteContact(user);
                        i++;
                    }
                    log.debug("WriteDBRunnable need write data size = %d", updatedContacts.size());
                    i = 0;
                    for (SpaceUser user : updatedContacts) {
                        if (isUserChanged()) {
                            log.error("WriteDBRunnable change user return");
                            return;
                        }
                        log.debug("WriteDBRunnable update item index = %d", i);
                        result &= mDBWriter.updateContact(user);
                        i++;
                    }
                }

                // The metadata row is written only when every contact write succeeded. If one
                // failed, the stored version stays at its old value, so a later cold start reads
                // that old version and asks the server for the same changes again.
                if (result) {
                    if (isUserChanged()) {
                        log.error("WriteDBRunnable change user return");
                        return;
                    }
                    log.error("WriteDBRunnable write db over write update info");
                    // Metadata row: the marker user id "-111" holds the version and both counts.
                    // ReadDBLinkmanRunnable picks it out by that id and removes it from the list,
                    // and updateUserIntimacy and updateUserInfo refuse that id.
                    SpaceUser updateInfo = new SpaceUser();
                    updateInfo.setLoginUserID(userId);
                    updateInfo.setUserID("-111");
                    updateInfo.setGlobalUpdateTime(String.valueOf(newUpdateTime));
                    updateInfo.setFollowCount(followCount);
                    updateInfo.setFansCount(fansCount);
                    mDBWriter.updateContact(updateInfo);
                } else {
                    log.warn("WriteDBRunnable write db failure");
                }
            }
        }
    }

    /**
     * 处理网络数据
     */
    private class DealNetDataRunnable implements Runnable {
        /**
         * 用户id
         */
        private String userId;
        /**
         * 网络返回数据
         */
        private LinkmanRsp rsp;

        DealNetDataRunnable(LinkmanRsp rsp, String userId) {
            this.rsp = rsp;
            this.userId = userId;
        }

        @Override
        public void run() {
            log.info("DealNetDataRunnable.run");

            // Drops a response that arrives after a user switch or teardown.
            if (!mIsCreated || userId == null || !userId.equals(mLastUser))
                return;

            if (rsp == null) {
                return;
            }

            // The version is stored as text; a missing or non-numeric value counts as 0, which
            // makes WriteDBRunnable do a full rewrite. For example "1700" gives 1700 and null
            // gives 0.
            long oldUpdateTime = 0;
            if (!StringUtils.isEmpty(mUpdateGlobalTime) && StringUtils.isNumeric(mUpdateGlobalTime)) {
                oldUpdateTime = Long.valueOf(mUpdateGlobalTime);
            }
            long newUpdateTime = rsp.getMaxRelationUpdateTimestamp();
            boolean needUpdateCnt = false;
            // Counts can change without any relation timestamp moving, so either a count change or
            // a newer timestamp lets the rest of the merge run.
            if(mFollowCount!=rsp.getFollowCount()){
                needUpdateCnt = true;
                mFollowCount = rsp.getFollowCount();
            }
            if(mFansCount!=rsp.getFansCount()){
                needUpdateCnt = true;
                mFansCount = rsp.getFansCount();
            }
            // Example: stored 500, response maximum 500 and equal counts, so callbacks get
            // onNoChange and nothing is written.
            if (oldUpdateTime >= newUpdateTime && !needUpdateCnt) {
                log.info("no data update");
                mHandler.sendEmptyMessage(MSG_RETURN_NO_CHANGE);
                return;
            }

            List<SpaceUser> deletedContacts = new ArrayList<>();
            List<SpaceUser> updatedContacts = new ArrayList<>();

            // A missing or empty contact list skips the merge, but the new version and counts are
            // still stored below.
            if (rsp.getSpaceContactsUser() != null && rsp.getSpaceContactsUser().size() > 0) {
                // Keyed by user id, so repeated entries for one id collapse to the last one seen.
                // Relation 2 marks entries kept as contacts; they also take the current counts so
                // the written rows carry them.
                Map<String, SpaceUser> remainContacts = new HashMap<String, SpaceUser>();
                for (SpaceUser spaceUser : rsp.getSpaceContactsUser()) {
                    if(spaceUser.getRelation() == 2){
                        spaceUser.setFollowCount(mFollowCount);
                        spaceUser.setFansCount(mFansCount);
                    }
                    if (!StringUtils.isEmpty(spaceUser.getUserID()))
                        remainContacts.put(spaceUser.getUserID(), spaceUser);
                }
                // Compares local contacts with the response. A local contact whose id comes back
                // with a relation other than 2 is removed and recorded as deleted. One that comes
                // back with relation 2 is removed here and replaced below by the response entry,
                // which first takes over its intimacy. Local contacts absent from the response
                // stay. Example: local {a,b}, response {a:2, b:1, c:2} gives deleted=[b], and a
                // (keeping its old intimacy) and c are added as updated.
                ListIterator<SpaceUser> localIterator = mTempData.listIterator();
                while (localIterator.hasNext()) {
                    SpaceUser localContact = localIterator.next();
                    String localContactId = localContact.getUserID();
                    if (!StringUtils.isEmpty(localContactId)) {
                        if (remainContacts.containsKey(localContactId)) {
                            SpaceUser remainContact = remainContacts.get(localContactId);
                            if (remainContact.getRelation() != 2) {
                                localIterator.remove();
                                remainContacts.remove(localContactId);
                                deletedContacts.add(localContact);
                                continue;
                            }
                            remainContact.setIntimacy(localContact.getIntimacy());
                            localIterator.remove();
                        }
                    }
                }

                // Only relation 2 entries are added. The loop stops at the first such entry whose
                // login user id differs from mLastUser, so entries after it in the map's iteration
                // order are not added on this pass.
                for (SpaceUser remainContact : remainContacts.values()) {
                    if (remainContact.getRelation() == 2) {
                        if (mLastUser == null || !mLastUser.equals(remainContact.getLoginUserID()))
                            break;
                        mTempData.add(remainContact);
                        updatedContacts.add(remainContact);
                    }
                }
            }
            // Formatting is needed on a first load or when any contact changed; a change in counts
            // alone just re-sends the existing groupings with the new counts.
            boolean isNeedFormat = (oldUpdateTime <= 0 || deletedContacts.size() > 0 || updatedContacts.size() > 0);

            // A zero or negative maximum timestamp clears the version, so the next
            // updateLinkmanData reads the database again.
            if (newUpdateTime > 0)
                mUpdateGlobalTime = String.valueOf(newUpdateTime);
            else
                mUpdateGlobalTime = null;

            log.error("DealNetDataRunnable deal over to write db");
            // The write is queued before the format is posted; it gets a snapshot of mTempData and
            // the counts as they stand now.
            mDBThread.post(new WriteDBRunnable(userId, oldUpdateTime, newUpdateTime, new ArrayList<>(mTempData), deletedContacts, updatedContacts,mFollowCount,mFansCount));

            if (userId != null && userId.equals(mLastUser)) {
                if (isNeedFormat) {
                    log.error("DealNetDataRunnable deal over to format");
                    mDataThread.post(new FormatLinkmanRunnable(mLastUser, ReturnSourch.Network));
                } else {
                    log.error("DealNetDataRunnable deal over to return");
                    mDataThread.post(new ReturnDataRunnable(userId, null, ReturnSourch.Network));
                }
            }
        }
    }

    /**
     * 格式化联系人数据
     */
    private class FormatLinkmanRunnable implements Runnable {
        /**
         * 用户id
         */
        private String userId;
        /**
         * 数据来源
         */
        private ReturnSourch returnSourch;

        FormatLinkmanRunnable(String userId, ReturnSourch returnSourch) {
            this.userId = userId;
            this.returnSourch = returnSourch;
        }

        @Override
        public void run() {
            log.info("FormatLinkmanRunnable.run");

            if (!mIsCreated || userId == null || !userId.equals(mLastUser))
                return;

            // Works on a copy, so the sorts below do not reorder mTempData itself.
            List<SpaceUser> data = new ArrayList<>(mTempData);

            mUserIdSet.clear();
            for (SpaceUser spaceUser : data) {
                mUserIdSet.add(spaceUser.getUserID());
            }

            // Order matters: updatePyGroup sorts by pinyin and sets each position, then
            // updateHotGroup sorts the same list by intimacy. Collections.sort is stable, so
            // contacts with equal intimacy stay in pinyin order.
            updatePyGroup(data);
            updateHotGroup(data);
            // Posted rather than run inline, so it queues behind tasks already waiting on the data
            // thread.
            mDataThread.post(new ReturnDataRunnable(userId, null, returnSourch));
        }
    }

    /**
     * 回调返回数据
     */
    private class ReturnDataRunnable implements Runnable {
        /*
         * 用户id
         */
        private String userId;
        /**
         * 回调类型 null全部，可单个
         */
        private List<QueryType> queryTypes;
        /**
         * 数据来源
         */
        private ReturnSourch returnSource;

        /**
         * A null array becomes the single QueryType.None, which run treats as both groupings.
         */
        ReturnDataRunnable(String userId, QueryType[] queryTypes, ReturnSourch returnSource) {
            this.userId = userId;
            this.returnSource = returnSource;

            this.queryTypes = new ArrayList<>();
            if (queryTypes == null)
                this.queryTypes.add(QueryType.None);
            else
                this.queryTypes.addAll(Arrays.asList(queryTypes));
        }

        @Override
        public void run() {
            log.info("ReturnDataRunnable.run");

            if (!mIsCreated || userId == null || !userId.equals(mLastUser))
                return;

            if (queryTypes.contains(QueryType.None) || queryTypes.contains(QueryType.PYGroup)) {
                // Copies of the list and map are sent, so the UI thread reads containers that the
                // data thread does not change afterwards; the SpaceUser objects inside are shared.
                List<Object> pyGroup = new ArrayList<>(mPYGroupList);
                Map<Character, Integer> pyGroupIndex = new HashMap<>(mPYGroupIndexMap);

                PYGroupData pyGroupData = new PYGroupData();
                pyGroupData.setPinyinList(pyGroup);
                pyGroupData.setIndexMap(pyGroupIndex);
                pyGroupData.setFollowCount(mFollowCount);
                pyGroupData.setFansCount(mFansCount);
                pyGroupData.setUserId(userId);

                Message msg = mHandler.obtainMessage(MSG_RETURN_PY_GROUP);
                msg.obj = pyGroupData;
                // arg1 carries the source as its ordinal; mHandlerCallback turns it back with
                // ReturnSourch.values().
                msg.arg1 = returnSource.ordinal();
                mHandler.sendMessage(msg);
            }
            if (queryTypes.contains(QueryType.None) || queryTypes.contains(QueryType.HotGroup)) {
                Message msg = mHandler.obtainMessage(MSG_RETURN_HOT_GROUP);
                msg.obj = new ArrayList<>(mHotGroupList);
                msg.arg1 = returnSource.ordinal();
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 更新热门分组
     */
    private void updateHotGroup(List<SpaceUser> datas) {
        log.info("updateHotGroup");
        mHotGroupList.clear();

        // Sorts by intimacy text in descending order and writes "0" into empty values. Intimacy
        // set by updateUserIntimacy is the current time in milliseconds, so a contact touched just
        // now ranks ahead of one holding "0".
        Collections.sort(datas, new Comparator<SpaceUser>() {

            @Override
            public int compare(SpaceUser lhs, SpaceUser rhs) {
                if (StringUtils.isEmpty(lhs.getIntimacy())) {
                    lhs.setIntimacy("0");
                }
                if (StringUtils.isEmpty(rhs.getIntimacy())) {
                    rhs.setIntimacy("0");
                }
                return rhs.getIntimacy().compareTo(lhs.getIntimacy());
            }
        });
        mHotGroupList.addAll(datas);
    }

    /**
     * 更新拼音分组
     */
    private void updatePyGroup(List<SpaceUser> datas) {
        log.info("updatePyGroup");
        mPYGroupIndexMap.clear();
        mPYGroupList.clear();

        // Sorts by pinyin code without regard to case. Each contact's position is then its index
        // in that order, counting contacts that later land under '#'.
        Collections.sort(datas, new Comparator<SpaceUser>() {
            @Override
            public int compare(SpaceUser lhs, SpaceUser rhs) {
                return lhs.getPinyinCode().toUpperCase()
                        .compareToIgnoreCase(rhs.getPinyinCode().toUpperCase());
            }
        });
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setPosition(i);
        }
        // Contacts with a blank pinyin code, or one whose first letter is not A to Z, go under a
        // single '#' header appended after all letter groups.
        List<Object> poundKeys = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SpaceUser user = datas.get(i);
            if (user != null) {
                if (user.getPinyinCode() == null || user.getPinyinCode().trim().length() == 0) {
                    if (poundKeys.size() == 0) {
                        poundKeys.add('#');
                    }
                    poundKeys.add(user);
                    continue;
                }
                char pingyin = user.getPinyinCode().trim().toUpperCase().charAt(0);
                log.debug("pingyincode = %s ", user.getPinyinCode());
                if (pingyin < 'A' || pingyin > 'Z') {
                    if (poundKeys.size() == 0) {
                        poundKeys.add('#');
                    }
                    poundKeys.add(user);
                    continue;
                }
                // Because the list is sorted, each letter header is added once, just before the
                // first contact with that initial; contains matches the boxed Character header.
                if (mPYGroupList.contains(pingyin)) {
                    mPYGroupList.add(user);
                } else {
                    mPYGroupList.add(pingyin);
                    mPYGroupList.add(user);
                }
            }
        }

        mPYGroupList.addAll(poundKeys);

        // Each letter maps to the index of its header, or to the previous letter's value when it
        // has none; 'A' is fixed at 0. Example: the list ['A', Ang, 'L', li, '#', x] maps A to K
        // to 0, L to Z to 2, and '#' to 4.
        mPYGroupIndexMap.put(sCharIndex[0], 0);
        for (int i = 1; i < sCharIndex.length; i++) {
            char nowChar = sCharIndex[i];
            int nowCharIndex = mPYGroupList.indexOf(nowChar);
            if (nowCharIndex == -1)
                nowCharIndex = mPYGroupIndexMap.get(sCharIndex[i - 1]);
            mPYGroupIndexMap.put(nowChar, nowCharIndex);
        }
    }

    /**
     * 更新联系人数据
     */
    @Override
    public void updateLinkmanData() {
        if (!mIsCreated)
            return;

        // With no signed-in user, callbacks get onError instead of data.
        if (StringUtils.isEmpty(mLastUser)) {
            mHandler.sendEmptyMessage(MSG_RETURN_ERROR);
            return;
        }

        // A null version means nothing is loaded into memory yet, so the database is read first;
        // otherwise the current groupings are returned at once. The network task is posted behind
        // it on the data thread, so it can use the version restored from the stored metadata row
        // and ask only for newer changes.
        if (mUpdateGlobalTime == null)
            mDataThread.post(new ReadDBLinkmanRunnable(mLastUser));
        else
            mDataThread.post(new ReturnDataRunnable(mLastUser, null, ReturnSourch.Native));
        final String userId = mLastUser;
        mDataThread.post(new Runnable() {

            @Override
            public void run() {
                // Checked again when the task runs, because the user may have switched in between.
                if (!mIsCreated || !userId.equals(mLastUser))
                    return;
                getLinkmanFromNet(userId);
            }
        });
    }

    /**
     * 获取联系人数据
     */
    private class ReadDBLinkmanRunnable implements Runnable {
        /**
         * 用户id
         */
        private String userId;

        ReadDBLinkmanRunnable(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            log.info("ReadDBLinkmanRunnable.run");

            if (!mIsCreated || userId == null || !userId.equals(mLastUser))
                return;

            // The lock keeps WriteDBRunnable from writing rows while they are read.
            synchronized (mLock) {
                mTempData.clear();
                List<SpaceUser> local = mDBReader.getContactById(mLastUser);
                if (local != null && local.size() > 0)
                    mTempData.addAll(local);

                // Pulls the metadata row out of the list, restoring the stored version and counts;
                // break follows the removal, so iteration does not go on over the changed list.
                // Without a metadata row the version stays null.
                for (SpaceUser user : mTempData) {
                    if ("-111".equals(user.getUserID())) {
                        mUpdateGlobalTime = user.getGlobalUpdateTime();
                        mFollowCount = user.getFollowCount();
                        mFansCount = user.getFansCount();
                        mTempData.remove(user);
                        break;
                    }
                }
                // Always formats and returns, so callbacks get local data marked Native even when
                // the database is empty.
                mDataThread.post(new FormatLinkmanRunnable(userId, ReturnSourch.Native));
            }
        }
    }

    /**
     * 获取网络数据
     */
    private void getLinkmanFromNet(final String userId) {
        if (!mIsCreated || !userId.equals(mLastUser))
            return;

        log.infof("getLinkmanFromNet updateGlobelTime = %s", mUpdateGlobalTime);
        // "-1" marks a request without a version that is already in flight, so a second call
        // returns instead of issuing another full fetch. A null version sends "0", which asks for
        // everything, and sets that marker until onNext or onError clears it.
        if (mUpdateGlobalTime != null && "-1".equals(mUpdateGlobalTime))
            return;

        String updateGlobelTime = StringUtils.isEmpty(mUpdateGlobalTime) ? "0" : mUpdateGlobalTime;
        if (mUpdateGlobalTime == null)
            mUpdateGlobalTime = "-1";

        // The response is observed on the io scheduler, then onNext hands the merge to the data
        // thread.
        getHttpApi().getLinkmanChange(userId, updateGlobelTime).observeOn(SchedulerProvider.io())
                .subscribe(new Observer<LinkmanRsp>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error clears the in-flight marker so a later call can retry, then
                        // reports onError to the valid callbacks.
                        if (mIsCreated) {
                            if ("-1".equals(mUpdateGlobalTime))
                                mUpdateGlobalTime = null;
                            mHandler.sendEmptyMessage(MSG_RETURN_ERROR);
                        }
                    }

                    @Override
                    public void onNext(LinkmanRsp linkmanList) {
                        // A response for a user who has since been switched away is dropped.
                        if (!mIsCreated || !userId.equals(mLastUser))
                            return;

                        if ("-1".equals(mUpdateGlobalTime))
                            mUpdateGlobalTime = null;

                        // Copies the received contacts and appends them back, so each appears
                        // twice; DealNetDataRunnable's id-keyed map keeps one per id.
                        List<SpaceUser> userList = new ArrayList<SpaceUser>(linkmanList.getSpaceContactsUser());
                        linkmanList.getSpaceContactsUser().addAll(userList);//添加重复

                        mDataThread.post(new DealNetDataRunnable(linkmanList, userId));
                    }
                });
    }

    /**
     * 回调查询数据
     *
     * @param queryType 查询分组类型
     * @param callback  回调接口
     */
    @Override
    public int queryData(QueryType queryType, QueryCallback callback, boolean isRequest) {
        log.info("queryData");
        if (!mIsCreated) {
            log.trace("queryData no create");
            return -1;
        }

        if (callback == null) {
            log.warn("queryData callback == null");
            return -1;
        }

        // The key starts at the callback's hash code and steps up by one until unused; a step past
        // Integer.MAX_VALUE wraps to 1. Example: if 42 is taken, the key becomes 43.
        int genKey = callback.hashCode();
        while (mQueryCallbacks.containsKey(genKey)) {
            genKey = (genKey + 1) < 0 ? 1 : genKey + 1;
        }
        log.infof("queryData genkey = %d", genKey);
        mQueryCallbacks.put(genKey, new Pair2<>(queryType, callback));

        // With isRequest the network is also queried; otherwise only local or cached data is
        // returned.
        if (isRequest)
            updateLinkmanData();
        else {
            if (mUpdateGlobalTime == null)
                mDataThread.post(new ReadDBLinkmanRunnable(mLastUser));
            else
                mDataThread.post(new ReturnDataRunnable(mLastUser, null, ReturnSourch.Native));
        }
        return genKey;
    }

    @Override
    public int queryPYGroupData(QueryCallback<PYGroupData> callback) {
        // Both wrappers always request from the network.
        return queryData(QueryType.PYGroup, callback, true);
    }

    @Override
    public int queryHotGroupData(QueryCallback<List<SpaceUser>> callback) {
        return queryData(QueryType.HotGroup, callback, true);
    }

    @Override
    public void cancleQuery(int key) {
        log.infof("cancleQuery key = %d", key);
        // Unknown keys are ignored.
        if (mQueryCallbacks.containsKey(key)) {
            mQueryCallbacks.remove(key);
        }
    }

    private HttpApi getHttpApi() {
        // Resolved again lazily when mHttpApi is null; this needs mServiceFactory, which onDestory
        // sets to null.
        if (mHttpApi == null) {
            mHttpApi = mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        }
        return mHttpApi;
    }

    @Override
    public void updateUserIntimacy(final String userId) {
        log.info("updateUserIntimacy");
        if (!mIsCreated)
            return;

        if (StringUtils.isEmpty(userId) || "-111".equals(userId))
            return;

        final String lastUser = mLastUser;
        mDataThread.post(new Runnable() {

            @Override
            public void run() {
                // Compares with the user captured at call time, so a switch in between drops the
                // update.
                if (lastUser == null || !lastUser.equals(mLastUser))
                    return;

                if (!mUserIdSet.contains(userId))
                    return;

                boolean hasChange = false;
                for (SpaceUser spaceUser : mTempData) {
                    if (userId.equals(spaceUser.getUserID())) {
                        log.debug("updateUserIntimacy check userId = %s", userId);
                        // Intimacy becomes the current time in milliseconds, so this contact sorts
                        // first in the hot group. The row is written here on the data thread, not
                        // through the DB thread.
                        spaceUser.setIntimacy(String.valueOf(System.currentTimeMillis()));
                        mDBWriter.updateContact(spaceUser);
                        hasChange = true;
                        break;
                    }
                }

                if (!hasChange)
                    return;

                // Only the hot group is rebuilt and returned; the pinyin grouping does not depend
                // on intimacy.
                List<SpaceUser> tempList = new ArrayList<>(mTempData);
                updateHotGroup(tempList);

                mDataThread.post(new ReturnDataRunnable(lastUser, new QueryType[]{QueryType.HotGroup}, ReturnSourch.Native));
            }
        });
    }

    @Override
    public void updateUserInfo(final SpaceUser spaceUser) {
        log.info("updateUserInfo");
        if (!mIsCreated)
            return;

        if (spaceUser == null || StringUtils.isEmpty(spaceUser.getUserID()) || "-111".equals(spaceUser.getUserID()))
            return;

        final String lastUser = mLastUser;
        mDataThread.post(new Runnable() {

            @Override
            public void run() {
                if (lastUser == null || !lastUser.equals(mLastUser))
                    return;

                if (!mUserIdSet.contains(spaceUser.getUserID()))
                    return;

                boolean hasChange = false;
                String userId = spaceUser.getUserID();
                for (SpaceUser contact : mTempData) {
                    if (userId.equals(contact.getUserID())) {
                        // An empty nick name or photo in the update leaves the stored one. Other
                        // fields are compared and copied as given, so a null level or auth info
                        // replaces a set one.
                        if (!StringUtils.isEmpty(spaceUser.getNickName()) && !spaceUser.getNickName().equals(contact.getNickName())) {
                            contact.setNickName(spaceUser.getNickName());
                            hasChange = true;
                        }

                        if (!StringUtils.isEmpty(spaceUser.getPhoto1()) && !spaceUser.getPhoto1().equals(contact.getPhoto1())) {
                            contact.setPhoto1(spaceUser.getPhoto1());
                            hasChange = true;
                        }

                        // A different singer level marks a change without copying the value.
                        if (spaceUser.getLevel_singer() != contact.getLevel_singer()) {
                            // 仅标记变化
                            hasChange = true;
                        }

                        if (spaceUser.getLevel_wealth() != contact
                                .getLevel_wealth()) {
                            contact.setLevel_wealth(spaceUser
                                    .getLevel_wealth());
                            hasChange = true;
                        }

                        if (spaceUser.getVip() != contact.getVip()) {
                            contact.setVip(spaceUser.getVip());
                            hasChange = true;
                        }

                        if (contact.getLevelInfo() == null
                                && spaceUser.getLevelInfo() != null) {
                            contact.setLevelInfo(spaceUser.getLevelInfo());
                            hasChange = true;
                        } else if (contact.getLevelInfo() != null
                                && !contact.getLevelInfo().equals(spaceUser.getLevelInfo())) {
                            contact.setLevelInfo(spaceUser.getLevelInfo());
                            hasChange = true;
                        }

                        if (contact.getAuthInfo() == null
                                && spaceUser.getAuthInfo() != null) {
                            contact.setAuthInfo(spaceUser.getAuthInfo());
                            hasChange = true;
                        } else if (contact.getAuthInfo() != null
                                && !contact.getAuthInfo().equals(spaceUser.getAuthInfo())) {
                            contact.setAuthInfo(spaceUser.getAuthInfo());
                            hasChange = true;
                        }

                        // The row is written only when something differed. All groupings are then
                        // rebuilt and returned.
                        if (hasChange) {
                            mDBWriter.updateContact(contact);
                        }
                        break;
                    }
                }

                if (!hasChange)
                    return;

                mDataThread.post(new FormatLinkmanRunnable(lastUser, ReturnSourch.Native));
            }
        });
    }

    /**
     * Values of msg.what that mHandlerCallback dispatches on.
     */
    private final int MSG_RETURN_PY_GROUP = 1001;
    private final int MSG_RETURN_HOT_GROUP = 1002;
    private final int MSG_RETURN_NO_CHANGE = 1003;
    private final int MSG_RETURN_ERROR = 1004;

    /**
     * 处理回调错误
     */
    private void handleErrorCallback() {
        // Visits every registered callback, skips those whose isValid is false, and calls onError
        // on the rest whatever their query type.
        for (Iterator<Map.Entry<Integer, Pair2<QueryType, QueryCallback>>> iter = mQueryCallbacks.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Integer, Pair2<QueryType, QueryCallback>> entry = iter
                    .next();
            Pair2<QueryType, QueryCallback> value = entry.getValue();
            if (!value.second().isValid()) {
                continue;
            }
            if (value.second() == null) {
                mQueryCallbacks.remove(entry.getKey());
                continue;
            }
            value.second().onError();
        }
    }

    /**
     * 处理没有变化的回调
     */
    private void handleNoChangeCallback() {
        // Same walk as for errors, but calls onNoChange.
        for (Iterator<Map.Entry<Integer, Pair2<QueryType, QueryCallback>>> iter = mQueryCallbacks.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Integer, Pair2<QueryType, QueryCallback>> entry = iter
                    .next();
            Pair2<QueryType, QueryCallback> value = entry.getValue();
            if (!value.second().isValid()) {
                continue;
            }
            if (value.second() == null) {
                mQueryCallbacks.remove(entry.getKey());
                continue;
            }
            value.second().onNoChange();
        }
    }

    /**
     * 处理回调
     *
     * @param queryType    回调类型
     * @param data         回调数据
     * @param returnSource 回调来源
     */
    private void handleQueryCallback(QueryType queryType, Object data, ReturnSourch returnSource) {
        for (Iterator<Map.Entry<Integer, Pair2<QueryType, QueryCallback>>> iter = mQueryCallbacks.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Integer, Pair2<QueryType, QueryCallback>> entry = iter
                    .next();
            Pair2<QueryType, QueryCallback> value = entry.getValue();
            // Only callbacks registered for this grouping type receive it.
            if (value.first() != queryType) {
                continue;
            }
            if (!value.second().isValid()) {
                continue;
            }
            if (value.second() == null) {
                mQueryCallbacks.remove(entry.getKey());
                continue;
            }
            // A callback whose recorded update time equals the current version is skipped, so it
            // is not handed the same version twice. A null or "0" version always delivers.
            if (mUpdateGlobalTime != null && !"0".equals(mUpdateGlobalTime)) {
                if (value.second().getUpdateTime() != null && mUpdateGlobalTime.equals(value.second().getUpdateTime())) {
                    continue;
                }
            }
            value.second().onResult(data, returnSource, mUpdateGlobalTime);
        }
    }

    /**
     * 线程消息
     */
    private Handler mHandler;

    private Handler.Callback mHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RETURN_PY_GROUP:
                    if (msg.obj != null) {
                        PYGroupData pyGroupData = (PYGroupData) msg.obj;
                        // Data built for a user other than the current one is dropped.
                        if (mLastUser.equals(pyGroupData.getUserId()))
                            handleQueryCallback(QueryType.PYGroup, pyGroupData, ReturnSourch.values()[msg.arg1]);
                    }
                    break;
                case MSG_RETURN_HOT_GROUP:
                    if (msg.obj != null) {
                        List<SpaceUser> hotGroupData = (List<SpaceUser>) msg.obj;
                        // The hot list is checked against its first contact's login user; an empty
                        // list, or one built for another user, is delivered as an empty list.
                        if (hotGroupData.size() > 0 && mLastUser.equals(hotGroupData.get(0).getLoginUserID()))
                            handleQueryCallback(QueryType.HotGroup, hotGroupData, ReturnSourch.values()[msg.arg1]);
                        else
                            handleQueryCallback(QueryType.HotGroup, new ArrayList<SpaceUser>(), ReturnSourch.values()[msg.arg1]);
                    }
                    break;
                case MSG_RETURN_NO_CHANGE:
                    handleNoChangeCallback();
                    break;
                case MSG_RETURN_ERROR:
                    handleErrorCallback();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

}
