package recommendlist;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.List;

/** The recommendation messages list (RecommendListActivity) as its presenter sees it. */
public interface ContactTable {

    /** A page of messages: the first replaces the list, the others are added. */
    void showList(List<AlbumListAdapter> list, boolean isFirstLoad);

    /** The recommending accounts whose messages the list shows. */
    void showUsers(List<SocialChatOtherUserInfo> userList);
}
