/*
 * Shows a calendar of the days that have chat history with one user or one group, and opens the
 * conversation at a chosen day's message. onCreate reads the target from the launch intent, then
 * loads group history when a group id is present, otherwise one-to-one history. The loaded list
 * becomes a map keyed by local midnight of each message's day, and the same pass sets the
 * startTime and endTime fields that bound the calendar. The calendar asks a data source, day by
 * day, whether a message exists. Tapping a day with data looks up the stored message on a
 * background executor, then opens the chat on the main thread.
 */
package com.vv51.mvbox.society.chat.searchhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.society.chat.searchhistory.date.CalendarDay;
import com.vv51.mvbox.society.chat.searchhistory.date.ChatCalendarView;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.society.groupchat.SearchHistoryGroupChatActivity;
import com.vv51.mvbox.util.ChatMessageNavigator;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import calendar.CalendarItem;

import dao.ChatMessageDao;
import groupdb.GroupChatMessageDao;

import groupchat.GroupChatStarter;

import qm.UserManager;

import rx.android.schedulers.AndroidSchedulers;

import schedulers.SchedulerProvider;

import functions.ResultFunc;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_work_search_history_root", type = StatusBarType.PIC)
public class DateSearchHistoryActivity extends BaseSkinActivity {

    private logging.Logger logger = logging.Logger.create(getClass());

    /**
     * Set in initView; once history is loaded it receives the date range and the per-day data
     * source.
     */
    private ChatCalendarView calendarView;

    /**
     * Peer user id parsed from the string extra; 0 means no one-to-one chat was given.
     */
    private long toUserId;

    /**
     * Group id from the long extra; 0 means none, and a nonzero value takes priority over toUserId
     * in onCreate.
     */
    private long groupId;

    /**
     * Calendar range in epoch milliseconds: startTime comes from the first loaded message and
     * stays 0 when nothing loaded; endTime is the moment of loading.
     */
    private long startTime;

    private long endTime;

    /**
     * Moves the start to day 1 of its month when all history lies in the end's month. Example:
     * start 10 March and end 25 March gives 1 March at the same clock time, since only the day
     * field changes. Start 10 February with end 25 March is left alone because the months differ.
     * With no data (start 0 or less), the start becomes day 1 of the end's month.
     */
    private void adjustStartToMonthStart() {
        if (startTime > 0) {
            DateTime startDateTime = new DateTime(startTime);
            AbstractDateTime endDateTime = new DateTime(endTime);

            boolean sameMonth =
                    startDateTime.getYear() == endDateTime.getYear() &&
                            startDateTime.getMonthOfYear() == endDateTime.getMonthOfYear();

            boolean isMonthFirstDay = startDateTime.getDayOfMonth() == 1;

            if (sameMonth && !isMonthFirstDay) {
                startTime = startDateTime.dayOfMonth().withMinimumValue().getMillis();
            }
        } else {
            // 当前没有任何数据
            startTime = new DateTime(endTime).dayOfMonth().withMinimumValue().getMillis();
        }
    }

    private ServiceFactory getServiceFactory2() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Sets startTime from the list's first element and endTime to now, then keys each message by
     * local midnight of its day. Messages on the same day share a key, so a later one in the list
     * replaces an earlier one. An empty list leaves startTime unchanged; on first load that is 0,
     * which makes the range the current month.
     */
    private HashMap<Long, ChatMessageInfo> buildChatMessageMap(List<ChatMessageInfo> list) {
        HashMap<Long, ChatMessageInfo> map = new HashMap<>();


        if (list.size() > 0) {
            startTime = list.get(0).getCreateTime();
        }
        endTime = System.currentTimeMillis();
        // Must run after both bounds are set, because it compares the start's month with
        // endTime's.
        adjustStartToMonthStart();

        for (int i = 0; i < list.size(); i++) {
            ChatMessageInfo message = list.get(i);

            // Setting millisOfDay to its minimum gives midnight in the default zone, e.g. 14:35 on
            // 3 May becomes 00:00 on 3 May. The calendar lookups build the same key for a queried
            // date, so the keys match.
            map.put(new DateTime(message.getCreateTime()).millisOfDay().withMinimumValue().getMillis(), message);
        }
        return map;
    }

