/*
 * A more-options panel offering two choices, changing city and going to the study room. It
 * inflates its layout into itself and wires both clicks. Each click first calls the matching
 * external listener, then records which choice was taken and reports it through the close
 * listener. The study-room entry starts invisible, so only the change-city entry responds to taps
 * at first.
 */
package com.vv51.mvbox.feedpage.titlebar.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.feedpage.titlebar.samecitytab.SameCityTabListeners;

import com.vv51.mvbox.R;

public class FindTabMoreView extends FrameLayout {

    private LinearLayout changeCityLayout;
    private TextView changeCityText;
    private TextView studyText;
    /**
     * Stays 0 until a click sets it, so calling notifyCloseListener directly before any click
     * reports 0.
     */
    private int selectedOption; // 0表示切换城市 1表示前往自习室
    private SameCityTabListeners.OnChangeCityClickListener changeCityListener;
    private SameCityTabListeners.OnStudyClickListener studyListener;
    private OnMoreOptionListener closeListener;


    public FindTabMoreView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FindTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FindTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_find_more_view, this);

        // 初始化
        changeCityLayout = view.findViewById(R.id.ll_same_city_change_city);
        changeCityText = view.findViewById(R.id.tv_same_city_change_city);
        studyText = view.findViewById(R.id.tv_same_city_study);

        // 前往自习室先隐藏
        studyText.setVisibility(INVISIBLE);
    }

    private void bindClickListeners() {

        changeCityLayout.setOnClickListener(this::onChangeCityClick);

        studyText.setOnClickListener(this::onStudyClick);

    }

    /**
     * Public, so the owner can resend the last recorded choice; does nothing when no close
     * listener is set.
     */
    public void notifyCloseListener(){
        if(closeListener != null){
            closeListener.onOptionSelected(selectedOption);
        }
    }

    private void onChangeCityClick(View v){

        if(changeCityListener != null){
            changeCityListener.onClick();
        }
        // Set after the external listener runs but before notifying, so the close listener always
        // receives the value for this click.
        selectedOption = 0;
        notifyCloseListener();
    }

    private void onStudyClick(View v){

        if(studyListener != null){
            studyListener.onClick();
        }
        // Same order as the change-city handler: the external listener first, then the option is
        // recorded and reported.
        selectedOption = 1;
        notifyCloseListener();
    }


    // 设置切换城市的点击监听器
    public void setOnChangeCityClickListener(SameCityTabListeners.OnChangeCityClickListener changeCityListener) {
        this.changeCityListener = changeCityListener;
    }

    // 设置关闭监听器
    public void setOnClickCloseListener(OnMoreOptionListener closeListener) {
        this.closeListener = closeListener;
    }

    // 设置前往自习室的监听器
    public void setOnStudyClickListener(SameCityTabListeners.OnStudyClickListener studyListener) {
        this.studyListener = studyListener;
    }


    /**
     * The handlers here only ever pass 0 for change city or 1 for study room.
     */
    public interface OnMoreOptionListener{
        void onOptionSelected(int option);
    }


}
