/*
 * Builds a space header on top of BaseSpaceView. Each constructor inflates the header layout into
 * this view, binds the base widgets and the extra ones declared here, then creates a
 * MySpacePresenter and attaches one click listener to every tappable part. That listener drops
 * rapid repeats, lets a few actions run without a network check, and sends the rest to the
 * presenter only when the network is available. The presenter reports back through the overridden
 * methods, which show the wealth-level dialog, the level-award badge and the K-room entry.
 */
package com.vv51.mvbox.my.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.wealthlevel.WealthLevelParamBuilder;
import com.vv51.mvbox.dialog.wealthlevel.WealthLevelUpgradeUtils;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import space.SpacePresenter;
import space.SpaceUtils;
import myspace.MySpacePresenter;

public class MySpaceView extends BaseSpaceView {
    /**
     * Kept as the concrete type so the click handler can call its specific methods; setPresenter
     * hands this same instance to the base class.
     */
    private MySpacePresenter presenter;
    private ImageView editIcon;
    private ImageView collectionIcon;
    private ImageView addFriendIcon;
    private LinearLayout gotoMultipleLayout;
    private RelativeLayout userInfoLayout;
    private LinearLayout recordLayout;
    private LinearLayout libraryLayout;
    private LinearLayout vipLayout;
    private LinearLayout profitLayout;
    private TextView levelAwardText;

    public MySpaceView(Context context) {
        super(context);
        // Every constructor ends in initView; this one passes null attributes.
        initView(context, null);
    }

