package com.google.android.exoplayer2.player;

/* package */ interface IExoPlayerReport 
{
    /**
     * 获取视频ID
     * @return 视频ID
     */
    public abstract String getVideoId();
    /**
     * 获取播放地址
     * @return 播放地址
     */
    public abstract String getPlayUrl();
    /**
     * 获取入口
     * @return 入口
     */
    public abstract String getFromPage();
}
