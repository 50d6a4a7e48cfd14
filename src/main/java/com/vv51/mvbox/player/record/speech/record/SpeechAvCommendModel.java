package com.vv51.mvbox.player.record.speech.record;

import java.io.Serializable;

/** A bean that DataSourceHttpApi binds from the server's JSON with fastjson. */
public class SpeechAvCommendModel implements Serializable {
}
