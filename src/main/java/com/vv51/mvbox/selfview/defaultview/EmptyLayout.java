/*
 * Placeholder view for empty data or network errors: an inflated layout with an image, up to two
 * lines of text and an optional bottom button, added full-size inside this FrameLayout. The
 * constructor reads XML attributes into fields, then finds the child views, sizes the image and
 * applies image, text and button, with the child lookups needed first. Type and style pick the
 * image drawable unless one is given; the size setting picks the image dimensions. After each text
 * change, the next layout with a non-zero height moves the content block vertically once and
 * notifies an optional listener.
 */
package com.vv51.mvbox.selfview.defaultview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

/**
 * 空数据或网络错误时显示的占位视图
 */

public class EmptyLayout extends FrameLayout {

    private View mEmptyView;
    private ImageView mEmptyIv;
    private TextView mEmptyTv;
    private TextView mSecondEmptyTv;
    private TextView mBottomButtonTv;
    private CharSequence mEmptyText;
    private CharSequence mEmptyTextSecond;
    private LinearLayout mContentLl;
    private ViewGroup mContainerView;
    private IOnLayoutChangeListener mLayoutChangeListener;
    private Logger mLog = Logger.create(getClass());
    /**
     * 背景资源
     */
    private int mEmptyBackground;
    /**
     * 是否首次修改位置
     */
    private boolean mIsModifyPosition;
    /**
     * Chooses sp or dp for mTextSize only; the second line is always sized in sp.
     */
    private boolean mUseSpUnit;
    /**
     * Integer size in sp or dp per mUseSpUnit, 16 by default.
     */
    private int mTextSize;
    private int mEmptyViewType;
    private int mEmptyViewStyle;
    /**
     * Colour resource id, resolved to a colour on each text update.
     */
    private int mTextColor;
    private String mBottomButtonText;
    /**
     * When true, the content block ends at the parent's middle if it fits; see
     * getContentViewTopMargin.
     */
    private boolean mIsHalfOfParent;

    /**
     * One of EmptyBackgroundSize.
     */
    private int mEmptyBackgroundSize;
    private boolean mNeedEmptyImage;
    private int mTextSecondSize;
    private int mTextSecondColor;

    //10dp 的 value
    private int mTenValue;
    //背景高度
    private int mBackgroundHeight;
    //背景宽度
    private  int mBackgroundWidth;

