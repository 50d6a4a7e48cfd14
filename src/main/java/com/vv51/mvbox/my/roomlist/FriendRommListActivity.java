/*
 * Lists friend rooms for the logged-in user. loadRooms requests a URL built from the user id. A
 * successful response is parsed from its "rooms" array into Room objects, which replace the
 * contents of the list shared with the adapter. All view updates happen in the Handler: message 1
 * means success and refreshes the list or shows the empty text, and message 2 means failure and
 * only stops the loading indicators. Pulling the header down sets refreshFlag and reloads. Tapping
 * a room only shows a toast.
 */
package com.vv51.mvbox.my.roomlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.RoomListAdapter;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.Room;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友房间列表页面
 */
public class FriendRommListActivity extends BaseFragmentActivity {

	public static final int ATTENTION_VIEW_ID = R.id.tv_select_attention;
	/**
	 * Handed to the adapter in initView and only ever changed in place by parseRooms.
	 */
	private List<Room> rooms = new ArrayList<Room>();
	private View rootView;
	private RelativeLayout loadingContainer;
	private PullToRefreshForListView listView;
	private TextView emptyView;
	private UserInfo userInfo;
	private RoomListAdapter adapter;
	private Conf conf;
	/**
	 * Set to 1 by a pull-down refresh, and reset to 0 by the success branch when it completes that
	 * refresh.
	 */
	private int refreshFlag;
	private ImageView backButton;
	/**
	 * Created during field initialisation of the activity, so it posts onto the looper of the
	 * thread that constructs the activity.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showLoading(false, loadingContainer);
				// The header refresh is only ended here when a pull-down started this load. A load
				// started from init just hides the loading container.
				if (refreshFlag == 1) {
					refreshFlag = 0;
					listView.onHeaderRefreshComplete();
				}
				adapter.notifyDataSetChanged();
				// An empty result swaps the list for the no-room text.
				if (rooms.size() == 0) {
					emptyView.setText(getString(R.string.noroomlist));
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				// On failure the current rooms stay on screen, and both the header refresh and the
				// loading container are stopped.
				listView.onHeaderRefreshComplete();
				showLoading(false, loadingContainer);
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Every room click ends here, so tapping a room never opens it.
			ToastUtil2.show(FriendRommListActivity.this, ResourceUtil.getString(R.string.old_room_can_not_enter), 1);
		}
	};

	private OnHeaderRefreshListener<ListView> headerRefreshListener = new OnHeaderRefreshListener<ListView>() {

		@Override
		public void onHeaderRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshFlag = 1;
			loadRooms();
		}
	};

	/**
	 * Every room is parsed into a temporary list first, so the shared list is only cleared once
	 * the whole array has been read.
	 */
	private void parseRooms(JSONObject json) {
		JSONArray jsonRooms = json.getJSONArray("rooms");
		List<Room> list = new ArrayList<Room>();
		for (int i = 0; i < jsonRooms.size(); i++) {
			JSONObject jsonRoom = jsonRooms.getJSONObject(i);
			Room room = Room.parseFromJson(jsonRoom);
			list.add(room);
		}
		rooms.clear();
		rooms.addAll(list);

		// The adapter refresh happens in the handler rather than directly after the list is
		// swapped.
		Message msgInternal2 = handler.obtainMessage(1);
		msgInternal2.what = 1;
		handler.sendMessage(msgInternal2);
	}

	private void init() {
		setActivityTitle(R.string.friend_room);
		// initView needs rootView, so init must run after onCreate inflates it. loadRooms needs
		// conf, which is set before the call below.
		initView();
		conf = getServiceProvider(Conf.class);
		showLoading(true, loadingContainer);
		loadRooms();
	}

	private void initView() {
		loadingContainer = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
		listView = (PullToRefreshForListView) rootView.findViewById(R.id.vp_friend_listview);
		emptyView = (TextView) rootView.findViewById(R.id.tv_noroomlist);
		backButton = (ImageView) rootView.findViewById(R.id.iv_back);
		// The adapter gets the same rooms instance that parseRooms refills.
		adapter = new RoomListAdapter(this, rooms, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnHeaderRefreshListener(headerRefreshListener);
		listView.setCanNotHeaderRefresh(false);
		listView.setCanNotFootRefresh(true);
		listView.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.iv_back) {
					finish();
				}
			}
		});
	}

	/**
	 * Needs userInfo and conf, which onCreate and init set before this first runs. It is called
	 * again for each pull-down refresh.
	 */
	public void loadRooms() {
		showLoading(true, loadingContainer);
		List<Object> args = new ArrayList<Object>();
		args.add(userInfo.getStringUserId());
		String url = conf.getFriendRoomUrl(args);
		HttpRequest request = new HttpRequest(true, true, this);
		request.request(url, new HttpResponseListener() {
			
			@Override
			public void onResponse(HttpResultCallback.HttpDownloaderResult result, final String callBack, String response) {
				if (HttpResponseChecker.checkResponse(FriendRommListActivity.this, result, callBack, response))
				{
					JSONObject json = JSON.parseObject(response);
					parseRooms(json);
				} else 
				{
					// The message is obtained with what 1 and then overwritten to 2, so the
					// handler takes the failure branch.
					Message msgInternal = handler.obtainMessage(1);
					msgInternal.what = 2;// http请求结果返回错误
					handler.sendMessage(msgInternal);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
			return;
		}
		// Read before init, because init calls loadRooms, which needs the user id.
		userInfo = getServiceProvider(LoginManager.class).queryUserInfo();
		rootView = View.inflate(this, R.layout.activity_friend_room_list_layout, null);
		setContentView(rootView);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String pageName() {
		// Uses the fully qualified class name as the page name.
		return getClass().getName();
	}
}
