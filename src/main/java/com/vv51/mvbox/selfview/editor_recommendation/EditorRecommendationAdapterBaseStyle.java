/*
 * Holds what every editor-recommendation item view shares: its root view, the Status service, the
 * list position and two listeners. Subclasses set title, URL, URL-type and message-id tags on
 * clickable views, and the click listener reads those tags back. It first checks the network, then
 * reports the click, lets the article handler try the URL, and only then acts on the URL type. A
 * long click passes the stored position and root view to the item listener set through
 * setOnEditorRecommendationItemViewListener.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.society.editor_recommendation.SocietyEditorRecommendationActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;

import task.EditorOpenTask;
import task.TaskExecutor;

import statistics.EventTracker;

public abstract class EditorRecommendationAdapterBaseStyle implements IEditorRecommendationAdapterView {

    protected final Context m_Context;
    protected final Status m_Status;
    protected final View m_vRoot;
    protected int m_iPosition;
    protected IEditorRecommendationAdapterView.OnEditorRecommendationItemViewListener m_ItemViewListener;
    protected View.OnLongClickListener m_OnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // The item listener must be set before a long click arrives. Returning false leaves
            // the event unconsumed.
            m_ItemViewListener.onLongClick(m_iPosition, m_vRoot);
            return false;
        }
    };


    public EditorRecommendationAdapterBaseStyle(View view, Context context){
        // getRootView is called during super construction, before any subclass field initializers
        // run, so implementations may use only the view passed in.
        m_vRoot = getRootView(view);
        m_Context = context;
        m_Status = VVApplication.cast(m_Context).getServiceFactory().getServiceProvider(Status.class);
    }

    protected View findViewById(int id) {
        return m_vRoot.findViewById(id);
    }

    protected final View.OnClickListener m_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // When the network is down, only a failure toast is shown, and nothing is reported or
            // opened.
            if(!m_Status.isNetAvailable())
            {
                ToastUtil2.showToast(m_Context, m_Context.getString(R.string.http_network_failure), 0);
                return;
            }
            String strTitle = (String) v.getTag(R.id.tag_social_editor_title);
            String strUrl = (String) v.getTag(R.id.tag_social_editor_url);
            // The URL-type tag is unboxed to an int, so each clickable view must carry an Integer
            // under this key.
            int type = (Integer) v.getTag(R.id.tag_social_editor_urlType);
            Object oTargetId = v.getTag(R.id.tag_social_editor_msgid);
            // The report is sent before dispatching, so links the article handler takes over are
            // still counted.
            reportClickEditor(strUrl, type, oTargetId);
            if (NewVPWebViewActivity.handleArticleUrl((BaseFragmentActivity) m_Context, strUrl)) {
                return;
            }
            // Type 1 opens the URL in a background EditorOpenTask, type 2 only shows a toast, and
            // any other type does nothing.
            if (type == 1) {
                TaskExecutor.execute(new EditorOpenTask(m_Context, strTitle, strUrl, 0));
            } else if (type == 2) {
                String message = ResourceUtil.getString(R.string.old_room_can_not_enter);
                ToastUtil2.showToast(m_Context, message, 1);
            }
        }
    };

    private void reportClickEditor(String strUrl, int type, Object oTargetId) {
        int showType = 0;
        // Clicks are reported only when the host is SocietyEditorRecommendationActivity, which
        // supplies the show type.
        if (m_Context instanceof SocietyEditorRecommendationActivity) {
            showType = ((SocietyEditorRecommendationActivity)m_Context).getShowType();
            long id = 0;
            // The message id is read only from an Integer tag. Any other tag type, such as a Long,
            // reports 0.
            if (oTargetId instanceof Integer) {
                id = (int)oTargetId;
            }
            EventTracker.create().setPage("editorchoiceness").setShowType(showType).setUrlType(type).setMessageId(id).setUrl(strUrl).report();
        }
    }

    @Override
    public void setOnEditorRecommendationItemViewListener(IEditorRecommendationAdapterView.OnEditorRecommendationItemViewListener itemViewListener) {
        m_ItemViewListener = itemViewListener;
    }

    @Override
    public void setPosition(int iPosition)
    {
        // This position is the one handed to the listener on a long click.
        m_iPosition = iPosition;
    }
}
