/*
 * Keeps a time setting, 60 unless parse finds a "time" key in the JSON object.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class AnrTimeLength extends BaseConfBean
{
    private long time = 60;
    
    
    
    
    public long getTime() {
        return time;
    }




    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject.containsKey("time"))
        {
            // The value is read as an int and then widened into the long field.
            time = jsonObject.getIntValue("time");
        }
    }

}
