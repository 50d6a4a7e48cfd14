package com.vv51.mvbox.svideo.utils;

/**
 * Shooting mode of a recording; Non is used when none of the others applies.
 */
public enum SVideoRecordReport$RecordType {
        Alone,//独拍
        Coproduce,//合拍
        TakePhoto,//拍照
        Non,//无
        ;
    }
