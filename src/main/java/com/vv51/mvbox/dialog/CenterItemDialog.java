/*
 * Shows a centred dialog listing text items and reports which item was tapped. Items are queued
 * with addItem and turned into rows in onCreateDialog, each row tagged with its item id. A tap
 * looks the id up in the queued list and passes the id and text to the listener; the dialog does
 * not dismiss itself. onStart fixes the window width at DIALOG_WIDTH dp, and a chat message can be
 * attached for the caller to read back.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class CenterItemDialog extends BaseCenterDialogFragment {
	
	private OnBottomItemClickListener mDialogListener;
	
	private DialogInterface.OnDismissListener mOnDismissListener;

	/**
	 * Only stored and returned here; the caller uses it to know which message the dialog refers
	 * to.
	 */
	private BaseChatMessage mMessage;

	/**
	 * Width in dp, converted to pixels in onStart.
	 */
	private int DIALOG_WIDTH = 255;
	
	private LinearLayout mLLItems;
	
	private List<ItemInfo> mItems = new ArrayList<>();
	
	public static CenterItemDialog newInstance() {
		CenterItemDialog fragment = new CenterItemDialog();
		return fragment;
	}

	/**
	 * Items can be added only before onCreateDialog; rows are built once from the list there.
	 */
	public CenterItemDialog addItem(int id, String text) {
		ItemInfo item = new ItemInfo();
		item.id = id;
		item.text = text;

		if (mItems == null) {
			mItems = new ArrayList<>();
		}

		mItems.add(item);

		return this;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View contentView = View.inflate(getActivity(), R.layout.dialog_center_item, null);
		mLLItems = contentView.findViewById(R.id.ll_dialog_items);
		createItems();

		Dialog dialog = createCenterDialog(contentView);
		return dialog;
	}
	
	private void createItems() {
		// Clearing first means rebuilding the dialog does not duplicate rows.
		mLLItems.removeAllViews();
		
		for (int i = 0; i < mItems.size(); i++) {
			ItemInfo item = mItems.get(i);
			View layout = View.inflate(getContext(), R.layout.item_bottom_item, null);
			mLLItems.addView(layout);

			View dividerView = layout.findViewById(R.id.v_dialog_item_divi);
			TextView textView = layout.findViewById(R.id.tv_dialog_item);
			
			// The first row hides its divider, so dividers appear only between rows.
			if (i == 0) {
				dividerView.setVisibility(View.GONE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}
			if (!StringUtils.isEmpty(item.text)) {
				textView.setText(item.text);
			}
			
			// addItem never sets a colour, so every row uses ItemInfo's default colour resource.
			textView.setTextColor(getResources().getColor(item.color));
			
			layout.setTag(item.id);
			layout.setOnClickListener(mOnClickListener);
		}
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int tag = (int) v.getTag();
			// Finds the first item with the tapped id; with duplicate ids, the first one added is
			// always reported.
			for (ItemInfo item : mItems) {
				if (item != null && item.id == tag) {
					if (mDialogListener != null) {
						mDialogListener.onItemClick(CenterItemDialog.this, item.id, item.text);
					}
					
					break;
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		mItems.clear();
		if (mLLItems != null) {
			mLLItems.removeAllViews();
			mLLItems = null;
		}
		mDialogListener = null;
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// Only the width is forced; the current window height is passed back unchanged.
		dialog.getWindow().setLayout(DensityUtil2.dip2px(getActivity(), DIALOG_WIDTH), dialog.getWindow().getAttributes().height);

	}

	public interface OnBottomItemClickListener{
		void onItemClick(CenterItemDialog fragment, int id, String text);
	}
	
	private class ItemInfo {
		int id;
		String text;
		/**
		 * Colour resource id used for the row text.
		 */
		int color = R.color.ff1b1b1b;
	}
	
	public CenterItemDialog setOnBottomItemClickListener(OnBottomItemClickListener l) {
		this.mDialogListener = l;
		return this;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	public BaseChatMessage getmMessage() {
		return mMessage;
	}

	public void setmMessage(BaseChatMessage mMessage) {
		this.mMessage = mMessage;
	}

}
