/*
 * Bottom-sheet list dialog with an optional title, a column of text rows and a cancel button.
 * Builder-style setters store rows, texts, colors and cancel-row margins in fields. onCreateDialog
 * inflates the layout and applies those fields, builds the rows, reads dim and outside-touch
 * settings from the arguments, and installs the back-key handler. The title and cancel setters
 * also update the views directly once the dialog exists, but added rows only appear when
 * createItems runs. Item clicks and cancel clicks share one click listener that reports to an
 * OnBottomItemClickListener, and a separate OnDismissListener hears every dismissal.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表弹出框
 * <pre>
 * 使用方法:
 *      1. 主要方法有addItem 添加Item
 *      2. setOnBottomItemClickListener 设置 onItemClick、onCancelClick、onKeyBackClick 的回调监听
 *      3. 需要传值的addItem(int id, String text, int color, int dividerColor, int itemHeight) 依次表示 ID, Text, TextColorRes, DividerBgColorRes, TextViewHeightDp
 * </pre>
 */
public class BottomItemDialog extends BaseBottomSheetDialogFragment {

    private View mView;

    protected LinearLayout mLLItems;
    private TextView mTvCancel;
    private TextView mTvTitle;

    private View mBottomView;

    private View mHeaderView;

    private LinearLayout mBottomCancelLl;

    private View mCancelBottomHeaderView;

    private String mCancelText;

    private String mTitleText;

    /**
     * Color resource ids, not color values; they go through getResources().getColor when applied.
     */
    private int mCancelColor = R.color.ff1b1b1b;

    private int mTitleColor = R.color.gray_666666;

    /**
     * Protected so subclasses can read or fill it; createItems renders it in list order and the
     * click listener searches it by id.
     */
    protected List<ItemInfo> mItems = new ArrayList<>();

