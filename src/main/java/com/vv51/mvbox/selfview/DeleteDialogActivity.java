/*
 * Asks the user to confirm deleting a number of songs and reports the answer through the result
 * code: 202 for confirm and also delete the recording files, 201 for confirm without deleting
 * them, 200 for cancel. The song count arrives as the launching intent's flags. The check image
 * toggles isDeleteFile, which starts false. Views are found and wired in the Callback.setup passed
 * to BaseDialogActivity together with the layout.
 */
package com.vv51.mvbox.selfview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;

/**
 * 删除歌曲弹出框
 */
public class DeleteDialogActivity extends BaseDialogActivity {
    RelativeLayout rl_confirm, rl_cancel;
    ImageView isSelect;
    private boolean isDeleteFile;
    private int songSum;
    TextView tv_confirm_song;

    private void initData() {
        // The song count is carried in the launching intent's flags field, not in an extra, so the
        // caller must set the count as the flags.
        songSum = getIntent().getFlags();
    }

    private void initView() {
        tv_confirm_song = (TextView) findViewById(R.id.tv_confirm_song);
        // The prompt asks whether to delete these songCount songs.
        tv_confirm_song.setText("确认要删除这" + songSum + "首歌曲吗?");
        rl_confirm = (RelativeLayout) findViewById(R.id.rl_confirm);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        isSelect = (ImageView) findViewById(R.id.ck_check);
        DrawableUtils.setBackgroundRes(this, findViewById(R.id.ll_dialog_confirm_delete_head), R.drawable.mine_localsong_list_background);
        DrawableUtils.setBackgroundRes(this, findViewById(R.id.confirm), R.drawable.bt_confirm_delete_dialog);
        DrawableUtils.setBackgroundRes(this, findViewById(R.id.cancel), R.drawable.bt_confirm_delete_dialog);
    }

    private void mSetup() {
        // This activity is the click listener for both buttons and the check image; onClick tells
        // them apart by view id.
        rl_confirm.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        isSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_confirm == v.getId()) {
            if (isDeleteFile) {
                setResult(202);// 删除录音文件
            } else {
                setResult(201);// 不删除录音文件
            }
            finish();
        } else if (R.id.rl_cancel == v.getId()) {
            // Cancel reports 200 whatever the check image shows.
            setResult(200);
            finish();
        } else if (R.id.ck_check == v.getId()) {
            // Flips isDeleteFile and swaps the check image to match, so the image always shows the
            // value the confirm button will report.
            if (!isDeleteFile) {
                DrawableUtils.setImageRes(this, isSelect, R.drawable.mine_localsong_list_delete);
                isDeleteFile = true;
            } else {
                isDeleteFile = false;
                DrawableUtils.setImageRes(this, isSelect, R.drawable.mine_localsong_list_disdelete);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup callback and layout are handed to the base class before super.onCreate runs.
        setCallback(new BaseDialogActivity.Callback() {

            @Override
            public void setup() {
                initData();
                initView();
                mSetup();
            }
        }, R.layout.dialog_confirm_delete_my);
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of showing the dialog again.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (savedInstanceState != null) {
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
