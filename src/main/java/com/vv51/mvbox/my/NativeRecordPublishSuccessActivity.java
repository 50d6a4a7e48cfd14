/*
 * Shows the result screen after a recording is published. It rebuilds a NetSong from the "song"
 * bundle in the launching intent, fills in the current user's name and avatar plus chorus partner
 * details, and offers share targets through a VVMusicSharePresenter. On entry it asks the spaceav
 * model for the work's details, and the answer is posted to a main-looper handler that drives a
 * small upload state machine. Clicks handled by clickListener that arrive before that answer are
 * held and replayed once it lands. Setup must run as initPresenter, initView, bindListeners, then
 * loadContent, because loadContent starts the request on the model that bindListeners creates.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.open_api.CommShareAdapter;
import com.vv51.mvbox.open_api.IShare;
import com.vv51.mvbox.open_api.IVVMusicShareContract;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicSharePresenter;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ISpaceavModel;
import com.vv51.mvbox.util.SpaceavModelImpl;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import router.ServiceRouter;

import expression.ExpressionManager;

import statistics.EventTracker;

import sharepanel.SharePlatformPanel;

public class NativeRecordPublishSuccessActivity extends BaseFragmentActivity
		implements IVVMusicShareContract.VVMusicShareView {

	@VVServiceProvider
	private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
	private ImageView closeButton;
	/**
	 * 作品名
	 */
	private TextView worksNameView;
	/**
	 * 我的头像
	 */
	private ImageContentView myHeadIcon;
	/**
	 * 别人的头像
	 */
	private ImageContentView otherHeadIcon;
	/**
	 * 我的名字
	 */
	private TextView mySingerView;
	/**
	 * 其他人的名字
	 */
	private TextView otherSingerView;

	private ImageButton checkWorksButton;
	/**
	 * 加号
	 */
	private ImageView addChorusView;
	/**
	 * 分享平台
	 */
	private GridView shareGridView;
	/**
	 * Share targets supplied by the share service in initView; grid positions index straight into
	 * this list.
	 */
	private final List<SharePlatformPanel.PlatformViewItem> shareItems = new ArrayList<>();

	private LoginManager loginManager;
	private ExpressionManager textSetter;
	private ISpaceavModel spaceavModel;
	private NetSong song;
	/**
	 * Work id attached to every stat report and tracker event on this screen.
	 */
	private String kscSongId;
	private Logger logger = Logger.getLogger(getClass());
	private String nickName = "";
	/**
	 * 是否是私密作品
	 */
	private boolean isSecret;

	private RelativeLayout chorusCompleteLayout;

	/**
	 * 点击的View
	 */
	private View lastClickedView;
	/**
	 * 上传的状态
	 */
	private int uploadState = 0;

	/**
	 * Upload states: 0 means no request is running, 1 means a request is in flight, and 2 means a
	 * click arrived during the request and waits in lastClickedView; the handler writes 3 once
	 * details load, which lets clicks act directly.
	 */
	private final int stateIdle = 0;

	private final int stateUploading = 1;

	private final int stateWaiting = 2;

	private Handler handler;
	private IVVMusicShareContract.VVMusicSharePresenter presenter;

	/**
	 * Runs on the main looper; message 0 means the details loaded, 1 a general failure, 2 that the
	 * work was removed.
	 */
	private final Handler.Callback messageCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A parked click is replayed here, and the state is set to 3 first so the replayed
				// click passes the deferral check instead of being parked again; for example a tap
				// during the request moves 1 to 2, then message 0 sets 3 and the tap's action
				// runs.
				if (uploadState == stateWaiting) {
					uploadState = 3;
					clickListener.onClick(lastClickedView);
				}
				uploadState = 3;
				ToastUtil2.show(NativeRecordPublishSuccessActivity.this, getString(R.string.have_upload_work_to_space), 1);
				break;
			case 1:
				// Back to idle so the next deferrable click starts a new request.
				uploadState = stateIdle;
				ToastUtil2.show(NativeRecordPublishSuccessActivity.this, getString(R.string.http_none_error), 1);
				break;
			case 2:
				uploadState = stateIdle;
				ToastUtil2.show(NativeRecordPublishSuccessActivity.this, getString(R.string.upload_work_limit_remove), 1);
				// The screen closes after the removal notice.
				finish();
				break;
			default:
				break;
			}

			// Returning false also lets the Handler's own handleMessage run.
			return false;
		}
	};

	/**
	 * Copies the loaded details into song, including its online URL, before signalling; failures
	 * are split so that only ERR_REMOVE closes the screen.
	 */
	private final ISpaceavModel.Callback spaceavCallback = new ISpaceavModel.Callback() {

		@Override
		public void onLoaded(Spaceav spaceav) {
			spaceav.toSong(song);
			song.setOLUrl(spaceav.getFileURL());
			handler.sendMessage(handler.obtainMessage(0, null));
		}

		@Override
		public void onFailed(ISpaceavModel.ESpaceavModleError innerError) {
			if (innerError == ISpaceavModel.ESpaceavModleError.ERR_REMOVE) {
				handler.sendMessage(handler.obtainMessage(2, null));
			} else {
				handler.sendMessage(handler.obtainMessage(1, null));
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Close and check-works bypass the deferral; any other view starts or waits on the
			// detail request while the state is idle or uploading, and only acts once the state is
			// 3.
			if(view.getId() != R.id.iv_head_right && view.getId() != R.id.ib_check_works) {
				lastClickedView = view;
				if (uploadState == stateIdle) {
					startUpload();
					// startUpload sets the uploading state, so this overwrite must come after it
					// to mark the click as pending.
					uploadState = stateWaiting;
					return;
				} else if (uploadState == stateUploading) {
					uploadState = stateWaiting;
					return;
				}
			}

			if(view.getId() == R.id.iv_head_right) {
				EventTracker.getInstance().setWorkId(kscSongId).commit();
				StatReporter4.reportClose(kscSongId);
				finish();
			} else if(view.getId() == R.id.weixin_share) {
				StatReporter4.reportShare(kscSongId, 2);
				presenter.shareToThird(OpenAPIType.WEIXIN);
			} else if(view.getId() == R.id.weixin_circle_share) {
				StatReporter4.reportShare(kscSongId, 3);
				presenter.shareToThird(OpenAPIType.WEIXIN_CIRCLE);
			} else if(view.getId() == R.id.qq_share) {
				StatReporter4.reportShare(kscSongId, 4);
				presenter.shareToThird(OpenAPIType.QQ);
			} else if(view.getId() == R.id.qq_zone_share) {
				StatReporter4.reportShare(kscSongId, 5);
				presenter.shareToThird(OpenAPIType.QZONE);
			} else if(view.getId() == R.id.iv_share_vvfriend) {
				StatReporter4.reportShare(kscSongId, 1);
				presenter.shareToVFriend();
			} else if(view.getId() == R.id.iv_copy_url_share) {
				presenter.copyUrl();
			} else if(view.getId() == R.id.ib_check_works) {
				StatReporter4.reportCheckWorks(kscSongId);
				EventTracker.getInstance().setEvent("pcimmlook")
						.setPage("personalzone")
						.setSource("pcimmlook")
						.setWorkId(kscSongId).commit();

				String userId = loginManager.getStringLoginAccountID();
				// ExFileType 2 opens the personal space on its work page; other types open it for
				// a result with request code 2.
				if (song.getExFileType() == 2) {
					PersonalSpaceActivity.start(NativeRecordPublishSuccessActivity.this, userId, PersonalSpacePageNum.WORK,EventTracker.getTrace());
				}else {
					PersonalSpaceActivity.startForResult(NativeRecordPublishSuccessActivity.this, userId, 2);
				}
			}
		}
	};

	/**
	 * 通知发布成功了
	 */
	private void fireRecordPublishEvent() {
		eventCenter.fireEvent(EventId.ePublishRecordSuccess, null);
	}

	/**
	 * Returns the text before the first ';', or the input unchanged when it is null, empty or has
	 * no ';'; for "a.jpg;b.jpg" it gives "a.jpg".
	 */
	private String getFirstPart(String strings) {
		if (!TextUtils.isEmpty(strings) && strings.indexOf(";") != -1) {
			return strings.split(";")[0];
		}
		return strings;
	}

	/**
	 * Song and user info are set before the presenter is built so it receives them; a presenter
	 * left from an earlier intent is destroyed first.
	 */
	private void initPresenter(Intent intent) {
		prepareSong(intent);
		refreshUserInfo();
		if (presenter != null) {
			presenter.onDestroy();
		}
		presenter = new VVMusicSharePresenter(this, this, song, intent.getBundleExtra("song"));
	}

	/**
	 * Finishes the activity and returns true when the intent, its "song" extra or that bundle is
	 * missing; callers must stop at once on true.
	 */
	private boolean isInvalidIntent(Intent intent) {
		if(intent == null || !intent.hasExtra("song")) {
			logger.warn("onCreate no intent or inten not put extra song");
			finish();
			return true;
		}
		if (intent.getBundleExtra("song") == null) {
			logger.warn("onCreate song bundle is null");
			finish();
			return true;
		}
		return false;
	}

	/**
	 * 显示合唱相关信息
	 */
	private void refreshCooperatorInfo() {
		// Chorus views stay hidden unless ExFileType is 1.
		chorusCompleteLayout.setVisibility(View.GONE);
		addChorusView.setVisibility(View.GONE);
		if (song.getExFileType() == 1) {
			String myHeadUrl = loginManager.queryUserInfo().getPhoto1();
			chorusCompleteLayout.setVisibility(View.VISIBLE);
			addChorusView.setVisibility(View.VISIBLE);
			// When the semi work belongs to the current account, the partner slot shows this
			// user's own nickname and photo; otherwise it shows the partner's nickname and the
			// first entry of a ';'-separated photo list.
			if(String.valueOf(song.getIntermediateWorksInfo().getSemiUserID()).equals(loginManager.getStringLoginAccountID())){
				textSetter.setExpressionText(otherSingerView, nickName);
				if (!StringUtils.isEmpty(myHeadUrl)) {
				    ImageLoader2.load(otherHeadIcon, myHeadUrl);
				}
			}else {
				textSetter.setExpressionText(otherSingerView, song.getIntermediateWorksInfo().getSemiNickName());
				ImageLoader2.load(otherHeadIcon, getFirstPart(song.getIntermediateWorksInfo().getSemiUserPhoto()));
			}
		}
	}

	private void refreshUserInfo() {
		// Skipped when no user info is available, leaving nickName empty and the song's user and
		// singer unchanged.
		if(loginManager != null && loginManager.queryUserInfo() != null){
			nickName = loginManager.queryUserInfo().getNickName();
			song.setUserId(loginManager.getLoginAccountId());
			song.setSinger(nickName);
		}
	}

	private void bindHeader() {
		textSetter.setExpressionText(worksNameView, song.getFileTitle());
		textSetter.setExpressionText(mySingerView, nickName);

		if(loginManager != null && loginManager.queryUserInfo() != null){
			String myHeadUrl = loginManager.queryUserInfo().getPhoto1();
			if (!StringUtils.isEmpty(myHeadUrl)) {
				ImageLoader2.load(myHeadIcon, myHeadUrl);
			}
		}
	}

	/**
	 * 页面基本信息设置
	 */
	private void loadContent() {
		// Order matters: the title and header read song, and startUpload needs the spaceavModel
		// created in bindListeners.
		updateTitle();
		bindHeader();
		refreshCooperatorInfo();
		startUpload();
	}

	private void prepareSong(Intent intent) {
		Bundle bundle = intent.getBundleExtra("song");
		// Type and stat keys are added to the bundle before parsing so the song built from it
		// carries them.
		bundle.putInt("type", 4);
		bundle.putString("stat_share_type", "publishsuccess");
		bundle.putString("stat_share_from", "worksplayer");
		Song bundleSong = Song.fromBundle(bundle);
		song = bundleSong.toNet();
		// The cover URL is taken from a second NetSong conversion and written back onto song.
		String coverUrl = song.toNet().getCoverUrl();
		song.setCoverUrl(coverUrl);
		kscSongId = song.getKscSongID();
	}

	private void updateTitle() {
		// A visible value of 1 marks the work as private, which selects the private-publish title.
		isSecret = song.getVisible() == 1;
		if (isSecret) {
			setActivityTitle(R.string.secret_publish_success);
		} else {
			setActivityTitle(R.string.publish_success);
		}
	}

	private void bindListeners() {
		spaceavModel = new SpaceavModelImpl(this);
		spaceavModel.setCallback(spaceavCallback);
		closeButton.setOnClickListener(clickListener);
		shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps within 500 ms of the previous one are ignored.
				if (DensityUtil.isRepeatClick(500L)) {
					return;
				}
				OpenAPIType openAPIType = shareItems.get(position).getOpenAPIType();
				// The stat type is set before dispatching so the share is reported under this
				// platform.
				presenter.setStatIOOpenAPIType(shareItems.get(position).getStatOpenAPIType());
				switch (openAPIType) {
					case VV_FRIEND:
						presenter.shareToVFriend();
						break;
					case VV_CIRCLE:
						presenter.shareToVCircle();
						break;
					case COPY_URL:
						presenter.copyUrl();
						break;
					default:
						presenter.shareToThird(openAPIType);
						break;
				}
			}
		});
		checkWorksButton.setOnClickListener(clickListener);
	}

	public static void start32(Activity activity, Song song) {
		Intent intent = new Intent(activity, NativeRecordPublishSuccessActivity.class);
		// Stored under "song", the key isInvalidIntent requires.
		intent.putExtra("song", song.toBundle());
		activity.startActivity(intent);
	}

	private void initView() {
		// Bound to the main looper so the state changes triggered by spaceav callbacks run on the
		// UI thread.
		handler = new Handler(Looper.getMainLooper(), messageCallback);
		textSetter = ExpressionManager.getInstance(this);
		closeButton = (ImageView) findViewById(R.id.iv_head_right);
		closeButton.setImageResource(R.drawable.selector_close_view);
		closeButton.setVisibility(View.VISIBLE);
		worksNameView = (TextView) findViewById(R.id.tv_works_name);
		mySingerView = (TextView) findViewById(R.id.tv_works_singer_me);
		otherSingerView = (TextView) findViewById(R.id.tv_works_singer_other);
		myHeadIcon = (ImageContentView) findViewById(R.id.iv_head_icon_me);
		otherHeadIcon = (ImageContentView) findViewById(R.id.iv_head_icon_other);
		checkWorksButton = (ImageButton) findViewById(R.id.ib_check_works);

		addChorusView = (ImageView) findViewById(R.id.iv_add_view);
		shareGridView = (GridView) findViewById(R.id.share_grid_view);
		IShare iShare = (IShare) ServiceRouter.getService("/share/impl");
		// Filled only here, and initView runs only from onCreate, so a new intent does not
		// duplicate grid items.
		shareItems.addAll(iShare.getSharePlatformView());
		CommShareAdapter sharePlatformAdapter = new CommShareAdapter(this, R.layout.item_publish_success_share, shareItems);
		shareGridView.setAdapter(sharePlatformAdapter);
		chorusCompleteLayout = (RelativeLayout) findViewById(R.id.rl_chorus_complete);
	}

	private void startUpload() {
		// Requests the work's details by its AV id; the answer arrives through spaceavCallback.
		spaceavModel.request(false, song.getAVID());
		uploadState = stateUploading;
	}

	@Override
	public void setPresenter(IVVMusicShareContract.VVMusicSharePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void finishActivity() {
	}

	@Override
	public String pageName() {
		return "nativerecordsuccess";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes instead of restoring its state.
		if(savedInstanceState != null) {
			finish();
			return;
		}
		if (isInvalidIntent(getIntent())) return;
		setContentView(R.layout.activity_publish_success);

		loginManager = getServiceProvider(LoginManager.class);

		initPresenter(getIntent());
		initView();
		bindListeners();
		loadContent();
	}

	@Override
	protected void onDestroy() {
		if(presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses views, listeners and the model, rebuilding only the song, presenter and content
		// for the new intent.
		if (isInvalidIntent(intent)) return;
		initPresenter(intent);
		loadContent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only when finishing, so the event fires on leaving the screen rather than on every
		// pause.
		if (isFinishing()) {
			fireRecordPublishEvent();
		}
	}
}
