/*
 * Declares the player contract a host drives through create, data-source, start, pause, seek and
 * destroy calls. A nested callback reports back on preparation, first frame, state and size
 * changes, buffering, completion, errors and unbinding. Only signatures are declared, so call
 * order and behavior depend on the implementing class.
 */
package com.google.android.exoplayer2.player;

import android.content.Context;

import com.google.android.exoplayer2.player.datasource.IPlayerDataSource;

public interface IVideoPlayer 
{
	/**
	 * 播放器回调
	 *
	 */
	public interface IVideoPlayerCallback
	{
		/**
		 * 是否需要刷新
		 * @return
		 */
		public boolean needRefresh();
		/**
		 * 不能被播放所以渲 染出现问题
		 * 解码初始化错误
		 */
		public void decoderInitializationException();
		/**
		 * 首帧渲染完成
		 */
		public void onRenderedFirstFrame();
		/**
		 * 解除播放器绑定
		 * 注意:已经占用播放器引用即将释放,需要即刻处理
		 */
		public void unBindPlayer();
		/**
		 * 播放出现错误的回调
		 * 播放器出现错误
		 * @param errorType 错误类型
		 */
		public void onError(int errorType);
		/**
		 * 播放器状态改变
		 * @param playWhenReady 是否需要播放
		 * @param playbackState 当前播放器状态:
		 * Player.STATE_READY,
		 * Player.STATE_BUFFERING,
		 * Player.STATE_ENDED	
		 */
		public void onPlayerStateChanged(final int playbackState,final boolean playWhenReady);
		/**
		 * 视频尺寸改变
		 * @param width
		 * @param height
		 */
		public void onVideoSizeChanged(int width, int height);
		/**
		 * 播放器状态变为播放完成
		 */
		public void onComplete();
		/**
		 * 播放器准备完成
		 * @param duration 视频时长(ms)
		 */
		public void onPrepared(long duration);
		/**
		 * 视频刷新
		 * @param pos 当前位置
		 */
		public void onRefresh(long pos);
		public void onSeekComplete();
		/**
		 * 缓冲百分比
		 * @param percent
		 */
		public void onCache(int percent);
	}

	/**
	 * Takes a Context, as onActivityResume does, while stop, onActivityStop and destroy take none.
	 */
	public void create(Context cx);

	public void setCallBack(IVideoPlayerCallback callBack);

	public void setPlaySpeed(float speed);

	public void setLoopPlay(boolean loop);
	
	public void onActivityResume(Context cx);

	public void setVolume(float volume);

	public float getVolume();

	public void setPlayerDataSource(IPlayerDataSource dataSource);
	
	public void attachPlayer();

	public boolean resume();

	/**
	 * startPosition, getLastPosition and getCurPos use int, but seekTo and getDuration use long.
	 * Callers converting between them must stay within int range.
	 */
	public void start(String url, int startPosition);

	public void setSlideIn(final boolean slideIn);

	public int getLastPosition();

	public boolean isPlaying();

	public void pause(final boolean disable);

	public void stop();
	
	public void onActivityStop();

	public void destroy();

	public void selectTrack(int type);

	public void setPlayerVisitor(IPlayerVisitor playerVisitor);

	public long getDuration();

	public int getCurPos();

	public void seekTo(long position);

	public String getCurUrl();

	public boolean isSlideIn();

	public boolean setFrameSize(int width, int height);

	public int getFrameWidth();

	public int getFrameHeight();

	public void removePlayView();

	public boolean hasInRefresh();

	public void reRefresh();
}
