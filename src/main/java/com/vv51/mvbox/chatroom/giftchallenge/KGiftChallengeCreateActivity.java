/*
 * Screen for choosing a gift challenge's type, duration and count plus a mic toggle, then handing
 * them to a presenter that creates the challenge. onCreate inflates the layout, binds views in
 * initView, then wires listeners in setup, so setup depends on initView having run; the presenter
 * is built last and released in onDestroy. The chosen type and time are kept only as the text of
 * two labels, and submitCreate maps that text back to numbers. The presenter calls
 * onChallengeCreated, which closes the screen.
 */
package com.vv51.mvbox.chatroom.giftchallenge;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.chatroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import com.vv51.mvbox.R;

import up.GiftChallengeCreatePresenter;
import up.GiftChallengeCreatePresenterImpl;
import up.GiftChallengeCreateView;

/**
 * 创建礼物挑战
 */

@StatusBarStyle(changHeightViewId = "ly_create_gift_challenge_head",
        paddingOffsetId = "ly_create_gift_challenge_head",
        type = StatusBarType.PIC)
public class KGiftChallengeCreateActivity extends KRoomBaseFragmentActivity implements GiftChallengeCreateView
{


    private logging.Logger logger = logging.Logger.create(getClass());

    /**
     * Fetched from the service provider in onCreate and checked for network availability on every
     * click.
     */
    private Status status;

    private RelativeLayout timeLayout;
    private RelativeLayout typeLayout;
    private ImageView backImage;
    private EditText numInput;
    private ImageView offLineImage;
    private TextView createButton;
    private TextView introduceText;
    private TextView timeText;
    private TextView typeText;

    /**
     * 麦位状态
     */
    private boolean micOff;

    // 输入框最大数字位数
    private final int maxDigits = 6;

    public KGiftChallengeCreateActivity()
    {

    }

    /**
     * One listener shared by the five clickable views and dispatched by view id, so a new button
     * needs both a setOnClickListener call in setup and a branch here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // This check runs before the fast-click check, so while the network is down every
            // button except back only shows the toast.
            if (!status.isNetAvailable() && v.getId() != R.id.iv_create_gift_challenge_back)
            {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }

            // When DensityUtil.isFastClick() returns true the click is dropped with no feedback.
            if (DensityUtil.isFastClick())
            {
                return;
            }

            int id = v.getId();
            if (id == R.id.rl_gift_challenge_time)
            {
                showTimeDialog();
            } else if (id == R.id.rl_gift_challenge_type)
            {
                showTypeDialog();
            } else if (id == R.id.iv_create_gift_challenge_back)
            {
                finish();
            } else if (id == R.id.iv_gift_challenge_off_line)
            {
                toggleMicState();
            } else if (id == R.id.tv_gift_challenge_create)
            {
                submitCreate();
            }
        }
    };

    /**
     * Clickability and background always change together, with one drawable for each state.
     */
    private void updateCreateButton(boolean clickable)
    {
        createButton.setClickable(clickable);
        if (clickable)
        {
            createButton.setBackground(ResourceUtil.getDrawable(R.drawable.shape_22_ff4e46));
        } else
        {
            createButton.setBackground(ResourceUtil.getDrawable(R.drawable.shape_22_ffc9bf));
        }
    }

