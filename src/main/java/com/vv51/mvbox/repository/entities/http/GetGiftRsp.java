/*
 * Extends Rsp with gifts, a public list of GiftInfoBean read directly.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

import java.util.List;

public class GetGiftRsp extends Rsp {
    public List<GiftInfoBean> gifts;
}
