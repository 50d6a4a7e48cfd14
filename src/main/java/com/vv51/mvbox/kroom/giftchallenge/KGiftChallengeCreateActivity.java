/*
 * Screen where a user builds a gift challenge: they pick a time limit and a gift type from bottom
 * sheets, type a target number, and toggle an offline flag. The chosen time and type live only as
 * the text shown in two TextViews, and submitChallenge maps that text back to numbers before
 * handing type, seconds, target and flag to the presenter. The presenter is built last in
 * onCreate, after views and listeners exist; onChallengeCreated closes the page and onDestroy
 * releases it. The create button starts unclickable and is enabled only while the number field
 * holds text.
 */
package com.vv51.mvbox.kroom.giftchallenge;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.R;

import logging.Logger;

import up.GiftChallengeCreatePresenter;
import up.GiftChallengeCreatePresenterImpl;
import up.GiftChallengeCreateView;

/**
 * k歌直播间礼物接龙创建页
 */
@Route(path = "/businessFeed/KGiftChallengeCreateActivity")
@StatusBarStyle(changHeightViewId = "ly_create_gift_challenge_head", paddingOffsetId = "ly_create_gift_challenge_head", type = StatusBarType.PIC)
public class KGiftChallengeCreateActivity extends KRoomBaseFragmentActivity implements GiftChallengeCreateView {
    /**
     * Null until onCreate finishes, so every use checks it first.
     */
    private GiftChallengeCreatePresenter presenter;
    /**
     * Service used only to check network availability before handling clicks.
     */
    private Status status;
    private Logger logger = Logger.create(getClass());
    private RelativeLayout timeLayout;
    private RelativeLayout typeLayout;
    private ImageView backImage;
    private EditText numInput;
    /**
     * Maximum characters accepted in numInput; longer input is cut back to this length by the text
     * watcher.
     */
    private final int maxLength = 6;
    private ImageView offLineImage;
    private TextView createButton;
    private TextView introduceText;
    private TextView timeText;
    private TextView typeText;
    /**
     * Offline choice sent with the challenge; it is false at setup and flipped by each tap on
     * offLineImage, whose icon mirrors it.
     */
    private boolean offLine;

    @Override
    public String pageName() {
        return "createchallgift";
    }

    /**
     * The network check runs before any id match, so every click except the back icon only
     * shows a toast while offline.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!status.isNetAvailable() && v.getId() != R.id.iv_create_gift_challenge_back) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            // Runs after the network check, so an offline tap still shows its toast even when it
            // would count as a fast click.
            if(DensityUtil.isFastClick()){
                return;
            }
            int id = v.getId();
            if (id == R.id.rl_gift_challenge_time) {
                showTimePicker();
            } else if (id == R.id.rl_gift_challenge_type) {
                showTypePicker();
            } else if (id == R.id.iv_create_gift_challenge_back) {
                finish();
            } else if (id == R.id.iv_gift_challenge_off_line) {
                toggleOffLine();
            } else if (id == R.id.tv_gift_challenge_create) {
                submitChallenge();
            }
        }
    };

    /**
     * Clickability and background change together, giving the enabled and disabled looks from two
     * drawable shapes.
     */
    private void setCreateEnabled(boolean enable) {
        createButton.setClickable(enable);
        if (enable) {
            createButton.setBackground(ResourceUtil.getDrawable(R.drawable.shape_22_ff4e46));
        } else {
            createButton.setBackground(ResourceUtil.getDrawable(R.drawable.shape_22_ffc9bf));
        }
    }

