/*
 * Full-screen subclass launched with a serialized video detail under "video", reporting its own
 * page name and otherwise relying on the base screen.
 */
package com.vv51.mvbox.bigvideo;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;

public class BigVideoVerticalFullScreenActivity extends BigVideoFullScreenActivity {

    public static void launch(BaseFragmentActivity activity, VideoDetailRsp.VideoDetail videoDetail){
        Intent intent = new Intent(activity, BigVideoVerticalFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", videoDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "p_pvideodetail";
    }
}
