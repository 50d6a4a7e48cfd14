package com.vv51.mvbox.svideo.cache;

/**
 *  缓存业务类型
 *
 */
public enum BusinessType {
    /**
     * Declaration order fixes each constant's ordinal(), so inserting or reordering constants
     * changes any value stored or compared by ordinal.
     */
    EDIT_INFO_AGAIN,   // 再次编辑
    CO_PRODUCE,         // 合拍
    MAKE_SAME,         // 拍同款
    COMPILE_VIDEO,     // 剪辑视频
    PROP,              //特效道具
    FILTER,             //滤镜
    FONT,               //字体
    CAPTION_RENDER,     //字幕渲染
    CAPTION_CONTEXT,    //字幕文字
    TRANSITION,         //转场
    STICKER,             //贴纸
    TEMPLATE,            //模版
    PARTICLE,            //粒子
    NOTE,                //谱子
    KARA,               //伴奏
    WRITE,              //填词
    THEME,              // 主题资源
    SMALL_VIDEO_FEEDBACK,   // 小视频反馈
    // 作品模版
    WORK_TEMPLATE_PAG,
    WORK_TEMPLATE_FONT,
    WORK_TEMPLATE_BACKGROUND
}
