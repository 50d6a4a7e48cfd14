/*
 * Shows and hides a loading overlay taken from CareGroupTable: it is visible after onInit, action
 * 100 hides it, and 101 or 102 show it again. Message 103 changes its background; IMAGE matches no
 * case and leaves the background unchanged.
 */
package com.vv51.mvbox.viewbase;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import viewaction.CareGroupTable;
import viewaction.ChorusView;

public class MvboxLoadingViewAction extends ChorusView {
	public static enum ELoadingViewStyle {
		GRAY,TRANSPARENT,IMAGE,
	}


	private CareGroupTable loadingView = new CareGroupTable();
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	public MvboxLoadingViewAction(BaseFragmentActivity activity) {
		super(activity);
		loadingView.bindActivity(activity);
		// An empty listener still makes the overlay clickable, so it takes the touches meant for
		// views beneath it while shown.
		loadingView.getView().setOnClickListener(clickListener);
	}

	/**
	 * 加载完成，隐藏loading状态疏图
	 */
	private void hide() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        loadingView.getView().setVisibility(View.INVISIBLE);
	}

	/**
	 * 错误状态，显示错误状况疏图
	 */
	private void error() {
        loadingView.getView().setVisibility(View.VISIBLE);
	}

	/**
	 * 加载中
	 */
	private void goLoading() {
        loadingView.getView().setVisibility(View.VISIBLE);
	}

	/**
	 * A style with no case, such as IMAGE, leaves the current background.
	 */
	public void applyStyle(ELoadingViewStyle style) {
		switch (style) {
		case GRAY: {
            loadingView.getView().setBackgroundResource(R.color.gray);
			break;
		}
		case TRANSPARENT:{
            loadingView.getView().setBackgroundResource(R.color.transparent);
            // The alpha is also set to 0 on the drawable, so the background is fully transparent
            // whatever the colour resource holds.
            loadingView.getView().getBackground().setAlpha(0);
			break;
		}
		}
	}

	@Override
	public int getViewId() {
		return CareGroupTable.VIEW_ID;
	}

	@Override
	public void onInit() {
        loadingView.getView().setVisibility(View.VISIBLE);
	}

	@Override
	public void release() {

	}

	@Override
	public void onAction(int code) {
		switch (code) {
		case 100:
			hide();
			break;
		case 101:
			error();
			break;
		case 102:
			goLoading();
			break;
		}
	}

	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 103:
			// obj must be an ELoadingViewStyle.
			applyStyle((ELoadingViewStyle) message.obj);
			break;
		}
	}
}
