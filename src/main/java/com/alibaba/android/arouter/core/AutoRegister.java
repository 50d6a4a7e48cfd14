/*
 * Registers ARouter route tables for a fixed set of modules when init is invoked through the
 * IAutoRegister interface. It logs once, then hands LogisticsCenter the fully qualified class name
 * of each module's Root class and of its Providers class, one call per name. The names are plain
 * string data, so the sequence of calls decides both which modules are registered and the order
 * they are registered in.
 */
package com.alibaba.android.arouter.core;

import androidx.annotation.Keep;

import logging.Logger;

/**
 * Implementation of IAutoRegister whose only state is its logger; calling init more than once
 * repeats every registration, since nothing here records that it already ran.
 */
public class AutoRegister implements IAutoRegister {
  /**
   * getClass() returns the runtime class, so a subclass would log under its own name rather than
   * under AutoRegister.
   */
  private final Logger mLogger = Logger.forClass(getClass());

  @Override
  @Keep
  public void init() {
    // Logged before any registration and with no try around the calls, so the message appears even
    // if a later registerFromAutoRegister call throws and skips the rest.
    mLogger.info("init");
    // Each name follows com.alibaba.android.arouter.routes.ARouter$$Root$$<module> or
    // ARouter$$Providers$$<module>; the 48 calls cover 24 module suffixes, each passed once as
    // Root and once as Providers. Because the names are strings, a misspelled or renamed class is
    // not caught at compile time.
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
    // The two calls for one suffix sit next to each other but in no fixed order; this pair, like
    // several later ones, passes Providers before Root.
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$inssearch");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$inssearch");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpdynamicelement");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpdynamicelement");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businessdiscoverplayer");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businessdiscoverplayer");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorallfirebasecrash");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorallfirebasecrash");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businessnewlogin");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businessnewlogin");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$inshome");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$inshome");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businesschannel");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businesschannel");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businesscacheconfig");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businesscacheconfig");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpfirebasepush");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpfirebasepush");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpphotogallery");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpphotogallery");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businesssettings");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businesssettings");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businesscachemanager");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businesscachemanager");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$inspersonal_space");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$inspersonal_space");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$apptopvpn");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$apptopvpn");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgppublicdirectory");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgppublicdirectory");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpwebview");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpwebview");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpmvbox");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpmvbox");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businessfind");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businessfind");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$inspublish_post");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$inspublish_post");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$mvbox");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$mvbox");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$flavorgpgooglepay");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$flavorgpgooglepay");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$businessfeed");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$businessfeed");
    // Adding a module means adding both its Root line and its Providers line, keeping the pairing
    // that the rest of the list follows.
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Root$$specialclassical");
    LogisticsCenter.registerFromAutoRegister("com.alibaba.android.arouter.routes.ARouter$$Providers$$specialclassical");
  }
}
