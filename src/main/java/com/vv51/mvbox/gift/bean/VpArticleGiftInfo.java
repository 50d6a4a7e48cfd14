package com.vv51.mvbox.gift.bean;

import java.io.Serializable;

/** A bean that DataSourceHttpApi binds from the server's JSON with fastjson. */
public class VpArticleGiftInfo implements Serializable {
}
