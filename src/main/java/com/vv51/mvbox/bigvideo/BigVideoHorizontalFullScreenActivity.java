/*
 * Full-screen subclass launched with a serialized video detail under "video", whose finish also
 * requests portrait orientation.
 */
package com.vv51.mvbox.bigvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

public class BigVideoHorizontalFullScreenActivity extends BigVideoFullScreenActivity {

    public static void launch(BaseFragmentActivity activity, VideoDetailRsp.VideoDetail videoDetail){
        Intent intent = new Intent(activity, BigVideoHorizontalFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", videoDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "p_hvideodetail";
    }

    @Override
    public void finish() {
        super.finish();
        // Portrait is requested right after finish is called.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
