/*
 * Holds the download manager's enums: the category a task belongs to and the states a task moves
 * through.
 */
package com.vv51.mvbox.net.downloader.dm;

import okhttp3.Request;

public class DownCodes
{
    public enum  DownType
    {
        /** 普通下载 */
        Normal,

        /** 歌曲下载 */
        Song,

        /** 小说下载 */
        Reading,

        /** 后台下载 */
        Background;

        /**
         * Returns true only when the request's "type" header exactly matches the Background
         * constant's name. A missing header gives null, and equals(null) is false, so such
         * requests are not limited.
         */
        public static boolean needLimitRate(Request request)
        {
            String type = request.header("type") != null ? request.header("type") : null;
            return DownType.Background.toString().equals(type);
        }
    }

    public enum TaskState
    {
        /** 空闲 */
        NONE,

        /** 就绪 */
        READY,

        /** 等待 */
        WAITING,

        /** 链接中 */
        CONNECTING,

        /** 下载中 */
        LOADING,

        /** 暂停 */
        PAUSE,

        /** 取消 */
        STOP,

        /** 错误 */
        ERROR,

        /** 完成 */
        COMPLETE,
    }
}
