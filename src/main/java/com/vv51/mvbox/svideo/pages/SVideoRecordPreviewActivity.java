/*
 * Shows a preview of one image whose path arrives in the launching intent under "file_path", and
 * reports the user's choice back to the caller. The back area finishes with RESULT_CANCELED and
 * the save button with RESULT_OK, and neither returns any data. initView has to run before
 * initData, because initData attaches the click listener to the views that initView looks up and
 * would hit null views otherwise.
 */
package com.vv51.mvbox.svideo.pages;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

/**
 * 小视频的录制预览页面，只有返回和保存按钮
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "cl_svideo_recored_back_container")
public class SVideoRecordPreviewActivity extends BaseSVideoActivity {


    /***************************************页面数据进入和退出处理*************************************/
    /********************基本数据***********************/
    private WorkAreaContext workAreaContext;


    private String filePath;


    /***********************页面控件*****************/

    /****************顶部**********************/
    private ConstraintLayout backContainer;
    private TextView saveView;

    /****************内容区域**********************/
    private BaseSimpleDrawee previewDrawee;

    /*******************************************页面初始化相关********************************/
    @Override
    public void initData() {
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        // The path is kept as given. A missing extra leaves it null, and it is then passed
        // straight to the image loader on resume.
        filePath = getIntent().getStringExtra("file_path");


        backContainer.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
    }

    @Override
    public void initView() {
        // The casts require these ids in activity_s_record_preview to be of the matching view
        // types, or a ClassCastException is thrown here.
        backContainer = (ConstraintLayout) findViewById(R.id.cl_svideo_recored_back_container);
        saveView = (TextView) findViewById(R.id.tv_save);
        previewDrawee = (BaseSimpleDrawee) findViewById(R.id.svideo_preview_drawee);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once in initData redraws the image each time the page
        // comes back to the front.
        showPreview(filePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_s_record_preview;
    }

    /*****************************************事件监听**************************************/

    private View.OnClickListener clickListener=(view)->{
        onBackOrSaveClick(view);
    };

    /**
     * The two buttons are told apart by view id. A click from any other view sets no result and
     * leaves the page open.
     */
    private void onBackOrSaveClick(View view){
        int id=view.getId();
        if(R.id.cl_svideo_recored_back_container==id){
            setResult(Activity.RESULT_CANCELED);
            finish();
        }else if(R.id.tv_save==id){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /****************************************其它功能及方法********************************************/
    @Override
    public String pageName() {
        return "photopreview";
    }


    /**
     * Loads the file into the drawee with no check on the path, so previewDrawee must already have
     * been found by initView.
     */
    public void showPreview(String filePath){
        FrescoImageLoader.loadImage(previewDrawee, filePath);
    }
}
