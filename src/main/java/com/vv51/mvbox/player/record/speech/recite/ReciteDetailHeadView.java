/*
 * Builds and drives the header of the recitation detail screen. Each constructor inflates the
 * header layout into this frame through HeadViewHolder and looks up the Status and Stat services.
 * setInfo then fills the title, the author and read-count line, the decoded content and the
 * optional source-article line, and schedules a check that shows the read-more control only when
 * the content is cut off. One shared click listener dispatches by view id to recording, the
 * full-text screen or the source article, and all three paths do nothing until setInfo has stored
 * a text.
 */
package com.vv51.mvbox.player.record.speech.recite;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.ReadingSong;
import com.vv51.mvbox.module.SpeechPicInfo;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TextViewUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;

import codec.ContentDecoder;
import logging.Logger;

import java.util.ArrayList;

import tracking.EventTracker;

public class ReciteDetailHeadView extends FrameLayout {

    private final Logger logger = Logger.getLogger(getClass());
    private HeadViewHolder views;
    private SpeechTextInfo textInfo;
    private String avId;

    private Status status;
    private Stat stat;

    public ReciteDetailHeadView(@NonNull Context context) {
        super(context);
        initServices();
    }

    public ReciteDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    public ReciteDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initServices();
    }

    /**
     * Joins the formatted author label and the read count with two spaces. With a null or empty
     * author, only the read-count label is returned; with author "Li", the result is the author
     * string, two spaces, then the count string.
     */
    private String buildSubtitle(SpeechTextInfo info) {
        StringBuffer buffer = new StringBuffer();
        String author = info.getAuthor();
        if (!TextUtils.isEmpty(author)) {
            buffer.append(ResourceUtil.getString(R.string.speech_recite_detail_author_name, author));
            buffer.append("  ");
        }
        buffer.append(ResourceUtil.getString(R.string.recite_detail_read_num, info.getReadNum()));
        return buffer.toString();
    }

    private void initServices() {
        views = new HeadViewHolder(this);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        stat = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Stat.class);
    }

    /**
     * Looks only at the last laid-out line, since a TextView with a line limit and end ellipsis
     * marks the cut there. A view that has not been laid out yet has no Layout and counts as not
     * ellipsized. For example, three lines whose third line has 12 ellipsized characters returns
     * true.
     */
    private boolean isEllipsized(TextView view) {
        Layout layout = view.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateReadMore() {
        views.readView.setVisibility(isEllipsized(views.contentView) ? VISIBLE : GONE);
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_recite_detail_head_to_sing) {
                if (textInfo == null) {
                    return;
                }
                startSing();
            } else if (id == R.id.tv_recite_detail_head_read) {
                if (textInfo == null) {
                    return;
                }

                ReciteTextDetailActivity.start(v.getContext(), textInfo);

                EventTracker.reciteClickEvent()
                    .setTextId(textInfo.getTextId())
                    .setType("all")
                    .setPage("recitedetail")
                    .submit();
            } else if (id == R.id.tv_recite_detail_from_aritcle) {
                // Needs network first. The in-app article handler is tried with the current
                // activity, and when it reports that it did not handle the URL, the URL opens in
                // the generic web page with an empty title.
                if (textInfo != null) {
                    if (!checkNetwork()) {
                        return;
                    }

                    if (!NewVPWebViewActivity.handleArticleUrl(VVApplication.getApplicationLike().getCurrentActivity(), textInfo.getArticleUrl())) {
                        WebPageActivity.openWebPageDefault(VVApplication.getApplicationLike().getCurrentActivity(), "", textInfo.getArticleUrl());
                    }
                }
            }
        }
    };

    private boolean checkNetwork() {
        if (!status.isNetAvailable()) {
            ToastUtil.show(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    /**
     * Callers must have checked textInfo for null. A null or empty avId is sent as an empty
     * string.
     */
    private void startSing() {
        ReadingSong readingSong = new ReadingSong(new NetSong());
        readingSong.setAVID(TextUtils.isEmpty(avId) ? "" : avId);
        readingSong.setTextId(textInfo.getTextId());
        // Each article photo is retyped to 4 in place, so the objects inside textInfo change as
        // well, and the new list holds those same objects. Without photos, no background list is
        // set.
        if (textInfo.getArticlePhotos() != null) {
            ArrayList<SpeechPicInfo> bgPics = new ArrayList<>();
            for (SpeechPicInfo speechPicInfo : textInfo.getArticlePhotos()) {
                speechPicInfo.setType(4);
                bgPics.add(speechPicInfo);
            }
            readingSong.setBgPics(bgPics);
        }
        MediaPlayerUtil.startReading(getContext(), readingSong);

        EventTracker.reciteClickEvent()
            .asRecord()
            .setTextId(textInfo.getTextId())
            .setType("read")
            .setPage("readrecord")
            .submit();
    }

    private void setOnClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    /**
     * speechTextInfo must not be null. The source-article line is made visible only when an
     * article author name is present, and that name is ellipsized to the screen width minus the
     * dp_150 dimension before being placed into the formatted string.
     */
    public void setInfo(SpeechTextInfo speechTextInfo) {
        this.textInfo = speechTextInfo;
        views.titleView.setText(speechTextInfo.getTextName());
        views.nameView.setText(buildSubtitle(speechTextInfo));
        views.contentView.setText(ContentDecoder.decode(speechTextInfo.getTextContentReplace()));
        if (!TextUtils.isEmpty(speechTextInfo.getArticleAuthorName())) {
            views.fromArticleView.setVisibility(VISIBLE);
            CharSequence sequence = TextViewUtil.ellipsize(views.fromArticleView, speechTextInfo.getArticleAuthorName(), ScreenUtils.getScreenWidth(getContext()) - ResourceUtil.getDimensionPixelSize(R.dimen.dp_150));
            views.fromArticleView.setText(ResourceUtil.getString(R.string.recite_detail_from_aritcle, sequence));
        }

        // Posted rather than run directly because the content text has no Layout until the next
        // layout pass, and isEllipsized would report false before then.
        views.readView.post(()-> updateReadMore());
    }

    /**
     * Inflates the header layout, attaches it to the outer view and caches its child views. It is
     * created in initServices, so every constructor path has the views ready before setInfo.
     */
    private class HeadViewHolder {

        BaseSimpleDrawee backgroundView;
        TextView titleView;
        TextView nameView;
        TextView toSingView;
        TextView contentView;
        TextView readView;
        TextView fromArticleView;
        final View rootView;

        HeadViewHolder(ReciteDetailHeadView context) {
            rootView = View.inflate(context.getContext(), R.layout.view_recite_detail_head, null);
            context.addView(rootView);
            bindViews();
        }

        private void bindViews() {
            backgroundView = findView(R.id.sd_recite_detail_head_background);
            titleView = findView(R.id.tv_recite_detail_head_title);
            nameView = findView(R.id.tv_recite_detail_head_name);
            toSingView = findView(R.id.tv_recite_detail_head_to_sing);
            contentView = findView(R.id.tv_recite_detail_head_content);
            readView = findView(R.id.tv_recite_detail_head_read);
            fromArticleView = findView(R.id.tv_recite_detail_from_aritcle);

            backgroundView.setImageForResource(R.drawable.ui_musiclib_recitation_bg_recitationdetails_nor);
            setOnClickListener(readView);
            setOnClickListener(toSingView);
            setOnClickListener(fromArticleView);
        }

        /**
         * Casts the found view to the type the assignment expects, unchecked; a view of another
         * type fails at the assignment with a ClassCastException.
         */
        @SuppressWarnings("ALL")
        <T extends View> T findView(int id) {
            return (T) rootView.findViewById(id);
        }
    }
}
