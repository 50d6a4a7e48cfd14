package com.google.android.exoplayer2.player;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.util.Pair2;

public interface IPlayerVisitor 
{
	/**
	 * 视图类型:Suface,Texture
	 */
	public int V_SURFACEVIEW = 0;
	/**
	 * Values returned by getSurfaceViewType. Interface fields are implicitly public static final.
	 */
	public int V_TEXTUREVIEW = 1;
	/**
	 * 获取当前Player Host
	 * @return
	 */
	public Context getHost();
	/**
	 * 获取播放器id
	 * @return
	 */
	public String getPlayerID();
	/**
	 * 获取applicationContext
	 * @return
	 */
	public Context getApplicationContext();
	/**
	 * 返回渲染类型
	 * @return
	 */
	public int getSurfaceViewType();
	/**
	 * 获取View用于挂为播放屏幕显示
	 * @return
	 */
	public View getView();
	/**
	 * 
	 * @return 返回宽高
	 */
	public Pair2<Integer, Integer> getFrameSize();
	/**
	 * 返回是否创建SurfaceView
	 * @return
	 */
	public boolean isNeedCreateSurfaceView();
	/**
	 * 返回视频ID
	 * @return 视频ID
	 */
	public String getVideoID();
	/**
	 * 返回入口
	 * @return 入口
	 */
	public String getFromPage();
	/**
	 * 获取播放器的来源
	 * @return 播放器来源 
	 */
	public int getPlayerFrom();
}
