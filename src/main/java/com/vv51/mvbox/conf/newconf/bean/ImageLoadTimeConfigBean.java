/*
 * Keeps a reportOpen flag, false by default. parse overwrites it only when the "reportOpen" key is
 * present, and setReportOpen can change it directly.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;

public class ImageLoadTimeConfigBean extends BaseConfBean
{
    private static final String KEY_REPORT_OPEN = "reportOpen";
    private boolean mReportOpen = false;
    

    public boolean isReportOpen()
    {
        return mReportOpen;
    }


    public void setReportOpen(boolean reportOpen)
    {
        this.mReportOpen = reportOpen;
    }


    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject.containsKey(KEY_REPORT_OPEN))
        {
            // A null value under the key reads as false.
            mReportOpen = jsonObject.getBooleanValue(KEY_REPORT_OPEN);
        }
    }

}
