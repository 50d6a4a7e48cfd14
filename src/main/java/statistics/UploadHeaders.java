/*
 * Sets a fixed set of identification headers for statistics uploads on an OkHttp request builder
 * and returns the same builder. Each header goes through putHeader, which catches and logs its own
 * failure, so one bad value does not stop the other headers.
 */
package statistics;

import android.content.Context;

import app.network.StringUtil;
import channel.ChannelProvider;
import device.DeviceLog;
import device.DeviceUtils;

import logging.Logger;
import util.TimeZoneUtil;

import okhttp3.Request;

public class UploadHeaders
{
  public static Request.Builder fillHeaders(Request.Builder builder, String cver, Context context)
  {
    // Falls back to the installed package's version name only when cver is empty; if that lookup
    // fails, unknown is kept.
    String version = "unknown";

    if (StringUtil.isEmpty(cver))
    {
      try {
        version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (Exception e) {
        DeviceLog.LOG.error(e);
      }
    }
    else {
      version = cver;
    }
    // A null versionName becomes an empty string, which leaves pver empty.
    if (version == null) {
      version = "";
    }
    // the product version is the client version without its last part
    String pver = "";
    // Example: 2.1.0 gives pver 2.1; a version with no dot, or whose last dot is at index 0, gives
    // an empty pver.
    if ((version.length() > 0) && (version.lastIndexOf(".") > 0)) {
      pver = version.substring(0, version.lastIndexOf("."));
    }
    try
    {
      putHeader(builder, "vv-prod", "topvpn_android");
      putHeader(builder, "vv-mid", DeviceUtils.getMid(context));
      putHeader(builder, "vv-mname", DeviceUtils.getModel());
      putHeader(builder, "vv-pver", pver);
      putHeader(builder, "vv-cver", version);
      putHeader(builder, "machine-os", DeviceUtils.getOs());
      putHeader(builder, "vv-channel", ChannelProvider.getInstance().getChannel());
      putHeader(builder, "vv-ochannel", ChannelProvider.getInstance().getOriginChannel());
      putHeader(builder, "X-CLIENT", "topvpn");
      putHeader(builder, "X-TIMEZONE", TimeZoneUtil.timeZone);
    }
    catch (Exception exception) {
      Logger logger = Logger.getLogger(UploadHeaders.class.getName());
      logger.error("FillPostAtOnce");
      logger.error(exception);
    }
    return builder;
  }

  /**
   * header replaces any earlier value for the name; an exception from it is logged, and only this
   * header is skipped.
   */
  private static void putHeader(Request.Builder builder, String name, String value)
  {
    try {
      builder.header(name, value);
    } catch (Exception exception) {
      Logger logger = Logger.getLogger(UploadHeaders.class.getName());
      logger.error("FillPostAtOnce " + name);
      logger.error(exception);
    }
  }
}