    private OnBottomItemClickListener mDialogListener;

    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Set only by setBottomBtnMarginArray, as five dp values: the left, top, right and bottom
     * margins, then the height of the cancel row.
     */
    private float[] mMarginArray;

    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cancel button is recognised by its view id and only reports onCancelClick; it
            // does not dismiss the dialog itself.
            if (v.getId() == R.id.tv_dialog_cancel) {
                if (mDialogListener != null) {
                    mDialogListener.onCancelClick(BottomItemDialog.this);
                }
            } else {
                // Any other clicked view is an item row whose Integer tag is its id; the search
                // stops at the first match, so rows with duplicate ids all report the first row's
                // text.
                int tag = (Integer) v.getTag();
                for (ItemInfo itemInfo : mItems) {
                    if (itemInfo == null) {
                        continue;
                    }
                    if (itemInfo.id == tag) {
                        if (mDialogListener != null) {
                            mDialogListener.onItemClick(BottomItemDialog.this, itemInfo.id, itemInfo.text);
                        }
                        break;
                    }
                }
            }
        }
    };

    private ItemInfo buildBottomItem(int id, String text, int color) {
        ItemInfo item = new ItemInfo();
        item.id = id;
        item.text = text;
        item.color = color;
        // A negative color, such as the -1 passed by the two-argument addItem, becomes the default
        // dark text color resource.
        if (item.color < 0) {
            item.color = R.color.ff1b1b1b;
        }

        // Recreates the list if it was set to null, so the caller's mItems.add always has a list.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        return item;
    }

    public static BottomItemDialog newInstance() {
        Bundle args = new Bundle();

        BottomItemDialog dialog = new BottomItemDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static BottomItemDialog newInstance(Bundle args) {
        BottomItemDialog dialog = new BottomItemDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public BottomItemDialog addItem(int id, String text) {
        return addItem(id, text, -1);
    }

    public BottomItemDialog addItem(int id, String text, int color) {
        ItemInfo item = buildBottomItem(id, text, color);
        mItems.add(item);
        return this;
    }

    /**
     * dividerColor and itemHeight are stored as given; createItems treats values of 0 or less as
     * use the default divider color and keep the layout height.
     */
    public BottomItemDialog addItem(int id, String text, int color, int dividerColor, int itemHeight) {
        ItemInfo item = buildBottomItem(id, text, color);
        item.dividerColor = dividerColor;
        item.itemHeight = itemHeight;
        if (item.color < 0) {
            item.color = R.color.ff1b1b1b;
        }
        mItems.add(item);
        return this;
    }

    /**
     * The row shows text followed directly by subText, styled gray at 12sp, while item.text keeps
     * only the main text, which a click reports. Example: text "Save" with subText " (2MB)"
     * displays "Save (2MB)", but onItemClick receives "Save".
     */
    public BottomItemDialog addItemSubTitle(int id, String text, String subText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(subText);

        builder2.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray_999999)),
                0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new AbsoluteSizeSpan(DensityUtil2.sp2px(VVApplication.getApplicationLike().getApplicationContext(), 12.0f)),
                0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
        ItemInfo item = new ItemInfo();
        item.id = id;
        item.text = text;
        item.subtext = builder;
        // color is still 0 on a new ItemInfo, so this always sets the default dark color.
        if (item.color <= 0) {
            item.color = R.color.ff1b1b1b;
        }

        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.add(item);
        return this;
    }

    protected void createItems() {
        // Old rows are removed first, so calling createItems again rebuilds the list instead of
        // adding duplicates.
        mLLItems.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo item = mItems.get(i);

            View view = View.inflate(getContext(), R.layout.item_bottom_item, null);
            mLLItems.addView(view);

            View divider = view.findViewById(R.id.v_dialog_item_divi);
            TextView tvWrap = (TextView) view.findViewById(R.id.tv_dialog_item);
            // The first row hides its divider; with three rows, dividers show above rows two and
            // three only.
            if (i == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            int dividerColor = item.dividerColor;
            if (dividerColor > 0) {
                divider.setBackgroundColor(ResourceUtil.getColor(dividerColor));
            } else {
                divider.setBackgroundColor(ResourceUtil.getColor(R.color.ffe1e1e1));
            }

            mLog.info("info.itemHeight 1= " + tvWrap.getHeight());
            // itemHeight is in dp and converted to pixels; 0 or less keeps the height from the
            // layout.
            if (item.itemHeight > 0) {
                ViewGroup.LayoutParams layoutParams = tvWrap.getLayoutParams();
                layoutParams.height = DensityUtil2.dp2px(getContext(), item.itemHeight);
                mLog.info("layoutParams.height = " + layoutParams.height);
                tvWrap.setLayoutParams(layoutParams);
            }
            mLog.info("info.itemHeight 2= " + item.itemHeight);

            if (!StringUtils.isEmpty(item.text)) {
                tvWrap.setText(item.text);
            }
            // A non-empty subtitle replaces the plain text set just above.
            if (item.subtext != null && !StringUtils.isEmpty(item.subtext.toString())) {
                tvWrap.setText(item.subtext);
            }
            if (item.color >= 0) {
                tvWrap.setTextColor(getResources().getColor(item.color));
            }

            // The tag carries the id back to mOnClickListener, which uses it to find the matching
            // ItemInfo.
            view.setTag(item.id);
            view.setOnClickListener(mOnClickListener);
        }
    }

    public BottomItemDialog setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        mDialogListener = listener;
        return this;
    }

    public BottomItemDialog setTitleText(String text) {
        mTitleText = text;
        // Before onCreateDialog the view is null, so only the field is stored and onCreateDialog
        // applies it later.
        if (mTvTitle != null) {
            if (!StringUtils.isEmpty(text)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(text);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public BottomItemDialog setTitleColor(int color) {
        mTitleColor = color;
        if (mTvTitle != null) {
            mTvTitle.setTextColor(getResources().getColor(mTitleColor));
        }
        return this;
    }

    public BottomItemDialog setCancelText(String text) {
        mCancelText = text;
        if (mTvCancel != null) {
            // An empty text leaves the current cancel label in place, whether it came from the
            // layout or from an earlier call.
            if (!StringUtils.isEmpty(text)) {
                mTvCancel.setText(text);
            }
        }
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public BottomItemDialog setCancelColor(int color) {
        mCancelColor = color;
        if (mTvCancel != null) {
            mTvCancel.setTextColor(getResources().getColor(mCancelColor));
        }
        return this;
    }

    /**
     * Only stores the values; setBottomBtnMargins reads them in onCreateDialog, so calling this
     * after the dialog is built changes nothing on screen.
     */
    public BottomItemDialog setBottomBtnMarginArray(float left, float top, float right, float bottom, float height) {
        mMarginArray = new float[]{left, top, right, bottom, height};
        return this;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        mView = View.inflate(getContext(), R.layout.dialog_bottom_item, null);
        dialog.setContentView(mView);

        mLLItems = (LinearLayout) mView.findViewById(R.id.ll_dialog_items);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_dialog_cancel);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_dialog_title);
        mBottomCancelLl = (LinearLayout) mView.findViewById(R.id.ll_bottom_cancel);
        mBottomView = mView.findViewById(R.id.view_bottom_divider);
        mHeaderView = mView.findViewById(R.id.bottom_header_view);
        mCancelBottomHeaderView = mView.findViewById(R.id.ll_bottom_cancel_header);

        // The cancel button shares the item click listener, which tells the two apart by view id.
        mTvCancel.setOnClickListener(mOnClickListener);
        mTvCancel.setTextColor(getResources().getColor(mCancelColor));
        if (!StringUtils.isEmpty(mCancelText)) {
            mTvCancel.setText(mCancelText);
        }

        mTvTitle.setTextColor(getResources().getColor(mTitleColor));
        if (!StringUtils.isEmpty(mTitleText)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitleText);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // These steps depend on the views found above: rows go into mLLItems, and the margin step
        // changes the cancel row and hides the divider and header views.
        createItems();
        setBottomBtnMargins();
        setDialogParameterFromBundle(dialog);
        setDialogBackKeyDownListener(dialog);
        return dialog;
    }

    /**
     * 设置底部button的位置
     */
    private void setBottomBtnMargins() {
        // The length check covers the four margins; an array from setBottomBtnMarginArray always
        // has five entries, so the height is set as well.
        if (mMarginArray != null && mMarginArray.length > 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomCancelLl.getLayoutParams();
            layoutParams.setMargins(DensityUtil2.dp2px(VVApplication.getApplicationLike(), mMarginArray[0]),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike(), mMarginArray[1]),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike(), mMarginArray[2]),
                    DensityUtil2.dp2px(VVApplication.getApplicationLike(), mMarginArray[3]));
            if (mMarginArray.length > 4) {
                layoutParams.height = DensityUtil2.dp2px(getContext(), mMarginArray[4]);
            }
            mBottomCancelLl.setLayoutParams(layoutParams);
            // With custom margins, the bottom divider, the header and the cancel header are
            // hidden, leaving only the repositioned cancel row.
            mBottomView.setVisibility(View.GONE);
            mHeaderView.setVisibility(View.GONE);
            mCancelBottomHeaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
        // 尽早去引用
        mTvCancel = null;
        mTvTitle = null;

        // Clears the rows, so this instance has no items if its dialog is built again.
        mItems.clear();
        mLLItems.removeAllViews();
        mLLItems = null;

        mDialogListener = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the external listener, which hears every dismissal whatever its
        // cause.
        super.onDismiss(dialog);

        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The listener runs after dismissAllowingStateLoss. Only the up event of a press triggers
     * it. Returning true for BACK keeps the dialog's default cancel from also running.
     */
    protected void setDialogBackKeyDownListener(Dialog dialog){
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 监听返回键
                    dismissAllowingStateLoss();
                    if (mDialogListener != null) {
                        mDialogListener.onKeyBackClick(BottomItemDialog.this);
                    }
                }
                // Other keys return false and keep their normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void setDialogParameterFromBundle(Dialog dialog) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Touching outside cancels the dialog unless the arguments set canceledOnTouchOutside
            // to false.
            dialog.setCanceledOnTouchOutside(bundle.getBoolean("canceledOnTouchOutside", true));

            // The dim amount changes only when the key is present; otherwise the window's existing
            // dim stays.
            if (bundle.containsKey(DIMAMOUNT)) {
                dialog.getWindow().setDimAmount(bundle.getFloat(DIMAMOUNT));
            }
        }
    }

    /**
     * Argument key read by setDialogParameterFromBundle; its value is a float dim amount for the
     * dialog window.
     */
    public static final String DIMAMOUNT = "dimAmount";

    /**
     * One row: id and text are reported on click, subtext replaces text on screen when set, and
     * color and dividerColor are color resource ids.
     */
    protected class ItemInfo {
        int id;
        String text;
        SpannableStringBuilder subtext;
        int color;
        // 底栏列表 divider 颜色 colorRes
        int dividerColor;
        int itemHeight;
    }

    /**
     * onItemClick and onCancelClick must be implemented, while onKeyBackClick has an empty
     * default.
     */
    public interface OnBottomItemClickListener {
        public void onItemClick(BottomItemDialog dialog, int id, String text);

        public void onCancelClick(BottomItemDialog dialog);

        /** The dialog is already dismissed when the back key reaches this; by default nothing more happens. */
        default void onKeyBackClick(BottomItemDialog dialog) {
        }
    }
}
