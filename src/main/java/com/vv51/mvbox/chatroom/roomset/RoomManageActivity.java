/*
 * Shows a chat room's settings page and acts as the view side of a presenter pair. onCreate
 * fetches the config, setting, status and show-master services, binds every row in initView and
 * attaches listeners in setup. Only after that does it build and start the presenter. User actions
 * go one way, from two shared click listeners and the switch callbacks into RoomManagePresenter
 * methods. Values come back through the RoomManageView setters, which only write into the bound
 * widgets. Room info from KShowMaster decides which rows are shown, and the network status gates
 * the management actions.
 */
package com.vv51.mvbox.chatroom.roomset;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.chatroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.ConfigService;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import com.vv51.mvbox.R;

import qf.RoomManagePresenter;
import qf.RoomManagePresenterImpl;

import qf.RoomManageView;

@StatusBarStyle(changHeightViewId = "immersive_station", type = StatusBarType.PIC, isDark = true)
public class RoomManageActivity extends KRoomBaseFragmentActivity implements RoomManageView {
    /**
     * Rows that open an editor or a sub-page; setup wires each one to one of the two shared click
     * listeners.
     */
    private RelativeLayout editRoomNameLayout, roomCoverLayout, roomNoticeLayout, roomLimitLayout, visitAuthLayout, passwordLayout,
            audioUpWheatLayout, lineUpWheatLayout, micTimeLayout, automaticMicLayout, publicChatAuthLayout, roomManageLayout,
            roomGuestLayout, roomForbidListLayout, blacklistLayout, adviceFeedbackLayout, themeRoomVipLayout;
    /**
     * Value labels beside the rows. editClickListener reads several of them back so the presenter
     * gets the value currently on screen.
     */
    private TextView userNameText, roomModeText, roomLabelText, roomNoticeText, roomLimitText, visitAuthText, passwordText,
            audioUpWheatAuthText, lineUpWheatAuthText, micTimeText, publicChatAuthText, roomManageNumberText, roomGuestNumberText, roomForbidNumberText, blacklistText, breakRoomText;
    /**
     * touristSwitch and autoMicSwitch report changes to the presenter. alwaysOpenSwitch only gets
     * a click guard, and only for the room owner.
     */
    private CustomSwitchView touristSwitch, autoMicSwitch,alwaysOpenSwitch;
    private TextView lineUpWheatTitleText;
    private View roomLabelView,roomModeView;

    private ImageView themeRoomVipRemindImage;
    private ImageContentView roomCoverImage;
    /**
     * Built at the end of onCreate, so it stays null if onCreate finishes early; setPresenter can
     * replace it.
     */
    private RoomManagePresenter presenter;
    private ISetting settingService;
    private Status roomStatus;
    private KShowMaster showMaster;
    private ConfigService configService;

    /**
     * Starts the page with the extra fe_source set to 1. No room data is passed, because the page
     * reads everything from the shared services.
     */
    public static void startRoomManage(BaseFragmentActivity activity) {
        Intent roomManageIntent = new Intent(activity, RoomManageActivity.class);
        roomManageIntent.putExtra("fe_source", 1);
        activity.startActivity(roomManageIntent);
    }

