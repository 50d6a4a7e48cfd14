package morefeature;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.society.AddFriendAndGroupView;
import com.vv51.mvbox.society.channel.ICreateChannelLauncher;

import router.ServiceRouter;

/**
 * The friends title bar's more-features menu: the social page's bubble under the more icon, to
 * create a room ({@code MediaPlayerUtil.openMyRoom}) or a channel (the {@code /channel/create}
 * launcher). Guess: the menu is the same on both tabs (what the first-tab flag changes is not in the
 * tree).
 */
public class MoreFeaturePopup implements AddFriendAndGroupView.ViewClickListener {

    private BaseFragmentActivity activity;
    private AddFriendAndGroupView menu;

    public void show(BaseFragmentActivity activity, View anchor, boolean onFirstTab) {
        this.activity = activity;
        menu = new AddFriendAndGroupView(activity);
        menu.setOnViewClickListener(this);
        menu.showView(anchor);
    }

    @Override
    public void onCreateRoomClick(View view) {
        menu.close();
        MediaPlayerUtil.openMyRoom(activity);
    }

    @Override
    public void onCreateChannelClick(View view) {
        menu.close();
        ICreateChannelLauncher launcher = (ICreateChannelLauncher) ServiceRouter.getService("/channel/create");
        if (launcher != null) {
            launcher.launchCreateChannel(activity);
        }
    }

    @Override
    public void onClose() {
        menu = null;
    }
}
