/*
 * A dialog-style activity whose content and clickable views are set up through static state before
 * it is launched. Callers call one of the initDialog overloads, optionally setOnOutFinish and
 * setsDialogVisiableChange, and then showDialog. onCreate installs the content through initView.
 * setup then reveals each listed view with its separator line and passes clicks on to the shared
 * listener along with this activity. Presses outside a View-based content close the dialog, and
 * finish fades it out. onDestroy clears the static content and reports the hide before releasing
 * the visibility callback.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

public class NoAnimationDialogActivity extends BaseFragmentActivity {
	/**
	 * Held statically so the callback set before showDialog reaches the new instance; setup
	 * reports onDialogShow and onDestroy reports onDialogHide, then clears it.
	 */
	private static OnDialogVisiableChange sDialogVisiableChange;
	private static OnClickDialogListener m_OnClickDialogListener;
	private static int[] m_views;
	private final static Logger vvLog = Logger.getLogger(NoAnimationDialogActivity.class);
	/**
	 * Counts initDialog calls not yet matched by a destroy. Example: two initDialog calls give 2,
	 * and the first onDestroy sees 2, so it keeps the newer listener and drops the count to 1.
	 */
	private static int mCount = 0;

	private static View m_ContentView = null;
	private static int m_ContentViewId = -1;

	/**
	 * Static, so a value set for one dialog carries over to later dialogs until it is changed
	 * again.
	 */
	private static boolean m_bCanOnOutFinish = true;

	public static View getM_ContentView() {
		return m_ContentView;
	}

	public interface OnClickDialogListener {
		public void onClickDialog(View v, BaseFragmentActivity act);
	}

	public interface OnDialogVisiableChange {
		public void onDialogShow(NoAnimationDialogActivity act);

		public void onDialogHide(NoAnimationDialogActivity act);
	}

	public static OnDialogVisiableChange getsDialogVisiableChange() {
		return sDialogVisiableChange;
	}

	/**
	 * Leaves m_ContentViewId as it is, but initView checks m_ContentView first, so the given view
	 * takes precedence.
	 */
	public static void initDialog(View viewId, int[] clickViewIds, OnClickDialogListener onClickDialogListener) {
		mCount++;
		m_ContentView = viewId;
		m_OnClickDialogListener = onClickDialogListener;
		m_views = clickViewIds;
	}

	/**
	 * Returns false only when neither a view nor a layout id was given, and onCreate then
	 * finishes. A layout id that fails to inflate finishes the activity but still returns true.
	 */
	private boolean initView() {
		if (null != m_ContentView) {
			ViewGroup parent = (ViewGroup) m_ContentView.getParent();
			if (parent != null) {
				// A View can have only one parent, so it is detached from any earlier window
				// before setContentView adds it here.
				parent.removeView(m_ContentView);
			}
			setContentView(m_ContentView);
		} else if (m_ContentViewId != -1) {
			try {
				setContentView(m_ContentViewId);
			} catch (Exception e) {
				finish();
			}
		} else {
			return false;
		}
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Applies only to the View-based overload, because the layout-id overload leaves
			// m_ContentView null.
			if (m_bCanOnOutFinish && null != m_ContentView) {
				boolean result = DensityUtil.isTouchInView(event, m_ContentView);
				if (!result) {
					finish();
					return true;
				}
			}
		}

		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public String pageName() {
		return "dialog";
	}

	@Override
	protected void showFloatWindowIfNeed() {
	}

	/**
	 * Each known chat menu item has a separator that is shown with it; copy and expression share
	 * one line, and delete and retract share another. Any other id shows no line.
	 */
	private void setLineViewVisible(View myView) {
		View lineView = null;
		int viewId = myView.getId();

		if (viewId == R.id.tv_chat_dialog_copy || viewId == R.id.tv_chat_dialog_expression) {
			lineView = findViewById(R.id.tv_chat_dialog_copy_line);
		} else if (viewId == R.id.tv_chat_dialog_delete || viewId == R.id.tv_chat_dialog_retract) {
			lineView = findViewById(R.id.tv_chat_dialog_delete_line);
		} else if (viewId == R.id.tv_chat_dialog_send) {
			lineView = findViewById(R.id.tv_chat_dialog_send_line);
		} else if (viewId == R.id.tv_chat_dialog_translate_to_text) {
			lineView = findViewById(R.id.chat_dialog_translate_to_text_line);
		} else if (viewId == R.id.tv_chat_dialog_share) {
			lineView = findViewById(R.id.tv_chat_dialog_share_line);
		}

		if (lineView != null) {
			lineView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must run after initView, because the ids are looked up in the installed content; ids missing
	 * from the layout are skipped.
	 */
	private void setup() {
		if (sDialogVisiableChange != null) {
			sDialogVisiableChange.onDialogShow(this);
		}

		if (m_views != null) {
			for (int viewId : m_views) {
				View myView = findViewById(viewId);
				if (myView != null) {
					myView.setVisibility(View.VISIBLE);
					setLineViewVisible(myView);
					myView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The static listener is read at click time, so a later initDialog
							// call changes which listener an open dialog calls.
							if (m_OnClickDialogListener != null) {
								m_OnClickDialogListener.onClickDialog(v, NoAnimationDialogActivity.this);
							}
						}
					});
				}
			}
		}
	}

	public static void setOnOutFinish(boolean bCanOutFinish) {
		m_bCanOnOutFinish = bCanOutFinish;
	}

	public static void setsDialogVisiableChange(OnDialogVisiableChange sDialogVisiableChange) {
		NoAnimationDialogActivity.sDialogVisiableChange = sDialogVisiableChange;
	}

	public static void showDialog(Activity act) {
		Intent intent = new Intent(act, NoAnimationDialogActivity.class);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restore from saved state finishes at once instead of rebuilding the dialog.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		if (!initView()) {
			finish();
			return;
		}

		setup();
	}

	@Override
	public void finish() {
		super.finish();
		// Applied on every finish, including outside presses and failed setup.
		overridePendingTransition(0, R.anim.fade_out_for_popupwindow);
	}

	@Override
	protected void onDestroy() {
		vvLog.info("onDestroy");
		// Detaches the shared content view from this window's content root so it has no parent
		// when it is installed again.
		if (m_ContentView != null) {
			View contentView = findViewById(android.R.id.content);
			if (contentView != null && contentView instanceof ViewGroup) {
				ViewGroup viewRoot = (ViewGroup) contentView;
				viewRoot.removeView(m_ContentView);
			}
		}

		m_ContentView = null;
		m_ContentViewId = -1;

		if (mCount <= 1) {
			if (m_OnClickDialogListener != null) {
				m_OnClickDialogListener = null;
			}
		}

		if (sDialogVisiableChange != null) {
			sDialogVisiableChange.onDialogHide(this);
			sDialogVisiableChange = null;
		}
		if (mCount > 0) {
			mCount--;
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clears m_ContentView so initView inflates the id. Closing on outside presses therefore does
	 * not apply to this form.
	 */
	public static void initDialog(int viewId, int[] clickViewIds, OnClickDialogListener onClickDialogListener) {
		mCount++;
		m_ContentViewId = viewId;
		m_ContentView = null;
		m_OnClickDialogListener = onClickDialogListener;
		m_views = clickViewIds;
	}
}
