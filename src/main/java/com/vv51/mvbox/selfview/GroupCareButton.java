/*
 * Implements a follow button that shows the relation to one target user and starts follow,
 * unfollow, group and special-follow actions for that user. The owner calls setState with the
 * relation state and the target ids, initState draws that state, and a click is routed by that
 * state. Follow work passes through m_Handler on the main looper. A follow first fetches the
 * blacklist relation over HTTP, then INIT_RELATION_STATE prompts, refuses or calls excuteCare,
 * whose response arrives in FollowSubscriber. FollowSubscriber writes back the new state, updates
 * the SpaceUser and listeners, fires a relation update event and reports statistics.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AttentionPersonBelongedGroup;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.selfview.drawable.FollowDrawable;
import com.vv51.mvbox.society.linkman.SelectGroupActivity;
import com.vv51.mvbox.society.linkman.SpecialFollowManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;

import java.util.ArrayList;
import java.util.List;

import statistics.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;


import events.RelationUpdateEvent;

/**
 * The host context must be a BaseFragmentActivity, because init casts it and takes services from
 * it; any other Context throws ClassCastException during construction.
 */
public class GroupCareButton extends RelativeLayout {
    /**
     * Bundle key set only on CANCEL_CARE messages from the bottom dialog, so that FollowSubscriber
     * calls OnBottomDialogListener.onCancelFollow only on that path.
     */
    private static final String FROM_BOTTOM_DIALOG = "FROM_BOTTOM_DIALOG";

    public GroupCareButton(Context context) {
        super(context);
        init(context, null);
    }

    public GroupCareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GroupCareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private View contentView;
    private ImageView m_imgAttention;
    private ProgressBar m_ProgressBar;
    /**
     * Holds a GroupCareButton.State value. setState sets it and each successful FollowSubscriber
     * response overwrites it, and it chooses both the click branch and the drawing in initState.
     */
    private int m_iState;// 0为未关注， 1为已关注(单方)， 2为已关注(互相)
    private BaseFragmentActivity m_Activity;
    /**
     * Used only as the to-user id in statistics reports; the target of follow requests is
     * m_strVVID.
     */
    private String m_strToUserID;
    /**
     * At most one blacklist prompt is kept; an earlier one is removed from DialogActivity's
     * builder list and dismissed before a new one is built.
     */
    private DialogActivity.DialogBuilder m_CompleteBuilder;
    private DataSourceHttpApi m_DataSourceHttpApi;
    private Conf m_Conf;
    private Status m_Status;
    private LoginManager loginManager;
    private OnGroupCareButtonListener m_listener;
    private IBothAttentionListener mBothAttentionClickListener;
    private IHasAttentionListener mHasAttentionListener;
    private OnBottomDialogListener mOnBottomDialogListener;

    /**
     * String resource toasted after a successful follow; setCaseSuccessString replaces it.
     */
    private int mCaseSuccessString = DEFAULT_CASE_SUCCESS_STRING;
    /**
     * One-shot flag: gotoSelectGroupActivity opens the group picker only while it is true and
     * clears it afterwards, so a repeated REQ_LINKMAN_GROUP does nothing.
     */
    private boolean m_bShowSelectGroupDialog;// 展示选择分组对话框
    private logging.Logger mLog = logging.Logger.create(getClass());
    /**
     * One drawable shared by every text-style state; initState changes its text and colors in
     * place and sets it on the image again.
     */
    private final FollowDrawable mFollowDrawable = new FollowDrawable();
    /**
     * When false, a click on a followed state unfollows at once instead of opening the menu, and
     * excuteCare shows no progress bar.
     */
    private boolean enableGroupFunc = true;
    /**
     * When false, cancelFollow returns at once with no toast, statistic or request.
     */
    private boolean enableCancelFollowFunc = true;
    /**
     * Controls both the progress bar during excuteCare and the redraw in FollowSubscriber.onNext.
     */
    private boolean showExecuteProgress = true;
    private boolean showSpecialFollow = false;
    /**
     * When true, FollowSubscriber takes m_iState from the response's getRelation2 value, and
     * BACK_ATTENTION gets its own look in initState.
     */
    private boolean showBackAttention = false; //显示回关功能
    private SpaceUser su;
    /**
     * getBlackListRelation writes it from the reply's relation field and INIT_RELATION_STATE reads
     * it; a value that fails to parse leaves the previous one in place.
     */
    private int nRelation = 0;// 0代表普通关系，1代表我在对方的黑名单中，2代表对方在我的正向黑名单中，3代表对方在我的反向黑名单中
    /**
     * Target user id as a decimal string; several places parse it with Long.valueOf, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String m_strVVID = "0";
    private List<AttentionPersonBelongedGroup> m_attentionBelongedGroup = new ArrayList<>();
    private String m_strCareVV;
    /**
     * Source tag for statistics; an empty value stops most reports, and reportStatIO can overwrite
     * it with searchresult.
     */
    private String m_source = "";
    /**
     * Page name compared with fixed names in isIncludeTargetPageName and reportStatIO to choose
     * which statistic is sent.
     */
    private String toPageName = "";
    private int position = 0;

    /**
     * When the layout gives no matching attribute, init loads these from fixed icon resources.
     */
    private Drawable mNormalDr; // 普通背景
    private Drawable mSingleDr; // 已关注背景
    private Drawable mBothDr; // 互相关注背景
    /**
     * Stays null unless the layout gives backAttentionBackground; initState then falls back to the
     * text drawable for BACK_ATTENTION.
     */
    private Drawable mBackDr; // 回关背景

    private String mSearchKey;
    private String mFromModelForSearch;

    /**
     * Recommendation type reported on a follow when m_source is findfriend; it stays -1 until
     * setSource(String, int) sets it.
     */
    private int rcmd_type = -1;

    /**
     * When true, each FollowSubscriber result also sends a live-room follow statistic.
     */
    private boolean m_isLiveFollowReport = false; // 是否需要在直播间关注上报