    public MySpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MySpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates into this view. initBaseView must run first because initListener uses fields it
        // sets up, such as headWidget and vipImage.
        View view = LayoutInflater.from(context).inflate(R.layout.item_space_my_head_info_new, this);
        // Fills the inherited widgets from the inflated tree before the fields below are looked
        // up.
        bindViews(view, context, attrs);
        editIcon = view.findViewById(R.id.iv_space_head_edit);
        collectionIcon = view.findViewById(R.id.iv_space_head_collection);
        addFriendIcon = view.findViewById(R.id.iv_space_head_addfriend);
        gotoMultipleLayout = view.findViewById(R.id.iv_space_head_goto_multiple);
        // The multiple entry is shown only when the hosting activity reports that it is inside the
        // main activity.
        gotoMultipleLayout.setVisibility(baseActivity.inMainActivity() ? VISIBLE : GONE);
        // guestLayout and rankCountText are inherited fields filled from this layout.
        guestLayout = view.findViewById(R.id.rl_space_head_guest_count);
        userInfoLayout = view.findViewById(R.id.rl_space_user_info);
        recordLayout = view.findViewById(R.id.ll_space_record);
        libraryLayout = view.findViewById(R.id.ll_space_library);
        vipLayout = view.findViewById(R.id.ll_space_vip);
        profitLayout = view.findViewById(R.id.ll_space_profit);
        rankCountText = view.findViewById(R.id.tv_space_head_rank_count);
        levelAwardText = view.findViewById(R.id.tv_space_user_level_award);
        // setPresenter is overridden to forward the field, so the base class gets this same
        // instance whatever argument is passed.
        presenter = new MySpacePresenter(this);
        setPresenter(presenter);
        // Must come last, since it attaches listeners to fields from both this class and the base
        // class, all of which must already be bound.
        initListener();
    }

    private void initListener() {
        headWidget.setOnClickListener(clickListener2);
        editIcon.setOnClickListener(clickListener2);
        collectionIcon.setOnClickListener(clickListener2);
        addFriendIcon.setOnClickListener(clickListener2);
        gotoMultipleLayout.setOnClickListener(clickListener2);
        guestLayout.setOnClickListener(clickListener2);
        userInfoLayout.setOnClickListener(clickListener2);
        signLayout.setOnClickListener(clickListener2);
        hobbyLayout.setOnClickListener(clickListener2);

        schoolLayout.setOnClickListener(clickListener2);
        schoolText.setOnClickListener(clickListener2);
        recordLayout.setOnClickListener(clickListener2);
        libraryLayout.setOnClickListener(clickListener2);
        vipLayout.setOnClickListener(clickListener2);
        vipImage.setOnClickListener(clickListener2);
        profitLayout.setOnClickListener(clickListener2);
    }

    @Override
    public void setRecommendedUserList(List userrecList, long navUuid) {
        SpaceUtils.setRecommendedUserList(this, userrecList, navUuid);
    }

    @Override
    public void showWealthLevelUpgrade(String desc, String newTips) {
        super.showWealthLevelUpgrade(desc, newTips);
        // Reuses a dialog already registered under the tag, so repeated calls don't stack a second
        // copy.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        WealthLevelUpgradeUtils fragment = (WealthLevelUpgradeUtils) fragmentManager.findFragmentByTag("WealthLevelUpgradeDlg");
        if (fragment == null) {
            fragment = WealthLevelUpgradeUtils.newInstance(new WealthLevelParamBuilder().setType(3).setMoneyLevel(desc).setSurpassMsg(newTips).createWealthLevelParam());
        }
        // Shown only when not yet added; executing pending transactions at once makes the fragment
        // count as added before a following call checks isAdded.
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, "WealthLevelUpgradeDlg");
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void setLevelAwardVisible(boolean isVisible) {
        super.setLevelAwardVisible(isVisible);
        levelAwardText.setVisibility(isVisible ? VISIBLE : GONE);
        // Mirrors the visibility onto the main activity's badge when that instance exists;
        // otherwise only the local text changes.
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.setLevelAwardBadgeVisible(isVisible);
        }
    }

    @Override
    public void setKRoomEntry(boolean isOpen, RoomInfo roomInfo) {
        super.setKRoomEntry(isOpen, roomInfo);
        // The entry is shown in every case; isOpen is not read here, and only whether roomInfo is
        // null picks the image.
        goKroomImage.setVisibility(VISIBLE);
        if (roomInfo == null) {
            goKroomImage.setImageResource(R.drawable.space_open_my_kroom);
        } else {
            goKroomImage.setImageResource(R.drawable.space_goto_my_kroom);
        }
        // The room info, possibly null, is kept as the tag for whatever handles this image's
        // click.
        goKroomImage.setTag(roomInfo);
    }

    @Override
    public void setPresenter(SpacePresenter presenter) {
        // Ignores the argument and gives the base class this view's own MySpacePresenter.
        super.setPresenter(this.presenter);
    }

    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped before any routing.
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            // Head image, sign, hobby, record and library taps return before the network check, so
            // they work offline.
            if (id == R.id.iv_space_head_goto_multiple) {
                // no return here: the network check below still runs
                presenter.gotoMultiple();
            } else if (id == R.id.bsd_space_head_background) {
                presenter.pickHeadImage(false);
                return;
            } else if (id == R.id.bsd_space_head_icon) {
                presenter.pickHeadImage(true);
                return;
            } else if (id == R.id.rl_space_user_sign) {
                presenter.editSign();
                return;
            } else if (id == R.id.rl_space_user_hobby) {
                presenter.editHobby();
                return;
            } else if (id == R.id.ll_space_record) {
                presenter.openRecord();
                return;
            } else if (id == R.id.ll_space_library) {
                presenter.openLibrary();
                return;
            }
            // Every remaining tap needs the network; without it only a failure toast is shown.
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            int id1 = v.getId();
            // The VIP icon and row share one action, as do the info row, school text and edit
            // icon.
            if (id1 == R.id.iv_space_head_vip ||
                    id1 == R.id.ll_space_vip) {
                presenter.openVip();
            } else if (id1 == R.id.rl_space_user_info ||
                    id1 == R.id.tv_space_user_school_desc ||
                    id1 == R.id.iv_space_head_edit) {
                presenter.editUserInfo();
            } else if (id1 == R.id.rl_space_user_school) {
                presenter.editSchool();
            } else if (id1 == R.id.rl_space_head_guest_count) {
                presenter.openGuestList();
            } else if (id1 == R.id.iv_space_head_collection) {
                presenter.openCollection();
            } else if (id1 == R.id.iv_space_head_addfriend) {
                presenter.addFriend();
            } else if (id1 == R.id.ll_space_profit) {
                presenter.openProfit();
            }
        }
    };
}