    /**
     * 切换麦位的状态
     */
    private void toggleMicState()
    {
        // Flips micOff and swaps the icon; micOff false pairs with the mic_close drawable here and
        // in setup, and micOff true with mic_open.
        if (micOff)  // 切换到开启状态
        {
            micOff = false;
            offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_close_nor));
        } else
        {
            micOff = true;
            offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_open_nor));
        }
    }

    /**
     * 提交创建的数据
     */
    private void submitCreate()
    {
        // These defaults are sent as they are when a label matches no known string: type 0, time 0
        // or count 0.
        int type = 0;
        long challengeTime = 0;
        long challengeNum = 0;


        // Type comes from comparing the label with the localized yuebi string; any other label,
        // including the xianhua choice or the layout's initial text, gives type 0.
        if (ResourceUtil.getString(R.string.gift_challenge_type_yuebi).equals(typeText.getText().toString()))
        {
            type = 1;
        }

        // Example: choosing the 90s item in showTimeDialog writes that same string to timeText,
        // which matches here and sets challengeTime to 90. If the time strings are edited, both
        // places must stay in step.
        if (ResourceUtil.getString(R.string.gift_challenge_time_30s).equals(timeText.getText().toString()))
        {
            challengeTime = 30;
        } else if (ResourceUtil.getString(R.string.gift_challenge_time_60s).equals(timeText.getText().toString()))
        {
            challengeTime = 60;
        }else if (ResourceUtil.getString(R.string.gift_challenge_time_90s).equals(timeText.getText().toString()))
        {
            challengeTime = 90;
        }else if (ResourceUtil.getString(R.string.gift_challenge_time_120s).equals(timeText.getText().toString()))
        {
            challengeTime = 120;
        }else if (ResourceUtil.getString(R.string.gift_challenge_time_180s).equals(timeText.getText().toString()))
        {
            challengeTime = 180;
        }else if (ResourceUtil.getString(R.string.gift_challenge_time_300s).equals(timeText.getText().toString()))
        {
            challengeTime = 300;
        }

        if (!StringUtils.isEmpty(numInput.getText().toString()))
        {
            // The watcher strips leading zeros and cuts the text to maxDigits characters, so at
            // most six characters arrive here; an empty field leaves the count at 0.
            challengeNum = Long.valueOf(numInput.getText().toString());
        }

        // The presenter is normally set in onCreate; setPresenter can replace it.
        if (presenter != null)       //创建礼物挑战
        {
            presenter.createChallenge(type, challengeTime, challengeNum, micOff);
        }

    }

    /**
     * 设置介绍文本颜色
     */
    private void setIntroduceText()
    {
        String introHead = ResourceUtil.getString(R.string.gift_challenge_introduce_info);
        String introHighlight1 = ResourceUtil.getString(R.string.gift_challenge_introduce_info1);
        String introMiddle = ResourceUtil.getString(R.string.gift_challenge_introduce_info2);
        String introHighlight2 = ResourceUtil.getString(R.string.gift_challenge_introduce_info3);
        String introTail = ResourceUtil.getString(R.string.gift_challenge_introduce_info4);

        // The five parts are joined in order with no separators, so the span offsets below can be
        // computed from their lengths alone.
        String introText = StringFormatUtil.format("%s%s%s%s%s",introHead,introHighlight1,introMiddle,introHighlight2,introTail);
        SpannableStringBuilder builder = new SpannableStringBuilder(introText);

        ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ec5244));
        // Example: a head of 10 characters and a first highlight of 4 colour offsets 10 to 14; the
        // second span starts after head, first highlight and middle, and runs for the second
        // highlight's length.
        builder.setSpan(span2, introHead.length(), introHead.length() + introHighlight1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ec5244));
        builder.setSpan(span3, introHead.length() + introHighlight1.length() + introMiddle.length(), introHead.length() + introHighlight1.length() + introMiddle.length() + introHighlight2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        introduceText.setText(builder);
    }

    private void initView()
    {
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
     * 选择挑战类型
     */
    private void showTypeDialog()
    {
        BottomItemDialogFragment dialogFragment = BottomItemDialogFragment.newInstance();
        dialogFragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener()
        {
            @Override
            public void onItemClicked(BottomItemDialogFragment dialog, int position, String item)
            {
                // The dialog closes before the label changes; position is the id passed to addItem
                // below.
                dialog.dismissAllowingStateLoss();
                switch (position)
                {
                    case 0:
                        typeText.setText(ResourceUtil.getString(R.string.gift_challenge_type_yuebi));
                        break;
                    case 1:
                        typeText.setText(ResourceUtil.getString(R.string.gift_challenge_type_xianhua));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onCancelClicked()
            {
                logger.info("ChoiceChallengeType-->click-->cancel");
            }


        });
        // Item ids must match the switch cases above, and the item text must match what
        // submitCreate compares against.
        dialogFragment.addItem(0, ResourceUtil.getString(R.string.gift_challenge_type_yuebi));
        dialogFragment.addItem(1, ResourceUtil.getString(R.string.gift_challenge_type_xianhua));
        dialogFragment.show(getSupportFragmentManager(), "ChoiceChallengeType");
    }

    /**
     * 选择挑战时间
     */
    private void showTimeDialog()
    {
        BottomItemDialogFragment dialogFragment = BottomItemDialogFragment.newInstance();
        dialogFragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener()
        {
            @Override
            public void onItemClicked(BottomItemDialogFragment dialog, int position, String item)
            {
                dialog.dismissAllowingStateLoss();
                // Cases 0 to 5 mirror the six addItem ids below; any other position leaves the
                // label unchanged.
                switch (position)
                {
                    case 0:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_30s));
                        break;
                    case 1:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_60s));
                        break;
                    case 2:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_90s));
                        break;
                    case 3:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_120s));
                        break;
                    case 4:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_180s));
                        break;
                    case 5:
                        timeText.setText(ResourceUtil.getString(R.string.gift_challenge_time_300s));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onCancelClicked()
            {
                logger.info("ChoiceChallengeLongTime-->click-->cancel");
            }


        });
        // The order here fixes which position each duration has in the switch above.
        dialogFragment.addItem(0, ResourceUtil.getString(R.string.gift_challenge_time_30s));
        dialogFragment.addItem(1, ResourceUtil.getString(R.string.gift_challenge_time_60s));
        dialogFragment.addItem(2, ResourceUtil.getString(R.string.gift_challenge_time_90s));
        dialogFragment.addItem(3, ResourceUtil.getString(R.string.gift_challenge_time_120s));
        dialogFragment.addItem(4, ResourceUtil.getString(R.string.gift_challenge_time_180s));
        dialogFragment.addItem(5, ResourceUtil.getString(R.string.gift_challenge_time_300s));

        // A new fragment is built on every click; the tag only names it in the fragment manager.
        dialogFragment.show(getSupportFragmentManager(), "ChoiceChallengeLongTime");


    }

    private void setup()
    {
        // 设置监听
        timeLayout.setOnClickListener(clickListener);
        typeLayout.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        offLineImage.setOnClickListener(clickListener);
        createButton.setOnClickListener(clickListener);

        // 设置按钮，不可点击
        createButton.setClickable(false);

        //切换部分字体的颜色
        setIntroduceText();

        // 设置麦位图片
        offLineImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.ui_ktvroom_btn_mic_close_nor));
        // micOff starts false, matching the mic_close icon set just above and the first branch of
        // toggleMicState.
        micOff = false;

        // 输入框的监听
        numInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count)
            {
                Editable editable = numInput.getText();
                int len = editable.length();

                // Each setText in this watcher re-enters onTextChanged with the new text. Example:
                // pasting 007 leaves 07, the re-entered call leaves 7, and that pass enables the
                // button. Typing a lone 0 empties the field.
                if (str.toString().startsWith("0"))     //首字符为0去掉
                {
                    String firstStr = editable.toString();
                    String beforeStr = firstStr.substring(1, firstStr.length());
                    numInput.setText(beforeStr);
                    return;
                }

                // Length is read before any truncation, so an over-long entry still enables the
                // button.
                if (len > 0)     //有输入激活创建按钮
                {
                    updateCreateButton(true);
                } else          //否则点击不生效
                {
                    updateCreateButton(false);
                }

                // Example: a seventh digit gives length 7; the text is cut to its first six
                // characters, dropping the last one wherever the new digit went, and a caret at 7
                // is clamped to 6. The re-entered call sees six characters and makes no further
                // cut.
                if (len > maxDigits)    //输入的数字超过最大位数，截断字符
                {
                    ToastUtil2.show(R.string.gift_challenge_max_num);

                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String stringAll = editable.toString();
                    String newStr = stringAll.substring(0, maxDigits);
                    numInput.setText(newStr);
                    editable = numInput.getText();

                    int newLen = editable.length();
                    // The caret keeps its old place when that place still fits inside the shorter
                    // text.
                    if (selEndIndex > newLen)
                    {
                        editable = numInput.getText();
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });


    }


    private GiftChallengeCreatePresenter presenter;

    @Override
    public void setPresenter(GiftChallengeCreatePresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Presenter callback; closing the screen is its only effect.
     */
    @Override
    public void onChallengeCreated()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        // A restored instance closes at once instead of rebuilding its views and presenter, so no
        // choices survive recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.k_activity_create_gift_challenge);
        status = getServiceProvider(Status.class);

        initView();
        setup();

        // Built after setup, once every view it could reach through this activity is bound.
        presenter = new GiftChallengeCreatePresenterImpl(this, this);
    }

    @Override
    public void onDestroy()
    {
        // Released before super.onDestroy(); presenter is null when onCreate closed a restored
        // instance early.
        if (presenter != null)
        {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public String pageName()
    {
        return "createchallgift";
    }
}
