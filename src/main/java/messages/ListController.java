package messages;

import android.os.Message;

import viewaction.ChorusView;

/**
 * The page's message list. It ends the loading overlay once the page has started (action 100 to
 * the loading part) and passes a notice message's type to the notice controller, if the page has
 * one.
 */
public class ListController extends ChorusView {

    private static final int ACTION_LOADED = 100;

    private CommentController commentController;
    private NoticeController noticeController;

    public ListController(MessageHost host) {
        super(host.getActivity());
    }

    public void setCommentController(CommentController commentController) {
        this.commentController = commentController;
    }

    public void setNoticeController(NoticeController noticeController) {
        this.noticeController = noticeController;
    }

    @Override
    public int getViewId() {
        return android.R.id.list;
    }

    @Override
    public void onInit() {
        notifyAction(ACTION_LOADED);
    }

    @Override
    public void release() {
        commentController = null;
        noticeController = null;
    }

    @Override
    public void onAction(int code) {
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == MessageType.NOTICE && noticeController != null) {
            noticeController.setNoticeType((Integer) message.obj);
        }
    }
}
