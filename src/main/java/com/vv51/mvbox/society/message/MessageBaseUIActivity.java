/*
 * Hosts one of several message list pages, chosen by the integer "tag" extra that startPage puts
 * into the launching intent. init builds the head, loading, page and list controllers, adds a
 * comment controller for tag 100 or a notice controller for tag 104, registers them all with a
 * ChatInputController and starts it. The same tag decides the extra notice message sent on resume
 * and the name returned by pageName, and onDestroy stops the controller before unregistering each
 * action.
 */
package com.vv51.mvbox.society.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.viewbase.MvboxHeadViewAction;
import com.vv51.mvbox.viewbase.MvboxLoadingViewAction;

import actions.ChatInputController;

import messages.CommentController;
import messages.ListController;
import messages.MessageHost;
import messages.MessageType;
import messages.NoticeController;
import messages.PageController;

@StatusBarStyle(isDark = true,type = StatusBarType.PIC,paddingOffsetId = "ll_root_head_view_layout")
public class MessageBaseUIActivity extends BaseFragmentActivity implements MessageHost {

    private MvboxHeadViewAction headViewAction = null;
    private MvboxLoadingViewAction loadingViewAction = null;
    private PageController pageController = null;
    private ListController listController = null;
    private ChatInputController adapterManager = null;

    private CommentController commentController;
    private NoticeController noticeController;

    /**
     * This holds -1 when the intent has no "tag" extra, which falls through to the default page
     * name and creates neither optional controller.
     */
    private int pageTag;

    private void init() {
        // The static chat-page flag is set again in onResume, so it is true whenever this activity
        // is in front.
        InputBoxHeightController.m_bIsChatPage = true;
        Intent intent = getIntent();
        pageTag = intent.getIntExtra("tag", -1);
        headViewAction = new MvboxHeadViewAction(this);
        loadingViewAction = new MvboxLoadingViewAction(this);

        // The list controller is created first so that the optional comment or notice controller
        // can be attached to it before registration.
        listController = new ListController(this);

        if (pageTag == 100){
            commentController = new CommentController(this);
            listController.setCommentController(commentController);
        }

        if (pageTag == 104) {
            noticeController = new NoticeController(this);
            listController.setNoticeController(noticeController);
        }

        pageController = new PageController(this);
        loadingViewAction.applyStyle(MvboxLoadingViewAction.ELoadingViewStyle.TRANSPARENT);
        DrawableUtils.setDrawable(this, findViewById(R.id.tv_social_chorus_point), R.drawable.message_point);

        // All actions are added before start is called; onDestroy reverses this by calling stop
        // first and then removing each action.
        adapterManager = new ChatInputController();
        adapterManager.addAction(headViewAction);
        adapterManager.addAction(loadingViewAction);
        adapterManager.addAction(pageController);
        adapterManager.addListAction(listController);
        adapterManager.start();
    }


    public static void startPage(int tag,Activity activity){
        Intent intent = new Intent(activity, MessageBaseUIActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    @Override
    public PageController getPageController() {
        return pageController;
    }

    @Override
    public CommentController getCommentController() {
        return commentController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of restoring state, so init never runs and the
        // controllers stay null.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_message_baseui);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the early finish path in onCreate, where init was skipped.
        if (commentController != null) {
            commentController.release();
        }

        if (adapterManager != null) {
            adapterManager.stop();
            adapterManager.removeAction(pageController);
            adapterManager.removeListAction(listController);
            adapterManager.removeAction(headViewAction);
            adapterManager.removeAction(loadingViewAction);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        InputBoxHeightController.m_bIsChatPage = true;
        // This runs on every resume for tag 103 only, sending a NOTICE message with code 1004
        // through the controller.
        if (pageTag == 103) {
            adapterManager.sendMessage(MessageType.NOTICE, 1004);
        }
    }

    @Override
    public String pageName() {
        // Tags 100 and 103 share "mycomment", and 105 and 106 share "chorusmessage"; for example,
        // tag 104 gives "previousnotice" and -1 gives "messagebaseui".
        switch (pageTag) {
            case 100:
            case 103:
                return "mycomment";
            case 104:
                return "previousnotice";
            case 105:
            case 106:
                return "chorusmessage";
            default:
                return "messagebaseui";
        }
    }

    @Override
    public NoticeController getNoticeController() {
        return noticeController;
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }
}
