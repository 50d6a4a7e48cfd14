/*
 * Builds a share bean from a bundle through the web-page strategy. It checks that the title,
 * subtitle, image and user id come across from their bundle keys, and that the mini path is empty
 * when the bundle sets none.
 */
package com.vv51.mvbox.open_api.sharestrategy;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.vv51.mvbox.open_api.VVMusicShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application takes the place of the program's own, so the strategy runs without the
 * program's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseShareStrategyTest {

    @Test
    public void createShareBeanCarriesTheSharedPage() {
        Bundle args = new Bundle();
        args.putString("title", "Concert");
        args.putString("title_sub", "Tonight");
        args.putString("image", "https://example.com/a.png");
        args.putString("url", "https://example.com/page");
        args.putString("objectID", "42");
        args.putString("userId", "7");

        VVMusicShareBean bean = new ShareWebPageStrategy().createShareBean(args);

        assertEquals("Concert", bean.getTitle());
        assertEquals("Tonight", bean.getSubTitle());
        assertEquals("https://example.com/a.png", bean.getImageUrl());
        assertEquals("7", bean.getUserID());
        assertEquals("", bean.getMiniPath());
    }
}
