package com.vv51.mvbox.society;

import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import viewaction.ChorusView;

/**
 * The text box of the send-info page: the hint and length limit its SendInfoBuilder gives, and
 * the song's title above it when the builder names one.
 */
public class ReInTable extends ChorusView {

    public ReInTable(BaseFragmentActivity activity) {
        super(activity);
    }

    protected SendInfoBuilder getBuilder() {
        return activity.getIntent().getParcelableExtra(SendInfoActivity.SEND_INFO_BUIDLER);
    }

    /** The song title shown above the box. */
    protected String getSongTitle() {
        return getBuilder().getSongTitle();
    }

    @Override
    public int getViewId() {
        return R.id.et_send_info_input;
    }

    @Override
    public void onInit() {
        SendInfoBuilder builder = getBuilder();
        EditText input = activity.findViewById(R.id.et_send_info_input);
        input.setHint(builder.getHint());
        if (builder.getMaxLength() > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.getMaxLength())});
        }
        TextView songTitle = activity.findViewById(R.id.tv_send_info_song);
        songTitle.setText(getSongTitle());
    }

    /** The box takes the focus each time the page comes to the front. */
    public void onResume() {
        activity.findViewById(R.id.et_send_info_input).requestFocus();
    }

    @Override
    public void release() {
    }

    @Override
    public void onAction(int code) {
    }

    @Override
    public void onMessage(Message message) {
    }
}
