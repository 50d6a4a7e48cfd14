/*
 * Drives a title bar: back, title, right and extra views sit in slots indexed by the ordinal of
 * their location, and applyStyle fills those slots from headViewHelper for one of the fixed
 * layouts. Clicks turn into numeric action codes through notifyAction. Other code steers the bar
 * with onAction codes (title and save-button visibility) and onMessage messages (style, title
 * text, right text, right enabled). onInit applies BACK_TITLE_NULL, so the back and title slots
 * are filled before any message reaches them; messages 3 and 6 need their slot to already hold a
 * TextView.
 */
package com.vv51.mvbox.viewbase;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import chat.GroupChatPresenter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ResourceUtil;

import viewaction.AnonymousRelationshipTable;
import viewaction.ChorusView;

import expression.ExpressionManager;

import logging.Logger;

public class MvboxHeadViewAction extends ChorusView {
	public static enum EHeadViewStyle {
		BACK_TITLE_NULL, BACK_TITLE_BUTTON,BACK_TITLE_TOSPACE, BACK_TITEL_CLOSE,
	}

	public static enum EHeadViewLocation {
		LVIEW, RVIEW, TVIEW, EXVIEW,
	}

	/**
	 * One slot per location; the cached ordinals index both locationViews and locationStyleCodes,
	 * so the enum order and the code array must stay aligned.
	 */
	private final static int headLocationCount = EHeadViewLocation.values().length;
	private final static int lviewIndex = EHeadViewLocation.LVIEW.ordinal();
	private final static int rviewIndex = EHeadViewLocation.RVIEW.ordinal();
	private final static int tviewIndex = EHeadViewLocation.TVIEW.ordinal();
	private final static int exviewIndex = EHeadViewLocation.EXVIEW.ordinal();
	// Action code sent when the view at each location is clicked, indexed by location
	private final static int[] locationStyleCodes = new int[] {9, 0, 1, 13};

	private final Logger logger = new Logger(this.getClass().getName());
	private final ExpressionManager actionHelper;
	private final AnonymousRelationshipTable headViewHelper = new AnonymousRelationshipTable();
	/**
	 * Slots stay null until a style or setLocationView fills them; visibility changes and the
	 * click lookup skip null slots.
	 */
	private View[] locationViews = new View[headLocationCount];
	/**
	 * Read from the launching intent's "tag" extra, -1 when absent; only 103 changes behaviour, in
	 * BACK_TITLE_BUTTON.
	 */
	private int tagValue;

	/**
	 * The three fixed ids are checked first; any other view is matched by id against the slots.
	 * For example, a click on the view in the TVIEW slot (index 2) sends locationStyleCodes[2] =
	 * 1.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (viewId == R.id.iv_back) {
				notifyAction(2);
			} else if(viewId == R.id.btn_my_save) {
				notifyAction(0);
				// After code 0 is sent, the save button hides itself until action 12 shows it
				// again.
				if(headViewHelper != null) {
					headViewHelper.setSaveButtonVisible(false);
				}
			}else if (viewId == R.id.iv_head_right) {
				notifyAction(2);
			} else {
				for (int index = 0; index < headLocationCount; index++) {
					if (null!=locationViews[index] && view.getId() == locationViews[index].getId()) {
						notifyAction(locationStyleCodes[index]);
						// Only the first matching slot fires, so if two slots share an id the
						// lower ordinal wins.
						break;
					}
				}
			}
		}
	};

	/**
	 * Binds to the activity's own layout and reads the tag extra.
	 */
	public MvboxHeadViewAction(BaseFragmentActivity activity) {
		super(activity);
		logger.log("MvboxHeadViewAction create");
		actionHelper = ExpressionManager.getInstance(activity);
		tagValue = activity.getIntent().getIntExtra("tag",-1);
		initHeadView();
	}

	/**
	 * Binds to the given view instead; initHeadView is not called and tagValue stays 0, so the 103
	 * tint never applies.
	 */
	public MvboxHeadViewAction(BaseFragmentActivity activity,View view) {
		super(activity);
		logger.log("MvboxHeadViewAction create");
		actionHelper = ExpressionManager.getInstance(activity);
		headViewHelper.bindView(view);
		headViewHelper.setOnClickListener(clickListener);
	}

