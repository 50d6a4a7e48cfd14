/*
 * Shows a centered dialog with a single clickable text row, and clicks on it reach the listener
 * set through setOnClickListener(). The text is kept in the arguments bundle under TEXT and the
 * row is hidden when the text is empty. setText() updates the bundle and, once the dialog is
 * built, the view as well.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

public class SingleItemDialog extends BaseCenterDialogFragment {

	private static final String TEXT = "text";
	private TextView textView;
	/**
	 * A color resource id resolved in onCreateDialog(), so setTextColor() only takes effect if it
	 * is called before the dialog is built.
	 */
	private int m_textColor = R.color.gray_666666;
	private OnClickListenerCall m_Listener;
	
	public static SingleItemDialog newInstance(String content) {
		Bundle bundle = new Bundle();
		SingleItemDialog dialog = new SingleItemDialog();
		bundle.putString(TEXT, content);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.setting_group, null);
		Dialog dialog = createCenterDialog(dialogView);
		textView = (TextView) dialogView.findViewById(R.id.txt_title);
		if (getArguments() != null) {
			String title = getArguments().getString(TEXT);
			// A null or empty title hides the row.
			if (StringUtils.isEmpty(title)) {
				textView.setVisibility(View.GONE);
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(title);
			}
		}
		textView.setTextColor(getResources().getColor(m_textColor));
		textView.setOnClickListener(m_OnClickListener);
		return dialog;
	}
	
	public void setText(String text) {
		if (getArguments() != null) {
			getArguments().putString(TEXT, text);
		}
		
		if (textView != null) {
			if (StringUtils.isEmpty(text)) {
				textView.setVisibility(View.GONE);
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(text);
			}
		}
	}
	
	public interface OnClickListenerCall {
		public void onClick();
	}
	
	/**
	 * The id check limits the callback to the title row; with no listener set, clicks do nothing.
	 */
	View.OnClickListener m_OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.txt_title) {
					if (m_Listener != null) {
						m_Listener.onClick();
					}
			}
		}
	};

	public void setOnClickListener(OnClickListenerCall listener) {
		m_Listener = listener;
	}
	
	public void setTextColor(int color) {
		m_textColor = color;
	}
}
