package messages;

import com.vv51.mvbox.BaseFragmentActivity;

/** The messages page as its controllers see it: its activity and the controllers its tag has. */
public interface MessageHost {

    PageController getPageController();

    /** Null unless the page shows comments (tag 100). */
    CommentController getCommentController();

    /** Null unless the page shows earlier notices (tag 104). */
    NoticeController getNoticeController();

    BaseFragmentActivity getActivity();
}
