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
  /**
   * An empty cver falls back to the installed versionName, and a null version becomes "".
   */
  public static Request.Builder fillHeaders(Request.Builder builder, String cver, Context context)
  {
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
    if (version == null) {
      version = "";
    }
    // the product version is the client version without its last part
    String pver = "";
    // For example, "2.1.0" gives pver "2.1". A version with no dot gives "".
    if ((version.length() > 0) && (version.lastIndexOf(".") > 0)) {
      pver = version.substring(0, version.lastIndexOf("."));
    }
    try
    {
      builder.header("vv-prod", "topvpn_android");
      builder.header("vv-mid", DeviceUtils.getMid(context));
      builder.header("vv-mname", DeviceUtils.getModel());
      builder.header("vv-pver", pver);
      builder.header("vv-cver", version);
      builder.header("machine-os", DeviceUtils.getOs());
      builder.header("vv-channel", ChannelProvider.getInstance().getChannel());
      builder.header("vv-ochannel", ChannelProvider.getInstance().getOriginChannel());
      builder.header("X-CLIENT", "topvpn");
      builder.header("X-TIMEZONE", TimeZoneUtil.timeZone);
    }
    catch (Exception exception) {
      Logger logger = Logger.getLogger(UploadHeaders.class.getName());
      logger.error("FillPostAtOnce");
      logger.error(exception);
    }
    return builder;
  }
}
