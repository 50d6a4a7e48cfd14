/*
 * Supplies the message list for the conversation named in the activity's "to_user_info" extra,
 * using ISocialServiceManager. The presenter keeps its own snapshot, m_lstMessageInfos, and hands
 * that same list object to the view on every refresh. Most refreshes go through MSG_REFRESH_LIST
 * on a Handler, which recopies the service's current list. onResume attaches the chat callback and
 * event listener and starts a load, and onStop detaches both and drops pending messages.
 * onNextData asks for one more page of ROWS older messages.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.ArrayList;
import java.util.List;

import events.EventArgs;
import events.EventListener;

public class SocietyEditorRecommendationPresenter implements ISocietyEditorRecommendationPresenter
{
    /**每次加载的条数*/
    private static final int ROWS = 30;

    /**消息句柄：更新消息列表*/
    private static final int MSG_REFRESH_LIST = 0;
    private IEditorRecommendationViewOperator m_Operator;
    private BaseFragmentActivity m_Activity;
    private ISocialServiceManager m_SocialServiceManager;
    private EventCenter m_EventCenter;

    private Handler m_Handler;
    /**
     * One final list reused for every refresh, so the view always receives the same reference with
     * new contents.
     */
    private final List<ChatMessageInfo> m_lstMessageInfos = new ArrayList<>();
    private SocialChatOtherUserInfo m_OtherUserInfo;

    /**
     * False after onDestroy, which makes the handler ignore queued refreshes.
     */
    private boolean m_bIsCreate = true;
    /**
     * Starts true so the first onResume runs; onResume skips if already resumed without an onStop
     * between.
     */
    private boolean m_bIsStop = true;

    private final Handler.Callback m_HandlerCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            if (!m_bIsCreate){
                return false;
            }
            switch (msg.what){
                case MSG_REFRESH_LIST:
                    // Replaces the whole snapshot with the service's current list rather than
                    // merging.
                    m_lstMessageInfos.clear();
                    m_lstMessageInfos.addAll(m_SocialServiceManager.getNowChatMessageInfos());
                    m_Operator.refresh(m_lstMessageInfos);
                    break;
            }
            return false;
        }
    };

    private final ISocialServiceManager.ChatCallback m_OnChatCallback = new ISocialServiceManager.ChatCallback()
    {
        @Override
        public void onQueryHistory(List<ChatMessageInfo> lstChatMessageInfos)
        {
            // Older history is inserted at index 0 of the service's list, so it appears above
            // existing messages; a null result still triggers a refresh.
            if (lstChatMessageInfos != null && m_SocialServiceManager.getNowChatMessageInfos() != null){
                m_SocialServiceManager.getNowChatMessageInfos().addAll(0, lstChatMessageInfos);
            }
            m_Handler.sendEmptyMessage(MSG_REFRESH_LIST);
        }

        @Override
        public void onInsertSend() {

        }

        @Override
        public void onUpdateSend() {
            m_Handler.sendEmptyMessage(MSG_REFRESH_LIST);
        }

        @Override
        public void onUpdateSend(int status, ChatMessageInfo chatMessageInfo) {
        }

        @Override
        public void onUpdateSend(int status, List<ChatMessageInfo> lists) {
        }
    };

    private final EventListener m_EventListener = new EventListener()
    {
        @Override
        public void onEvent(EventId id, EventArgs args)
        {
            // Any chat message event leads to a full refresh.
            m_Handler.sendEmptyMessage(MSG_REFRESH_LIST);
        }
    };

    @Override
    public void onCreate(IEditorRecommendationViewOperator Operator)
    {
        m_Operator = Operator;
        // A Handler built without a Looper binds to the calling thread's Looper, here the one
        // running the activity's onCreate, so callbacks from any thread refresh the view on that
        // thread.
        m_Handler = new Handler(m_HandlerCallback);
        m_Activity = m_Operator.getBaseFragmentActivity();
        m_OtherUserInfo = (SocialChatOtherUserInfo)m_Activity.getIntent().getSerializableExtra("to_user_info");
        m_SocialServiceManager = m_Activity.getServiceProvider(ISocialServiceManager.class);
        m_EventCenter = m_Activity.getServiceProvider(EventCenter.class);
    }

    @Override
    public void onResume()
    {
        if (!m_bIsStop){
            return;
        }
        m_bIsStop = false;
        m_SocialServiceManager.setOnChatCallback(m_OnChatCallback);
        // On the first resume, the result goes straight to the view instead of through the
        // handler; a null result shows an empty list.
        if (m_lstMessageInfos.size() == 0){
            m_SocialServiceManager.switchingChatForeground(m_OtherUserInfo, (allMessages, sendMessages)->{
                m_lstMessageInfos.clear();
                if (allMessages != null) {
                    m_lstMessageInfos.addAll(allMessages);
                }
                m_Operator.refresh(m_lstMessageInfos);
            });
        } else {
            m_SocialServiceManager.switchingChatForeground(m_OtherUserInfo);
            // On a later resume, this re-requests the rows the local copy had beyond the service's
            // list; for example, 60 local against 30 in the service asks for 30 rows.
            loadChatMessageNext(m_lstMessageInfos.size() - m_SocialServiceManager.getNowChatMessageInfos().size());
        }
        m_EventCenter.addListener(EventId.eChatMessage, m_EventListener);
    }

    @Override
    public void onDestroy()
    {
        m_bIsCreate = false;
    }

    @Override
    public void onStop()
    {
        // These guards keep onStop harmless if onCreate never set the fields.
        if (m_EventCenter != null){
            m_EventCenter.removeListener(m_EventListener);
        }

        if (m_SocialServiceManager != null){
            m_SocialServiceManager.safeSwitchingBackground(m_OnChatCallback);
        }

        if (m_Handler != null){
            // Dropping queued refreshes keeps a stopped screen from receiving updates.
            m_Handler.removeCallbacksAndMessages(null);
        }
        m_bIsStop = true;
    }

    @Override
    public void onNextData()
    {
        // Asks for the rows already held beyond the service's list plus one page. With 30 held and
        // 30 in the service that is 30 rows; with 45 held it is 45.
        int iOffset = m_lstMessageInfos.size() - m_SocialServiceManager.getNowChatMessageInfos().size();
        int iRows = ROWS;
        int iNewRows = iOffset + iRows;
        loadChatMessageNext(iNewRows);
    }

    private void loadChatMessageNext(int rows)
    {
        // A count of zero or less only refreshes, which still clears the view's refreshing flag.
        if (rows > 0){
            m_SocialServiceManager.getChatMessageList(rows);
        } else {
            m_Handler.sendEmptyMessage(MSG_REFRESH_LIST);
        }
    }

    @Override
    public void removePosition(int position)
    {
        if (m_lstMessageInfos == null){
            return;
        }
        // Out-of-range positions are ignored; the message object at that position is passed to the
        // service for deletion.
        if (position >= 0 && position < m_lstMessageInfos.size()){
            m_SocialServiceManager.deleteChatMessage(m_lstMessageInfos.get(position));
        }
    }
}
