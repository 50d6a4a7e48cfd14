/*
 * Hosts the topic square screen: it owns the title bar and back button and hands list, detail and
 * navigation work to a presenter. The presenter is built from intent extras and tells this
 * activity about topic type picks, topic picks and title changes through a listener. The activity
 * updates its title from these and passes back-button and back-key presses to presenter.goBack.
 */
package com.vv51.mvbox.chatroom.topic;

import topicpresenter.TopicSquarePresenter;
import topicpresenter.TopicSquarePresenterImpl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.chatroom.topic.list.OnTopicListListener;
import com.vv51.mvbox.repository.entities.TopicTypeBean;
import com.vv51.mvbox.repository.entities.http.CKTopicList;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import topicview.TopicSquarePageView;

public class TopicSquarePageActivity extends BaseFragmentActivity implements TopicSquarePageView, View.OnClickListener {

    private TopicSquarePresenter presenter;

    private TextView titleView;
    private ImageView backButton;

    private int jumpType;
    private int fromType;
    private long topicId;
    private long topicTypeId;
    private String location;

    @Override
    public void setSlideEnabled(boolean isSlide) {

    }

    @Override
    public String pageName() {
        return "none";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps in onCreate run in a fixed order. The views must exist before init shows the
        // back button. The extras must be read before initTopicList passes them to the presenter's
        // constructor. The presenter is only started once its listener and jump type are set.
        setContentView(R.layout.topic_square_page_activity_view);
        initView();
        init();
        bindListeners();
        readIntentExtras();
        initTopicList();
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    private void init() {
        setBackButtonVisible(true);
    }

    private void initTopicList() {
        presenter = new TopicSquarePresenterImpl(this, getSupportFragmentManager(), fromType, topicId, topicTypeId, location);
        presenter.setOnTopicListListener(new OnTopicListListener() {
            @Override
            public void onTopicListLoaded(CKTopicList ckTopicList, long topicId) {
            }

            @Override
            public void onTopicTypeSelected(TopicTypeBean data) {
                // Stores the new type on the presenter and shows its name as the title.
                presenter.setTopicTypeId(data.getTopicTypeId());
                presenter.setTitleName(data.getTopicTypeName());
                setTitle(data.getTopicTypeName());
            }

            @Override
            public void onTopicSelected(long id) {
                presenter.showTopicDetail(id);
                setTitle(ResourceUtil.getString(R.string.ck_topic_page_topic_detail));
            }

            @Override
            public void onTitleChanged(String titleName, int topTitle) {
                // Only when topTitle is 1 is the name also saved on the presenter; otherwise only
                // the visible title changes.
                if (topTitle == 1) {
                    presenter.setTitleName(titleName);
                }
                setTitle(titleName);
            }
        });
        // The jump type is given to the presenter after construction rather than through the
        // constructor.
        presenter.setJumpType(jumpType);
    }

    private void readIntentExtras() {
        // Missing numeric extras default to -1 and a missing location is null; these values go
        // straight to the presenter.
        jumpType = getIntent().getIntExtra("jump_type", -1);
        fromType = getIntent().getIntExtra("ck_topic_from_type", -1);
        topicId = getIntent().getLongExtra("topic_id", -1);
        topicTypeId = getIntent().getLongExtra("topic_type_id", -1);
        location = getIntent().getStringExtra("topic_location");

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }


    @Override
    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are dropped, so repeated taps do not call goBack more
        // than once.
        if (DensityUtil.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            presenter.goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed and sent to the presenter. A press inside the fast-click
        // window falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !DensityUtil.isFastClick()) {
            presenter.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
