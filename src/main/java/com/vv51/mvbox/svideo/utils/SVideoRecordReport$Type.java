/*
 * Event types for the recording page's statistics reports, each with a description, an error flag
 * and an error level. Constants built with the two-argument constructor are non-errors with level
 * 0. Error constants carry levels 1 to 3, and NativeRecordError alone is at 3.
 */
package com.vv51.mvbox.svideo.utils;

/**
     * 上报类型
     */
    public enum SVideoRecordReport$Type {

        RecordPageInit(false, "录制页初始化"),

        RecordPageDestroy(false, "录制页销毁，可统计失败率"),

        StartRecord(false, "开始录制"),

        StopRecord(false, "停止录制, 存在重复调用"),

        RecordViewFinish(false, "录制按钮转满"),

        RecordEncodeFinish(false, "录制编码完成"),

        RecordPageToEditPage(false, "录制页跳往预览页"),

        RestoreWorkSuccess(false, "异常恢复成功"),

        RestoreWorkFail(true, 2, "异常恢复失败"),

        DeleteRecord(false, "删除录制片段"),

        TakePhotoSuccess(false, "拍照成功"),

        TakePhotoFail(true, 1, "拍照失败"),

        NoCaptureDevice(true, 1, "没可用的相机设备"),

        JumpToPreviewFail(true, 1, "跳转预览页失败"),

        NativeRecordError(true, 3, "底层返回播放音频、保存音频错误"),

        CoproducePlayerError(true, 1, "合拍播放器错误"),

        Mp4ToPcmError(true, 1, "Mpc转换Pcm出错"),

        MakeSamePropPathError(true, 2, "拍同款道具路径错误"),

        CaptureRecordingError(true, 1, "底层返回录制错误"),

        PCM_TO_WAV_ERROR(true, 1, "pcm转换wav出错")
        ;

        /**
         * The description is stored for each constant, but only the flag and level have getters.
         */
        private String mTypeDes;
        private boolean mIsError;
        private int mErrorLevel;

        SVideoRecordReport$Type(boolean isError, String msg) {
            this.mIsError = isError;
            this.mTypeDes = msg;
        }

        SVideoRecordReport$Type(boolean isError, int level, String msg) {
            this.mIsError = isError;
            this.mErrorLevel = level;
            this.mTypeDes = msg;
        }

        public int getErrorLevel() {
            return mErrorLevel;
        }

        public boolean isError() {
            return mIsError;
        }
    }
