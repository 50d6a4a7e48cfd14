package com.vv51.mvbox.util;

import static org.junit.Assert.assertEquals;

import com.vv51.mvbox.open_api.OpenAPIType;

import org.junit.Test;

/** A share to the WeChat circle is reported with its own code, not QZONE's. */
public class OpenApiTypeCodesTest {

    @Test
    public void weixinCircleHasItsOwnCode() {
        assertEquals(Integer.valueOf(3), Const.OpenApiTypeCodes.codes.get(OpenAPIType.WEIXIN_CIRCLE));
        assertEquals(Integer.valueOf(5), Const.OpenApiTypeCodes.codes.get(OpenAPIType.QZONE));
    }
}
