package com.vv51.mvbox.kroom.bean;

import java.io.Serializable;

/** A bean that DataSourceHttpApi binds from the server's JSON with fastjson. */
public class RoomCallInfo implements Serializable {
}
