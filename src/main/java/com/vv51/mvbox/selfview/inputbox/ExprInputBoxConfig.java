package com.vv51.mvbox.selfview.inputbox;

import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import atuser.AtUserManager;

public class ExprInputBoxConfig {
    /**
     * 是否清空文本
     */
    public final static int FLAG_SENT_CLEAN_TEXT = 1;
    /**
     * 是否自动显示输入法
     */
    public final static int FLAG_AUTO_SHOWIMM = 1 << 1;

    /**
     * This is the third bit, value 4, read by isAutoShowExpr. Flags combine with |:
     * FLAG_SENT_CLEAN_TEXT | FLAG_AUTO_SHOW_EXPR gives 5, for which isSentClear and isAutoShowExpr
     * are true and isAutoShowImm is false.
     */
    public final static int FLAG_AUTO_SHOW_EXPR = 1 << 2;
    /**
     * 提示
     */
    private final String hint;
    /**
     * 限制字数
     */
    private final int limit;

    private final String limitToast;
    /**
     * 监听器
     */
    private final List<OnInputBoxListener> onInputBoxListeners;

    /**
     * Kept separate from the full listeners; these receive a quick-comment index instead of
     * DynamicCommentArgs.
     */
    private final List<OnInputBoxListenerQuick> onInputBoxListenersQuick;

    /**
     * Bit set of the FLAG_ constants, taken whole from Builder.setFlag.
     */
    private final int flag;

    /**
     * Stays at the Builder's default of -1 unless setInputHeight was called.
     */
    private int inputHeight;

    //是不是快速评论
    private boolean bQuickComment = false;

    //是不是半屏展示
    private boolean bHalfScreen = false;

    //true:展示@label
    private boolean mShowAtFlag;

    /**
     * The only setting with a setter on the built config, so it can be swapped after build.
     */
    private AtUserManager mAtUserManager;

    //是否显示选择的表情
    private boolean mIsShowSelectExpression;

    private boolean mNeedConfirmLogin;

    private int mMaxLines;

    /**
     * The listener lists are assigned, not copied. Listeners added to the same Builder after build
     * also appear in this config, and two configs built from one Builder share both lists.
     */
    public ExprInputBoxConfig(Builder builder) {
        this.hint = builder.hint;
        this.limit = builder.limit;
        this.limitToast = builder.limitToast;
        this.flag = builder.flag;
        this.onInputBoxListeners = builder.onInputBoxListeners;
        this.onInputBoxListenersQuick = builder.onInputBoxListenersQuick;
        this.inputHeight = builder.getInputHeight();
        this.bQuickComment = builder.bQuickComment;
        this.bHalfScreen = builder.bHalfScreen;
        this.mShowAtFlag = builder.mShowAtFlag;
        this.mAtUserManager = builder.mAtUserManager;
        this.mIsShowSelectExpression = builder.mIsShowSelectExpression;
        this.mNeedConfirmLogin = builder.mNeedConfirmLogin;
        this.mMaxLines = builder.mMaxLines;
    }

    public void setAtUserManager(AtUserManager atUserManager) {
        this.mAtUserManager = atUserManager;
    }

    /**
     * 是否发送成功后清空文本
     *
     * @return
     */
    public boolean isSentClear() {
        // Each flag is a single positive low bit, so a masked result above zero means that bit is
        // set.
        return (flag & FLAG_SENT_CLEAN_TEXT) > 0;
    }

    /**
     * 是否自动显示输入法
     *
     * @return
     */
    public boolean isAutoShowImm() {
        return (flag & FLAG_AUTO_SHOWIMM) > 0;
    }

    public boolean isAutoShowExpr() {
        return (flag & FLAG_AUTO_SHOW_EXPR) > 0;
    }

    public String getHint() {
        return hint;
    }

    public int getLimit() {
        return limit;
    }

    public String getLimitToast() {
        return limitToast;
    }

    public List<OnInputBoxListener> getOnInputBoxListeners() {
        return onInputBoxListeners;
    }

    public List<OnInputBoxListenerQuick> getOnInputBoxListenersQuick() {
        return onInputBoxListenersQuick;
    }

    public int getInputHeight() {
        return inputHeight;
    }

    public boolean isbQuickComment() {
        return bQuickComment;
    }

    public boolean isbHalfScreen() {
        return bHalfScreen;
    }

    public boolean isShowAtFlag() {
        return mShowAtFlag;
    }

    public AtUserManager getAtUserManager() {
        return mAtUserManager;
    }

