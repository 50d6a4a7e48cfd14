/*
 * Drives a K-room screen from entering to chatting. onCreateView wires the views and the show bus,
 * then enterRoom sets the enter token on the show master and asks KProtoMaster to enter the room
 * the master is about to enter. On success the master takes the response and sends the room-server
 * login. The login reply for the login user hides the state line and fills in the online count,
 * the first chat line and the seats. Chat events add lines while the view lives, and chosen songs
 * are kept and sent as the mic line's song. The callbacks write to the views, so the view must
 * exist before enterRoom runs.
 */
package kroomcore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.feedpage.kroom.center.chatmic.KCenterMicSeatListView;
import com.vv51.mvbox.kroom.bean.MicUserChooseSong;
import com.vv51.mvbox.kroom.master.proto.KProtoMaster;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.publicchat.kroommessage.KRoomChatAdapter;
import com.vv51.mvbox.kroom.show.publicchat.kroommessage.PublicChatMySelfLoginRoomMsg;
import com.vv51.mvbox.kroom.show.publicchat.kroommessage.PublicChatNormalMsg;
import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.roomsong.view.SongAlbumView;
import com.vv51.mvbox.util.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import event.ClientLoginRspEvent;
import event.EventBus;
import events.ChatEvent;
import m50.SongPagePresenter;

/**
 * The K-room page ShowActivity and ChatShowActivity show, entered with the token of the enter
 * request: it enters the room the master is about to enter (the server's enter request), logs in
 * to the room's server, then shows the room's name, its online count, the guest seats and the
 * public chat; the gift button opens the room's gift panel, the songs button the room's song pages.
 */
public class KRoomFragment extends Fragment implements SongPagePresenter {
    /**
     * Key under which newInstance saves the token in the arguments.
     */
    private static final String KEY_ENTER_TOKEN = "key_enter_token";

    /**
     * -1 until newInstance or an update sets a token.
     */
    private long mEnterToken = -1L;
    private TextView mNameView;
    private TextView mOnlineView;
    private TextView mStateView;
    private KCenterMicSeatListView mSeatsView;
    private final KRoomChatAdapter mChat = new KRoomChatAdapter();
    private final List<Song> mChosenSongs = new ArrayList<>();

