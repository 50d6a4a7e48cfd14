/*
 * Holds the state behind the user view and turns its taps into navigation, recording or relation
 * actions. The state covers the current song, the user data taken from ListFactory, the logged-in
 * user and the relation state. Relation results from UserRelationOperator arrive through a
 * callback and are posted to a Handler. The Handler updates the stored state and calls the view's
 * refreshRelation, and an error keeps the last known state. m_UserViewData is set only in
 * onCreate, so refreshViewData, clickUserPhoto and clickRelation act on the viewed user only after
 * onCreate has found data. refresh(Spaceav) supplies the song used by clickRecord and getAvId.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.user.UserRelationOperator;
import com.vv51.mvbox.util.user.UserRelationOperator.EUserRelationState;
import com.vv51.mvbox.util.user.UserRelationOperator.RelationCallback;

public class SemiWorksUserViewPresenter implements ISemiWorksUserViewPresenter{


    private static final int MSG_REFRESH_RELATION = 0;
    private final Context m_Context;
    private final LoginManager m_LoginManager;
    private final ServiceFactory m_ServiceFactory;
    private final ISemiWorksUserViewOperator m_ViewOperator;
    private final Stat m_Stat;
    private Spaceav m_Spaceav = null;
    private Song m_Song = null;
    private UserInfo m_UserInfo;
    private SongConverter m_UserViewData;
    private UserRelationOperator m_UserRelationOperator;
    /** 用户关系 */
    private EUserRelationState m_UserRelationState = EUserRelationState.NO_RELATION;
    private Activity mActivity;


    public SemiWorksUserViewPresenter(Context context, ISemiWorksUserViewOperator viewOperator) {
        m_Context = context;
        m_ViewOperator = viewOperator;
        m_ServiceFactory = VVApplication.cast(m_Context).getServiceFactory();
        m_LoginManager = m_ServiceFactory.getServiceProvider(LoginManager.class);
        m_UserRelationOperator = new UserRelationOperator(m_Context, this, m_OnUserRelationListener);
        m_Stat = m_ServiceFactory.getServiceProvider(Stat.class);
    }

    /**
     * Both callbacks post rather than touch the view directly, so the view is updated on the
     * thread whose Looper the Handler was bound to when this presenter was built.
     */
    private final RelationCallback m_OnUserRelationListener = new RelationCallback() {

        @Override
        public void refreshRelation(EUserRelationState eUserRelationState,
                String otherUserID, String relayUserID) {
            m_UserRelationState = eUserRelationState;

            m_Handler.sendMessage(m_Handler.obtainMessage(MSG_REFRESH_RELATION, eUserRelationState));
        }

        @Override
        public void onError(int error) {
            m_Handler.sendMessage(m_Handler.obtainMessage(MSG_REFRESH_RELATION, EUserRelationState.ERROR));
        }

    };

    private final Callback mHandlerCallback = new Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_RELATION) {
                Object obj = msg.obj;
                // ERROR is never stored. The view is redrawn with the previous state instead, so
                // with NO_RELATION stored an error puts back an enabled follow icon.
                if (obj != EUserRelationState.ERROR) {
                    m_UserRelationState = (EUserRelationState) obj;
                }
                m_ViewOperator.refreshRelation(m_UserRelationState);
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    };

    private final Handler m_Handler = new Handler(mHandlerCallback);


    @Override
    public void setSong(Song song) {
        m_Song = song;
    }

    @Override
    public void clickRecord() {
        // Without a song from refresh(Spaceav), a toast is shown instead of starting a recording.
        if (m_Song == null) {
            ToastUtil2.show(m_Context, m_Context.getString(R.string.semiworls_record), 0);
            return;
        }

        if (getCurActivity() != null) {
            MediaPlayerUtil.startRecord(getCurActivity(), m_Song);
        }
    }

    @Override
    public void clickRelation() {
        // 未登录
        if (!m_LoginManager.hasAnyUserLogin()) {
            // Opens login with request code 777. The ERROR message that follows re-enables the
            // button the view disabled before this call.
            if (getCurActivity() != null) {
                ActivityUtil.startLogin(getCurActivity(), 777);
            }

            m_Handler.sendMessage(m_Handler.obtainMessage(MSG_REFRESH_RELATION, EUserRelationState.ERROR));
            return;
        }

        // Queried lazily, because createOtherUserInfo and the follow action both need the
        // logged-in user's id.
        if (m_UserInfo == null) {
            m_UserInfo = m_LoginManager.queryUserInfo();
        }

        switch (m_UserRelationState) {
        case NO_RELATION: {
            // The follow result comes back through m_OnUserRelationListener, not through a return
            // value.
            if (m_UserViewData != null) {
                String userId = m_UserInfo.getStringUserId();
                m_UserRelationOperator.onRelationAction(userId, m_UserViewData.getUserId(), m_UserRelationState);
            }

            break;
        }
        case FRIEND:
        case RELATION: {
            if (getCurActivity() != null) {
                SocietyChatActivity.show(getCurActivity(), createOtherUserInfo());
            }

            break;
        }
        default:
            break;
        }
    }

    @Override
    public void clickUserPhoto() {
        // 展示用户个人空间界面
        if (m_UserViewData != null) {
            if (getCurActivity() != null) {
                PersonalSpaceActivity.startDynamic(getCurActivity(), m_UserViewData.getUserId(), statistics.EventTracker.currentSource());
            }

            // The stat is counted only when user data exists, even if no Activity could be found
            // to open.
            m_Stat.incStat(StatUtil.getStatKey(), StatUtil.StatEventId.CLICK_USER_PHOTO, 3L);
        }
    }

    @Override
    public String getAvId() {
        // Returns an empty string, not null, while no song is set.
        String avId = "";
        if (null != m_Song) {
            avId = m_Song.toNet().getAVID();
        }

        return avId;
    }

    /**
     * Caches the first non-null current Activity, so later calls keep using it even if another
     * Activity comes to the front.
     */
    private Activity getCurActivity() {
        if (mActivity == null) {
            mActivity = VVApplication.getApplicationLike().getCurrentActivity();
        }
        return mActivity;
    }

    @Override
    public void onCreate() {
        ListFactory listFactory = m_ServiceFactory.getServiceProvider(ListFactory.class);
        m_UserViewData =  (SongConverter) listFactory.getObject(1000);
        if (m_UserViewData == null) {
            return;
        }
        // The shared entry is cleared only after it was found, and the view is updated only in
        // that case.
        listFactory.clearObject(1000);

        m_ViewOperator.refreshViewData(m_UserViewData);
    }

    @Override
    public void refresh(Spaceav spaceav) {
        m_Spaceav = spaceav;
        if (spaceav == null) {
            m_Song = null;
        } else {
            // The previous song is passed to toSong, and a null Spaceav clears it.
            m_Song =  spaceav.toSong(m_Song);
        }
    }

    @Override
    public void refreshViewData() {
        // Without a login or user data, the relation is not queried and the view is told
        // NO_RELATION directly.
        if (!m_LoginManager.hasAnyUserLogin() || m_UserViewData == null) {
            m_UserRelationState = EUserRelationState.NO_RELATION;
            m_ViewOperator.refreshRelation(m_UserRelationState);
        } else {
            m_UserInfo = m_LoginManager.queryUserInfo();
            m_UserRelationOperator.queryRelation(m_UserInfo.getStringUserId(), m_UserViewData.getUserId());
            // Reads the state right after queryRelation. It is SELF only if the relation callback
            // has already set it, and then the shown data is replaced with the logged-in user's
            // own photo, gender and nickname.
            if (m_UserRelationState == EUserRelationState.SELF && m_UserViewData != null) {
                m_UserViewData.setPhoto(m_UserInfo.getPhoto1());
                m_UserViewData.setGender(m_UserInfo.getGender());
                m_UserViewData.setNickName(m_UserInfo.getNickName());
                m_ViewOperator.refreshViewData(m_UserViewData);
            }
        }
    }

    /**
     * Relies on m_UserInfo having been set by clickRelation or refreshViewData and on
     * m_UserViewData from onCreate. The chat target is the viewed user, and the sender is the
     * logged-in one.
     */
    private SocialChatOtherUserInfo createOtherUserInfo() {
        SocialChatOtherUserInfo otherUserInfo = new SocialChatOtherUserInfo();
        otherUserInfo.setLastTime(System.currentTimeMillis());
        otherUserInfo.setUserId(m_UserInfo.getStringUserId());
        otherUserInfo.setNickName(m_UserViewData.getNickName());
        otherUserInfo.setPhoto(m_UserViewData.getPhoto());
        otherUserInfo.setToUserId(m_UserViewData.getUserId());
        otherUserInfo.setShowType(2);
        return otherUserInfo;
    }
}
