/*
 * Parses a song-type bean from server JSON with fastjson and hands it to the activity's static
 * putExtras with an empty Intent. It then checks that id 12 lands as the long extra "type".
 */
package com.vv51.mvbox.repository.entities.http;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.svideo.pages.music.classification.SVideoMusicTypeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SvideoRecommendSongTypeBeanTest {

    @Test
    public void typePageGetsTheTypeIdFromTheServer() {
        SvideoRecommendSongTypeBean bean = JSON.parseObject("{\"id\":12,\"name\":\"Pop\",\"cover\":\"c.jpg\"}", SvideoRecommendSongTypeBean.class);
        Intent intent = new Intent();

        SVideoMusicTypeNewActivity.putExtras("p", "s", 1, 2, 0L, bean, intent);

        // The default 0 makes a missing extra fail instead of pass.
        assertEquals(12L, intent.getLongExtra("type", 0));
    }
}