    public static KRoomFragment newInstance(long enterToken) {
        KRoomFragment fragment = new KRoomFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ENTER_TOKEN, enterToken);
        fragment.setArguments(args);
        fragment.mEnterToken = enterToken;
        return fragment;
    }

    private static KShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kroom, container, false);
        mNameView = root.findViewById(R.id.tv_kroom_name);
        mOnlineView = root.findViewById(R.id.tv_kroom_online);
        mStateView = root.findViewById(R.id.tv_kroom_state);
        mSeatsView = root.findViewById(R.id.kcmslv_kroom_seats);
        RecyclerView chat = root.findViewById(R.id.rv_kroom_chat);
        chat.setLayoutManager(new LinearLayoutManager(getContext()));
        chat.setAdapter(mChat);
        // The gift panel is a child fragment replacing whatever fragment is in the panel; the song
        // pages are a plain view added to the same panel.
        root.findViewById(R.id.tv_kroom_gift).setOnClickListener(v -> getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_kroom_panel, new GiftPanel()).commitAllowingStateLoss());
        root.findViewById(R.id.tv_kroom_songs).setOnClickListener(v -> showSongs(root.findViewById(R.id.fl_kroom_panel)));
        // Registered here and unregistered in onDestroyView, so events reach this page only while
        // its view exists.
        EventBus.getInstance().register(this);
        // Started now, and again once the room login succeeds.
        mSeatsView.startPresenter();
        enterRoom();
        return root;
    }

    /** The server's enter request for the room about to be entered, then the room server's login. */
    private void enterRoom() {
        KShowMaster showMaster = getShowMaster();
        // Each call, including one from updateEnterToken, hands the current token to the master
        // before a new enter request goes out.
        showMaster.setEnterToken(mEnterToken);
        mStateView.setText(R.string.kroom_entering);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KProtoMaster.class)
                .enterRoom(showMaster.getmAboutToEnterRoomId(), 0, new KProtoMaster.EnterRoomCallback() {
                    @Override
                    public boolean IsCallable() {
                        // Reports whether the fragment is still added; false once it has been
                        // removed.
                        return isAdded();
                    }

                    @Override
                    public void onRoomEntered(KEnterRoomRsp rsp) {
                        // The response is handed to the master first, so the room name read next
                        // comes from this room.
                        showMaster.initParams(rsp);
                        mNameView.setText(showMaster.getKRoomInfo().getRoomName());
                        showMaster.createJRoomSessionAndSendLoginReq(false, null);
                    }

                    @Override
                    public void onError(int statusCode, int result, Throwable errorInfo) {
                        // A failed enter only shows the failure text; nothing is retried.
                        mStateView.setText(R.string.enter_k_room_failed);
                    }
                }, null);
    }

    /** The room's song pages (the user's own songs, the chosen ones) in the panel, over the gift panel if it is open. */
    private void showSongs(ViewGroup panel) {
        // Only one song page view is kept in the panel: a second tap finds it and returns.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof SongAlbumView) {
                return;
            }
        }
        // Added as a child view over anything already in the panel, with this fragment serving the
        // source list, network check and song choice.
        panel.addView(new SongAlbumView(requireContext(), this, getChildFragmentManager()));
    }

    @Override
    public List<Song> getSourceList() {
        // The live list, so songs chosen later show up in it.
        return mChosenSongs;
    }

    @Override
    public boolean hasNetwork() {
        return NetworkUtils.isNetworkAvailable();
    }

    /** A song chosen on the song pages is set as the song of the room's mic line. */
    @Override
    public void chooseSong(Song song) {
        // Kept locally first, then sent as the mic line's song with the song's title, singer and
        // id.
        mChosenSongs.add(song);
        MicUserChooseSong choice = new MicUserChooseSong();
        choice.setSongName(song.getFileTitle());
        choice.setSingerName(song.getSinger());
        choice.setSongId(song.getId());
        getShowMaster().micLineSetSongReq(choice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClientLoginRspEvent event) {
        KShowMaster showMaster = getShowMaster();
        // Logins of other users in the room are ignored; only the login user's reply changes this
        // page.
        if (event.getData().getUserinfo().getUserid() != showMaster.getLoginUserID()) {
            return;
        }
        // Any nonzero result is a failure and leaves the state line showing the failure text.
        if (event.getData().getResult() != 0) {
            mStateView.setText(R.string.enter_k_room_failed);
            return;
        }
        mStateView.setVisibility(View.GONE);
        // The online count is read from the master after login; a count of 12, for example, is
        // formatted into the kroom_online string as 12.
        mOnlineView.setText(getString(R.string.kroom_online, showMaster.getOnLineCount()));
        PublicChatMySelfLoginRoomMsg line = new PublicChatMySelfLoginRoomMsg(requireContext());
        line.parse(0, event.getData());
        mChat.add(line);
        // Started again so the seats reflect the room after login.
        mSeatsView.startPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        PublicChatNormalMsg line = new PublicChatNormalMsg(requireContext());
        // Only lines that parse are added.
        if (line.parse(0, event.getData())) {
            mChat.add(line);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus registration and seat view are released with the view, matching their setup in
        // onCreateView.
        EventBus.getInstance().unregister(this);
        mSeatsView.destroy();
    }

    /** A new enter request for another room. */
    public void updateEnterToken(long enterToken) {
        mEnterToken = enterToken;
        // Before the view exists the token is only stored, and onCreateView enters with it later.
        if (mStateView != null) {
            enterRoom();
        }
    }

    /** The same room entered again: it resumes with the new token. */
    public void resumeWithEnterToken(long enterToken) {
        mEnterToken = enterToken;
        // No new enter request is sent: the master just gets the new token.
        getShowMaster().setEnterToken(enterToken);
    }

    /** Back closes the open panel (gift panel, song pages) first, then the screen. */
    public void handleBack() {
        ViewGroup panel = getView() == null ? null : getView().findViewById(R.id.fl_kroom_panel);
        // Any child view or fragment in the panel counts as open; one back press removes both the
        // gift fragment and the song view.
        if (panel != null && panel.getChildCount() > 0) {
            Fragment gifts = getChildFragmentManager().findFragmentById(R.id.fl_kroom_panel);
            if (gifts != null) {
                getChildFragmentManager().beginTransaction().remove(gifts).commitAllowingStateLoss();
            }
            panel.removeAllViews();
            return;
        }
        // Otherwise back finishes the screen, if the fragment is still attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
