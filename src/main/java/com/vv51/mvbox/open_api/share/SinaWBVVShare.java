/*
 * Sina Weibo channel whose doShareAction only stores the content and listener in the base fields;
 * the other methods are empty and isWXAppInstalled always returns false.
 */
package com.vv51.mvbox.open_api.share;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.open_api.OpenApiShareActionListener;

import sharemodel.ShareContent;

/**
 * 新浪微博分享
 */
public class SinaWBVVShare extends BaseShare{

	public SinaWBVVShare(BaseFragmentActivity a) {
		super(a);
	}

	public void onActivityResult(Intent data) {

	}

	public boolean isWXAppInstalled() {
		return false;
	}

	@Override
	public void doShareAction(ShareContent mShareObject, OpenApiShareActionListener listener) {
		mShareActionListener = listener;
		this.mShareObject = mShareObject;
	}

	public void relaseSinaShare() {

	}
}