    /**
     * Group counterpart of buildChatMessageMap with the same range and keying rules, using each
     * group message's create time.
     */
    private HashMap<Long, GroupChatMessageInfo> buildGroupMessageMap(List<GroupChatMessageInfo> list) {
        HashMap<Long, GroupChatMessageInfo> map = new HashMap<>();

        if (list.size() > 0) {
            startTime = list.get(0).getMessageCreateTime();
        }
        endTime = System.currentTimeMillis();
        adjustStartToMonthStart();

        for (int i = 0; i < list.size(); i++) {
            GroupChatMessageInfo message = list.get(i);

            map.put(new DateTime(message.getMessageCreateTime()).millisOfDay().withMinimumValue().getMillis(), message);
        }
        return map;
    }

    /**
     * Emits the stored one-to-one messages for this peer, read through the app's DBReader service;
     * buildChatMessageMap turns them into calendar days.
     */
    private rx.Observable<List<ChatMessageInfo>> queryChatMessages(long toUserId) {
        return getServiceFactory2().getServiceProvider(DBReader.class).queryChatDate(toUserId);
    }

    private rx.Observable<List<GroupChatMessageInfo>> queryGroupMessages(long groupId) {
        return getServiceFactory2().getServiceProvider(DBReader.class).queryGroupDate(groupId);
    }

    /**
     * Gives the calendar the range and a lookup that turns each queried date back into the
     * midnight key used by buildChatMessageMap. hasMessage and getMessage therefore match only
     * days present in the map.
     */
    private void bindChatDates(final HashMap<Long, ChatMessageInfo> messages) {
        calendarView.setStartEndTime(startTime, endTime, new ChatCalendarView.DateDataSource<ChatMessageInfo>() {
            @Override
            public boolean hasMessage(int year, int monthOfYear, int dayOfMonth) {
                long timeKey = new DateTime(year, monthOfYear, dayOfMonth, 0, 0)
                        .millisOfDay().withMinimumValue().getMillis();
                return messages.containsKey(timeKey);
            }

            @Override
            public ChatMessageInfo getMessage(int year, int monthOfYear, int dayOfMonth) {
                long timeKey = new DateTime(year, monthOfYear, dayOfMonth, 0, 0)
                        .millisOfDay().withMinimumValue().getMillis();
                return messages.get(timeKey);
            }
        });
    }


    /**
     * Opens the calendar for a group; the id travels as a long extra under the key initData reads.
     */
    public static void startForGroup(Activity activity, long groupId) {
        Intent intent = new Intent(activity, DateSearchHistoryActivity.class);
        intent.putExtra("b_key_group_id", groupId);
        activity.startActivity(intent);
    }

    /**
     * Opens the calendar for one user; the id is passed as a string and parsed to long in
     * initData, so it must be a decimal number or parsing throws.
     */
    public static void startForUser(Activity activity, String toUserId) {
        Intent intent = new Intent(activity, DateSearchHistoryActivity.class);
        intent.putExtra("b_key_to_user_id", toUserId);
        activity.startActivity(intent);
    }


