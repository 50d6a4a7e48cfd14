/*
 * Shows one song as a row that inflates its layout into itself, fills title, singer and badge
 * views from a Song, and switches between a compact unchecked look and an expanded checked look
 * with a cover photo and a looping frame animation. setChecked sets the flag that startAnimation
 * needs, so the animation can only run on the checked row. Player-control events from the
 * EventCenter start or stop it. The listener is added in init, removed and added again on each
 * attach, and removed on detach. setData swaps the Song and refreshes only the text and icon
 * views, not the photo.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DrawableUtils;

import events.EventArgs;
import events.EventListener;
import logging.Logger;

public class Item_song_player extends LinearLayout {

	private Logger logger = Logger.getLogger(getClass());

	private Context m_Context;
	private Song m_Song;
	private ColorStateList m_ColorStateList;

	private AnimationDrawable animationDrawable;

	private int m_iNormalHeight;
	private int m_iCurrentHeight;

	private View convertView;
	private ViewHolder m_Holder;
	private ViewGroup.LayoutParams layoutParams;

	private LoginManager m_LoginManager;

	private IMusicScheudler m_MusicScheudler;

	private Conf m_Conf;

	private EventCenter m_EventCenter;

	private boolean m_bChecked;

	/**
	 * Written only by setChecked; startAnimation does nothing while it is false, so player events
	 * cannot start the animation on an unchecked row.
	 */
	private boolean mCheck = false;

	/**
	 * The context must be a BaseFragmentActivity, because init casts it to reach the service
	 * providers; any other Context fails with a ClassCastException.
	 */
	public Item_song_player(Context context, Song song) {
		super(context);
		init(context, song);
	}

	/**
	 * Singer text for a net song whose ex-file type is 1 depends on its intermediate works info:
	 * accepted (isAccept 1) gives "semi/partner"; otherwise semi "A" and singer "B" give "A/B",
	 * and an empty semi nick name falls back to the singer alone. Every other song shows
	 * getSinger().
	 */
	private void fillView() {
		m_Holder.tv_songname.setText(m_Song.getFileTitle());
		// The MV icon needs both a non-local song and net song type 4; any other case hides it,
		// which matters when setData reuses the row for another song.
		if (!m_Song.isLocal() && 4 == m_Song.toNet().getNetSongType()) {
			m_Holder.iv_discover_mv.setVisibility(View.VISIBLE);
		} else {
			m_Holder.iv_discover_mv.setVisibility(View.GONE);
		}
		if (m_Song.isNet()) {
			m_Holder.iv_vip.setVisibility(View.GONE);
			if (m_Song.toNet().getExFileType() == 1) {
				IntermediateWorksInfo ifs = m_Song.toNet().getIntermediateWorksInfo();
				if (ifs != null) {
					String semiNickName = ifs.getSemiNickName();
					if (ifs.getIsAccept() == 1) {
						m_Holder.tv_singer.setText(ifs.getSemiNickName() + "/" + ifs.getPartnerNickName());
					} else {
						if (StringUtils.isEmpty(semiNickName)) {
							m_Holder.tv_singer.setText(m_Song.getSinger());
						} else {
							m_Holder.tv_singer.setText(semiNickName + "/" + m_Song.getSinger());
						}
					}
				} else {
					m_Holder.tv_singer.setText(m_Song.getSinger());
				}
			} else {
				m_Holder.tv_singer.setText(m_Song.getSinger());
			}
			AuthInfo authInfo = m_Song.toNet().getAuthInfo();
			AuthBadgeHelper.showAuthInfo(m_Context, m_Holder.iv_authInfo, authInfo);
		} else {
			m_Holder.tv_singer.setText(m_Song.getSinger());
		}
	}

	/**
	 * 初始化
	 */
	private void init(Context context, Song song) {
		m_Context = context;
		m_Song = song;
		m_LoginManager = ((BaseFragmentActivity) m_Context).getServiceProvider(LoginManager.class);
		m_Conf = ((BaseFragmentActivity) m_Context).getServiceProvider(Conf.class);

		m_EventCenter = ((BaseFragmentActivity) m_Context).getServiceProvider(EventCenter.class);

		// initView runs before the listener is added, so an event can never reach the view before
		// m_Holder and animationDrawable exist.
		initView(context, song);
		m_EventCenter.addListener(EventId.ePlayerCtrl, m_EventListener);

		// Fetched last; setChecked checks it for null before asking the player for its state.
		m_MusicScheudler = ((BaseFragmentActivity) m_Context).getServiceProvider(IMusicScheudler.class);
	}

	/**
	 * 初始化控件
	 */
	private void initView(Context context, Song song) {

		// With a non-null root, inflate attaches the layout to this view and returns that root, so
		// convertView is this row itself and findViewById searches its children.
		convertView = LayoutInflater.from(m_Context).inflate(R.layout.item_listview_findplayer, this);
		m_Holder = new ViewHolder();
		m_Holder.tv_songname = (TextView) convertView.findViewById(R.id.tv_songname);
		m_Holder.tv_singer = (TextView) convertView.findViewById(R.id.tv_singer);
		m_ColorStateList = m_Holder.tv_singer.getTextColors();

		m_Holder.iv_photo = (BaseSimpleDrawee) convertView.findViewById(R.id.iv_photo);
		m_Holder.iv_discover_mv = (ImageView) convertView.findViewById(R.id.iv_discover_mv);
		m_Holder.iv_animation = (ImageView) convertView.findViewById(R.id.iv_animation);
		m_Holder.iv_authInfo = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
		m_Holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);

		// 初始化帧动画

		animationDrawable = (AnimationDrawable) m_Holder.iv_animation.getBackground();
		animationDrawable.setOneShot(false);

		DrawableUtils.setImageDrawable(m_Context, m_Holder.iv_authInfo, R.drawable.authenticated_sign2);
		DrawableUtils.setImageDrawable(m_Context, m_Holder.iv_discover_mv, R.drawable.mv_img);
		// setData reads the holder back from this tag.
		convertView.setTag(m_Holder);

		fillView();
	}

	/**
	 * 根据播放状态启停动画
	 */
	public void isPlaying(boolean isPlaying) {
		if (isPlaying) {
			startAnimation();
		} else {
			stopAnimation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (m_EventCenter != null) {
			// Removing first keeps the listener registered once, even though init has already
			// added it before the first attach.
			m_EventCenter.removeListener(m_EventListener);
			m_EventCenter.addListener(EventId.ePlayerCtrl, m_EventListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The listener is added again in onAttachedToWindow, so after a detach and reattach this
		// view still follows player events.
		if (m_EventCenter != null)
			m_EventCenter.removeListener(m_EventListener);
	}

	/**
	 * Selected path: shows the spacer rows, tints the background, loads the cover, then syncs the
	 * animation with the current player state. Unselected path: hides and clears all of that and
	 * stops the animation.
	 */
	public void setChecked(boolean isCheck) {
		// 控件设置
		mCheck = isCheck;
		if (isCheck) {// 设置item项，被选中状态的图片
			convertView.findViewById(R.id.rl_itemTopBlank_findplayer).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.rl_itemBottomBlank_findplayer).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.ll_wrap).setBackgroundColor(getResources().getColor(R.color.white10ffffff));

			m_Holder.iv_animation.setVisibility(View.VISIBLE);

			if (m_Song.isLocal()) {
				// Local songs use the picture bytes embedded in the Song; with null or empty bytes
				// the photo view keeps whatever it showed before.
				byte[] pic = m_Song.getPic();
				if (pic != null && pic.length > 0) {
					Bitmap bmp = BitmapFactory.decodeByteArray(pic, 0, pic.length);
					m_Holder.iv_photo.setImageBitmap(bmp);
				}
			} else {
				String url = "";
				if (m_Song.toNet().getIsNative() == 1) {
					if (m_Song.getSource() == 3) {
						if (m_LoginManager.hasAnyUserLogin()) {
							url = m_LoginManager.queryUserInfo().getPhoto1();
							m_Holder.iv_photo.setTag(R.id.tag_source, "item_song_player");
							m_Holder.iv_photo.setTag(R.id.tag_id, m_LoginManager.getStringLoginAccountID());
							FrescoImageLoader.loadImage(m_Holder.iv_photo, url, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
						}
					} else {
						String photoBig = m_Song.toNet().getPhotoBig();
						if (photoBig != null) {
							String[] photoPaths = photoBig.split(";");
							if (photoPaths.length > 1) {
								url = "file://" + photoPaths[1];
							}
						}
					}
				}
				if (StringUtils.isEmpty(url)){
					url = SongJsonUtil.getPhotoUrl(m_Context, m_Song.toNet().getPhotoBig());
				}
				if (m_Song.toNet().getZpSource() == 1 && m_Song.getSource() == 3 && m_LoginManager.hasAnyUserLogin()) {
					url = m_LoginManager.queryUserInfo().getPhoto1();
					m_Holder.iv_photo.setTag(R.id.tag_source, "item_song_player");
					m_Holder.iv_photo.setTag(R.id.tag_id, m_LoginManager.getStringLoginAccountID());
					FrescoImageLoader.loadImage(m_Holder.iv_photo, url, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
				}

				logger.info("setChecked url = %s ", url);
				// This load always runs last and is tagged with the song's AVID, so the image
				// finally requested is the url chosen above.
				m_Holder.iv_photo.setTag(R.id.tag_source, "item_song_player");
				m_Holder.iv_photo.setTag(R.id.tag_id, m_Song.toNet().getAVID());
				FrescoImageLoader.loadImage(m_Holder.iv_photo, url, PictureSizeFormatUtil.PictureResolution.TINY_IMG);

				AuthInfo authInfo = m_Song.toNet().getAuthInfo();
				AuthBadgeHelper.showAuthInfo(m_Context, m_Holder.iv_authInfo, authInfo);
			}
			m_Holder.iv_photo.setVisibility(View.VISIBLE);
			// Matches the animation to the player right away instead of waiting for the next
			// player event.
			if (m_MusicScheudler != null) {
				MediaPlayerCore player = m_MusicScheudler.getPlayer();
				if (player != null) {
					isPlaying(player.isPlaying());
				}
			}
		} else {// 恢复item项,为选中状态的背景图片
			convertView.findViewById(R.id.rl_itemTopBlank_findplayer).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_itemBottomBlank_findplayer).setVisibility(View.GONE);
			convertView.findViewById(R.id.ll_wrap).setBackgroundDrawable(null);
			FrescoImageLoader.setImageUri(m_Holder.iv_photo, null);
			m_Holder.iv_photo.setVisibility(View.GONE);
			m_Holder.tv_songname.setTextColor(Color.WHITE);
			m_Holder.iv_authInfo.setVisibility(View.GONE);
			if (animationDrawable != null)
				animationDrawable.stop();

			m_Holder.iv_animation.setVisibility(View.GONE);
		}
	}

	/**
	 * 数据填充
	 */
	public void setData(Song song) {
		m_Song = song;
		// Reads the holder from the view tag set in initView; the same views are reused for the
		// new song.
		m_Holder = (ViewHolder) convertView.getTag();
		fillView();
	}

	public void startAnimation() {
		// Both conditions are required: the drawable exists only after initView, and mCheck limits
		// playback to the selected row.
		if (animationDrawable != null && mCheck) {
			animationDrawable.start();
		}
	}

	public void stopAnimation() {
		if (animationDrawable != null)
			animationDrawable.stop();
	}

	private EventListener m_EventListener = new EventListener() {

		@Override
		public void onEvent(EventId id, EventArgs e) {
			// Assumes every ePlayerCtrl event carries PlayerCtrlEvent args. Any state other than
			// paused calls startAnimation, which still does nothing unless the row is checked.
			PlayerCtrlEvent me = (PlayerCtrlEvent) e;
			if (me.isPaused()) {
				stopAnimation();
			} else {
				startAnimation();
			}
		}
	};

	/**
	 * ListView 显示播放曲目歌曲信息的ViewHolder
	 */
	class ViewHolder {
		private TextView tv_songname; // 歌名
		private TextView tv_singer; // 歌手
		private BaseSimpleDrawee iv_photo;
		private ImageView iv_discover_mv; // mv图片
		private ImageView iv_animation;
		private ImageView iv_authInfo;
		private ImageView iv_vip;
	}
}