    public boolean isNeedConfirmLogin() {
        return mNeedConfirmLogin;
    }

    public boolean isShowSelectExpression() {
        return mIsShowSelectExpression;
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * Only lists hint, limit, limit toast, full listeners and flag; the other settings are left
     * out.
     */
    @Override
    public String toString() {
        return "ExprInputBoxConfig{" +
                "hint='" + hint + '\'' +
                ", limit=" + limit +
                ", limitToast='" + limitToast + '\'' +
                ", onInputBoxListeners=" + onInputBoxListeners +
                ", flag=" + flag +
                '}';
    }

    /**
     * Each setter returns the Builder for chaining. Fields left untouched keep the defaults
     * declared here.
     */
    public static class Builder {
        private String hint;
        /**
         * Default limit is 140 unless setLimit is called.
         */
        private int limit = 140;
        private String limitToast;
        private int flag;
        private int inputHeight = -1;
        /**
         * Both lists are created once per Builder and only ever appended to.
         */
        private final List<OnInputBoxListener> onInputBoxListeners = new ArrayList<>();
        private final List<OnInputBoxListenerQuick> onInputBoxListenersQuick = new ArrayList<>();
        private boolean bQuickComment = false;
        private boolean bHalfScreen = false;
        private boolean mShowAtFlag = true;
        private AtUserManager mAtUserManager;
        private boolean mIsShowSelectExpression;
        private boolean mNeedConfirmLogin;
        private int mMaxLines = 5;

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setLimitToast(String limitToast) {
            this.limitToast = limitToast;
            return this;
        }

        /**
         * This overload and the next are chosen by the argument's type: full listeners go to one
         * list and quick listeners to the other.
         */
        public Builder addOnTextChanges(OnInputBoxListener item) {
            this.onInputBoxListeners.add(item);
            return this;
        }

        public Builder addOnTextChanges(OnInputBoxListenerQuick item) {
            this.onInputBoxListenersQuick.add(item);
            return this;
        }

        /**
         * Replaces the whole flag word rather than adding bits, so combine the flags with | in a
         * single call.
         */
        public Builder setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder setInputHeight(int inputHeight) {
            this.inputHeight = inputHeight;
            return this;
        }

        public Builder setQuickComment(boolean bQuickComment) {
            this.bQuickComment = bQuickComment;
            return this;
        }

        public Builder setbHalfScreen(boolean bHalfScreen) {
            this.bHalfScreen = bHalfScreen;
            return this;
        }

        public Builder setShowAtFlag(boolean showAtFlag) {
            mShowAtFlag = showAtFlag;
            return this;
        }

        public Builder setAtUserManager(AtUserManager atUserManager) {
            this.mAtUserManager = atUserManager;
            return this;
        }

        public Builder setNeedConfirmLogin(boolean needConfirmLogin) {
            mNeedConfirmLogin = needConfirmLogin;
            return this;
        }

        public Builder setShowSelectExpression(boolean isShowSelectExpression) {
            mIsShowSelectExpression = isShowSelectExpression;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        public String getHint() {
            return hint;
        }

        /**
         * Can be called more than once; each config gets its own scalar values but shares the
         * Builder's listener lists.
         */
        public ExprInputBoxConfig build() {
            return new ExprInputBoxConfig(this);
        }

        public int getInputHeight() {
            return inputHeight;
        }

        public AtUserManager getAtUserManager() {
            return mAtUserManager;
        }
    }

    /**
     * Full callback set registered through Builder.addOnTextChanges and kept in
     * getOnInputBoxListeners.
     */
    public interface OnInputBoxListener {
        /**
         * 输入内容发送事件
         *
         * @param text
         * @return true 消费此事件，外部无需处理, false 外部需要处理
         */
        boolean onTextSend(CharSequence text, DynamicCommentArgs args);

        /**
         * 输入内容变化事件
         *
         * @param inputText
         * @return true 消费此事件，外部无需处理, false 外部需要处理
         */
        boolean onTextChange(CharSequence inputText);

        /**
         * 取消事件
         */
        void onCancel();

        /**
         * @param expandStatus false:软键盘收起，true:展开
         */
        void onInputSoftChange(boolean expandStatus);
    }

    /**
     * Send callback registered through the quick overload of addOnTextChanges; it gets the
     * quick-comment index in place of DynamicCommentArgs.
     */
    public interface OnInputBoxListenerQuick {
        boolean onTextSend(CharSequence text, int quickCommentIndex);
    }
}
