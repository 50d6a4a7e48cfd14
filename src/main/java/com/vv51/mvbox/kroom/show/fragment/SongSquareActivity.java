/*
 * Shows the karaoke room square screen and lets the user jump to a room by id. On a fresh start,
 * onCreate inflates the layout, initView adds a SongSquareFragment, sets the title and back button
 * and shows the search icon, and bindListeners attaches the click handler. That order matters: the
 * views exist only after setContentView, and the listener needs searchButton to be set. Tapping
 * search reports a statistic and opens a text-input dialog. The confirmed text is parsed as an int
 * room id and handed to KRoomLauncher.
 */
package com.vv51.mvbox.kroom.show.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import aq.KRoomLauncher;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.EdittextInputDialogFragment;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;

import com.vv51.mvbox.R;

import logging.Logger;

import kq.SongSquareFragment;

public class SongSquareActivity extends BaseFragmentActivity{
    private ImageView searchButton;
    private Logger logger = Logger.getLogger(getClass());

    private void initView() {
        addSongSquareFragment();

        setActivityTitle(R.string.karaoke_room);
        setBackButtonEnable(true);
        searchButton = (ImageView) findViewById(R.id.iv_head_search);
        searchButton.setVisibility(View.VISIBLE);
    }

    private void addSongSquareFragment() {
        SongSquareFragment songSquareFragment = new SongSquareFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag lets the fragment manager find this fragment again by name.
        transaction.add(R.id.fl_fragment_container_, songSquareFragment, "SongSquareFragment");
        transaction.commit();
    }

    private void bindListeners(){
        searchButton.setOnClickListener(searchClickListener);
    }

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the search icon's id is handled, so clicks from any other view do nothing.
            switch (v.getId()) {
                case R.id.iv_head_search:
                    showRoomSearchDialog();
                    break;
            }
        }
    };

    private void showRoomSearchDialog() {
        StatReporter4.reportSearchRoomShow();
        EdittextInputDialogFragment dialogFragment = EdittextInputDialogFragment.newInstance(getString(R.string.search_room), getString(R.string.input_room_id), getString(R.string.cancel), getString(R.string.goto_room));
        dialogFragment.setEdittextInputListener(new EdittextInputDialogFragment.EdittextInputListener() {
            @Override
            public void onCancel(EdittextInputDialogFragment edittextInputDialogFragment) {
                edittextInputDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(EdittextInputDialogFragment edittextInputDialogFragment, String s) {
                // Empty input shows a prompt to enter a room id and closes the dialog without
                // opening anything.
                if (!StringUtils.isEmpty(s)) {
                    StatReporter4.reportSearchRoomConfirm();
                    try {
                        // Integer.parseInt throws for text that is not a whole number or falls
                        // outside the int range, such as "12a" or "3000000000". That exception, or
                        // any thrown by the launch, lands in the catch and shows a room-not-found
                        // toast.
                        KRoomLauncher.open(SongSquareActivity.this, Integer.parseInt(s), null);
                    } catch (Exception e) {
                        ToastUtil.showToast(SongSquareActivity.this, getString(R.string.not_find_room), Toast.LENGTH_SHORT);
                        logger.logException(e);
                    } finally {
                        // Runs whether the launch worked or failed, so the dialog always closes
                        // after a non-empty confirm.
                        edittextInputDialogFragment.dismissAllowingStateLoss();
                    }
                } else {
                    ToastUtil.showToast(SongSquareActivity.this, getString(R.string.please_input_room_id), Toast.LENGTH_SHORT);
                    edittextInputDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "KaraokeRoomSearchDialog");
        // Runs the dialog's show transaction right away instead of on a later main-loop pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips setContentView, initView and bindListeners, so nothing is set up
        // for a restored instance.
        if(savedInstanceState !=null ){
            //从保存的状态重建时直接关闭此activity
            finish();
            return;
        }

        setContentView(R.layout.activity_song_square);
        initView();

        bindListeners();
    }

    @Override
    public String pageName() {
        return "roomsquare";
    }
}
