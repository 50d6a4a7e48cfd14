/*
 * Mirrors the "enable" flag as a marker file named "Daemon_Enable" in the "indicators" directory.
 * A true flag creates the file, and a false flag or a missing key deletes it. Both helpers do
 * nothing when the file is already in the wanted state, so repeating a parse with the same flag
 * has no further effect.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;

import logging.Logger;

import java.io.File;
import java.io.IOException;

public class DaemonConfBean extends BaseConfBean
{
    private boolean mEnable = false;
    private Logger mLog = Logger.create(getClass());

    /**
     * Creates the named file only if it does not exist yet; an IOException from createNewFile goes
     * to the caller.
     */
    private void createNewFile(File file, String str) throws IOException
    {
        File file2 = new File(file, str);
        if (!file2.exists())
        {
            file2.createNewFile();
        }
    }

    /**
     * Returns true only when an existing regular file was deleted; a missing path or a directory
     * gives false.
     */
    private boolean deleteSingleFile(File file, String str)
    {
        File file2 = new File(file, str);
        return (file2.exists() && file2.isFile()) ? file2.delete() : false;
    }

    @Override
    public void parse(JSONObject jSONObject)
    {
        File dir = VVApplication.getApplicationLike().getDir("indicators", 0);
        if (jSONObject.containsKey("enable"))
        {
            this.mEnable = jSONObject.getBooleanValue("enable");
            if (this.mEnable)
            {
                // The directory is made first so that createNewFile has a parent to create the
                // file in.
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                try
                {
                    createNewFile(dir, "Daemon_Enable");
                    return;
                }
                catch (IOException iOException)
                {
                    // An I/O failure is only logged, which leaves mEnable true with no marker file
                    // on disk.
                    this.mLog.logException(iOException);
                    return;
                }
            }
            deleteSingleFile(dir, "Daemon_Enable");
            return;
        }
        deleteSingleFile(dir, "Daemon_Enable");
    }
}
