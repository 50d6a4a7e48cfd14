package com.vv51.mvbox.player.record.prepare;

import android.view.animation.TranslateAnimation;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;

/**
 * 美颜页面UI操作
 */
public interface BeautyContact$IBeautyPresenter
{
    /**
     * seek bar 数值
     *
     * @param intensity 美颜
     */
    void setIntensity(float intensity);

    /**
     * 美颜开启状态
     */
    void setBeautyEnabled(boolean enabled);

    /**
     * 保存美型
     */
    void saveShape(SaveBeautyShapeBean beautyShapeBean);

    /**
     * 切换美妆
     */
    void applyBeautyItem(RecordPrepareVPItemBean item);

    /**
     * 设置滤镜
     */
    void applyFilter(String filter);

    /**
     * 设置美化的监听方法
     */
    void setListener(PreItemViewBeautyFilterManager.FilterListener filterListener);

    /**
     * 创建进入动画
     */
    TranslateAnimation createTranslateIn(BeautyContact$IBeautyPresenter.ViewAnimation view);

    /**
     * 创建退出动画
     */
    TranslateAnimation createTranslateOut(BeautyContact$IBeautyPresenter.ViewAnimation view);

    /**
     * UI动画效果
     */
    enum ViewAnimation
    {
        /**
         * 人物头像
         */
        HEAD,
        /**
         * 底部菜单
         */
        BOTTOM
    }
}
