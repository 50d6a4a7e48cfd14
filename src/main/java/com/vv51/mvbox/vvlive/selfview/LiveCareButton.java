/*
 * A follow button for a live room that shows the relation to a target user and follows or
 * unfollows on tap. A tap with no relation (0) posts message 0, which queries the block relation.
 * Its reply stores blacklistRelation and posts 12, which then unblocks first (1), refuses with a
 * toast (2 or 3) or follows directly. Unfollow (relation 1 or 2) goes straight to executeCare.
 * HTTP replies post codes to handler instead of touching views, and most paths end with 10, which
 * redraws the icon from relationState; setState supplies the target user and initial state.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonFieldExtractor;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class LiveCareButton extends RelativeLayout{

	private Logger log = Logger.getLogger(getClass());
	private BaseFragmentActivity activity;
	private View contentView;
	private ImageView attentionIcon;
	/**
	 * Relation to the target: 0 none, 1 or 2 following (both drawn as followed). 101 makes
	 * responseCallback show an invite toast instead of parsing the reply.
	 */
	private int relationState;
	
	private String currentUserId = "";
	private String targetUserId;
	private LoginManager loginManager;
	private Conf conf;
	private Status status;
	private UserInfo userInfo;
	private String careUrl ;
	/**
	 * Block relation from the last blacklist query; it is written in the reply and read by message
	 * 12.
	 */
	private int blacklistRelation = 0;
	private SpaceUser spaceUser;
	
	
	public LiveCareButton(Context context) {
		super(context);
		initView(context, null);
	}
	
	public LiveCareButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView(context, attrs);
	}

	public LiveCareButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void toCare(boolean care)
	{
		log.debug("care = %b ",care);
		queryBlacklistRelation(care);
	} 
	
	private void executeCare(boolean care)
	{
		log.debug("excuteCare = %b ",care);
		// Without a login the user is sent to the login screen and no request is made.
		if (loginManager == null || !loginManager.hasAnyUserLogin())
		{
			ActivityUtil.startLogin(activity);
			return;
		}
		log.debug("care = %b ",care);
		// cmd "1" follows and "2" unfollows in the follow URL.
		String cmd = "1";
		if (!care)
		{
			cmd = "2";
		}
		List<Object> args = new ArrayList<>();  //用于用户关注/取消关注的Url的用户id集合
		args.add(currentUserId); //当前登录账户的id
		args.add(targetUserId);	//目标用户id
		args.add(cmd);
		careUrl = conf.getOperateFollowsUrl(args);
		HttpRequest httpRequest = new HttpRequest(true,true,getContext());
		// The reply goes to the shared responseCallback, which updates relationState.
		httpRequest.execute(careUrl, responseCallback);
	}

	/**
	 * 查询黑名单关系
	 */
	private void queryBlacklistRelation(final boolean care)
	{
		log.debug("getBlackListRelation care = %b ",care);
		List<Object> args = new ArrayList<Object>();//用于查询黑名单关系的Url的用户id集合
		args.add(currentUserId); //当前登录账户的id
		args.add(targetUserId);	//目标用户id
		String url = conf.getBlacklistUrl(args);
		HttpRequest httpRequest = new HttpRequest(true,true,getContext());
		// The reply is turned into handler messages. Success posts 12 carrying care; a failure
		// posts a toast code (-2 network, -1 timeout) before 10, so the toast is queued ahead of
		// the icon refresh.
		httpRequest.execute(url, new HttpResponseListener() {
			
			@Override
			public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
				android.os.Message message = handler.obtainMessage();
				message.what = 12;
				if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful)
				{
					if (!StringUtils.isEmpty(msg))
					{
						com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg);
						message.obj = care;
						// Integer.valueOf throws if relation is missing or not numeric.
						// blacklistRelation is written before the message is sent, so message 12
						// reads the new value.
						int status = Integer.valueOf(jsonObject.getString("relation"));//状态值
						blacklistRelation = status;
						handler.sendMessage(message);					
					}
					else
					{
						// With an empty body nothing is posted, so neither 12 nor 10 follows.
						message.obj = null;
						log.error("getBlackListRelation msg is null");
					}
				}
				else if (HttpResultCallback.HttpDownloaderResult.eNetworkFailure == result)
				{
					handler.sendEmptyMessage(-2);
					handler.sendEmptyMessage(10);
				}
				else if (HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut == result)
				{
					handler.sendEmptyMessage(-1);
					handler.sendEmptyMessage(10);
				}
				else
				{
					handler.sendEmptyMessage(10);
				}
				
				
			}
		});
	}
	
	/**
	 * Created without a looper, so it runs on the thread that built the view. Codes: 0 follow via
	 * block check, 1 unfollow, 13 follow without check, 10 redraw, 12 act on block relation, 11
	 * query relation, 14 unblock, -2 and -1 network toasts, 16 follow limit toast.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message message)
		{
			switch (message.what) {
				case 0:
				{
					log.info("MessageType.TO_CARE");
					toCare(true);
					break;
				}
				case 1:
				{
					log.info("MessageType.CANCEL_CARE");
					executeCare(false);
					break;
				}
				case 13:
				{
					log.info("MessageType.CLICK_CARE");
					executeCare(true);
					break;
				}
				case 10:
				{
					log.info("MessageType.REFRESH_STATE");
					refreshState();
					attentionIcon.setVisibility(VISIBLE);
					break;
				}
				case 12:
				{
					log.info("MessageType.INIT_RELATION_STATE");
                    // obj is the Boolean put there by queryBlacklistRelation.
                    boolean care = (Boolean)message.obj;
					// 1 leads to unblocking first and following afterwards; 2 or 3 refuse with a
					// toast; any other value follows or unfollows as asked.
					if (blacklistRelation == 1) {
						removeBlacklistThenCare();
					}else if (blacklistRelation == 2
							||blacklistRelation == 3){
						ToastUtil2.showToast(activity, activity.getString(R.string.cannot_care_you_inbalcklist), 1);
					}else {
						executeCare(care);
					}
					break;
				}
				case 11:
				{
					log.info("MessageType.QUERY_RELATION");
					queryRelation();
					break;
				}
				case 14:
				{
					log.info("MessageType.REMOVE_FROM_BALCKLIST");
					operateBlacklist();
					break;
				}
				case -2:
				{
					ToastUtil2.showToast(activity, activity.getString(R.string.http_network_failure),0);
					break;
				}
				case -1:
				{
					ToastUtil2.showToast(activity, activity.getString(R.string.http_network_timeout),0);
					break;
				}
				case 16:
					ToastUtil.showToast(R.string.follow_up_max);
					break;
			}
		}
	};

	/**
	 * 解除黑名单，并关注
	 */
	private void removeBlacklistThenCare() {
		// The unblock request is issued first, and the follow (13) is sent from its reply once
		// the unblock succeeds.
		handler.sendEmptyMessage(14);
	}

	/**
	 * Shared by executeCare and queryRelation. Message 10 is posted whether or not the reply
	 * passes HttpResponseChecker, except for code 1100, which posts 16 and returns with
	 * relationState and the icon unchanged.
	 */
	private HttpResponseListener responseCallback = new HttpResponseListener() {

		public void onResponse(HttpResultCallback.HttpDownloaderResult result, String resultStr, String msg) {
			if(HttpResponseChecker.check(activity,result, resultStr, msg, true))
			{
				if (relationState != 101) {
					int status = JsonFieldExtractor.parseRelation(msg);
					if (1100 == status) {
						handler.sendEmptyMessage(16);
						return;
					}
					// The new relation is also copied into spaceUser so the caller's model matches
					// the button.
					relationState = status;
					if (spaceUser != null) {
						spaceUser.setRelation(relationState);
					}
					log.debug("onReponse status = %d ",relationState);
				}
				else {
					ToastUtil2.showToast(activity, getContext().getString(R.string.invite_success),0);
				}
			}
			handler.sendEmptyMessage(10);
		}
	};


	/**
	 * 初始化界面组件
	 * @param context
	 * @param attrs
	 */
	private void initView(Context context, AttributeSet attrs){
		initServices(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.item_care_button_for_live,this);
		attentionIcon = (ImageView)contentView.findViewById(R.id.iv_attention_for_live);
		// userInfo is read once here; setState takes its user id later.
		userInfo = loginManager.queryUserInfo();
		bindClickListener();
	}

	private void initServices(Context context) {
		// The context must be a BaseFragmentActivity or this cast throws; all services come from
		// it.
		activity = (BaseFragmentActivity) context;
		conf = activity.getServiceProvider(Conf.class);
		status = activity.getServiceProvider(Status.class);
		loginManager = activity.getServiceProvider(LoginManager.class);
		if (loginManager.hasAnyUserLogin()) {
			currentUserId = loginManager.getStringLoginAccountID();
		} else {
			// Without a login the id sent in requests is "0".
			currentUserId = "0";
		}
	}

	private void refreshState()
	{
		log.info("initState");
		attentionIcon.setVisibility(VISIBLE);
		// 0 shows the unfollowed drawable and 1 or 2 the followed one. Any other state keeps the
		// current drawable but still makes the icon visible.
		switch (relationState) {
		case 0:
		{
			log.info("NO_CARE");
			DrawableUtils.setDrawable(getContext(), attentionIcon,R.drawable.normal_att_btn);

			break;
		}
		case 1:
		case 2:
		{
			log.info("BOTH_ATTENTION");
			DrawableUtils.setDrawable(getContext(), attentionIcon,R.drawable.add_att_btn);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 解除当前手机用户对目标用户的黑名单
	 */
	private void operateBlacklist()
	{

		String type = "2";
		log.debug("operateBlacklist m_strUserID = %s m_strVVID = %s type = %d ",currentUserId,targetUserId,2);
		List<Object> args = new ArrayList<Object>();
		args.add(currentUserId); //当前登录账户的id
		args.add(targetUserId);	//目标用户id
		args.add(type);
		String url = conf.getOperateBlacklistUrl(args);
		HttpRequest httpRequest = new HttpRequest(true,true,getContext());
		httpRequest.execute(url, new HttpResponseListener() {
			@Override
			public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String msg) {
				if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful)
				{
					if (!StringUtils.isEmpty(msg))
					{
						com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg);
						String status = jsonObject.getString("retCode");
						// "1000" in retCode counts as success and posts 13, which follows without
						// repeating the block check. Any other outcome ends with a toast or a
						// redraw through 10.
						if ("1000".equals(status))
						{
							log.info("operateBlacklist success");
							handler.sendEmptyMessage(13);
						}
						else
						{
							log.error("operateBlacklist error");
							ToastUtil2.showToast(activity, activity.getString(R.string.cannot_care_you_inbalcklist), 1);
							handler.sendEmptyMessage(10);
						}
					}
					else
					{
						log.error("operateBlacklist msg is null");
						handler.sendEmptyMessage(10);
					}
				}
				else
				{
					log.error("operateBlacklist failed");
					if (HttpResultCallback.HttpDownloaderResult.eNetworkFailure == result) {
						handler.sendEmptyMessage(-2);
					} else if (HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut == result) {
						handler.sendEmptyMessage(-1);
					}
					handler.sendEmptyMessage(10);
				}
			}
		});
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListener()
	{
		attentionIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DensityUtil.isFastClick()) {
					return;
				}
				if (loginManager == null || !loginManager.hasAnyUserLogin()) {
					ToastUtil2.showToast(activity, "您尚未登录,请先登录再进行好友操作", 0);
					return;
				}

				// State 0 goes through the handler and the block check. 1 or 2 unfollows directly
				// once the network is available, with no block check.
				switch (relationState) {
					case 0: {
						handler.sendEmptyMessage(0);
						break;
					}
					case 2:
					case 1: {
						if (!status.isNetAvailable()) {
							ToastUtil2.showToast(activity, activity.getString(R.string.http_network_failure), 0);
							return;
						}
						executeCare(false);
						break;
					}
					default:
						break;
				}
			}
		});
	}

	/**
	 * 设置用户ID信息和目标用户的id以及关注图标的状态
	 * @param status
	 * @param targetUserId
	 * @param spaceUser
	 */
	public void setState(int status,long targetUserId, SpaceUser spaceUser) {
		// Resets the current user id from userInfo, replacing the login id set at construction.
		this.currentUserId = userInfo.getStringUserId();
		this.targetUserId = String.valueOf(targetUserId);
		this.relationState = status;
		this.spaceUser = spaceUser;
		// Draws the icon for the given state without any request.
		refreshState();
	}

	/**
	 * 通过后台查询
	 */
	protected void queryRelation()
	{
		log.info("queryRelation");
		HttpRequest httpRequest = new HttpRequest(true, true, getContext());
		List<Object> values = new ArrayList<Object>();
		values.add(currentUserId);
		values.add(targetUserId);
		// Uses the same callback as follow requests, so a relation query also updates
		// relationState and spaceUser.
		httpRequest.execute(conf.getFollowingsUrl(values), responseCallback);
	}
}
