/*
 * Header view for a contact list that shows a formatted contact count, a search label and a
 * sort-mode label. Clicks pass a fast-double-click guard and a network check; only the select
 * label goes further, opening a bottom dialog with three sort choices. Picking a choice checks the
 * network again, passes the chosen value to SelectModeCallback and updates the label through
 * setSelectMode. The context must be a BaseFragmentActivity, since init casts it and the dialog
 * uses its fragment manager.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BottomItemDialog;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.DensityUtil;

public class LinkManHeadView extends LinearLayout {
    private BaseFragmentActivity mActivity;
    private TextView mCountTv;
    private TextView mSearchTv;
    private TextView mSelectTv;
    private RelativeLayout mSortLayout;
    private Status mStatus;
    private int mFromType;
    private SelectModeCallback mSelectModeCallback;

    public LinkManHeadView(Context context) {
        super(context);
        init(context, null);
    }

    public LinkManHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinkManHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Any other kind of context throws ClassCastException here.
        mActivity = (BaseFragmentActivity) context;
        // Status is queried by isNetAvailable on every click.
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        LayoutInflater.from(context).inflate(R.layout.item_linkman_search, this);
        mCountTv = (TextView)findViewById(R.id.tv_linkman_count);
        mSearchTv = (TextView)findViewById(R.id.tv_linkman_search);
        mSelectTv = (TextView)findViewById(R.id.tv_linkman_select);
        mSortLayout = (RelativeLayout)findViewById(R.id.rl_linkman_sort);

        // Shows the count text with 0 until setCount is called.
        setCount(0);

        // The search label shares the handler, which after its checks does nothing further for
        // that id.
        mSearchTv.setOnClickListener(mOnClickListener);
        mSelectTv.setOnClickListener(mOnClickListener);
    }

    /**
     * Shows a network-failure toast as a side effect when it returns false.
     */
    private boolean isNetAvailable() {
        if (!mStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    public void setSelectModeCallback(SelectModeCallback callback){
        mSelectModeCallback = callback;
    }

    public void showSelectModeView(boolean show){
        if(mSelectTv != null){
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            mSelectTv.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setFromItem(int formType){
        mFromType = formType;
    }

    public void setCount(int count){
        // Fills the linkman_count string with the count through StringFormatUtil.
        mCountTv.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.linkman_count), count));
    }

    public void hideSortView(){
        mSortLayout.setVisibility(GONE);
    }


    OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fast repeat click returns before the network check, so no toast is shown for it.
            if(DensityUtil.isFastDoubleClick()){
                return;
            }
            if(!isNetAvailable()){
                return;
            }
            if (v.getId() == R.id.tv_linkman_select) {
                showSelectDialog();
            }
        }
    };

    private void showSelectDialog(){
        // A dialog already showing under the same tag is dismissed, and pending transactions are
        // run so it is removed before the new one is added under that tag.
        BottomItemDialog dialog = (BottomItemDialog)mActivity.getSupportFragmentManager().findFragmentByTag("showSelectDialog");
        if(dialog != null){
            dialog.dismissAllowingStateLoss();
            mActivity.getSupportFragmentManager().executePendingTransactions();
        }
        dialog = BottomItemDialog.newInstance();
        // The ids 3, 1 and 2 match the codes setSelectMode maps to letter, time and interaction.
        dialog.addItem(3, ResourceUtil.getString(R.string.select_by_letter));
        dialog.addItem(1, ResourceUtil.getString(R.string.select_by_time));
        dialog.addItem(2, ResourceUtil.getString(R.string.select_by_interaction));
        dialog.setOnBottomItemClickListener(new BottomItemDialog.OnBottomItemClickListener() {
            @Override
            public void onItemClick(BottomItemDialog dialog, int position, String tag) {
                // When offline the dialog stays open and neither the callback nor the label
                // changes.
                if(!isNetAvailable()){
                    return;
                }
                if(mSelectModeCallback != null){
                    mSelectModeCallback.refreshCurSelectDataList(position);
                }
                setSelectMode(position);
                dialog.dismiss();

            }

            @Override
            public void onCancelClick(BottomItemDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onKeyBackClick(BottomItemDialog dialog) {
                // The back key falls through to the interface's default behaviour.
                BottomItemDialog.OnBottomItemClickListener.super.onKeyBackClick(dialog);
            }
        }).show(mActivity.getSupportFragmentManager(),"showSelectDialog");
    }

    public void onDestroy(){
        // After this, choices made in the dialog no longer reach a callback, but the label still
        // updates.
        mSelectModeCallback = null;
    }

    public void setSelectMode(int mode){
        String selectMode = "";
        // Any mode other than 1, 2 or 3 leaves the label empty.
        switch (mode){
            case 1:
                selectMode = ResourceUtil.getString(R.string.select_by_time);
                break;
            case 2:
                selectMode = ResourceUtil.getString(R.string.select_by_interaction);
                break;
            case 3:
                selectMode = ResourceUtil.getString(R.string.select_by_letter);
                break;
        }
        if(mSelectTv != null){
            mSelectTv.setText(selectMode);
        }
    }

    /**
     * Receives the chosen sort value so the owner can reload its list.
     */
    public interface SelectModeCallback{
        void refreshCurSelectDataList(int selectType);
    }

}