    /**
     * A missing or empty user extra yields 0, as does a missing group extra; onCreate treats 0 as
     * absent.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String toUserIdStr = intent.getStringExtra("b_key_to_user_id");
            toUserId = !TextUtils.isEmpty(toUserIdStr) ? Long.parseLong(toUserIdStr) : 0L;
            groupId = intent.getLongExtra("b_key_group_id", 0L);
        }
    }

    private void initView() {
        calendarView = findViewById(R.id.chat_calendar_view);
        calendarView.setDayItemCallback(new ChatCalendarView.DayItemCallback() {
            @Override
            public void onDayClick(CalendarDay day, CalendarItem item) {
                // Null data means the calendar holds no message for that day, so the tap does
                // nothing.
                if (item.getData() == null) {
                    return;
                }

                // The data type decides the route: group messages are found by client id within
                // this group, one-to-one messages by their own fields.
                if (item.getData() instanceof GroupChatMessageInfo) {
                    GroupChatMessageInfo message = (GroupChatMessageInfo) item.getData();
                    jumpToGroupChatMessage(message.getMessageClientId(), groupId);
                } else if (item.getData() instanceof ChatMessageInfo) {
                    ChatMessageInfo message = (ChatMessageInfo) item.getData();
                    jumpToChatMessage(message);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
    }

    /**
     * Looks up the full group message by client id on the user manager's executor, then on the
     * main thread opens the group chat screen with SearchHistoryGroupChatActivity as target, at
     * that message. The screen's group id comes from the found message rather than the parameter.
     * A null lookup opens nothing, and errors are only logged.
     */
    public void jumpToGroupChatMessage(final long messageId, final long groupId) {
        rx.Observable.just(messageId)
                .map(new ResultFunc<Long, GroupChatMessageInfo>() {
                    @Override
                    public GroupChatMessageInfo call(Long messageId) {
                        // 根据mid查询到当前消息
                        return GroupChatMessageDao.getInstance().queryByClientId(messageId, groupId);
                    }
                })
                .subscribeOn(SchedulerProvider.from(UserManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<GroupChatMessageInfo>() {
                    @Override
                    public void onNext(GroupChatMessageInfo groupMessageInfo) {
                        if (groupMessageInfo != null) {
                            GroupChatStarter chatStarter = new GroupChatStarter();
                            chatStarter.setActivity(DateSearchHistoryActivity.this);
                            chatStarter.setFromType(1);
                            chatStarter.setMessage(groupMessageInfo);
                            chatStarter.setGroupId(groupMessageInfo.getMessageGroupId());
                            chatStarter.setTargetActivity(SearchHistoryGroupChatActivity.class);

                            GroupChatActivity.start(chatStarter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Converts the calendar's message to the database model, fetches the stored record off the
     * main thread, converts it back and opens the chat through ChatMessageNavigator. Nothing opens
     * if the record or the converted message is null; errors are logged.
     */
    public void jumpToChatMessage(final ChatMessageInfo info) {
        rx.Observable.just(info)
                .map(new ResultFunc<ChatMessageInfo, com.vv51.mvbox.db2.module.ChatMessageInfo>() {
                    @Override
                    public com.vv51.mvbox.db2.module.ChatMessageInfo call(ChatMessageInfo info) {
                        com.vv51.mvbox.db2.module.ChatMessageInfo message = ChatMessageConverter.toDbMessage(info);
                        return ChatMessageDao.getInstance().queryChatMessage(message);
                    }
                })
                .subscribeOn(SchedulerProvider.from(UserManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<com.vv51.mvbox.db2.module.ChatMessageInfo>() {
                    @Override
                    public void onNext(com.vv51.mvbox.db2.module.ChatMessageInfo chatMessageInfo) {
                        if (chatMessageInfo != null) {
                            ChatMessageInfo messageInfo = ChatMessageConverter.fromDbMessage(chatMessageInfo);

                            if (messageInfo != null) {
                                new ChatMessageNavigator().openChat(DateSearchHistoryActivity.this, messageInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * The map step builds the day map and also sets startTime and endTime, so both fields are
     * final before bindChatDates reads them on the main thread.
     */
    public void loadChatHistory(long toUserId) {
        queryChatMessages(toUserId)
                .map(list -> buildChatMessageMap(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<HashMap<Long, ChatMessageInfo>>() {
                    @Override
                    public void call(HashMap<Long, ChatMessageInfo> longIntegerHashMap) {
                        bindChatDates(longIntegerHashMap);
                    }
                });
    }

    /**
     * Same pipeline as loadChatHistory, for a group; the data source is built inline with the same
     * midnight keys.
     */
    public void loadGroupHistory(long groupId) {
        queryGroupMessages(groupId)
                .map(list -> buildGroupMessageMap(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<HashMap<Long, GroupChatMessageInfo>>() {
                    @Override
                    public void call(HashMap<Long, GroupChatMessageInfo> messages) {
                        calendarView.setStartEndTime(startTime, endTime, new ChatCalendarView.DateDataSource<GroupChatMessageInfo>() {
                            @Override
                            public boolean hasMessage(int year, int monthOfYear, int dayOfMonth) {
                                long timeKey = new DateTime(year, monthOfYear, dayOfMonth, 0, 0)
                                        .millisOfDay().withMinimumValue().getMillis();
                                return messages.containsKey(timeKey);
                            }

                            @Override
                            public GroupChatMessageInfo getMessage(int year, int monthOfYear, int dayOfMonth) {
                                long timeKey = new DateTime(year, monthOfYear, dayOfMonth, 0, 0)
                                        .millisOfDay().withMinimumValue().getMillis();
                                return messages.get(timeKey);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance is not rebuilt from saved state; it closes instead.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The layout must be set before initView looks up the calendar and back button.
        setContentView(R.layout.activity_date_search_history);
        initData();
        initView();

        // The group id wins when both are set; with neither, no history loads and the calendar
        // gets no range.
        if (groupId != 0) {
            loadGroupHistory(groupId);
        } else if (toUserId != 0) {
            loadChatHistory(toUserId);
        }
    }

    @Override
    public String pageName() {
        return "search_chat_history_date";
    }
}
