/*
 * Shows a bottom-sheet grid of share targets and routes each tap to a presenter. When the view is
 * created it takes the hosting activity, reads the share type from the arguments, builds the
 * presenter (with a song for some types), takes the platform list from it, overrides a few icons,
 * and then binds that list to the grid. Taps are debounced, record the item's statistics platform
 * on the presenter, and dispatch by platform to a matching presenter action. Activity results and
 * view teardown are forwarded to the presenter, and dismissal closes the dialog through
 * finishActivity.
 */
package com.vv51.mvbox.open_api;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.DensityUtil;
import logging.Logger;
import sharepanel.SharePlatformPanel.PlatformViewItem;

import java.util.ArrayList;
import java.util.List;

public class VVMusicShareDialogFragment extends BaseBottomSheetDialogFragment implements IVVMusicShareContract.VVMusicShareView {

    private BaseFragmentActivity mActivity;
    private Logger log = Logger.create(getClass());
    private ShareAdapter mShareAdapter;

    private List<PlatformViewItem> mModelList = new ArrayList<>();

    private IVVMusicShareContract.VVMusicSharePresenter mPresenter;

    /**
     * Must run after mActivity is set, because both the presenter and its platform list depend on
     * the activity.
     */
    private void initParams() {
        Bundle bundle = getArguments();
        // -1 is kept only when there are no arguments; a bundle without the "type" key yields 0
        // from getInt, passes the check below and gets no song.
        int shareType = -1;
        if (bundle != null) {
            shareType = bundle.getInt("type");
        }

        // Returning here leaves mPresenter null and mModelList empty, so setup still runs but the
        // grid shows no items.
        if (shareType == -1) {
            log.error("shareType = %d no definition ", shareType);
            return;
        }
        Song song = null;
        // only these share types carry a song in the arguments
        switch (shareType) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 48:
            case 99988:
                song = Song.fromBundle(bundle);
                break;
            default:
        }
        // The whole argument bundle is passed on as well, so the presenter can read fields beyond
        // the song.
        mPresenter = new VVMusicSharePresenter(mActivity, this, song, bundle);
        mModelList = mPresenter.getPlatformView();
        // Runs after mModelList is replaced with the presenter's list; called earlier, it would
        // patch the discarded empty list.
        updateShareItemIcon();
    }

    private void setup(View view) {
        GridView gvShare = ((GridView) view.findViewById(R.id.share_grid_view));
        gvShare.setVisibility(View.VISIBLE);
        // The adapter wraps the same list object, so the icon changes made in initParams show up
        // in the grid.
        mShareAdapter = new ShareAdapter(mActivity, R.layout.k_room_share_dialog_item, mModelList);
        gvShare.setAdapter(mShareAdapter);
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive within 500 ms of the previous one are ignored, so a double tap
                // starts only one share.
                if (DensityUtil.isFastDoubleClick(500L)) {
                    return;
                }
                OpenAPIType selectType = mModelList.get(position).getOpenAPIType();
                // The statistics platform is recorded on the presenter before any action runs, so
                // the action can report it.
                mPresenter.setStatIOOpenAPIType(mModelList.get(position).getStatOpenAPIType());
                switch (selectType) {
                    case WEIXIN_MINI:
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                    case QZONE:
                    case QQ:
                    case FACEBOOK:
                    case SINA_WEIBO:
                    case LINE:
                        mPresenter.shareToThird(selectType);
                        break;
                    case VV_CIRCLE:
                        mPresenter.shareToVCircle();
                        break;
                    case COPY_URL:
                        mPresenter.copyUrl();
                        break;
                    case VV_FRIEND:
                        mPresenter.shareToVFriend();
                        break;
                    case COPY_ZONE_URL:
                        mPresenter.copyZoneUrl();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only the friend, copy-link and Facebook items get a replacement icon; for every other item
     * the icon from the presenter stays as it was.
     */
    private void updateShareItemIcon() {

        for (PlatformViewItem model : mModelList) {
            OpenAPIType apiType = model.getOpenAPIType();
            int resId = -1;
            switch (apiType) {
                case VV_FRIEND:
                    resId = R.drawable.ui_reels_share_icon_feiends_nor;
                    break;
                case COPY_URL:
                    resId = R.drawable.ui_reels_share_icon_copy_nor;
                    break;
                case FACEBOOK:
                    resId = R.drawable.ui_reels_share_icon_facebook_nor;
                    break;
                default:
                    break;
            }
            if (-1 != resId) {
                model.setIconResId(resId);
            }
        }
    }

    @Override
    public void finishActivity() {
        // Dismissing needs a fragment manager; without one the call does nothing.
        if (null != getFragmentManager()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every result, including requests it started for third-party
        // sharing.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the bottom sheet supplies the container.
        return inflater.inflate(R.layout.activity_vvmusic_share, null);
    }

    @Override
    public void onDestroyView() {

        // The presenter can be null when initParams returned early, so teardown skips it then.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal, including a swipe or back press, goes through finishActivity before the
        // base handling.
        finishActivity();
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initParams and setup, which both use the activity.
        mActivity = (BaseFragmentActivity) getActivity();
        initParams();
        setup(view);
    }

    @Override
    public void setPresenter(IVVMusicShareContract.VVMusicSharePresenter presenter) {
        // Replaces the presenter reference; initParams later overwrites it with a new one unless
        // it returns early.
        mPresenter = presenter;
    }
}
