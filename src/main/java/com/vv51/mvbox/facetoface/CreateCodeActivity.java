/*
 * Collects a four-digit face-to-face code from an on-screen keypad and then either joins a group
 * or opens the group screen. Digit buttons append to codeBuilder on touch down and try to submit
 * on touch up, and the delete button removes the last digit. codeBuilder is mirrored in the
 * resultViews and resultImageViews slots, and the selected state of deleteView shows whether any
 * digit is held. In join mode the code and groupId go to the presenter, and onGroupJoined
 * continues to EnterFaceToFaceGroupActivity. In create mode the activity moves on and finishes at
 * once.
 */
package com.vv51.mvbox.facetoface;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import mvp.AlbumCompileContract;
import mvp.AvIdProvider;
import mvp.CreateCodePresenter;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true)
public class CreateCodeActivity extends BaseFragmentActivity implements AvIdProvider {

    private AlbumCompileContract presenter;
    private final List<TextView> resultViews = new ArrayList<>();
    private final List<ImageView> resultImageViews = new ArrayList<>();
    private final Logger logger = Logger.getLogger(CreateCodeActivity.class);
    /**
     * Holds between 0 and 4 entered digits. The digit at index n is shown in resultViews[n], and
     * the matching placeholder in resultImageViews[n] is hidden while that digit is present.
     */
    private StringBuilder codeBuilder = new StringBuilder();
    private TextView deleteView;
    /**
     * Null when the activity was started by startCreate, which sets no "type" extra; submitCode
     * then takes the create branch.
     */
    private SkipType skipType;
    /**
     * -1 when the launching intent has no "groupId" extra.
     */
    private long groupId;

