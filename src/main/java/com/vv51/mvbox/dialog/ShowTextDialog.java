/*
 * Shows the text passed to newInstance() in a centered dialog with one confirm button that
 * dismisses it; the text lives in the arguments bundle under "text", so it is still there when the
 * fragment is re-created.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

public class ShowTextDialog extends BaseCenterDialogFragment {

	public static ShowTextDialog newInstance(String content) {
		Bundle bundle = new Bundle();
		bundle.putString("text", content);
		ShowTextDialog dialog = new ShowTextDialog();
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Bundle bundle = getArguments();
		View dialogView = inflater.inflate(R.layout.dialog_show_text, null);
		Dialog dialog = createCenterDialog(dialogView);
		TextView txtName = (TextView) dialogView
				.findViewById(R.id.tv_normal_dialog_text);
		// A missing key yields an empty text.
		txtName.setText(bundle.getString("text", ""));
		View confirmTextView = dialogView
				.findViewById(R.id.tv_normal_dialog_confirm);
		confirmTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return dialog;
	}

}
