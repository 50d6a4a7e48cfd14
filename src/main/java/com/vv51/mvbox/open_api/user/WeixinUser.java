package com.vv51.mvbox.open_api.user;

import java.io.Serializable;

/** A bean that DataSourceHttpApi binds from the server's JSON with fastjson. */
public class WeixinUser implements Serializable {
}