    /**
     * Returns silently without opening anything when the network is unavailable. Otherwise it
     * launches for a result with request code 1004.
     */
    public static void startCreate(BaseFragmentActivity activity) {
        if (NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        Intent intent = new Intent(activity, CreateCodeActivity.class);
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * Puts the extras that onCreate reads back into skipType and groupId; no network check is made
     * on this path.
     */
    public static void startJoin(BaseFragmentActivity activity, SkipType type, long groupId) {
        Intent intent = new Intent(activity, CreateCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    private void bindDigitButton(TextView textView) {
        // onDigitTouch returns true and so consumes the gesture, which is what lets the later
        // ACTION_UP arrive and trigger a submit.
        textView.setOnTouchListener((v, event) -> onDigitTouch(textView, v, event));
    }

    /**
     * The digit goes into the slot at the new length minus one. For example, with "12" held,
     * pressing 7 gives "127", hides image slot 2 and shows 7 in text slot 2. When four digits are
     * already held, further presses are ignored.
     */
    private void appendDigit(TextView textView) {
        if (codeBuilder.length() < 4) {
            codeBuilder.append(textView.getText());
            resultImageViews.get(codeBuilder.length() - 1).setVisibility(View.INVISIBLE);
            resultViews.get(codeBuilder.length() - 1).setText(textView.getText());
            if (!deleteView.isSelected()) {
                deleteView.setSelected(true);
            }
        }
    }

    // Acts only once all four digits have been entered
    private void submitCode() {
        if (codeBuilder.length() == 4) {
            logger.info("start skip to friend activity mResult " + codeBuilder);
            // The join path keeps the activity open and waits for onGroupJoined; the create path
            // leaves at once.
            if (skipType == SkipType.JOIN) {
                presenter.joinGroup(codeBuilder.toString(), groupId);
                logger.info("join type");
            } else {
                EnterFaceToFaceGroupActivity.start(this, codeBuilder.toString());
                finish();
                logger.info("create type");
            }
            // In join mode codeBuilder still holds all four digits at this point; reset or
            // deleteLastDigit clears them.
            deleteView.setSelected(false);
        }
    }

    private void initData() {
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_one));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_two));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_third));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_four));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_five));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_six));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_seven));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_eight));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_nine));
        bindDigitButton(findViewById(R.id.tv_face_to_face_panel_num_zero));
        deleteView = findViewById(R.id.tv_face_to_face_panel_delete);

        // Delete acts on touch down only and returns true to consume the rest of the gesture.
        deleteView.setOnTouchListener((v, event) -> onDeleteTouch(v, event));
    }

    /**
     * The order in which views are added sets the slot indexes that appendDigit, deleteLastDigit
     * and reset rely on: first, second, third, fourth.
     */
    private void initView() {
        findViewById(R.id.face_to_face_create_code_back_iv).setOnClickListener(this::onBackClick);

        TextView codeOne = findViewById(R.id.tv_face_to_face_code_result_first);
        TextView codeTwo = findViewById(R.id.tv_face_to_face_code_result_second);
        TextView codeThird = findViewById(R.id.tv_face_to_face_code_result_third);
        TextView codeFour = findViewById(R.id.tv_face_to_face_code_result_fourth);
        resultViews.add(codeOne);
        resultViews.add(codeTwo);
        resultViews.add(codeThird);
        resultViews.add(codeFour);
        ImageView codeOneImg = findViewById(R.id.iv_face_to_face_code_result_first);
        ImageView codeTwoImg = findViewById(R.id.iv_face_to_face_code_result_second);
        ImageView codeThirdImg = findViewById(R.id.iv_face_to_face_code_result_third);
        ImageView codeFourImg = findViewById(R.id.iv_face_to_face_code_result_fourth);
        resultImageViews.add(codeOneImg);
        resultImageViews.add(codeTwoImg);
        resultImageViews.add(codeThirdImg);
        resultImageViews.add(codeFourImg);
    }

    /**
     * Pressing a key highlights it and appends the digit, and releasing it checks for a complete
     * code. The fourth digit is therefore submitted when its key is let go.
     */
    private boolean onDigitTouch(TextView textView, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setSelected(true);
                appendDigit(textView);
                break;
            case MotionEvent.ACTION_UP:
                v.setSelected(false);
                submitCode();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onDeleteTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deleteLastDigit();
                break;
            default:
                break;
        }
        return true;
    }

    private void initPresenter() {
        presenter = new CreateCodePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of rebuilding the partly entered code.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        if (getIntent() != null) {
            skipType = (SkipType) getIntent().getSerializableExtra("type");
            groupId = getIntent().getLongExtra("groupId", -1);
            logger.info("get faceGroupId and type from join");
        }
        // The layout must be set before initView and initData, because both look up views in it.
        setContentView(R.layout.activity_face_to_face_create_code);
        initView();
        initData();
        initPresenter();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void reset() {
        // Clears the slots from 4 down to 1, removing the last character each time so the index
        // stays valid. It expects exactly four digits; with fewer, deleteCharAt throws
        // StringIndexOutOfBoundsException.
        for (int i = 4; i > 0; i--) {
            resultImageViews.get(i - 1).setVisibility(View.VISIBLE);
            resultViews.get(i - 1).setText("");
            codeBuilder.deleteCharAt(i - 1);
        }
    }

    @Override
    public void onGroupJoined(long groupId) {
        logger.info("skip to chat groupId " + this.groupId);
        // Passes this.groupId, the value from the launching intent, rather than the callback's
        // groupId argument.
        EnterFaceToFaceGroupActivity.startWithGroup(this, codeBuilder.toString(), this.groupId, SkipType.JOIN);
        finish();
    }

    @Override
    public String pageName() {
        return null;
    }

    /**
     * Does nothing when the code is empty. For example, with "127" held, it restores image slot 2,
     * clears text slot 2 and leaves "12". When the last digit goes, the delete button is
     * deselected.
     */
    public void deleteLastDigit() {
        if (codeBuilder.length() == 0) {
            return;
        }
        resultImageViews.get(codeBuilder.length() - 1).setVisibility(View.VISIBLE);
        resultViews.get(codeBuilder.length() - 1).setText("");
        codeBuilder.deleteCharAt(codeBuilder.length() - 1);
        if (codeBuilder.length() == 0) {
            deleteView.setSelected(false);
        }
    }
}
