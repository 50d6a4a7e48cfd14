/*
 * Shows the full text of a recitation, with its title and author styled inside one TextView, and
 * offers a button to start reading it. start passes the text information as a parcelable extra;
 * onCreate reads it back, binds the views in initView and then builds the styled text in setup, so
 * initView must run first. A recreated instance with saved state closes itself instead of
 * restoring.
 */
package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(needOffsetId = "ll_root_head_view_layout", isDark = true, type = StatusBarType.PIC)
public class ReciteTextDetailActivity extends BaseFragmentActivity {

    private SpeechTextInfo textInfo;
    private TextView titleView;
    private TextView contentView;
    private TextView startSpeechView;
    private ImageView backView;

    private void initView() {
        contentView = (TextView) findViewById(R.id.tv_recite_text_detail_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        startSpeechView = (TextView) findViewById(R.id.tv_recite_text_detail_start_speech);
    }

    /**
     * textInfo must already be set; a null or empty author counts as no author.
     */
    private boolean hasAuthor() {
        return !TextUtils.isEmpty(textInfo.getAuthor());
    }

    /**
     * Produces the title, then newLine and the author when present, then newLine and the content.
     * The title and author arrive with their own trailing line break, so each newLine here makes a
     * separate spacer line.
     */
    private String buildText(String newLine, String textTitle, String textAuthor, String textContent) {
        StringBuffer sb = new StringBuffer();
        sb.append(textTitle);

        if (hasAuthor()) {
            sb.append(newLine);
            sb.append(textAuthor);
        }
        sb.append(newLine);
        sb.append(textContent);
        return sb.toString();
    }

    /**
     * Span offsets must match buildText. With title "Moon\n" (5), author "Li\n" (3) and newLine
     * length 1, the text runs title, spacer, author, spacer, content: the title spans 0–5, the
     * first spacer 5–6, the author 6–9 and the content spacer 9–10. Without an author, the content
     * spacer is 5–6. Spacer lines get small text sizes (3 and 10 dp) so they act as gaps.
     */
    private SpannableString buildSpannable(String newLine, int newLineLength, String textTitle, String textAuthor, String textContent) {
        int titleLength = textTitle.length();
        int authorLength = textAuthor.length();

        int authorStart = titleLength + newLineLength;
        int authorEnd = authorLength + authorStart;

        // the line break placed before the content
        int spacingStart;
        if (hasAuthor()) {
            spacingStart = authorEnd;
        } else {
            spacingStart = titleLength;
        }

        int spacingEnd = spacingStart + newLineLength;

        String content = buildText(newLine, textTitle, textAuthor, textContent);
        SpannableString spannableString = new SpannableString(content);

        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, DensityUtil2.spToPx(this, 21.0F), null, null), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (hasAuthor()) {
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil2.dpToPx(this, 3.0F), null, null), titleLength, authorStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), authorStart, authorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil2.spToPx(this, 16.0F), null, null), authorStart, authorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil2.dpToPx(this, 10.0F), null, null), spacingStart, spacingEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setup() {
        contentView.setText(textInfo.getTextContent());
        titleView.setText(textInfo.getTextName());
        startSpeechView.setOnClickListener(this::onStartSpeechClick);
        backView.setOnClickListener(this::onBackClick);

        // The trailing line breaks on the title and author are counted in their lengths, which
        // puts the title and author spans on whole paragraphs so the paragraph-level center
        // alignment applies.
        SpannableString spannableString = buildSpannable("\n", 1, textInfo.getTextName() + "\n", textInfo.getAuthor() + "\n", textInfo.getTextContent());
        contentView.setText(spannableString);
    }

    private void onStartSpeechClick(View view) {
        // A fast second tap is ignored so reading is not started twice.
        if (NetworkUtils.isFastDoubleClick()) {
            return;
        }
        MediaPlayerUtil.startReadingText(view.getContext(), textInfo.getTextId());
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, SpeechTextInfo speechTextInfo) {
        Intent intent = new Intent();
        intent.setClass(context, ReciteTextDetailActivity.class);
        intent.putExtra("text_info", speechTextInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes rather than rebuilding, so only a fresh start reads the text
        // extra.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_recite_text_detail);
        textInfo = getIntent().getParcelableExtra("text_info");

        initView();
        setup();
    }

    @Override
    public String pageName() {
        return "p_recite_text_detail";
    }
}
