/*
 * Lets the user edit a remark for another chat user and hands the result to a caller-supplied
 * callback. start stores the callback in a static field and passes the user info as an intent
 * extra. onCreate reads that extra, builds the views and, if user info is present, queries the
 * stored remark asynchronously. When the query answers, the input is filled with the remark (or
 * the nickname) and only then is the length-limiting watcher attached. Pressing the header's
 * finish button passes the current text to the callback, and onDestroy clears the static callback.
 */
package com.vv51.mvbox.society.chat.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import remark.RemarkService;

import expression.ExpressionManager;

import textutil.TextLengthUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

@com.vv51.mvbox.util.statusbar.StatusBarStyle(type = com.vv51.mvbox.util.statusbar.StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class EditUserRemarksActivity extends com.vv51.mvbox.BaseSkinActivity implements View.OnClickListener {

    /**
     * Static so start can set it before the activity exists; it holds the caller's listener until
     * onDestroy sets it to null, and a later start replaces it.
     */
    private static RemarksCallback remarksCallback;
    private EditText remarksInput;
    private ImageView deleteView;
    private TextView nicknameView;
    private ImageView backView;
    private SocialChatOtherUserInfo userInfo;
    /**
     * Limit counted in UTF-16 chars, used both as the toast threshold in afterTextChanged and as
     * the cut point in limitLength.
     */
    private final int maxLength = 16;
    private final static logging.Logger LOG = logging.Logger.getLogger("EditUserRemarksActivity");

    @Override
    public String pageName() {
        return "editremarks";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 划重点，上层在被系统杀死后再进来直接结束activity
        if (savedInstanceState != null){
            // Returning here skips setContentView and initView, so no views or user info are set
            // up for this instance.
            finish();
            return;
        }
        if (getIntent() != null) {
            // Stays null if the extra is missing; initView then skips the nickname line and the
            // remark query.
            userInfo = (SocialChatOtherUserInfo)getIntent().getSerializableExtra("userInfo");
        }
        setContentView(R.layout.activity_edit_remarks);
        setBackButtonEnable(true);
        setActivityTitle(R.string.im_remark);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remarksCallback = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        this.backView = findViewById(R.id.iv_back);
        this.remarksInput = findViewById(R.id.edit_remarks_input);
        this.deleteView = findViewById(R.id.edit_remarks_delete);
        this.nicknameView = findViewById(R.id.tv_remarks_user_nickname);
        TextView submitView = findViewById(R.id.tv_head_right);
        submitView.setText(ResourceUtil.getString(R.string.im_finish));
        submitView.setVisibility(View.VISIBLE);
        submitView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        if (userInfo != null) {
            String remark = ResourceUtil.getString(R.string.im_edit_remarks_nickname) + " " + userInfo.getNickName();
            ExpressionManager.getInstance(nicknameView.getContext()).setExpressionText(nicknameView, remark);
            loadRemarks();
        }
    }

    public static void start(Context context, SocialChatOtherUserInfo userInfo, RemarksCallback remarksCallback){
        EditUserRemarksActivity.remarksCallback = remarksCallback;
        Intent intent = new Intent(context, EditUserRemarksActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    private void loadRemarks(){
        // Results are moved to the main thread because the callbacks below touch views.
        RemarkService.getInstance().queryRemark(userInfo.getToUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("queryRemark error", e);
                        // On failure the input keeps its layout text, but the watcher is still
                        // attached so the length limit applies to typing.
                        if (remarksInput == null){
                            return;
                        }
                        remarksInput.addTextChangedListener(remarksWatcher);
                    }

                    @Override
                    public void onNext(String s) {
                        if (remarksInput == null){
                            return;
                        }
                        // An empty or null remark falls back to the nickname as the starting text.
                        if (!TextUtils.isEmpty(s)){
                            ExpressionManager.getInstance(remarksInput.getContext()).setExpressionText(remarksInput, s);
                        } else {
                            remarksInput.setText(userInfo.getNickName());
                        }
                        // Puts the cursor after the last char so typing continues the loaded text.
                        remarksInput.setSelection(remarksInput.getText().toString().length());
                        // Attached only after the text is set, so filling in a long remark or
                        // nickname does not run the cut or show the toast.
                        remarksInput.addTextChangedListener(remarksWatcher);
                    }
                });
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_remarks_delete){
            remarksInput.setText("");
        } else if (id == R.id.tv_head_right){
            // The activity does not close here; the callback gets this instance and the raw text,
            // which may be empty after the delete button.
            if (remarksCallback != null) {
                remarksCallback.onRemarksSubmitted(this, remarksInput.getText().toString());
            }
        }
    }

    public TextWatcher remarksWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LOG.info("beforeTextChanged" + s.toString() + "start:" + start+ "count:" + count + "after:" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LOG.info("onTextChanged" + s.toString() + "start:" + start+ "count:" + count + "befor:" + before);
        }

        @Override
        public void afterTextChanged(Editable s) {
            LOG.info("afterTextChanged" + s.toString());
            // Fires at exactly 16 chars as well: at that length limitLength removes nothing, but
            // the toast still shows.
            if (s.toString().length() >= maxLength){
                limitLength(s);
                ToastUtil2.show(R.string.edit_remarks_over);
            }
        }

        // Cuts the text at the maximum length, counting a two-char sequence as a whole
        private void limitLength(Editable editable){
            String content = editable.toString();
            // Worked case: fifteen plain chars, then a two-char pair starting at index 15. The
            // loop adds 1 fifteen times and 2 at index 15, giving 17, so the cut keeps the whole
            // pair instead of splitting it.
            if (TextLengthUtil.isEmojiChar(content.charAt(maxLength - 1))){
                int c_length = 0;
                for (int i = 0; i <= maxLength - 1; i++){
                    if (TextLengthUtil.isEmojiChar(content.charAt(i))){
                        c_length += 2;
                        i += 1;
                    } else {
                        c_length += 1;
                    }
                }
                // Each flagged char counts 2 and skips the next index, so c_length can end one
                // past maxLength when a pair straddles the limit.
                editable.delete(c_length, editable.length());
            } else {
                editable.delete(maxLength, editable.length());
            }
        }
    };

    public interface RemarksCallback {
        void onRemarksSubmitted(EditUserRemarksActivity activity, String remark);
    }

}
