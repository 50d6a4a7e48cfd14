/*
 * Bottom-sheet dialog fragment that lists areas for the user to pick, using ChooseAreaAdapter.
 * onViewCreated builds the list, passes any preset location to the adapter and subscribes to the
 * area list from AreaDataManager, with results delivered on the main thread. Picking a row
 * forwards the area to the caller's ChooseAreaListener and then dismisses the dialog; the close
 * icon dismisses without a choice. setCurrentLocAreaInfo may be called before or after the view
 * exists, because the value is stored and applied again in onViewCreated.
 */
package com.vv51.mvbox.dialog.choosearea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.AreaDataManager;

import logging.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ChooseAreaDialog extends BaseBottomSheetDialogFragment {
    private Logger log = Logger.getLogger(getClass());

    /**
     * The arguments bundle is empty; all setup goes through the setters below.
     */
    public static ChooseAreaDialog newInstance() {
        Bundle args = new Bundle();
        ChooseAreaDialog fragment = new ChooseAreaDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private View mRootView;
    private RecyclerView mRecyclerView;
    private LargeTouchImageView mIvClose;
    private ChooseAreaAdapter mAdapter;
    private ChooseAreaListener mChooseAreaListener;
    /**
     * Kept here so a location set before the view exists is applied once the adapter is built.
     */
    private AreaDataManager.AreaInfo mCurrentLocAreaInfo;

    public interface ChooseAreaListener {
        void onChoose(AreaDataManager.AreaInfo areaInfo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_area, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the listener and view references; the area callback checks mAdapter for null, so a
        // result that arrives after this is ignored.
        mChooseAreaListener = null;
        mRootView = null;
        mRecyclerView = null;
        mIvClose = null;
        mAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        mRecyclerView = view.findViewById(R.id.rv_choose_area);
        mIvClose = view.findViewById(R.id.iv_choose_area_close);

        mAdapter = new ChooseAreaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mIvClose.setOnClickListener(v -> dismiss());

        // Wraps the caller's listener and reads mChooseAreaListener at tap time, so a listener set
        // later is still used. The dialog closes even when no listener is set.
        mAdapter.setChooseAreaListener(area -> {
            if (mChooseAreaListener != null) {
                mChooseAreaListener.onChoose(area);
            }
            dismiss();
        });
        mAdapter.setAutoLocationArea(mCurrentLocAreaInfo);

        // The area list arrives asynchronously; until it does, only the location row is shown, if
        // one was set.
        AreaDataManager.getInstance(getContext())
                .getAreaList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<AreaDataManager.AreaInfo>>() {
                    @Override
                    public void call(List<AreaDataManager.AreaInfo> areaInfos) {
                        if (mAdapter != null) {
                            mAdapter.setAreas(areaInfos);
                        }
                    }
                });
    }

    public void setChooseAreaListener(ChooseAreaListener chooseAreaListener) {
        mChooseAreaListener = chooseAreaListener;
    }

    public void setCurrentLocAreaInfo(AreaDataManager.AreaInfo currentLocAreaInfo) {
        mCurrentLocAreaInfo = currentLocAreaInfo;
        // Before the fragment is added, only the field is stored; onViewCreated applies it later.
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setAutoLocationArea(mCurrentLocAreaInfo);
        }
    }
}