    /**
     * Marks "no value" for reportFansListStat and reportFollowListStat, which then skip setValue.
     */
    private static final int UNDEFINED = Integer.MAX_VALUE;
    private static final int DEFAULT_CASE_SUCCESS_STRING = R.string.linkman_bottom_dialog_followed;

    /**
     * Reads the style flags and backgrounds first. initParams must run before initView and setup,
     * because the click handler that setup installs uses the services and views set up by those
     * calls.
     */
    private void init(Context context, AttributeSet attrs) {
        contentView = LayoutInflater.from(context).inflate(R.layout.item_care_button, this);
        m_Activity = (BaseFragmentActivity) context;

        // obtainStyledAttributes accepts a null AttributeSet, so the one-argument constructor gets
        // the default values for every attribute here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GroupCareButton);
        if (typedArray.hasValue(R.styleable.GroupCareButton_enableGroupFunc)) {
            enableGroupFunc = typedArray.getBoolean(R.styleable.GroupCareButton_enableGroupFunc, true);
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_enableCancelFollowFunc)) {
            enableCancelFollowFunc = typedArray.getBoolean(R.styleable.GroupCareButton_enableCancelFollowFunc, true);
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_showExecuteProgress)) {
            showExecuteProgress = typedArray.getBoolean(R.styleable.GroupCareButton_showExecuteProgress, true);
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_normalBackground)) {
            mNormalDr = typedArray.getDrawable(R.styleable.GroupCareButton_normalBackground);
        } else {
            // Without an explicit background, the isShortStyle attribute picks the small or the
            // big follow icon.
            mNormalDr = DrawableUtils.getDrawable(getContext(), getNormalDrawable(typedArray));
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_singleAttentionBackground)) {
            mSingleDr = typedArray.getDrawable(R.styleable.GroupCareButton_singleAttentionBackground);
        } else {
            mSingleDr = DrawableUtils.getDrawable(getContext(), getSingleDrawable());
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_bothAttentionBackground)) {
            mBothDr = typedArray.getDrawable(R.styleable.GroupCareButton_bothAttentionBackground);
        } else {
            mBothDr = DrawableUtils.getDrawable(getContext(), getBothDrawable());
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_backAttentionBackground)) {
            mBackDr = typedArray.getDrawable(R.styleable.GroupCareButton_backAttentionBackground);
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_showSpecialFollow)) {
            showSpecialFollow = typedArray.getBoolean(R.styleable.GroupCareButton_showSpecialFollow, false);
        }
        if (typedArray.hasValue(R.styleable.GroupCareButton_showBackAttention)) {
            showBackAttention = typedArray.getBoolean(R.styleable.GroupCareButton_showBackAttention, false);
        }

        // Recycled only after every read, including the read inside getNormalDrawable.
        typedArray.recycle();

        initParams();
        initView();
        setup();
    }

    /**
     * Returns -1 when there is no login manager or no user info. Callers put this value as it is
     * into URLs and requests, and into the self-follow check.
     */
    private long getLoginUserId() {
        if (loginManager != null && loginManager.queryUserInfo() != null) {
            return loginManager.queryUserInfo().getUserId();
        } else {
            return -1;
        }
    }

    private void initParams() {
        // Each service comes from the host activity's provider, and the click paths use all four.
        m_Conf = m_Activity.getServiceProvider(Conf.class);
        m_Status = m_Activity.getServiceProvider(Status.class);
        loginManager = m_Activity.getServiceProvider(LoginManager.class);
        m_DataSourceHttpApi = m_Activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private void initView() {
        m_imgAttention = (ImageView) contentView.findViewById(R.id.img_care);
        m_ProgressBar = contentView.findViewById(R.id.progressBar);
    }

    /**
     * Bound to the main looper, so HTTP callbacks can post here and every view change runs on the
     * UI thread; message codes come from MessageType.
     */
    Handler m_Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GroupCareButton.MessageType.REFRESH_STATE:
                    mLog.info("MessageType.REFRESH_STATE");
                    // Restores the idle look after a request ends or fails; initState already sets
                    // the same two visibilities, so these calls repeat them.
                    callInitState();
                    m_imgAttention.setVisibility(View.VISIBLE);
                    m_ProgressBar.setVisibility(View.INVISIBLE);

                    break;
                case GroupCareButton.MessageType.CANCEL_CARE:
                    mLog.info("MessageType.CANCEL_CARE");
                    // A missing bundle means the unfollow came through cancelFollow, not through
                    // the bottom dialog.
                    Bundle bundle = msg.getData();
                    boolean fromBottomDialog = false;
                    if (bundle != null) {
                        fromBottomDialog = bundle.getBoolean(FROM_BOTTOM_DIALOG, false);
                    }
                    excuteCare(false, fromBottomDialog);
                    break;
                case GroupCareButton.MessageType.TO_CARE:
                    mLog.info("MessageType.TO_CARE");
                    // Parses the target id and compares it with the login id. A match is refused
                    // with a toast; otherwise care starts the blacklist check.
                    if (getLoginUserId() == Long.valueOf(m_strVVID)) {
                        ToastUtil2.show(m_Activity, m_Activity.getString(R.string.cannot_care_yourself), 0);
                    } else {
                        care(true);
                    }
                    break;
                case GroupCareButton.MessageType.NETWORK_NOT_AVAILABLE:
                    ToastUtil2.show(m_Activity, m_Activity.getString(R.string.http_network_timeout), 0);
                    break;
                case GroupCareButton.MessageType.NETWORK_INTERRUPT:
                    ToastUtil2.show(m_Activity, m_Activity.getString(R.string.http_network_failure), 0);
                    break;
                case GroupCareButton.MessageType.SERVICE_ERROR:
                    // Only the -3 code posted by getBlackListRelation reaches this case, so
                    // msg.what puts -3 into the failure text.
                    ToastUtil2.showMessage(StringFormatUtil.format(ResourceUtil.getString(R.string.attention_subscribe_fail_error), msg.what));
                    break;
                case GroupCareButton.MessageType.QUERY_RELATION:
                    mLog.info("MessageType.QUERY_RELATION");
                    queryRelation();
                    break;
                case GroupCareButton.MessageType.INIT_RELATION_STATE:
                    mLog.info("MessageType.INIT_RELATION_STATE");
                    // Unboxes the care flag that getBlackListRelation set in msg.obj; that path
                    // sets it every time before it sends this code.
                    boolean executeCare = (Boolean) msg.obj;
                    // Relation 1 asks whether to remove the block and then follow, and 2 or 3
                    // refuse with a toast. Any other value, the default 0 among them, goes
                    // straight to the follow request.
                    if (nRelation == 1) {// 自己是对方的黑名单，显示弹框，提示加关注的同时移除黑名单
                        handleCareInMineBalckList();
                    } else if (nRelation == 2 || nRelation == 3) {// 对方在自己的黑名单中（正向名单或反向名单）
                        ToastUtil2.show(m_Activity, m_Activity.getString(R.string.cannot_care_you_inbalcklist), 1);
                    } else {
                        excuteCare(executeCare, false);
                    }
                    break;
                case GroupCareButton.MessageType.CLICK_CARE:
                    mLog.info("MessageType.CLICK_CARE");
                    // The confirm callback queues REMOVE_FROM_BALCKLIST first, so this case runs
                    // after the blacklist request has been started.
                    excuteCare(true, false);
                    break;
                case GroupCareButton.MessageType.REMOVE_FROM_BALCKLIST:
                    mLog.info("MessageType.REMOVE_FROM_BALCKLIST");
                    operateBlackList();
                    break;
                case GroupCareButton.MessageType.REQ_LINKMAN_GROUP:
                    gotoSelectGroupActivity();
                    break;
                default:
                    break;
            }
        }
    };

    private void callInitState() {
        initState();
    }

    /**
     * Asks SpecialFollowManager for su's special-follow state and opens the menu with the matching
     * special-follow label. Any other state shows the removed-follow toast instead of the menu. su
     * is set only through the five-argument setState.
     */
    public void requestSpecialFollow() {
        SpecialFollowManager.querySpecialFollowState(m_DataSourceHttpApi, su, state -> {
            if (state == SpecialFollowManager.SpecialFollowState.SPECIAL_FOLLOW_STATE_SPECIAL) {
                // 已经是特别关注
                showChangeGroupDialog(true);
            } else if (state == SpecialFollowManager.SpecialFollowState.SPECIAL_FOLLOW_STATE_COMMON) {
                // 已经为关注状态
                showChangeGroupDialog(false);
            } else {
                showRemoveFollowNotice();
            }
        });
    }

    /**
     * Installs the one click handler. It drops fast double clicks and clicks without a login, then
     * branches on m_iState.
     */
    private void setup() {
        m_imgAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 关注/取消关注
                if (DensityUtil.isFastDoubleClick()) {
                    return;
                }
                if (!ActivityUtil.checkLogin(m_Activity)) {
                    return;
                }
                switch (m_iState) {
                    case GroupCareButton.State.NO_CARE:// 未关注
                        // Checked here so that no statistic and no TO_CARE message come from an
                        // offline click.
                        if (!m_Status.isNetAvailable()) {
                            ToastUtil2.show(m_Activity, m_Activity.getString(R.string.http_network_failure), 0);
                            return;
                        }
                        if ("findfriend".equals(m_source)) {
                            StatReporter4.reportFindFriendFollow(rcmd_type);
                        }
                        // Allows the group picker to open once; gotoSelectGroupActivity consumes
                        // the flag.
                        m_bShowSelectGroupDialog = true;
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.TO_CARE);
                        break;
                    case GroupCareButton.State.INVITE_SINA:// 邀请
                        break;
                    case GroupCareButton.State.INVITE_PHONE:
                        break;
                    // Following back skips the network check and the picker flag, and reports the
                    // return action for the fans list or follow list.
                    case GroupCareButton.State.BACK_ATTENTION:
                        reportSpecialFollowStat("", "retrun", "", UNDEFINED);
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.TO_CARE);
                        break;
                    case GroupCareButton.State.BOTH_ATTENTION:// 互相关注
                    case GroupCareButton.State.SINGLE_CARE:// 单方关注
                        // Order among the followed states: the both-attention listener wins only
                        // in BOTH_ATTENTION, then any has-attention listener, then the built-in
                        // menu or a direct unfollow. When a listener takes the click, the early
                        // return means m_listener is not called.
                        if (null != mBothAttentionClickListener && m_iState ==
                            GroupCareButton.State.BOTH_ATTENTION) {
                            mBothAttentionClickListener.onClick();
                            return;
                        }
                        if (null != mHasAttentionListener) {
                            mHasAttentionListener.onClick();
                            return;
                        }
                        if (enableGroupFunc) {
                            if (showSpecialFollow) {
                                requestSpecialFollow();
                            } else {
                                showChangeGroupDialog(false);
                            }
                        } else {
                            cancelFollow();
                        }
                        break;
                    default:
                        break;
                }

                // Reached by every branch that does not return early, the invite states included.
                if (null != m_listener) {
                    m_listener.onClickGroupCareButton();
                }
            }
        });
    }

    /**
     * Shown when the special-follow query gives neither the special state nor the common state.
     */
    private void showRemoveFollowNotice() {
        ToastUtil2.show(VVApplication.getApplicationLike(), ResourceUtil.getString(R.string.remove_follow_notice), 0);
    }

    /**
     * Builds a bottom menu with special-follow, group, unfollow and cancel rows. It passes the
     * view and the click handler to DialogActivity through that class's static calls, then starts
     * the activity.
     */
    private void showChangeGroupDialog(boolean special) {
        if (notNetAvailable()) {
            return;
        }
        // Ids of the rows that DialogActivity listens on; the handler below tells the rows apart
        // by these ids, and the register_* rows serve as the group and unfollow rows.
        int[] ids = new int[4];
        ids[0] = R.id.btn_register_special_follow;
        ids[1] = R.id.register_take_picture;
        ids[2] = R.id.register_from_gallery;
        ids[3] = R.id.register_cancel;

        final View view = View.inflate(m_Activity, R.layout.layout_item_friend_search_more_menu, null);
        // The special-follow row shows only when the layout enabled showSpecialFollow; its label
        // offers cancel when special is true and set otherwise.
        if (showSpecialFollow) {
            ((LinearLayout) view.findViewById(R.id.ll_register_special_follow)).setVisibility(View.VISIBLE);
            String specialFollowText = ResourceUtil.getString(special ? R.string.linkman_bottom_dialog_cancel_special_follow : R.string.linkman_bottom_dialog_set_special_follow);
            TextView specialFollowView = (TextView) view.findViewById(R.id.btn_register_special_follow);
            specialFollowView.setText(specialFollowText);
            specialFollowView.setVisibility(View.VISIBLE);
        }
        TextView group = (TextView) view.findViewById(R.id.register_take_picture);
        group.setText(m_Activity.getString(R.string.linkman_group));
        group.setVisibility(View.VISIBLE);
        TextView cancelFocus = (TextView) view.findViewById(R.id.register_from_gallery);
        cancelFocus.setText(m_Activity.getString(R.string.cancel_attention));
        cancelFocus.setVisibility(View.VISIBLE);

        reportSearchIfNeed();

        DialogActivity.setDialogContent(R.id.ll_hintDialog);
        DialogActivity.initDialog(view, ids, (clickView, fa) -> {
            // The network is checked again when a row is tapped, because the menu can stay open
            // while connectivity changes.
            if (!m_Status.isNetAvailable()) {
                ToastUtil2.show(m_Activity, m_Activity.getString(R.string.http_network_failure), 0);
                fa.finish();
                return;
            }
            int viewId = clickView.getId();
            if (viewId == R.id.btn_register_special_follow) {
                // 设置特别关注
                reportSpecialFollowStat("relationset", "specialfollow", "", special ? 0 : 1);
                SpecialFollowManager.setSpecialFollow(m_DataSourceHttpApi,
                                                      m_Activity.getSupportFragmentManager(),
                                                      su, special, isSpecial -> {
                            if (mOnBottomDialogListener != null) {
                                mOnBottomDialogListener.onSpecialFollow(isSpecial);
                            }
                        });
                fa.finish();
            } else if (viewId == R.id.register_take_picture) {
                // 设置分组
                reportSpecialFollowStat("relationset", "setgroup", "", UNDEFINED);
                reportStatIOLinkmanAttention();
                reportSearchAttentionIfNeed("group");
                // Sets the one-shot flag again so that the REQ_LINKMAN_GROUP message below really
                // opens the picker.
                m_bShowSelectGroupDialog = true;
                Message message = m_Handler.obtainMessage(GroupCareButton.MessageType.REQ_LINKMAN_GROUP);
                message.what = GroupCareButton.MessageType.REQ_LINKMAN_GROUP;
                m_Handler.sendMessage(message);
                fa.finish();
            } else if (viewId == R.id.register_from_gallery) {
                // 取消关注
                reportSpecialFollowStat("relationset", "cancelgroup", "", UNDEFINED);
                reportStatIO("取消关注");
                reportSearchAttentionIfNeed("noattention");
                // The bundle flag makes FollowSubscriber call onCancelFollow for this unfollow.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putBoolean(FROM_BOTTOM_DIALOG, true);
                message.setData(bundle);
                message.what = GroupCareButton.MessageType.CANCEL_CARE;
                m_Handler.sendMessage(message);
                fa.finish();
            } else if (viewId == R.id.register_cancel) {
                // 取消
                reportSpecialFollowStat("relationset", "cancel", "", UNDEFINED);
                reportSearchAttentionIfNeed("exit");
                fa.finish();
            }
        });
        DialogActivity.setOnOutFinish(true);
        m_Activity.startActivity(new Intent(m_Activity, DialogActivity.class));
    }

    /**
     * Sends a search-follow action only for the pages accepted by isIncludeTargetPageName; a null
     * search key is sent as an empty string.
     */
    private void reportSearchAttentionIfNeed(String type) {
        if (isIncludeTargetPageName()) {
            EventTracker.createSearchAttentionStat().setAction(type)
                .setTargetUserId(m_strVVID)
                .setSearchKey(mSearchKey == null ? "" : mSearchKey)
                .report();
        }
    }

    private void reportSearchIfNeed() {
        if (isIncludeTargetPageName()) {
            EventTracker.createSearchStat().setTag(mFromModelForSearch == null ? "" : mFromModelForSearch)
                .setTargetUserId(m_strVVID)
                .setSearchKey(mSearchKey == null ? "" : mSearchKey)
                .report();
        }
    }

    /**
     * True only when toPageName is non-empty and equals one of six fixed page names; null or empty
     * gives false.
     */
    private boolean isIncludeTargetPageName() {
        boolean isInclude = false;
        if (toPageName != null && !toPageName.isEmpty()) {
            if (toPageName.equals("recommenthome")
                    || toPageName.equals("musicbox")
                    || toPageName.equals("h5page")
                    || toPageName.equals("musicboxsinger")
                    || toPageName.equals("searchresult")
                    || toPageName.equals("musicboxcategory")) {
                isInclude = true;
            }
        }
        return isInclude;
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Checked before the network, so a disabled unfollow never shows the offline toast.
        if (!enableCancelFollowFunc) {
            return;
        }
        if (notNetAvailable()) {
            return;
        }
        reportStatIO("取消关注");
        // Sent without the bottom-dialog bundle, so onCancelFollow is not called on this path.
        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.CANCEL_CARE);
    }

    /**
     * Fetches the relation between the login user and the target and gives it to a
     * FollowSubscriber without toasts. Only the state, the SpaceUser, the listeners and the event
     * are updated.
     */
    protected void queryRelation() {
        mLog.info("queryRelation");
        String userId = String.valueOf(getLoginUserId());
        m_DataSourceHttpApi.getFollowingsRsp(userId, m_strVVID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FollowSubscriber(false));
    }

    private void gotoSelectGroupActivity() {
        if (m_bShowSelectGroupDialog) {
            SelectGroupActivity.start(m_Activity, m_strVVID);
            m_bShowSelectGroupDialog = false;
        }
    }

    /**
     * Reports the follow statistic, then starts the blacklist check; the follow request itself is
     * sent later from INIT_RELATION_STATE.
     */
    private void care(boolean care) {
        mLog.infoFormat("care = %b ", care);

        reportStatIO("关注");

        // 关注时先调用获取关系功能判断用户是否在黑名单中
        getBlackListRelation(care);
    }

    /**
     * Sends request type 1 to follow or 2 to unfollow, with a subscriber that shows toasts and
     * treats the result as executed. Without a logged-in user it opens login and changes nothing.
     */
    private void excuteCare(final boolean care, final boolean fromBottomDialog) {
        mLog.infoFormat("excuteCare = %b ", care);
        if (null != loginManager && loginManager.hasAnyUserLogin()) {
            // The progress bar replaces the image only when grouping and progress are both
            // enabled; REFRESH_STATE or initState later switch them back.
            if (enableGroupFunc && showExecuteProgress) {
                m_imgAttention.setVisibility(View.GONE);
                m_ProgressBar.setVisibility(View.VISIBLE);
            }
            String requestType = care ? "1" : "2";

            // observeOn delivers onNext and onError on the main thread, where they touch views and
            // shared state.
            m_DataSourceHttpApi.getOperateFollowsRsp(getLoginUserId(), Long.valueOf(
                m_strVVID), requestType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowSubscriber(true, true, fromBottomDialog, care));


        } else {
            // 未登录，引导登录
            ActivityUtil.gotoLogin(m_Activity);
        }
    }

    // 获取当前关系链
    private void getBlackListRelation(boolean care) {
        // Builds the blacklist URL from the login id and then the target id. A parsed reply posts
        // INIT_RELATION_STATE with the care flag; every other outcome posts an error code or
        // nothing, then REFRESH_STATE.
        mLog.infoFormat("getBlackListRelation care = %b ", care);

        List<Object> data = new ArrayList<>();
        data.add(getLoginUserId());
        data.add(m_strVVID);

        String strUrl = m_Conf.getBlacklistUrl(data);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(strUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String resultId, String resultValue) {
                Message msg = m_Handler.obtainMessage();
                msg.what = GroupCareButton.MessageType.INIT_RELATION_STATE;

                // Example: a successful reply whose relation field is "2" sets nRelation to 2, and
                // INIT_RELATION_STATE then shows the blacklist refusal toast.
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                    JSONObject retJson = null;
                    if (!StringUtils.isEmpty(resultValue)) {
                        try {
                            retJson = JSON.parseObject(resultValue);
                        } catch (Exception e) {
                            mLog.error(e);
                        }
                        if (retJson != null) {
                            msg.obj = care;
                            try {
                                // A missing or non-numeric relation throws NumberFormatException,
                                // which is caught, so nRelation keeps its previous value and the
                                // message is still sent.
                                nRelation = Integer.valueOf(retJson.getString("relation"));
                            } catch (NumberFormatException e) {
                                mLog.error(e);
                            }
                            m_Handler.sendMessage(msg);
                        } else {
                            mLog.error("parse json fail");
                            m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
                        }
                    } else {
                        msg.obj = null;
                        mLog.error("getBlackListRelation msg is null");
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
                    }
                } else {
                    // Each failure kind posts its toast code first and REFRESH_STATE second, so
                    // the toast comes before the button returns to its idle look.
                    if (HttpResultCallback.HttpDownloaderResult.eNetworkFailure == result) {
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.NETWORK_INTERRUPT);
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
                    } else if (HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut == result) {
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.NETWORK_NOT_AVAILABLE);
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
                    } else {
                        // -3 is the value of MessageType.SERVICE_ERROR.
                        m_Handler.sendEmptyMessage(-3);
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
                    }
                }
            }
        });
    }

    /**
     * Requests blacklist operation type 2 for the login user and the target. The reply is only
     * logged, and retCode 1000 counts as success.
     */
    private void operateBlackList() {
        mLog.infoFormat("operateBlacklist m_strVVID = %s type = %d ", m_strVVID, 2);
        String strType = String.valueOf(2);

        List<Object> data = new ArrayList<>();
        data.add(getLoginUserId());
        data.add(m_strVVID);
        data.add(strType);

        String strUrl = m_Conf.getOperateBlacklistUrl(data);
        HttpRequest httpRequest = new HttpRequest(true, true, getContext());
        httpRequest.get(strUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String resultId, String resultValue) {
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                    JSONObject retJson = null;
                    // Stays -1 when parsing fails, so such a reply is logged as an error.
                    String outcome = "-1";
                    if (!StringUtils.isEmpty(resultValue)) {
                        try {
                            retJson = JSON.parseObject(resultValue);
                            outcome = retJson.getString("retCode");
                        } catch (Exception e) {
                            mLog.error(e);
                        }
                        if ("1000".equals(outcome)) {
                            mLog.info("operateBlacklist success");
                        } else {
                            mLog.error("operateBlacklist error");
                        }
                    } else {
                        mLog.error("operateBlacklist msg is null");
                    }
                } else {
                    mLog.error("operateBlacklist failed");
                }
            }
        });
    }

    /**
     * Shows a confirm dialog; confirm queues the blacklist removal and then the follow, and cancel
     * only closes it.
     */
    private void handleCareInMineBalckList() {
        mLog.info("handleCareInMineBalckList");
        if (m_CompleteBuilder != null) {
            DialogActivity.getBuilderList().remove(Integer.valueOf(m_CompleteBuilder.dialogId));
            m_CompleteBuilder.disMiss();
            m_CompleteBuilder = null;
        }
        m_CompleteBuilder = DialogActivity.DialogBuilder.create(DialogActivity.DialogType.DEFAULT, m_Activity);
        m_CompleteBuilder.setTitle("提示").setDescribe(m_Activity.getString(R.string.add_follow_and_remove_from_blacklist))
            .addConfirm("确定")
            .addCancel("取消")
            .setDefaultCallback(new DialogActivity.DefaultCallback() {

                @Override
                public void confirm(DialogActivity fa) {
                    // When offline, confirm shows a toast and leaves the dialog open for another
                    // try.
                    if (!m_Status.isNetAvailable()) {
                        ToastUtil2.showText(ResourceUtil.getString(R.string.ui_show_send_msg_network_not_ok), 0);
                    } else {
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REMOVE_FROM_BALCKLIST);
                        m_Handler.sendEmptyMessage(GroupCareButton.MessageType.CLICK_CARE);
                        m_CompleteBuilder.disMiss();
                        m_CompleteBuilder = null;
                    }
                }

                @Override
                public void cancel(DialogActivity fa) {
                    m_CompleteBuilder.disMiss();
                    m_CompleteBuilder = null;
                }
            })
            .show();
    }

    /**
     * Draws m_iState. Not followed, and follow-back without showBackAttention, show the blue
     * follow text, and both followed states show the grey following text. The invite states show a
     * fixed image, and other values leave the image unchanged.
     */
    private void initState() {
        mLog.info("initState");
        m_imgAttention.setVisibility(VISIBLE);
        m_imgAttention.setVisibility(View.VISIBLE);
        m_ProgressBar.setVisibility(View.INVISIBLE);

        switch (m_iState) {
            case GroupCareButton.State.NO_CARE:// 未关注
                mLog.info("NO_CARE");
                mFollowDrawable.setContent(ResourceUtil.getString(R.string.i18n_Follow));
                mFollowDrawable.setContentColor(ResourceUtil.getColor(R.color.white));
                mFollowDrawable.setDrawableColor(ResourceUtil.getColor(R.color.color_0095F6));
                m_imgAttention.setImageDrawable(mFollowDrawable);
                break;

            case GroupCareButton.State.INVITE_PHONE:// 邀请
            case GroupCareButton.State.INVITE_SINA:
                DrawableUtils.setImage(getContext(), m_imgAttention, R.drawable.yaoqing);
                break;

            case GroupCareButton.State.BACK_ATTENTION://回关
                mLog.info("BACK_CARE");
                if (showBackAttention) {
                    if (null != mBackDr) {
                        m_imgAttention.setImageDrawable(mBackDr);
                    } else {
                        // With no back-attention background, the shared text drawable is used with
                        // a different string resource.
                        mFollowDrawable.setContent(ResourceUtil.getString(R.string.im_society_chat_detail_addblacklist));
                        mFollowDrawable.setContentColor(ResourceUtil.getColor(R.color.white));
                        mFollowDrawable.setDrawableColor(ResourceUtil.getColor(R.color.color_0095F6));
                        m_imgAttention.setImageDrawable(mFollowDrawable);
                    }
                } else {
                    mFollowDrawable.setContent(ResourceUtil.getString(R.string.i18n_Follow));
                    mFollowDrawable.setContentColor(ResourceUtil.getColor(R.color.white));
                    mFollowDrawable.setDrawableColor(ResourceUtil.getColor(R.color.color_0095F6));
                    m_imgAttention.setImageDrawable(mFollowDrawable);
                }
                break;

            case GroupCareButton.State.SINGLE_CARE:// 单方关注
                mLog.info("SINGLE_CARE");
                mFollowDrawable.setContent(ResourceUtil.getString(R.string.im_following));
                mFollowDrawable.setContentColor(ResourceUtil.getColor(R.color.black));
                mFollowDrawable.setDrawableColor(ResourceUtil.getColor(R.color.color_EFEFEF));
                m_imgAttention.setImageDrawable(mFollowDrawable);
                break;

            case GroupCareButton.State.BOTH_ATTENTION:// 互相关注
                mLog.info("BOTH_ATTENTION");
                mFollowDrawable.setContent(ResourceUtil.getString(R.string.im_following));
                mFollowDrawable.setContentColor(ResourceUtil.getColor(R.color.black));
                mFollowDrawable.setDrawableColor(ResourceUtil.getColor(R.color.color_EFEFEF));
                m_imgAttention.setImageDrawable(mFollowDrawable);
                break;

            default:
                break;
        }
    }

    /**
     * Stores the state and the ids and redraws at once; strNick is only logged.
     */
    public void setState(int iState, String strToUserID, String strNick, String strVVID) {
        mLog.infoFormat("setState state = %d toUserID = %s thirdFriendName = %s vvID = %s ", iState,
            strToUserID, strNick, strVVID);

        this.m_iState = iState;
        this.m_strToUserID = strToUserID;
        this.m_strVVID = strVVID;
        this.su = su;
        callInitState();
    }

    /**
     * Stores su after the redraw; special-follow queries and FollowSubscriber's write-back read
     * it.
     */
    public void setState(int iState, String strToUserID, String strNick, String strVVID, SpaceUser su) {
        setState(iState, strToUserID, strNick, strVVID);
        this.su = su;
    }

    /**
     * 设置当前的页面来源，用来生成stat-io
     */
    public void setSource(String src, String toName, int position) {
        // position goes only into the search-result follow statistic.
        this.m_source = src;
        this.toPageName = toName;
        this.position = position;
    }

    public void setSource(String src, int rcmd_type) {
        // rcmd_type is reported only when m_source equals findfriend.
        this.m_source = src;
        this.rcmd_type = rcmd_type;
    }

    /**
     * 设置搜索关键字
     */
    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    /**
     * 设置关注取消关注的来源
     */
    public void setFromModelForSearch(String source) {
        this.mFromModelForSearch = source;
    }

    public void setGroupCareButtonListener(OnGroupCareButtonListener listener) {
        this.m_listener = listener;
    }

    public void setHasAttentionListener(IHasAttentionListener listener) {
        this.mHasAttentionListener = listener;
    }

    public void setBothAttentionListener(IBothAttentionListener listener) {
        this.mBothAttentionClickListener = listener;
    }

    /**
     * 直播间是否需要上报
     */
    public void setLiveFollowReport(boolean liveFollowReport) {
        this.m_isLiveFollowReport = liveFollowReport;
    }

    /**
     * Returns the target id m_strVVID, not m_strToUserID.
     */
    public String getToUserID() {
        return m_strVVID;
    }

    /**
     * Used only for the live-room follow statistic.
     */
    private ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster
            .class);
    }

    public void setOnBottomDialogListener(OnBottomDialogListener listener) {
        this.mOnBottomDialogListener = listener;
    }

    /**
     * Takes a string resource id that is toasted after a successful follow.
     */
    public void setCaseSuccessString(int caseString) {
        this.mCaseSuccessString = caseString;
    }

    public interface OnGroupCareButtonListener {

        void onClickGroupCareButton();

        /**
         * Called after each relation response with the new state and the parsed target id.
         */
        void onChangeRelationState(int iState, long vvId);
    }

    public interface IBothAttentionListener {

        void onClick();
    }

    public interface IHasAttentionListener {

        void onClick();
    }

    public interface OnBottomDialogListener {

        /**
         * 底部dialog选择取消关注之后的回调
         */
        void onCancelFollow();

        /**
         * 底部dialog选择特别关注之后的回调
         *
         * @param special 是否特别关注
         */
        void onSpecialFollow(boolean special);
    }

    /**
     * True only when the attribute is present and set to true.
     */
    private boolean isShortStyle(TypedArray typedArray) {
        return typedArray.hasValue(R.styleable.GroupCareButton_isShortStyle)
            && typedArray.getBoolean(R.styleable.GroupCareButton_isShortStyle, false);
    }

    private int getNormalDrawable(TypedArray typedArray) {
        return isShortStyle(typedArray)
            ? R.drawable.ui_message_friendlist_icon_follow_small_nor
            : R.drawable.ui_message_friendlist_icon_follow_big_nor;
    }

    private int getSingleDrawable() {
        return R.drawable.ui_message_friendlist_icon_concerned_nor;
    }

    private int getBothDrawable() {
        return R.drawable.ui_message_friendlist_icon_mutualattention_nor;
    }

    /**
     * Values for m_iState; the invite states have no click action in setup.
     */
    public static class State {

        public static final int NO_CARE = 0;// 未关注
        public static final int SINGLE_CARE = 1;// 单方关注
        public static final int BOTH_ATTENTION = 2;// 互相关注
        public static final int INVITE_SINA = 101;// 新浪邀请
        public static final int INVITE_PHONE = 102;// 电话邀请
        public static final int BACK_ATTENTION = 3; //回关
    }

    /**
     * Message codes for m_Handler. The negative codes only show toasts, and a code with no case
     * falls to default and does nothing.
     */
    public static class MessageType {

        public static final int TO_CARE = 0;
        public static final int CANCEL_CARE = 1;
        public static final int REFRESH_STATE = 10;
        public static final int QUERY_RELATION = 11;
        public static final int INIT_RELATION_STATE = 12;
        public static final int CLICK_CARE = 13;
        public static final int REMOVE_FROM_BALCKLIST = 14;
        public static final int REQ_LINKMAN_GROUP = 15;
        public static final int FOLLOW_UP_MAX = 16;

        public static final int TO_INVITE_SINS = 3;
        public static final int TO_INVITE_PHONE = 4;

        public static final int NETWORK_NOT_AVAILABLE = -1;
        public static final int NETWORK_INTERRUPT = -2;
        public static final int SERVICE_ERROR = -3;
    }


    /**
     * Handles one relation response. It updates m_iState, the SpaceUser and the view, then tells
     * listeners, fires the update event and reports statistics. queryRelation uses the one-flag
     * constructor with toasts off; excuteCare turns on toasts and execution.
     */
    class FollowSubscriber extends Subscriber<RelationRsp> {

        private boolean mExecuteCare;
        private boolean mFromBottomDialog;
        private boolean mCare;
        private boolean needToast;

        public FollowSubscriber(boolean showToast) {
            needToast = showToast;
        }

        public FollowSubscriber(boolean showToast, boolean executeCare, boolean fromBottomDialog, boolean care) {
            needToast = showToast;
            mExecuteCare = executeCare;
            mFromBottomDialog = fromBottomDialog;
            mCare = care;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (needToast) {
                m_Handler.sendEmptyMessage(GroupCareButton.MessageType.NETWORK_INTERRUPT);
            }
            // Restores the idle look after any failure so that the progress bar is not left
            // showing.
            m_Handler.sendEmptyMessage(GroupCareButton.MessageType.REFRESH_STATE);
        }

        @Override
        public void onNext(RelationRsp relationRsp) {
            // On failure m_iState keeps its old value, and the rest of onNext still runs with that
            // value.
            if (relationRsp.isSuccess()) {
                if (!showBackAttention) {
                    m_iState = relationRsp.getRelation();
                } else {
                    m_iState = relationRsp.getRelation2();
                }
            }

            // onCancelFollow is called for any unfollow response from the bottom dialog, including
            // one where the server reported failure.
            if (!mCare) {
                if (mFromBottomDialog && mOnBottomDialogListener != null) {
                    mOnBottomDialogListener.onCancelFollow();
                }
            }

            if (needToast) {
                if (!relationRsp.isSuccess()) {
                    ToastUtil.show(relationRsp.getRetMsg());
                } else {
                    // Example: with default settings a successful follow toasts the
                    // linkman_bottom_dialog_followed text, and a successful unfollow toasts the
                    // cancel text.
                    if (relationRsp.isSuccess() && mExecuteCare) {
                        String toastStr = mCare ? ResourceUtil.getString(mCaseSuccessString) : ResourceUtil.getString(R.string.linkman_bottom_dialog_cancel_followed);
                        ToastUtil2.show(VVApplication.getApplicationLike(), toastStr, 0);
                    }
                }
            }
            // With showBackAttention, relation is updated only on success, while relation2 always
            // gets m_iState.
            if (su != null) {
                if (!showBackAttention) {
                    su.setRelation(m_iState);
                } else {
                    if (relationRsp.isSuccess()) {
                        su.setRelation(relationRsp.getRelation());
                    }
                    su.setRelation2(m_iState);
                }
            }
            // The redraw depends on showExecuteProgress; with it off, the view keeps its previous
            // look after a response.
            if (showExecuteProgress) {
                callInitState();
            }
            if (m_listener != null) {
                // Long.valueOf throws when the target id is not numeric.
                m_listener.onChangeRelationState(m_iState, Long.valueOf(m_strVVID));
            }
            postRelationChangeEvent(m_strVVID, m_iState);

            if (m_isLiveFollowReport) {
                // isFollow is 1 when the new state is NO_CARE and 0 otherwise; a follow that
                // returns state 1 reports 0.
                int isFollow = m_iState == 0 ? 1 : 0;
                EventTracker.createLiveFollowStat()
                        .setLiveId(getShowMaster().getLiveId())
                        .setAnchorId(getShowMaster().getAnchorId())
                        .setFollowState(isFollow)
                        .setTargetUserId(m_strVVID)
                        .setReportInfo(VCInfoManager.getInstance().getReportInfo())
                        .report();
            }
        }
    }

    /**
     * Sends the target id and the new state to other listeners through EventCenter under
     * eUpdateRelation.
     */
    private void postRelationChangeEvent(String strVVID, int iState) {
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        RelationUpdateEvent event = new RelationUpdateEvent(strVVID, iState);
        eventCenter.fireEvent(EventId.eUpdateRelation, event);
    }

    /**
     * Picks the statistic by toPageName: personal-zone pages, search pages, the six pages accepted
     * by isIncludeTargetPageName (which also set m_source to searchresult), or else the generic
     * attention statistic.
     */
    private void reportStatIO(String eonId) {
        if ("personalzone".equals(toPageName)
                || "mine".equals(toPageName)) {// 个人主页或者个人中心
            reportStatIOAttentionOrCancelFromPZ(eonId);
        } else if ("linkmansearch".equals(toPageName)
                || "searchfriend".equals(toPageName)) {// 搜索
            reportStatIOAttentionOrCancelFromSE(eonId);
        } else if (isIncludeTargetPageName()) {
            m_source = "searchresult";
            reportStatIOAttentionOrCancelFromSE(eonId);
        } else {
            reportStatIOAttentionOrCancel(eonId);
        }
    }

    /**
     * Sent only when m_source is non-empty, with the same value as both page and from-page.
     */
    private void reportStatIOLinkmanAttention() {
        if (!StringUtils.isEmpty(m_source)) {
            EventTracker.createLinkmanAttentionStat()
                .setPage(m_source)
                .setFromPage(m_source)
                .setTargetUserId(m_strVVID)
                .report();
        }
    }

    private void reportStatIOAttentionOrCancel(String eonId) {
        if (!StringUtils.isEmpty(m_source)) {
            EventTracker.createAttentionStat()
                .setPage(m_source)
                .setFromPage(m_source)
                .setOperation(eonId)
                .setTargetUserId(m_strVVID)
                .report();
        }
    }

    /**
     * Follow source is 1 for fanslist and 2 otherwise; follow type is 0 for the label that care
     * passes and 1 for any other label.
     */
    private void reportStatIOAttentionOrCancelFromPZ(String eonId) {
        if (!StringUtils.isEmpty(m_source)) {
            EventTracker.createPersonalZoneAttentionStat()
                .setToUserId(m_strToUserID)
                .setTargetUserId(m_strVVID)
                .setFollowSource("fanslist".equals(m_source) ? 1 : 2)
                .setFollowType(!"关注".equals(eonId) ? 1 : 0)
                .report();
        }
    }

    /**
     * Uses the same follow-type rule as the personal-zone report, and adds the list position set
     * through setSource.
     */
    private void reportStatIOAttentionOrCancelFromSE(String eonId) {
        if (!StringUtils.isEmpty(m_source)) {
            EventTracker.createSearchResultAttentionStat()
                .setPage(m_source)
                .setPosition(position)
                .setFromPage(m_source)
                .setTargetUserId(m_strVVID)
                .setFollowType(!"关注".equals(eonId) ? 1 : 0)
                .report();
        }
    }

    /**
     * Shows the network-failure toast when it returns true, so callers only need to return.
     */
    private boolean notNetAvailable() {
        if (!m_Status.isNetAvailable()) {
            ToastUtil2.show(m_Activity, m_Activity.getString(R.string.http_network_failure), 0);
            return true;
        }
        return false;
    }

    /**
     * Reports to the fans-list or the follow-list statistic depending on m_source, and other
     * sources report nothing; the follow-list call passes an empty string as target.
     */
    private void reportSpecialFollowStat(String tag, String action, String target, int value) {
        if ("fanslist".equals(m_source)) {
            reportFansListStat(tag, action, target, value);
        }
        if ("linkmanattention".equals(m_source)) {
            reportFollowListStat(tag, action, "", value);
        }
    }

    /**
     * Empty strings and UNDEFINED stay unset, so only the given fields are sent; both user ids are
     * set every time.
     */
    private void reportFansListStat(String tag, String action, String target, int value) {
        EventTracker stat = EventTracker.createFansListStat();
        if (!TextUtils.isEmpty(tag)) {
            stat.setTag(tag);
        }
        if (!TextUtils.isEmpty(target)) {
            stat.setTarget(target);
        }
        if (!TextUtils.isEmpty(action)) {
            stat.setAction(action);
        }
        if (value != UNDEFINED) {
            stat.setValue(value);
        }
        stat.setToUserId(m_strToUserID);
        stat.setTargetUserId(m_strVVID);
        stat.report();
    }

    /**
     * Same as the fans-list report, with m_source also set as the page.
     */
    private void reportFollowListStat(String tag, String action, String target, int value) {
        EventTracker stat = EventTracker.createFollowListStat();
        stat.setPage(m_source);
        if (!TextUtils.isEmpty(tag)) {
            stat.setTag(tag);
        }
        if (!TextUtils.isEmpty(target)) {
            stat.setTarget(target);
        }
        if (!TextUtils.isEmpty(action)) {
            stat.setAction(action);
        }
        if (value != UNDEFINED) {
            stat.setValue(value);
        }
        stat.setToUserId(m_strToUserID);
        stat.setTargetUserId(m_strVVID);
        stat.report();
    }

}
