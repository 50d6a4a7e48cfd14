/*
 * Builds one feed row for a shared competition entry by inflating
 * item_home_attent_newest_share_competition into itself and keeping references to its child views.
 * The static create method builds it from a Context alone through the one-argument constructor.
 * All three constructors run initView right after super, so the fields are set before any getter
 * is reachable. The row holds no data: callers write the poster block (head, sign, name, vip, tag,
 * datetime, info) and the competition block (image, title, introduction, state) through the
 * getters, which return the live views.
 */
package com.vv51.mvbox.adapter.discover.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

public class ShareCompetitionItemView extends LinearLayout {

    private RelativeLayout personInfo;
    private BaseSimpleDrawee head;
    private ImageView sign;
    private TextView name;
    private ImageView vip;
    private TextView competitionTag;
    private TextView datetime;
    private TextView info;
    private BaseSimpleDrawee image;
    private TextView title;
    private TextView introduction;
    private TextView state;
    private ImageView delete;
    private View deleteClickArea;

    public ShareCompetitionItemView(Context context) {
        super(context);
        initView(context);
    }

    public ShareCompetitionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareCompetitionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Equivalent to new ShareCompetitionItemView(context), so no AttributeSet is applied and
     * layout parameters come from whatever parent later adds the view.
     */
    public static ShareCompetitionItemView create(Context context) {
        return new ShareCompetitionItemView(context);
    }

    /**
     * Shared by every constructor so the inflate-and-lookup sequence is written once.
     */
    private void initView(Context context) {
        // With this as root, the inflated views become children of this LinearLayout, so
        // findViewById below searches them. A cast fails with ClassCastException if an id names
        // another view type; an id absent from the layout leaves its field null.
        View.inflate(context, R.layout.item_home_attent_newest_share_competition, this);
        // The lookups mix the han_share, share_competition and han_card id prefixes, so each id
        // must match the one declared in this exact layout.
        personInfo = (RelativeLayout) findViewById(R.id.rl_han_share_person_info);
        head = (BaseSimpleDrawee) findViewById(R.id.sv_han_share_head);
        sign = (ImageView) findViewById(R.id.iv_han_share_sign);
        name = (TextView) findViewById(R.id.tv_han_share_name);
        vip = (ImageView) findViewById(R.id.iv_han_share_vip);
        competitionTag = (TextView) findViewById(R.id.tv_han_share_competition_tag);
        datetime = (TextView) findViewById(R.id.tv_han_share_datetime);
        info = (TextView) findViewById(R.id.tv_han_share_info);
        image = (BaseSimpleDrawee) findViewById(R.id.sv_share_competition_image);
        title = (TextView) findViewById(R.id.tv_share_competition_title);
        introduction = (TextView) findViewById(R.id.tv_share_competition_introduction);
        state = (TextView) findViewById(R.id.tv_share_competition_state);
        delete = (ImageView) findViewById(R.id.iv_han_share_delete);
        deleteClickArea = findViewById(R.id.v_han_card_delete_click_area);
    }

    public ImageView getIvDelete() {
        return delete;
    }

    public ImageView getIvHanShareSign() {
        return sign;
    }

    public ImageView getIvHanShareVip() {
        return vip;
    }

    /**
     * Returns the RelativeLayout grouping the poster's head, name and badges, letting callers
     * attach one handler to the whole header.
     */
    public RelativeLayout getRlHanSharePersonInfo() {
        return personInfo;
    }

    public BaseSimpleDrawee getSvHanShareHead() {
        return head;
    }

    public BaseSimpleDrawee getSvShareCompetitionImage() {
        return image;
    }

    public TextView getTvHanShareCompetitionTag() {
        return competitionTag;
    }

    public TextView getTvHanShareDatetime() {
        return datetime;
    }

    public TextView getTvHanShareInfo() {
        return info;
    }

    public TextView getTvHanShareName() {
        return name;
    }

    public TextView getTvShareCompetitionIntroduction() {
        return introduction;
    }

    public TextView getTvShareCompetitionState() {
        return state;
    }

    public TextView getTvShareCompetitionTitle() {
        return title;
    }

    /**
     * Despite the name, this returns the click-area view, not the delete icon; the icon is reached
     * through getIvDelete, and the two can be wired separately.
     */
    public View getVDelete() {
        return deleteClickArea;
    }
}
