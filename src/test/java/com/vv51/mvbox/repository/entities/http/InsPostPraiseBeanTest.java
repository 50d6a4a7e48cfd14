/*
 * Checks fillRemark on a like-notification bean. A remark is planted straight into the
 * RemarkService singleton's private map, a bean is built with a liker and a receiver, and after
 * fillRemark both nick names are read back.
 */
package com.vv51.mvbox.repository.entities.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import remark.RemarkService;

/**
 * A saved remark for the liker replaces the liker's shown name, not the receiver's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsPostPraiseBeanTest {

    /**
     * Runs after each test and calls load() on the same singleton the test writes into, so the
     * planted entry does not carry over.
     */
    @After
    public void clearRemarks() {
        RemarkService.getInstance().load();
    }

    @Test
    public void likerRemarkIsShownAsNickName() throws Exception {
        // The key is the liker's user id as text, matching setUserId(10086) below.
        remarks().put("10086", "Old friend");
        InsPostPraiseBean bean = new InsPostPraiseBean();
        bean.setUserId(10086);
        InsPostPraiseBean.UserInfoBean liker = new InsPostPraiseBean.UserInfoBean();
        liker.setNickName("liker");
        bean.setUserInfo(liker);
        InsPostPraiseBean.ToUserInfoBean receiver = new InsPostPraiseBean.ToUserInfoBean();
        receiver.setNickName("receiver");
        bean.setToUserInfo(receiver);

        bean.fillRemark();

        assertEquals("Old friend", bean.getNickName());
        assertEquals("receiver", receiver.getNickName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> remarks() throws Exception {
        // The private field is read by name, so renaming it fails at runtime, not at compile time.
        Field field = RemarkService.class.getDeclaredField("remarks");
        field.setAccessible(true);
        return (Map<String, String>) field.get(RemarkService.getInstance());
    }
}