    /**
     * Each call flips the flag: the close icon shows while offline is off, the open icon while it
     * is on.
     */
    private void toggleOffLine() {
        if (offLine) {
            offLine = false;
            offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_close_nor));
        } else {
            offLine = true;
            offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_open_nor));

        }
    }

    /**
     * type is 1 only when the shown text equals the yuebi string; any other text, including the
     * xianhua string, gives 0.
     */
    private void submitChallenge() {
        //接龙类型；0 鲜花， 1 代表岳币
        int type = ResourceUtil.getString(R.string.gift_challenge_type_yuebi).equals(typeText.getText().toString()) ? 1 : 0;
        //单位秒
        long limitTime = 0L;
        // The shown time text is matched against each of the six option strings; if none match,
        // limitTime stays 0. Example: text equal to the 90s string gives 90.
        if (ResourceUtil.getString(R.string.gift_challenge_time_30s).equals(timeText.getText().toString())) {
            limitTime = 30;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_60s).equals(timeText.getText().toString())) {
            limitTime = 60;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_90s).equals(timeText.getText().toString())) {
            limitTime = 90;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_120s).equals(timeText.getText().toString())) {
            limitTime = 120;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_180s).equals(timeText.getText().toString())) {
            limitTime = 180;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_300s).equals(timeText.getText().toString())) {
            limitTime = 300;
        }
        // Empty input leaves the target at 0; the text watcher strips leading zeros and caps the
        // field at six characters.
        long value = 0;
        if (!StringUtils.isEmpty(numInput.getText().toString())) {
            value = Long.valueOf(numInput.getText().toString());
        }
        if (presenter != null) {
            presenter.createChallenge(type, limitTime,value,offLine);
        }
    }

    /**
     * Joins five strings and colors the second and fourth with color_ec5244. The offsets come from
     * segment lengths: with lengths 4, 3, 5 and 2 for the first four parts, the spans cover [4,7)
     * and [12,14). This relies on the "%s" pattern giving a plain concatenation with nothing
     * between the parts.
     */
    private void updateIntroduceText() {
        String introduce = StringFormatUtil.format("%s%s%s%s%s",
                ResourceUtil.getString(R.string.gift_challenge_introduce_info),
                ResourceUtil.getString(R.string.gift_challenge_introduce_info1),
                ResourceUtil.getString(R.string.gift_challenge_introduce_info2),
                ResourceUtil.getString(R.string.gift_challenge_introduce_info3),
                ResourceUtil.getString(R.string.gift_challenge_introduce_info4)
        );
        SpannableStringBuilder spannable = new SpannableStringBuilder(introduce);

        int infoLength = ResourceUtil.getString(R.string.gift_challenge_introduce_info).length();
        int netxLength = infoLength + ResourceUtil.getString(R.string.gift_challenge_introduce_info1).length();
        spannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ec5244)),
                infoLength,
                netxLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int infoLength2 = netxLength + ResourceUtil.getString(R.string.gift_challenge_introduce_info2).length();
        int netxLength2 = infoLength2 + ResourceUtil.getString(R.string.gift_challenge_introduce_info3).length();
        spannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ec5244)),
                infoLength2,
                netxLength2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannable);
    }

    private void initView() {
        timeLayout = (RelativeLayout) findViewById(R.id.rl_gift_challenge_time);
        typeLayout = (RelativeLayout) findViewById(R.id.rl_gift_challenge_type);
        backImage = (ImageView) findViewById(R.id.iv_create_gift_challenge_back);
        numInput = (EditText) findViewById(R.id.et_gift_challenge_num_input);
        offLineImage = (ImageView) findViewById(R.id.iv_gift_challenge_off_line);
        createButton = (TextView) findViewById(R.id.tv_gift_challenge_create);
        introduceText = (TextView) findViewById(R.id.tv_gift_challenge_introduce);
        timeText = (TextView) findViewById(R.id.tv_gift_challenge_time);
        typeText = (TextView) findViewById(R.id.tv_gift_challenge_type);
    }

    /**
     * Sheet indexes 0 to 5 map to the 30s, 60s, 90s, 120s, 180s and 300s strings; the pick is
     * stored only as timeText's text, which submitChallenge matches back to seconds.
     */
    private void showTimePicker() {
        //选择接龙时间
        BottomItemDialogFragment fragment = BottomItemDialogFragment.newInstance();
        fragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancelClicked() {
                logger.info("ChoiceChallengeLongTime-->click-->cancel");
            }

            @Override
            public void onItemClicked(BottomItemDialogFragment dialogFragment, int index, String text) {
                // Dismissed without state saving, so a pick made while the activity is saving its
                // state does not throw.
                dialogFragment.dismissAllowingStateLoss();
                switch (index) {
                    case 0: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_30s));
                        break;
                    }
                    case 1: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_60s));
                        break;
                    }
                    case 2: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_90s));
                        break;
                    }

                    case 3: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_120s));
                        break;
                    }
                    case 4: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_180s));
                        break;
                    }
                    case 5: {
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_300s));
                        break;
                    }
                }
            }
        });
        fragment.addItem(0, ResourceUtil.getString(R.string.gift_challenge_time_30s));
        fragment.addItem(1, ResourceUtil.getString(R.string.gift_challenge_time_60s));
        fragment.addItem(2, ResourceUtil.getString(R.string.gift_challenge_time_90s));
        fragment.addItem(3, ResourceUtil.getString(R.string.gift_challenge_time_120s));
        fragment.addItem(4, ResourceUtil.getString(R.string.gift_challenge_time_180s));
        fragment.addItem(5, ResourceUtil.getString(R.string.gift_challenge_time_300s));
        fragment.show(getSupportFragmentManager(), "ChoiceChallengeLongTime");
    }

    /**
     * Index 0 is yuebi and 1 is xianhua, the reverse of the type codes in submitChallenge, where
     * yuebi is 1; the mapping goes through the displayed text, not the index.
     */
    private void showTypePicker() {
        //选择接龙类型
        BottomItemDialogFragment fragment = BottomItemDialogFragment.newInstance();
        fragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancelClicked() {
                logger.info("ChoiceChallengeType-->click-->cancel");
            }

            @Override
            public void onItemClicked(BottomItemDialogFragment dialogFragment, int index, String text) {
                dialogFragment.dismissAllowingStateLoss();
                switch (index) {
                    case 0: {
                        typeText.setText(ResourceUtil.getString(R.string.gift_challenge_type_yuebi));
                        break;
                    }
                    case 1: {
                        typeText.setText(ResourceUtil.getString(R.string.gift_challenge_type_xianhua));
                        break;
                    }
                }
            }
        });

        fragment.addItem(0, ResourceUtil.getString(R.string.gift_challenge_type_yuebi));
        fragment.addItem(1, ResourceUtil.getString(R.string.gift_challenge_type_xianhua));
        fragment.show(getSupportFragmentManager(), "ChoiceChallengeType");
    }

    /**
     * Must run after initView, since every view it touches is looked up there.
     */
    private void setup() {
        timeLayout.setOnClickListener(clickListener);
        typeLayout.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        offLineImage.setOnClickListener(clickListener);
        createButton.setOnClickListener(clickListener);
        // Comes after setOnClickListener because that call makes the view clickable again; the
        // button stays disabled until the watcher sees text.
        createButton.setClickable(false);
        updateIntroduceText();
        offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_close_nor));
        offLine = false;
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = numInput.getText();
                int len = editable.length();
                // A leading zero is removed by calling setText, which fires this watcher again on
                // the shorter text. Repeated calls strip every leading zero, so "007" becomes "07"
                // and then "7". The nested call sets the button state, so this one returns.
                if (s.toString().startsWith("0")) {
                    String cut = editable.toString();
                    numInput.setText(cut.substring(1, cut.length()));
                    return;
                }
                if (len > 0) {
                    setCreateEnabled(true);
                } else {
                    setCreateEnabled(false);
                }
                // Over six characters, for example a paste of "12345678", the text is cut to
                // "123456"; setText re-enters the watcher with six characters, which enables the
                // button and passes this check.
                if (len > maxLength) {
                    ToastUtil2.showToast(R.string.gift_challenge_max_num);
                    // The cursor end is read before setText replaces the text and its selection; a
                    // cursor at 8 is then clamped to the new length 6 below.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String cut = str.substring(0, 6);
                    numInput.setText(cut);
                    editable = numInput.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setPresenter(GiftChallengeCreatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * View callback that closes the page once the challenge is created.
     */
    @Override
    public void onChallengeCreated() {
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page recreated from saved state closes at once instead of rebuilding its views, so the
        // form is never shown from restored state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.k_activity_create_gift_challenge);
        status = getServiceProvider(Status.class);
        initView();
        setup();
        // Built only after the views and listeners exist.
        presenter = new GiftChallengeCreatePresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The null check covers a page that finished in onCreate before the presenter was built.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }
}