	/**
	 * Cuts the title to fit min pixels, then sets it through ExpressionManager at 1.3 times the
	 * text size, e.g. 20px text gives 26.
	 */
	private void setTitleText(TextView titleTextView, String title, int min) {
		ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication())
				.setText(titleTextView, GroupChatPresenter.truncateToWidth(titleTextView, title, min), (int) (titleTextView.getTextSize() * 1.3));
	}

	private void setTitleHidden(boolean hide) {
		if (hide) {
			setLocationVisibility(EHeadViewLocation.TVIEW, View.GONE);
		} else {
			setLocationVisibility(EHeadViewLocation.TVIEW, View.VISIBLE);
		}
	}
	private void setRightEnabled(boolean enable) {
		View rightView = locationViews[rviewIndex];
		if(rightView == null){
			return;
		}
		rightView.setEnabled(enable);
	}

	/**
	 * All current slots are hidden first, so views from the previous style do not stay visible;
	 * BACK_TITLE_NULL and BACK_TITLE_TOSPACE give the same layout.
	 */
	private void applyStyle(EHeadViewStyle style) {
		for (EHeadViewLocation location : EHeadViewLocation.values()) {
			setLocationVisibility(location, View.GONE);
		}
		switch (style) {
		case BACK_TITLE_NULL: {
			showLocationView(EHeadViewLocation.LVIEW, headViewHelper.getBackView());
			showLocationView(EHeadViewLocation.TVIEW, headViewHelper.getTitleView());
			break;
		}
		case BACK_TITLE_BUTTON:{
			showLocationView(EHeadViewLocation.LVIEW, headViewHelper.getBackView());
			showLocationView(EHeadViewLocation.TVIEW, headViewHelper.getTitleView());
			// Both branches show the right text view; tag 103 only adds a grey text colour first.
			if(tagValue == 103){
				headViewHelper.getRightTextView().setTextColor(ResourceUtil.getColor(R.color.color_737373));
				showLocationView(EHeadViewLocation.RVIEW, headViewHelper.getRightTextView());
			}else {
				showLocationView(EHeadViewLocation.RVIEW, headViewHelper.getRightTextView());
			}
			break;
		}
		case BACK_TITEL_CLOSE:{
			showLocationView(EHeadViewLocation.LVIEW, headViewHelper.getBackView());
			showLocationView(EHeadViewLocation.TVIEW, headViewHelper.getTitleView());
			// The RVIEW slot is switched to the image view with the close icon, so message 6
			// (which casts to TextView) does not fit this style.
			headViewHelper.getRightImageView().setImageResource(R.drawable.room_chat_titlebar_close_n);
			showLocationView(EHeadViewLocation.RVIEW,headViewHelper.getRightImageView());
			break;
		}
		case BACK_TITLE_TOSPACE:{
			showLocationView(EHeadViewLocation.LVIEW, headViewHelper.getBackView());
			showLocationView(EHeadViewLocation.TVIEW, headViewHelper.getTitleView());
			break;
		}
		}
	}

	private void initHeadView(){
		headViewHelper.bindActivity(activity);
		headViewHelper.setOnClickListener(clickListener);
	}

	public void setLocationView(EHeadViewLocation location, View view) {
		// Replaces the slot's reference without touching visibility.
		locationViews[location.ordinal()] = view;
	}

	public void setLocationVisibility(EHeadViewLocation location, int visibility) {
		View parent = locationViews[location.ordinal()];
		if (null != parent) {
			parent.setVisibility(visibility);
		}
	}

	public void showLocationView(EHeadViewLocation location, View view) {
		setLocationView(location, view);
		setLocationVisibility(location, View.VISIBLE);
	}

	@Override
	public int getViewId() {
		return AnonymousRelationshipTable.VIEW_ID;
	}

	@Override
	public void onInit() {
		applyStyle(EHeadViewStyle.BACK_TITLE_NULL);
	}

	@Override
	public void release() {
	}

	@Override
	public void onAction(int code) {
		// 7 and 8 hide or show the title; 12 and 15 show or hide the save button; any other code
		// is ignored.
		switch (code) {
		case 7:
			setTitleHidden(true);
			break;
		case 8:
			setTitleHidden(false);
			break;
		case 12:
			AnonymousRelationshipTable headViewHelper = this.headViewHelper;
			headViewHelper.setSaveButtonVisible(true);
			break;
		case 15:
			AnonymousRelationshipTable headViewHelper1 = this.headViewHelper;
			if(headViewHelper1 != null) {
				headViewHelper1.setSaveButtonVisible(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(Message message) {
		// The obj must match each what: 4 an EHeadViewStyle, 3 and 6 a String, 14 a Boolean, which
		// is unboxed.
		switch (message.what) {
		case 4:
			applyStyle((EHeadViewStyle) message.obj);
			break;
		case 3:
			TextView titleTextView = (TextView) locationViews[tviewIndex];
			String title = (String) message.obj;
			// The width limit comes from the message_title_max_width dimension, converted from
			// float to int pixels.
			setTitleText(titleTextView, title,(int)(activity.getResources().getDimension(R.dimen.message_title_max_width)));
			break;
		case 6:
			TextView textView = (TextView) locationViews[rviewIndex];
			String text = (String) message.obj;
			textView.setText(text);
			break;
		case 14:
			boolean status = (Boolean) message.obj;
			setRightEnabled(status);
			break;
		default:
			break;
		}
	}
}
