/*
 * Shows a centred dialog telling the user their yuebi and note balances, with buttons that forward
 * to recharge or exchange through a RedPackageSendPresenter. newInstance stores both counts as
 * longs in the fragment arguments. onCreateDialog inflates the layout, binds the views, attaches
 * the click listener and fills in the balances, then wraps the view with createCenterDialog. The
 * presenter is not in the arguments, so setPresenter must be called before a button is tapped.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.society.groupchat.redpackage.RedPackageSendPresenter;

public class YueBiNotEnoughDialog extends BaseCenterDialogFragment {
    /**
     * Argument keys written by newInstance and read back by showAccountInfo.
     */
    private static final String ACCONT_YUEBI = "accont_yuebi";
    private static final String ACCONT_NOTE = "accont_note";

    private TextView mAccountYuebiTv;

    private TextView mAcountNoteTv;

    private TextView mGotoRechargeiTv;

    private TextView mGotoChangeTv;

    private RedPackageSendPresenter mPresenter;

    private View.OnClickListener m_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a presenter, any tap shows an error toast and closes the dialog without
            // navigating. Because the presenter lives only in this field, a recreated fragment has
            // none until setPresenter is called again.
            if (mPresenter == null) {
                ToastUtil2.show(R.string.invalid_parameters);
                dismissAllowingStateLoss();
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_red_package_record_gotorecharge) {
                mPresenter.gotoRecharge();
            } else if (id == R.id.tv_red_package_record_gotoexchange) {
                mPresenter.gotoExchange();
            }
            // The dialog closes after every handled click, whichever button was pressed.
            dismissAllowingStateLoss();
        }
    };

    private void initView(View view) {
        mAccountYuebiTv = (TextView) view.findViewById(R.id.tv_red_package_record_account_yuebi);
        mAcountNoteTv = (TextView) view.findViewById(R.id.tv_red_package_record_account_note);

        mGotoRechargeiTv = (TextView) view.findViewById(R.id.tv_red_package_record_gotorecharge);
        mGotoChangeTv = (TextView) view.findViewById(R.id.tv_red_package_record_gotoexchange);
    }

    public static YueBiNotEnoughDialog newInstance(long yueBiCount,long noteCount) {
        Bundle args = new Bundle();
        args.putLong(ACCONT_YUEBI,yueBiCount);
        args.putLong(ACCONT_NOTE,noteCount);
        YueBiNotEnoughDialog fragment = new YueBiNotEnoughDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setYueBiAndNoteCount(long yueBiCount, long noteCount){

        ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_fc4f50));

        // The red span covers as many trailing characters as the count has decimal digits, so the
        // formatted string has to end with the number. For example, 1500 colours the last 4
        // characters, and -5 colours 2, the sign included.
        SpannableStringBuilder builder = new SpannableStringBuilder(StringFormatUtil.format(ResourceUtil.getString(R.string.rest_yuebi), yueBiCount));
        builder.setSpan(redSpan, builder.length() - String.valueOf(yueBiCount).length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAccountYuebiTv.setText(builder);

        SpannableStringBuilder builder2 = new SpannableStringBuilder(StringFormatUtil.format(ResourceUtil.getString(R.string.rest_note), noteCount));
        builder2.setSpan(redSpan, builder2.length() - String.valueOf(noteCount).length(), builder2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAcountNoteTv.setText(builder2);
    }

    private void setup(){
        mGotoChangeTv.setOnClickListener(m_OnClickListener);
        mGotoRechargeiTv.setOnClickListener(m_OnClickListener);
    }

    private void showAccountInfo(){
        // Arguments are missing only when the fragment was built without newInstance; in that case
        // a toast is shown and the dialog dismissed.
        if (getArguments()!=null){
            long yueBiCount = getArguments().getLong(ACCONT_YUEBI);
            long noteCount = getArguments().getLong(ACCONT_NOTE);
            setYueBiAndNoteCount(yueBiCount,noteCount);
        }else {
            ToastUtil2.show(R.string.red_package_account_error);
            dismissAllowingStateLoss();
        }
    }

    public void setPresenter(RedPackageSendPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.yuebi_not_enough_dialog,null);
        initView(view);
        setup();
        showAccountInfo();
        // The views are bound first because setup and showAccountInfo both use the fields initView
        // fills.
        return createCenterDialog(view);
    }
}
