/*
 * Full-screen dialog that shows a share text in full. newInstance stores the text under
 * SHARE_TEXT. onCreateDialog inflates the layout, and initView shows the back button, which
 * dismisses the dialog, and sets the text through ExpressionManager rather than calling setText
 * directly.
 */
package com.vv51.mvbox.open_api.word;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseMatchFullDialogFragment;

import expression.ExpressionManager;

public class ShowAllTextContentFragment extends BaseMatchFullDialogFragment {
    public static final String SHARE_TEXT = "share_text";

    private void initView(View rootView) {
        ImageView mBack = (ImageView) rootView.findViewById(R.id.iv_back);
        mBack.setVisibility(View.VISIBLE);
        // dismissAllowingStateLoss lets the back button close the dialog even after the host state
        // has been saved.
        mBack.setOnClickListener(v -> dismissAllowingStateLoss());
        TextView mContent = (TextView) rootView.findViewById(R.id.tv_show_all_share_content);
        // The arguments are read directly, so the fragment must be created through newInstance or
        // be given SHARE_TEXT in some other way.
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplicationContext())
                .setExpressionText(mContent, getArguments().getString(SHARE_TEXT));
    }

    public static ShowAllTextContentFragment newInstance(String text){
        Bundle argument = new Bundle();
        argument.putString(SHARE_TEXT, text);
        ShowAllTextContentFragment getAllTextContentFragment = new ShowAllTextContentFragment();
        getAllTextContentFragment.setArguments(argument);
        return getAllTextContentFragment;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_show_all_text_content, null);
        initView(rootView);
        return  createMatchFullDialog(rootView);
    }

}
