/*
 * Builds the room list page from a header presenter, three tab presenters and an empty-room
 * presenter. Each tab presenter owns its own inflated copy of the same item layout. All the
 * presenters are registered with a ChatInputController, which is initialised once registration is
 * complete. In onDestroy the controller is released first and the handlers are removed after that.
 * Each tab's view is exposed through a getter, and refreshTab sends tab indexes 0 to 2 to the
 * matching presenter. The header's friend-room link is hidden but still wired to a network check.
 */
package com.vv51.mvbox.my.roomlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil2;

import controller.ChatInputController;

import roompresenter.EmptyRoomPresenter;
import roompresenter.FirstRoomPresenter;
import roompresenter.HeaderRoomPresenter;
import roompresenter.HeaderViewPresenter;
import roompresenter.ThirdRoomPresenter;

/**
 * 房间列表页面
 */
public class RoomListActivity extends BaseFragmentActivity {

	private View rootView;
	private TextView rightTitleView;
	private ChatInputController presenterGroup;
	private View firstView;
	private View secondView;
	private View thirdView;
	private FirstRoomPresenter firstPresenter;
	private HeaderRoomPresenter secondPresenter;
	private ThirdRoomPresenter thirdPresenter;
	private EmptyRoomPresenter emptyPresenter;
	private HeaderViewPresenter headerPresenter;

	private void init() {
		headerPresenter = new HeaderViewPresenter(this, rootView);
		int resId = R.layout.item_roomlist_layout;
		// Three separate inflations give each presenter its own view tree, and the getters below
		// return these instances.
		firstView = View.inflate(this, resId, null);
		secondView = View.inflate(this, resId, null);
		thirdView = View.inflate(this, resId, null);

		firstPresenter = new FirstRoomPresenter(this, firstView);
		secondPresenter = new HeaderRoomPresenter(this, secondView);
		thirdPresenter = new ThirdRoomPresenter(this, thirdView);
		emptyPresenter = new EmptyRoomPresenter(this);

		presenterGroup = new ChatInputController();
		// The four presenters are added as handlers, and the empty presenter is registered
		// separately as the main handler.
		presenterGroup.addHandler(headerPresenter);
		presenterGroup.addHandler(firstPresenter);
		presenterGroup.addHandler(secondPresenter);
		presenterGroup.addHandler(thirdPresenter);
		presenterGroup.setMainHandler(emptyPresenter);
		// Called only after every handler and the main handler have been registered.
		presenterGroup.init();

		rightTitleView = (TextView) rootView.findViewById(R.id.tv_head_right);
		rightTitleView.setText(R.string.friend_room);
		rightTitleView.setVisibility(View.GONE); // 隐藏好友房间入口
		// The listener stays attached while the view is hidden, so showing the view again brings
		// the entry back together with its network check.
		rightTitleView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.tv_head_right) {
                    Status status = getServiceProvider(Status.class);
                    // Without a network the page stays put and a timeout toast is shown instead of
                    // opening FriendRommListActivity.
                    if(!status.isNetAvailable()) { 
                        ToastUtil2.show(RoomListActivity.this, getString(R.string.http_network_timeout), 0);
                    } else {
						Intent intentFriendRoomList = new Intent(RoomListActivity.this,
								FriendRommListActivity.class);
						startActivity(new Intent(RoomListActivity.this, FriendRommListActivity.class));
                    }
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes before init, which leaves presenterGroup null.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		rootView = View.inflate(this, R.layout.activity_room_list_layout, null);
		setContentView(rootView);
		init();
	}

	@Override
	protected void onDestroy() {
		// The null check covers that early close, when init never ran.
		if (presenterGroup != null) {
			presenterGroup.release();
			presenterGroup.removeHandler(headerPresenter);
			presenterGroup.removeHandler(firstPresenter);
			presenterGroup.removeHandler(secondPresenter);
			presenterGroup.removeHandler(thirdPresenter);
			presenterGroup.removeMainHandler(emptyPresenter);
		}
		super.onDestroy();
	}

	@Override
	public String pageName() {
		return getClass().getName();
	}

	/**
	 * These return the views inflated in init, or null if init did not run.
	 */
	public View getFirstView() {
		return firstView;
	}

	public View getSecondView() {
		return secondView;
	}

	public View getThirdView() {
		return thirdView;
	}

	/**
	 * Indexes 0, 1 and 2 refresh the first, second and third presenter, and any other value is
	 * ignored. For example, refreshTab(1) refreshes the HeaderRoomPresenter.
	 */
	public void refreshTab(int tap) {
		switch (tap) {
		case 0:
			firstPresenter.refresh();
			break;
		case 1:
			secondPresenter.refresh();
			break;
		case 2:
			thirdPresenter.refresh();
			break;
		default:
			break;
		}
	}
}
