package liveshow;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.morepage.page.swipe.SwipePager;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.publicchat.message.PublicChatSystemMsg;
import com.vv51.mvbox.vvlive.show.publicchat.message.PublicMessageBottomView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import events.ShowEvent;

/**
 * The live show's content in LiveShowActivity, made from the activity's extras (the room to
 * watch; without one, the live the user hosts): the live from the server (its anchor, title and
 * online count), then the live room's server is opened; the room's notices show in the public chat
 * line, among them a connection that times out or stops. Closing the live leaves the screen.
 */
public class LiveShowFragment extends Fragment {
    /** ShowMasterImpl's show events: the room session stopped (39), the room service timed out (98). */
    private static final int EVENT_SESSION_STOPPED = 39;
    private static final int EVENT_ROOM_TIMEOUT = 98;

    private SwipePager mSwipePager;
    private TextView mAnchorView;
    private TextView mTitleView;
    private TextView mOnlineView;
    private PublicMessageBottomView mMessageView;

    public static LiveShowFragment newInstance(Bundle args) {
        LiveShowFragment fragment = new LiveShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live_show, container, false);
        mAnchorView = root.findViewById(R.id.tv_live_show_anchor);
        mTitleView = root.findViewById(R.id.tv_live_show_title);
        mOnlineView = root.findViewById(R.id.tv_live_show_online);
        mMessageView = root.findViewById(R.id.pmbv_live_show_message);
        EventBusManager.getInstance().register(this);
        loadLive();
        return root;
    }

    /** The live to show: the one the extras name, else the one the user hosts. */
    private long getLiveId() {
        Bundle args = getArguments();
        PushLiveInfo info = args == null ? null : (PushLiveInfo) args.getSerializable("feed_live_info");
        return info != null ? info.getLiveID() : getShowMaster().getLiveId();
    }

    private void loadLive() {
        long liveId = getLiveId();
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ProtoMaster.class)
                .queryLiveInfo(liveId, new ProtoMaster.LiveInfoCallback() {
                    @Override
                    public boolean IsCallable() {
                        return isAdded();
                    }

                    @Override
                    public void onLiveInfo(QueryLiveInfoRsp rsp) {
                        if (rsp.live == null) {
                            showNotice(getString(R.string.http_network_failure));
                            return;
                        }
                        mAnchorView.setText(rsp.live.nickName);
                        mTitleView.setText(rsp.live.description);
                        mOnlineView.setText(getString(R.string.live_show_online, rsp.live.onlineCount));
                        showNotice(getString(R.string.live_show_connecting));
                        ShowMaster showMaster = getShowMaster();
                        showMaster.openRoom(showMaster.getAnchorType(), liveId, false, rsp.live.serverIP, 0, 0, "", "", 0, 0, "");
                    }

                    @Override
                    public void onError3(int error, int error2, Throwable e) {
                        showNotice(getString(R.string.http_network_failure));
                    }
                });
    }

    private void showNotice(String text) {
        PublicChatSystemMsg notice = new PublicChatSystemMsg(requireContext());
        notice.content = text;
        mMessageView.showMessage(notice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowEvent event) {
        if (event.eventType == EVENT_ROOM_TIMEOUT || event.eventType == EVENT_SESSION_STOPPED) {
            showNotice(getString(R.string.connect_fail));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getInstance().unregister(this);
    }

    public void setSwipePager(SwipePager swipePager) {
        mSwipePager = swipePager;
    }

    public void closeLive(Const.LiveCloseType closeType) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Keys go on to the activity's own handling (back closes the screen). */
    public boolean shouldPassKeyDown(int keyCode, KeyEvent keyEvent) {
        return true;
    }

    /** The activity's new extras are already the arguments (setArguments ran first): that live loads. */
    public void onNewArguments(Bundle args) {
        if (mMessageView != null) {
            loadLive();
        }
    }
}
