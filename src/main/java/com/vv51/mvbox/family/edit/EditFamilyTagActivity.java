/*
 * Lets the user build up to two tags, either by typing one and pressing the confirm button or by
 * tapping a recommended tag, and returns them to the calling screen as an activity result. The
 * intent gives the family id, the two current tags and a source code: source 2 means member tags
 * (one tag, four-character limit), and any other value means family tags (two tags, six-character
 * limit). onCreate creates the presenter, which is asked for recommended tags and calls back
 * showRecommendTags, finishSaved or finishWithError. On submit, source 1 saves through the
 * presenter first, while other sources return the tags directly.
 */
package com.vv51.mvbox.family.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import familyedit.EditFamilyTagPresenter;
import familyedit.EditFamilyTagPresenterImpl;
import familyedit.EditFamilyTagView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.selfview.FamilyTagView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DeviceModelUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.KeyboardUtil;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class EditFamilyTagActivity extends BaseFragmentActivity implements EditFamilyTagView {

    private Logger logger = Logger.create(getClass());
    private ImageView ivBack;
    private Button confirmButton;
    private Button sureButton;
    private EditText inputEditText;
    private FamilyTagView addedTagView;
    private LinearLayout recommendLayout;
    private FamilyTagView recommendTagView;

    private Status status;
    private EditFamilyTagPresenter presenter;

    // 用于保存最大文字个数
    private int maxWordCount = 8;
    // 用于保存最大标签个数
    private int maxTagCount = 1;
    // 用于保存标签文字个数超过的提示
    private String beyondTagsTip = "";
    // 用于保存标自定义签输入框提示
    private String inputHint = "";
    // 保存标签列表
    private List<String> tags = new ArrayList<>();
    // 进入页面时传入的家族/成员的两个标签
    private String tag1 = "", tag2 = "";
    /**
     * Used only when saving family tags for source 1; it is 0 when the extra is missing.
     */
    private long familyId;
    // 用于区分添加标签来自家族还是成员
    private int tagSource;

    /**
     * The caller matches the result by request code 102, and the result extras reuse the
     * family_tag_1 and family_tag_2 keys sent here.
     */
    public static void start(BaseFragmentActivity activity, long familyId, String tag1, String tag2, int tagSource) {
        Intent intent = new Intent(activity, EditFamilyTagActivity.class);
        intent.putExtra("family_id", familyId);
        intent.putExtra("family_tag_1", tag1);
        intent.putExtra("family_tag_2", tag2);
        intent.putExtra("tag_source", tagSource);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding, so no state has to survive
        // recreation.
        if (null != savedInstanceState){
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_family_tag);

        status = getServiceProvider(Status.class);
        // The presenter must exist before initParams, which asks it for recommended tags.
        // initParams must also run before initView, which reads tagSource, tag1 and tag2.
        presenter = new EditFamilyTagPresenterImpl(this, this);
        initParams();
        initView();
        setup();
    }

    private void initParams() {
        // Any value other than 2 is treated as a family source; submitTag also tells 1 from 3.
        tagSource = getIntent().getIntExtra("tag_source", 2);   // 没传值，标志从成员编辑界面来的
        familyId = getIntent().getLongExtra("family_id", 0);
        tag1 = getIntent().getStringExtra("family_tag_1");
        tag2 = getIntent().getStringExtra("family_tag_2");
        // Null or empty extras become "", so the equals checks in submitTag and the result extras
        // never see null.
        if (StringUtils.isEmpty(tag1)) {
            tag1 = "";
        }
        if (StringUtils.isEmpty(tag2)) {
            tag2 = "";
        }

        int stype;
        // The recommend request type is 2 for members and 1 for every other source, including 3.
        if (tagSource == 2) {
            stype = 2;
        } else {
            stype = 1;
        }
        presenter.requestRecommendTags(stype);
    }

    private void initView() {
        setBackButtonEnable(true);
        ivBack = findViewById(R.id.iv_back);
        confirmButton = findViewById(R.id.iv_edit_family_confirm);
        sureButton = findViewById(R.id.btn_edit_family_tag_sure);
        inputEditText = findViewById(R.id.ed_edit_family_tag);
        addedTagView = findViewById(R.id.fg_edit_family_tag_addshow);
        recommendLayout = findViewById(R.id.ll_edit_family_tag_recommend);
        recommendTagView = findViewById(R.id.fg_edit_family_tag_recommend);

        if (tagSource == 2) {
            // 从介绍语成员界面过来
            maxTagCount = 1;
            maxWordCount = 4;
            setActivityTitle(ResourceUtil.getString(R.string.add_member_tag));
            beyondTagsTip = StringFormatUtil.format(ResourceUtil.getString(R.string.beyond_tag_words_tip), ResourceUtil.getString(R.string.member), maxWordCount);
            inputHint = StringFormatUtil.format(ResourceUtil.getString(R.string.edit_family_input_hint), ResourceUtil.getString(R.string.member));
        } else {
            maxTagCount = 2;
            maxWordCount = 6;
            setActivityTitle(ResourceUtil.getString(R.string.add_family_tag));
            beyondTagsTip = StringFormatUtil.format(ResourceUtil.getString(R.string.beyond_tag_words_tip), ResourceUtil.getString(R.string.family), maxWordCount);
            inputHint = StringFormatUtil.format(ResourceUtil.getString(R.string.edit_family_input_hint), ResourceUtil.getString(R.string.family));
        }
        inputEditText.setHint(inputHint);
        // Only non-empty entry tags go into the list. For example, tag1 "" and tag2 "A" give tags
        // ["A"], which submitTag maps to tag1 "A" and tag2 "". That differs from the entry values,
        // so it is saved rather than cancelled.
        if (!StringUtils.isEmpty(tag1)) {
            tags.add(tag1);
        }
        if (!StringUtils.isEmpty(tag2)) {
            tags.add(tag2);
        }
        addedTagView.setFamilyTags(tags);
        addedTagView.createView(2);
        KeyboardUtil.showSoftInput(this, inputEditText);
    }

    private void setup() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入文字个数不为空时，确定按钮才可点击
                if (StringUtils.isEmpty(s.toString())){
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
                // 检查输入字数是否超过限制
                StringUtils.checkMaxLength(inputEditText, maxWordCount, beyondTagsTip);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recommendTagView.setRecommendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag text is carried on the clicked view and passes the same character and
                // count checks as typed input.
                String recommendTag = (String) v.getTag(R.id.tag_family_recommend_tag);
                addTag(recommendTag);
            }
        });

        ivBack.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);
    }

    // 添加新的标签
    private void addTag(String newTag) {
        // 输入只能是汉字和字母
        if (!DeviceModelUtil.isChineseOrLetter(newTag)) {
            showOnlyInputDialog();
            return;
        }

        // 最多添加标签个数，弹出提示 用于 家族两个，成员一个
        if (tags.size() >= maxTagCount) {
            showBeyondTagsDialog();
        } else {
            tags.add(newTag);
            addedTagView.setFamilyTags(tags);
            addedTagView.createView(2);
            // Clearing the box means a later submit does not treat the added text as unfinished
            // input.
            inputEditText.setText("");
        }
    }

    // 设定显示数据并退出
    private void submitTag() {
        // 网络检查（如果是改家族标签必须有网络）
        if ((tagSource == 3 || tagSource == 1) && !status.isNetAvailable()) {
            ToastUtil2.show(this, ResourceUtil.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // 输入文字为空或不完整时（未点击确定按钮的内容，弹出提示）
        if (inputEditText.getText().length() > 0 && tags.isEmpty() && 2 != tagSource) {
            ToastUtil2.show(this, ResourceUtil.getString(R.string.edit_tag_sure_complete), Toast.LENGTH_SHORT);
            return;
        }
        // 点击添加标签的按钮，但并未添加标签时（输入框的内容为空,且tags中空）
        if (tags.isEmpty() && 2 != tagSource) {// 非介绍语成员界面
            ToastUtil2.show(this, ResourceUtil.getString(R.string.edit_tag_not_empty_tip), Toast.LENGTH_SHORT);
            return;
        }

        // 取出标签列表中的标签 更新家族/成员的标签展示效果
        String tag1 = "", tag2 = "";
        // The list never holds more than two tags, since maxTagCount is at most 2. An empty list
        // leaves both tags as "".
        if (tags.size() == 1) {
            tag1 = tags.get(0);
        }
        if (tags.size() == 2) {
            tag1 = tags.get(0);
            tag2 = tags.get(1);
        }
        // 如果和刚进入页面的标签内容一样，点击确定标签直接退出（不做网络请求）
        if (tag1.equals(this.tag1) && tag2.equals(this.tag2)) {
            finishCanceled();
            return;
        }

        // 输入只能是汉字和字母
        if (!DeviceModelUtil.isChineseOrLetter(inputEditText.getText().toString())) {
            showOnlyInputDialog();
            return;
        }

        // The presenter answers with finishSaved or finishWithError. Sources 2 and 3 return the
        // tags to the caller without a request.
        if (tagSource == 1) {   // 家族
            // 设置家族标签
            presenter.saveFamilyTags(familyId, tags);
        } else {
            finishSaved();
        }
    }

    // 退出本页协议（赋值前面页面传过来的标签）
    public void finishCanceled() {
        // Hides any loading indicator shown while the presenter was saving.
        showLoading2(false);
        Intent intent = new Intent();
        intent.putExtra("family_tag_1", tag1);
        intent.putExtra("family_tag_2", tag2);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    // 退出本页协议
    @Override
    public void finishSaved() {
        showLoading2(false);
        // 提示 创建家族成功
        if (tagSource == 3) {
            ToastUtil2.show(this, ResourceUtil.getString(R.string.create_family_add_success), Toast.LENGTH_SHORT);
        }
        Intent intent = new Intent();
        String tag1 = "", tag2 = "";
        // Uses the same list-to-pair mapping as submitTag, so the caller gets the first tag in
        // family_tag_1.
        if (tags.size() == 1) {
            tag1 = tags.get(0);
        }
        if (tags.size() == 2) {
            tag1 = tags.get(0);
            tag2 = tags.get(1);
        }
        intent.putExtra("family_tag_1", tag1);
        intent.putExtra("family_tag_2", tag2);
        setResult(RESULT_OK, intent);
        finish();
    }

    // 退出本页协议（错误 赋值前面页面传过来的标签）
    @Override
    public void finishWithError() {
        showLoading2(false);
        Intent intent = new Intent();
        // Sends back the tags the page was opened with.
        intent.putExtra("family_tag_1", tag1);
        intent.putExtra("family_tag_2", tag2);
        // Result code -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
        // tell a failed save apart.
        setResult(-2, intent);
        finish();
    }

    /**
     * Assigned at construction, so it is ready when setup attaches it. The back icon finishes
     * without setting a result.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.iv_edit_family_confirm) {
                addTag(inputEditText.getText().toString());
            } else if (id == R.id.btn_edit_family_tag_sure) {
                submitTag();
            }
        }
    };

    // 弹出超过家族/成员标签个数的提示对话框
    private void showBeyondTagsDialog() {
        String msg;
        if (tagSource == 2) {// 从介绍语成员界面过来
            msg = ResourceUtil.getString(R.string.member);
        } else {
            msg = ResourceUtil.getString(R.string.family);
        }
        // The message is formatted with the member or family word and maxTagCount, for example 2
        // for a family.
        NormalDialogFragment.newInstance(getString(R.string.hint), StringFormatUtil.format(ResourceUtil.getString(R.string.beyond_tag_words_dialog_tip), msg, maxTagCount), 1)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i_know))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }

                })
                .show(getSupportFragmentManager(), "showBeyondTagsDialog");
        // Running pending transactions makes the dialog appear at once instead of after the
        // current frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    // 弹出输入不对提示对话框
    private void showOnlyInputDialog() {
        NormalDialogFragment.newInstance(getString(R.string.hint), ResourceUtil.getString(R.string.edit_tag_only_input_ce), 1)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }

                })
                .show(getSupportFragmentManager(), "showOnlyInputDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String pageName() {
        // Fixed page name reported for this screen.
        return "familymarksel";
    }

    // 显示推荐标签
    @Override
    public void showRecommendTags(List<String> recommendTags) {
        // The recommend section becomes visible only once the presenter delivers tags. Mode 1 is
        // used here and mode 2 for the added tags.
        recommendLayout.setVisibility(View.VISIBLE);
        recommendTagView.setFamilyTags(recommendTags);
        recommendTagView.createView(1);
    }

    // 设置presenter
    @Override
    public void setPresenter(EditFamilyTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading2(boolean isLoading) {
        // Passes 2 as the second argument to the base class loading call.
        showLoading(isLoading, 2);
    }
}
