package chatdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

/**
 * The private chat's detail page: it keeps the other user it was handed (argument "toUser") and
 * its presenter. The page's own views are not in the tree, so it shows nothing of its own.
 */
public class ChatDetailFragment extends Fragment {
    private ChatDetailPresenter presenter;
    private SocialChatOtherUserInfo toUser;

    public void setPresenter(ChatDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            toUser = (SocialChatOtherUserInfo) args.getSerializable("toUser");
        }
    }
}