    public EmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyLayout, 0, 0);
        // A replacement layout must provide the ids looked up in initView, with the image and the
        // content block inside LinearLayouts, since their layout params are cast.
        int layoutId = typedArray.getResourceId(R.styleable.EmptyLayout_elEmptyLayout, R.layout.layout_empty);
        mUseSpUnit = typedArray.getBoolean(R.styleable.EmptyLayout_elTextSizeUseSp, true);
        mEmptyBackground = typedArray.getResourceId(R.styleable.EmptyLayout_elEmptyBackground, 0);
        mEmptyText = typedArray.getString(R.styleable.EmptyLayout_elEmptyText);
        mEmptyTextSecond = typedArray.getString(R.styleable.EmptyLayout_elEmptySecondLineText);
        mTextSecondColor = typedArray.getResourceId(R.styleable.EmptyLayout_elTextSecondColor, 0);
        mTextSecondSize = readTextSecondSize(typedArray);
        mTextSize = typedArray.getInt(R.styleable.EmptyLayout_elTextSize, 16);
        mEmptyViewStyle = typedArray.getInt(R.styleable.EmptyLayout_elEmptyViewStyle, EmptyViewStyle.WHITE);
        // The default colour depends on mEmptyViewStyle, so the style must be read on the line
        // before.
        mTextColor = typedArray.getResourceId(R.styleable.EmptyLayout_elTextColor, getTextColor());
        mEmptyViewType = typedArray.getInt(R.styleable.EmptyLayout_elEmptyBackgroundType, EmptyViewType.COMMON_EMPTY);
        mBottomButtonText = typedArray.getString(R.styleable.EmptyLayout_elBottomButtonText);
        mIsHalfOfParent = typedArray.getBoolean(R.styleable.EmptyLayout_elBottomHalfOfParent, true);
        mEmptyBackgroundSize =typedArray.getInt(R.styleable.EmptyLayout_elEmptyViewSize, 0);
        mNeedEmptyImage = typedArray.getBoolean(R.styleable.EmptyLayout_needEmptyImage, true);
        typedArray.recycle();
        mEmptyView = inflate(context, layoutId, null);
        // initView must run first; the init methods below read the views it finds.
        initView();
        initEmptyImage();
        initEmptyText();
        initBottomButton();
        addView(mEmptyView, params);
    }


    private int readTextSecondSize(TypedArray typedArray) {
        TypedValue value = typedArray.peekValue(R.styleable.EmptyLayout_elTextSecondSize);
        // A dimension such as 14sp arrives in px and is divided back by scaledDensity, e.g. 42px
        // at scaledDensity 3 gives 14; a plain integer is taken as sp, 16 by default.
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            return Math.round(typedArray.getDimension(R.styleable.EmptyLayout_elTextSecondSize, 0)
                    / getResources().getDisplayMetrics().scaledDensity);
        }
        return typedArray.getInt(R.styleable.EmptyLayout_elTextSecondSize, 16);
    }

    private void initView() {
        mContentLl = mEmptyView.findViewById(R.id.ll_empty_content);
        mEmptyIv = mEmptyView.findViewById(R.id.iv_layout_empty);
        mEmptyTv = mEmptyView.findViewById(R.id.tv_layout_empty);
        mSecondEmptyTv = mEmptyView.findViewById(R.id.tv_layout_empty_two);
        mContainerView = mEmptyView.findViewById(R.id.fl_empty_container);
        mBottomButtonTv = mEmptyView.findViewById(R.id.tv_bottom_button);
        initEmptyBackgroundSize();
    }

    private void initEmptyImage() {
        // A hidden image stays hidden, even when type or style change later.
        if (!mNeedEmptyImage) {
            mEmptyIv.setVisibility(GONE);
            return;
        }
        // Zero means no drawable was given, so one is picked from type and style.
        if (mEmptyBackground <= 0) {
            changeEmptyBackGround();
        }
        mEmptyIv.setBackgroundResource(mEmptyBackground);
    }

    private void initEmptyText() {
        if (!StringUtils.isEmpty(mEmptyText)) {
            // Clearing the flag lets the next onLayout re-place the content for the new text.
            mIsModifyPosition = false;
            mEmptyTv.setText(mEmptyText);
            mEmptyTv.setTextColor(ResourceUtil.getColor(mTextColor));
            mEmptyTv.setTextSize(getTextSizeUnit(), mTextSize);
            mEmptyTv.setVisibility(VISIBLE);
        } else {
            mEmptyTv.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(mEmptyTextSecond)) {
            mIsModifyPosition = false;
            mSecondEmptyTv.setText(mEmptyTextSecond);
            // Zero keeps the colour from the inflated layout.
            if (mTextSecondColor != 0) {
                mSecondEmptyTv.setTextColor(ResourceUtil.getColor(mTextSecondColor));
            }
            // The one-argument setTextSize uses sp.
            mSecondEmptyTv.setTextSize(mTextSecondSize);
            mSecondEmptyTv.setVisibility(VISIBLE);
        } else {
            mSecondEmptyTv.setVisibility(GONE);
        }
    }

    private void setEmptyTextSecondIfNeed() {
        // Shows both lines in the first text view, joined by a newline, only when a second line
        // exists.
        if (!StringUtils.isEmpty(mEmptyTextSecond)) {
            StringBuilder builder = new StringBuilder().append(mEmptyText).append('\n').append(mEmptyTextSecond);
            mEmptyTv.setText(builder);
        }
    }

    private int getTextSizeUnit() {
        return mUseSpUnit ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
    }

    /**
     * Returns a colour resource id, not a colour; initEmptyText resolves it.
     */
    private int getTextColor() {
        if (mEmptyViewStyle == EmptyViewStyle.BLACK) {
            return R.color.black;
        } else {
            return R.color.color_666666;
        }
    }

    private void initBottomButton() {
        // A custom layout may lack the button container, in which case nothing is shown or hidden
        // here.
        if (mContainerView != null) {
            // Null or empty text hides the whole container; removeBottomButton relies on this.
            if (!StringUtils.isEmpty(mBottomButtonText)) {
                mBottomButtonTv.setText(mBottomButtonText);
                mContainerView.setVisibility(VISIBLE);
            } else {
                mContainerView.setVisibility(GONE);
            }
        }
    }

    private void changeEmptyBackGround() {
        if (mEmptyViewStyle == EmptyViewStyle.BLACK) {
            mEmptyBackground = getBlackEmptyViewByType(mEmptyViewType);
        } else {
            mEmptyBackground = getWhiteEmptyViewByType(mEmptyViewType);
        }
    }

    private int getBlackEmptyViewByType(int emptyType) {
        // Used for COMMON_EMPTY and for any value without a case.
        int defaultBackground = R.drawable.co_default_img_nothing_black_nor;
        switch (emptyType) {
            case EmptyViewType.NET_ERROR:
                defaultBackground = R.drawable.co_default_img_networkoutage_black;
                break;
                case EmptyViewType.ROOM_EMPTY:
                    defaultBackground = R.drawable.ui_rooms_icon_norooms_nor;
                    break;
            case EmptyViewType.SEARCH_EMPTY:
                defaultBackground = R.drawable.co_default_img_search_black_nor;
                break;
                case EmptyViewType.CASH_OUT_EMPTY:
                    defaultBackground = R.drawable.co_default_img_record_black_nor;
                    break;
                case EmptyViewType.MESSAGE_EMPTY:
                    defaultBackground = R.drawable.co_default_img_message_black_nor;
                    break;
                case EmptyViewType.NO_PERMISSION:
                    defaultBackground = R.drawable.co_default_img_norights_black_nor;
                    break;
                default:
                    break;
        }

        return defaultBackground;
    }

    private int getWhiteEmptyViewByType(int emptyType) {
        // SEARCH_EMPTY has no white case, so like COMMON_EMPTY it gets this default.
        int defaultBackground = R.drawable.ui_personalspace_icon_message_sun_nor;
        switch (emptyType) {
            case EmptyViewType.CASH_OUT_EMPTY:
                defaultBackground = R.drawable.co_default_img_record_white_nor;
                break;
                case EmptyViewType.ROOM_EMPTY:
                    defaultBackground = R.drawable.ui_rooms_icon_norooms_nor;
                    break;
                case EmptyViewType.MESSAGE_EMPTY:
                    defaultBackground = R.drawable.co_default_img_message_nor;
                    break;
                case EmptyViewType.NO_PERMISSION:
                    defaultBackground = R.drawable.co_default_img_norights_nor;
                    break;
                case EmptyViewType.NET_ERROR:
                    defaultBackground = R.drawable.co_default_img_networkoutage_black;
                    break;
            default:
                break;
        }

        return defaultBackground;
    }

    /**
     * 添加底部按钮
     */
    public void addBottomButton(String btnText) {
        mBottomButtonText = btnText;
        initBottomButton();
    }

    /**
     * 去除底部按钮
     */
    public void removeBottomButton() {
        addBottomButton("");
    }

    /**
     * 加载底部按钮点击事件
     */
    public void setBottomButtonClick(OnClickListener listener) {
        // A null listener leaves the previous one in place.
        if (listener != null) {
            mBottomButtonTv.setOnClickListener(listener);
        }
    }

    public TextView getEmptyTv() {
        return mEmptyTv;
    }

    /**
     * 将布局设置成可视
     */
    public void setViewVisible() {
        setVisibility(View.VISIBLE);
    }

    /**
     * 将布局设置成不可视
     */
    public void setViewGone() {
        setVisibility(View.GONE);
    }

    /**
     * 设置自定义背景样式
     */
    public void setCustomBackground(@DrawableRes int drawableRes) {
        // Stored, so a later initEmptyImage keeps it, but a change of type or style replaces it;
        // visibility is not changed.
        mEmptyBackground = drawableRes;
        mEmptyIv.setBackgroundResource(mEmptyBackground);
    }

    /**
     * 设置空视图的类型和样式，并刷新对应的图片
     */
    private void setUpEmptyView(int viewType, int viewStyle) {
        // Only a real change reloads the drawable, so repeating the current type keeps a custom
        // background.
        if (viewType != mEmptyViewType || viewStyle != mEmptyViewStyle) {
            mEmptyViewType = viewType;
            mEmptyViewStyle = viewStyle;
            changeEmptyBackGround();
            initEmptyImage();
        }
    }

    /**
     * 设置empty view 的type 对应不同的icon
     */
    public void setEmptyViewType(int viewType) {
        setUpEmptyView(viewType, mEmptyViewStyle);
    }

    /**
     * 设置暗黑主题
     */
    public void setEmptyViewStyle(int style) {
        // Only the image follows the new style; the text colour picked at construction stays.
        setUpEmptyView(mEmptyViewType, style);
    }

    /**
     * Applied at once to the image's layout params.
     */
    public void setEmptyViewSize(int size) {
        this.mEmptyBackgroundSize = size;
        initEmptyBackgroundSize();
    }

    private void initEmptyBackgroundSize() {
        initValue();
        changeEmptyBackgroundSize();
    }

    private void initValue() {
        // The 10dp lift used in the centring fallback of getContentViewTopMargin.
        this.mTenValue = DensityUtil2.dip2px(getContext(), 10.0F);
        this.mBackgroundHeight = DensityUtil2.dip2px(getContext(), getBackgroundHeight());
        this.mBackgroundWidth = DensityUtil2.dip2px(getContext(), getBackgroundWidth());
    }

    private void changeEmptyBackgroundSize() {
        // The cast requires the image's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmptyIv.getLayoutParams();
        layoutParams.height = mBackgroundHeight;
        layoutParams.width = mBackgroundWidth;
        mEmptyIv.setLayoutParams(layoutParams);
    }

    /**
     * NORMAL and any unknown value give 145; values are dp, converted to px in initValue.
     */
    private float getBackgroundWidth() {
        if (mEmptyBackgroundSize == EmptyBackgroundSize.MEDIUM) {
            return 84.5F;
        } else if (mEmptyBackgroundSize == EmptyBackgroundSize.SMALL) {
            return 63.5F;
        }
        return 145;
    }

    private float getBackgroundHeight() {
        if (mEmptyBackgroundSize == EmptyBackgroundSize.MEDIUM) {
            return 85F;
        } else if (mEmptyBackgroundSize == EmptyBackgroundSize.SMALL) {
            return 64F;
        }
        return 145F;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once per text change: the first layout with non-zero height sets the margin and the
        // flag, and the flag stops the layout requested by setLayoutParams from repeating the
        // correction.
        if (!mIsModifyPosition) {
            if (b - t != 0) {
                correctViewPosition();
                mIsModifyPosition = true;
                if (mLayoutChangeListener != null) {
                    mLayoutChangeListener.onChangeLayout();
                }
            }
        }

    }

    /**
     * Reads heights from the layout just done, so it only runs from onLayout.
     */
    private void correctViewPosition() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLl.getLayoutParams();
        int parentHeight = mEmptyView.getHeight();
        int viewHeight = mContentLl.getHeight();
        mLog.log("viewHeight="+viewHeight+",parentHeight="+parentHeight+",topMargin="+layoutParams.topMargin);
        layoutParams.topMargin = getContentViewTopMargin(parentHeight, viewHeight);
        mLog.log("topMargin="+layoutParams.topMargin);
        mContentLl.setLayoutParams(layoutParams);
    }

    private int getContentViewTopMargin(int parentHeight, int viewHeight) {
        int offset = parentHeight / 2 - viewHeight;
        // In half mode with room, the block ends at the parent's middle: parent 1000, content 300
        // gives a margin of 200.
        if (mIsHalfOfParent && offset > 0) {
            return offset;
        } else {
            // Otherwise the block is centred and lifted by 10dp, never below 0: parent 1000,
            // content 600, 10dp as 30px gives 170.
            int margin = (parentHeight - viewHeight) / 2 - mTenValue;

            return Math.max(margin, 0);
        }
    }

    public void setImageViewBottomText(CharSequence imageViewText) {
        // Null is ignored, but an empty string hides the text; the second line is always cleared.
        if (mEmptyTv == null || imageViewText == null) {
            return;
        }
        mEmptyText = imageViewText;
        mEmptyTextSecond = "";
        initEmptyText();
    }

    public void setImageViewBottomText(CharSequence imageViewText, CharSequence textSecond) {
        // An empty first line ignores the call, second line included; an empty second line hides
        // its view.
        if (mEmptyTv == null || StringUtils.isEmpty(imageViewText)) {
            return;
        }
        mEmptyText = imageViewText;
        mEmptyTextSecond = textSecond;
        initEmptyText();
    }


    public void setImageViewBottomTextWithSpannableString(SpannableStringBuilder spannableString) {
        if (mEmptyTv == null || spannableString == null) {
            return;
        }
        // The plain string serves the emptiness check; the spans themselves are shown below.
        mEmptyText = String.valueOf(spannableString);
        mEmptyTextSecond = "";
        if (!StringUtils.isEmpty(mEmptyText)) {
            mIsModifyPosition = false;
            // Only the first text view is updated; its colour and the second text view are left as
            // they are.
            mEmptyTv.setText(spannableString);
            mEmptyTv.setTextSize(getTextSizeUnit(), mTextSize);
            mEmptyTv.setVisibility(VISIBLE);
        } else {
            mEmptyTv.setVisibility(GONE);
        }
    }

    public void setBottomTextColor(@ColorRes int colorRes) {
        // Stored only; it takes effect at the next setImageViewBottomText call.
        mTextColor = colorRes;
    }


    /**
     * 样式 默认白色
     */
    public static class EmptyViewStyle {
        private EmptyViewStyle() {}

        /**
         * 黑色背景
         */
        public final static int BLACK = 1;
        /**
         * 白色背景
         */
        public final static int WHITE = 0;
    }

    /**
     * 样式类型
     */
    public static class EmptyViewType {
        private EmptyViewType() {}
        /**
         * 网络错误类型
         */
        public final static int NET_ERROR = 0;
        /**
         * 搜索没有结果
         */
        public final static int SEARCH_EMPTY = 1;
        /**
         * 通用的空
         */
        public final static int COMMON_EMPTY = 2;
        /**
         * 提现明细空
         */
        public final static int CASH_OUT_EMPTY = 3;
        /**
         * 所有消息的空
         */
        public final static int MESSAGE_EMPTY = 4;
        /**
         * 没有权限
         */
        public final static int NO_PERMISSION = 5;

        /**
         * Uses the same drawable in both styles.
         */
        public final static int ROOM_EMPTY = 6;
    }

    /**
     * 大小
     */
    public static class EmptyBackgroundSize {
        private EmptyBackgroundSize() {}
        public final static int NORMAL = 0;
        public final static int MEDIUM = 1;
        public final static int SMALL = 2;
    }

    /**
     * Called from onLayout after each margin correction.
     */
    public void setLayoutChangeListener(IOnLayoutChangeListener changeListener) {
        mLayoutChangeListener = changeListener;
    }

    public interface IOnLayoutChangeListener {
        /**
         * 当在onLayout中改变位置之后的回调
         */
        void onChangeLayout();
    }

    public void setDefaultImageBackground(@DrawableRes int resId) {
        // Shown even when needEmptyImage was false; mEmptyBackground is not updated, so a later
        // type or style change restores the stored drawable.
        if (mEmptyIv != null) {
            mEmptyIv.setVisibility(VISIBLE);
            mEmptyIv.setBackgroundResource(resId);
        }
    }
}