    private View.OnClickListener manageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every management action needs the network. With no connection a toast is shown and
            // the tap is dropped before the view id is read.
            if(!roomStatus.isNetAvailable()){
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            int id = view.getId();

            if (id == R.id.rl_room_cover) {
                presenter.onRoomCoverClick();
            } else if (id == R.id.rl_room_manage) {
                presenter.onRoomManageClick();
            } else if (id == R.id.rl_room_guest) {
                presenter.onRoomGuestClick();
            } else if (id == R.id.rl_room_forbid_list) {
                presenter.onForbidListClick();
            } else if (id == R.id.rl_balcklist) {
                presenter.onBlacklistClick();
            } else if (id == R.id.rl_theme_room_vip) {
                // The VIP reminder flag in settings is cleared first, so it is already off when
                // the presenter acts.
                settingService.setThemeRoomVIP(false);
                presenter.onThemeRoomVipClick();
            } else if (id == R.id.rl_advice_feedback) {
                presenter.onAdviceFeedbackClick();
            } else if (id == R.id.k_iv_break_room) {
                presenter.onBreakRoomClick();
            }
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Edit actions skip the network check. The text-editing ones pass the label's current
            // text, so the editor starts from what the page shows.
            int id = view.getId();

            if (id == R.id.rl_edit_room_name) {
                presenter.onEditRoomName(userNameText.getText().toString());
            } else if (id == R.id.rl_room_notice) {
                presenter.onRoomNoticeClick(roomNoticeText.getText().toString());
            } else if (id == R.id.rl_password) {
                presenter.onPasswordClick(passwordText.getText().toString());
            } else if (id == R.id.rl_set_mic_time) {
                presenter.onMicTimeClick(micTimeText.getText().toString());
            } else if (id == R.id.rl_room_limit) {
                presenter.onRoomLimitClick();
            } else if (id == R.id.rl_visit_auth) {
                presenter.onVisitAuthClick();
            } else if (id == R.id.rl_audio_up_wheat) {
                // Both mic permission rows share one presenter call and differ only by its
                // argument: 1 for the audio row, 2 for the row that initView retitles as the video
                // permission.
                presenter.onWheatAuthClick(1);
            } else if (id == R.id.rl_line_up_wheat) {
                presenter.onWheatAuthClick(2);
            } else if (id == R.id.rl_public_chat_auth) {
                presenter.onPublicChatAuthClick();
            }else if (id == R.id.rl_room_label) {
                presenter.onRoomLabelClick();
            }else if (id == R.id.rl_room_mode) {
                presenter.onRoomModeClick();
            }
        }
    };

    /**
     * For a private room the visit-permission and password rows are removed from the layout. A
     * later showPassword(true, ...) makes the password row visible again.
     */
    private void hidePrivateRoomItems(){
        if(showMaster.getKRoomInfo().isPrivateRoom()){
            visitAuthLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }
    }
    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.kroom_room_set));
        setBackButtonEnable(true);
        editRoomNameLayout = (RelativeLayout) findViewById(R.id.rl_edit_room_name);
        roomCoverLayout = (RelativeLayout) findViewById(R.id.rl_room_cover);
        roomNoticeLayout = (RelativeLayout) findViewById(R.id.rl_room_notice);
        roomLimitLayout = (RelativeLayout) findViewById(R.id.rl_room_limit);
        visitAuthLayout = (RelativeLayout) findViewById(R.id.rl_visit_auth);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        audioUpWheatLayout = (RelativeLayout) findViewById(R.id.rl_audio_up_wheat);
        // Both mic permission rows are forced visible, whatever the layout declares.
        audioUpWheatLayout.setVisibility(View.VISIBLE);
        lineUpWheatLayout = (RelativeLayout) findViewById(R.id.rl_line_up_wheat);
        lineUpWheatLayout.setVisibility(View.VISIBLE);
        lineUpWheatTitleText=(TextView)findViewById(R.id.tv_line_up_wheat_title);
        lineUpWheatTitleText.setText(ResourceUtil.getString(R.string.k_manager_video_permission));
        micTimeLayout = (RelativeLayout) findViewById(R.id.rl_set_mic_time);
        automaticMicLayout = (RelativeLayout) findViewById(R.id.rl_automatic_mic);
        publicChatAuthLayout = (RelativeLayout) findViewById(R.id.rl_public_chat_auth);
        roomManageLayout = (RelativeLayout) findViewById(R.id.rl_room_manage);
        roomGuestLayout = (RelativeLayout) findViewById(R.id.rl_room_guest);
        roomForbidListLayout = (RelativeLayout) findViewById(R.id.rl_room_forbid_list);
        blacklistLayout = (RelativeLayout) findViewById(R.id.rl_balcklist);
        adviceFeedbackLayout = (RelativeLayout) findViewById(R.id.rl_advice_feedback);
        themeRoomVipLayout = (RelativeLayout) findViewById(R.id.rl_theme_room_vip);
        themeRoomVipRemindImage = (ImageView) findViewById(R.id.iv_theme_room_vip_remind);

        userNameText = (TextView) findViewById(R.id.tv_user_name);
        roomModeText = (TextView) findViewById(R.id.tv_room_mode);
        roomLabelText = (TextView) findViewById(R.id.tv_room_label);
        roomCoverImage = (ImageContentView) findViewById(R.id.iv_room_cover);
        roomNoticeText = (TextView) findViewById(R.id.tv_room_notice);
        roomLimitText = (TextView) findViewById(R.id.tv_room_limit);
        visitAuthText = (TextView) findViewById(R.id.tv_visit_auth);
        passwordText = (TextView) findViewById(R.id.tv_password);
        touristSwitch = (CustomSwitchView) findViewById(R.id.custom_switch_view_tourist);
        audioUpWheatAuthText = (TextView) findViewById(R.id.tv_audio_up_wheat_auth);
        lineUpWheatAuthText = (TextView) findViewById(R.id.tv_line_up_wheat_auth);
        micTimeText = (TextView) findViewById(R.id.tv_mic_time);
        autoMicSwitch = (CustomSwitchView) findViewById(R.id.csv_auto_mic);
        publicChatAuthText = (TextView) findViewById(R.id.tv_public_chat_auth);
        roomManageNumberText = (TextView) findViewById(R.id.tv_room_manage_number);
        roomGuestNumberText = (TextView) findViewById(R.id.tv_room_guest_number);
        roomForbidNumberText = (TextView) findViewById(R.id.tv_room_forbid_number);
        blacklistText = (TextView) findViewById(R.id.tv_room_blacklist);
        breakRoomText = (TextView) findViewById(R.id.k_iv_break_room);
        roomLabelView=findViewById(R.id.rl_room_label);
        roomModeView=findViewById(R.id.rl_room_mode);

        LinearLayout roomAlwaysOpenLayout = (LinearLayout)findViewById(R.id.room_always_open_layout);
        alwaysOpenSwitch = (CustomSwitchView)findViewById(R.id.csv_always_open);
        // Must run after the rows above are bound, because it changes their visibility.
        hidePrivateRoomItems();
        // The break-room button and the always-open row are shown only when four things hold: room
        // info exists, own user info exists, the room is an ordinary room, and the config service
        // accepts the user's types. In that case the switch is seeded from the room's
        // not-shut-down flag.
        if (showMaster.getKRoomInfo() != null&&
                Const.KRoomType.ORDINARY_ROOM.getType() == showMaster.getKRoomInfo().getRoomType()&&
         showMaster.getMyUserInfo()!= null &&
         configService.hasUserType(showMaster.getMyUserInfo().getUser_types())) {

            breakRoomText.setVisibility(View.VISIBLE);
            roomAlwaysOpenLayout.setVisibility(View.VISIBLE);
            setAlwaysOpen(showMaster.getKRoomInfo().isNotShutDown());
        }else{
            breakRoomText.setVisibility(View.GONE);
            roomAlwaysOpenLayout.setVisibility(View.GONE);
           }

        // This call runs after both branches, so the always-open row ends hidden either way and
        // only the break-room button depends on the check above.
        roomAlwaysOpenLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after initView, which binds every view used here. Rows are split so that management
     * actions pass the network gate and edit actions do not.
     */
    private void setup() {

        roomLabelView.setOnClickListener(editClickListener);
        roomModeView.setOnClickListener(editClickListener);
        editRoomNameLayout.setOnClickListener(editClickListener);
        roomNoticeLayout.setOnClickListener(editClickListener);
        micTimeLayout.setOnClickListener(editClickListener);

        passwordLayout.setOnClickListener(editClickListener);
        roomLimitLayout.setOnClickListener(editClickListener);
        visitAuthLayout.setOnClickListener(editClickListener);
        audioUpWheatLayout.setOnClickListener(editClickListener);
        lineUpWheatLayout.setOnClickListener(editClickListener);
        publicChatAuthLayout.setOnClickListener(editClickListener);

        roomCoverLayout.setOnClickListener(manageClickListener);
        automaticMicLayout.setOnClickListener(manageClickListener);
        roomManageLayout.setOnClickListener(manageClickListener);
        roomGuestLayout.setOnClickListener(manageClickListener);
        roomForbidListLayout.setOnClickListener(manageClickListener);
        blacklistLayout.setOnClickListener(manageClickListener);
        themeRoomVipLayout.setOnClickListener(manageClickListener);
        adviceFeedbackLayout.setOnClickListener(manageClickListener);
        breakRoomText.setOnClickListener(manageClickListener);

        // The new switch state is ignored; the presenter is only told that a change happened.
        touristSwitch.setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean b) {
                presenter.onTouristSwitchChanged();
            }
        });

        autoMicSwitch.setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean b) {
                presenter.onAutoMicSwitchChanged();
            }
        });

        // Only the room owner gets a guard on the always-open switch; for anyone else no click
        // listener is set here.
        if(showMaster.isRoomOwner()){
            alwaysOpenSwitch.setSwitchClickListener(new CustomSwitchView.OnSwitchClickListener() {
                @Override
                public boolean canSwitch() {
                    if(!roomStatus.isNetAvailable()){
                        ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                        return false;
                    }
                    // The flag is read before onAlwaysOpenClick, so the returned answer is the
                    // state before the presenter acts. With no network the answer is false and the
                    // presenter is not called.
                    boolean isOpen=showMaster.getKRoomInfo().isNotShutDown();
                    presenter.onAlwaysOpenClick();
                    return isOpen;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of being rebuilt. The presenter then stays
        // null, which is why onDestroy checks it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // The services are fetched before initView, because initView reads showMaster and
        // configService to decide which rows to show.
        configService = (ConfigService) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfigEngine.class).getConfig(5);
        setContentView(R.layout.k_activity_kroom_roomset);
        settingService = getServiceProvider(ISetting.class);
        roomStatus=getServiceProvider(Status.class);
        showMaster=getServiceProvider(KShowMaster.class);
        initView();
        setup();

        // Created after every widget and listener exists, so anything start() pushes through the
        // setters below finds bound views.
        this.presenter = new RoomManagePresenterImpl(this, this);
        this.presenter.start();
    }

    @Override
    public void setRoomCover(String roomCover) {
        // An empty cover string shows the default room background drawable; any other value is
        // parsed as a URI and loaded.
        if (StringUtils.isEmpty(roomCover)) {
            roomCoverImage.setImageResource(R.drawable.ui_rooms_bg_defaultgraph_nor);
        } else {
            roomCoverImage.setImageUri(Uri.parse(roomCover));
        }
    }
    @Override
    public void setAutoMic(boolean isOpen) {
        autoMicSwitch.setSwitchStatus(isOpen);
    }
    @Override
    public void setAlwaysOpen(boolean isOpen) {
        alwaysOpenSwitch.setSwitchStatus(isOpen);
    }
    @Override
    public void setSeatCount(int count) {
        // The label shows two fewer than the count it is given: for example, 10 becomes 8,
        // inserted into the seats format string.
        roomModeText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_seats), String.valueOf(count - 2)));
    }
    @Override
    public void setRoomNotice(String roomNotice) {
        roomNoticeText.setText(roomNotice);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate finished early for a restored instance.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(RoomManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRoomLabel(String roomLabel) {
        roomLabelText.setText(roomLabel);
    }

    @Override
    public void setRoomLimit(String roomLimit) {
        roomLimitText.setText(roomLimit);
    }

    @Override
    public void setVisitAuth(String visitAuth) {
        visitAuthText.setText(visitAuth);
    }

    @Override
    public void setLineUpWheatAuth(String lineUpWheatAuth) {
        lineUpWheatAuthText.setText(lineUpWheatAuth);
    }

    @Override
    public void setUserName(String userName) {
        userNameText.setText(userName);
    }

    @Override
    public void setMicTime(String micTime) {
        micTimeText.setText(micTime);
    }

    @Override
    public void setAudioUpWheatAuth(String audioUpWheatAuth) {
        audioUpWheatAuthText.setText(audioUpWheatAuth);
    }

    @Override
    public void setPublicChatAuth(String publicChatAuth) {
        publicChatAuthText.setText(publicChatAuth);
    }

    @Override
    public void setTouristSwitch(boolean isOpen) {
        touristSwitch.setSwitchStatus(isOpen);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showPassword(boolean visible, String password) {
        // Hiding removes the row from the layout. Showing it also sets the password text; a null
        // password appears as the word null, since String.valueOf turns null into that text.
        if (visible) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordText.setText(String.valueOf(password));
        } else {
            passwordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to the presenter unchanged; this activity does not inspect
        // requestCode or resultCode itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String pageName() {
        return "roommanger";
    }
}
