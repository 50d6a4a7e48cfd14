/*
 * Adds ten provider entries, all in the "flavorThirdLib" group, for payment, phone-number lookup,
 * security, shopping, identity verification and sharing services. Each key is an interface's fully
 * qualified name. Each value holds the implementing class and a path under "/flavorThirdLib/". No
 * key repeats within this file, so the order of the puts does not change the result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.vv51.mvbox.AliActionServiceProvider;
import com.vv51.mvbox.AliCertificateServiceProvider;
import com.vv51.mvbox.AliPayServiceProvider;
import com.vv51.mvbox.AliSecurityServiceProvider;
import com.vv51.mvbox.SinaAuthServiceProvider;
import com.vv51.mvbox.SinaOpenApiShareProvider;
import com.vv51.mvbox.VvMusicShareServiceProvider;
import com.vv51.mvbox.GetPhoneNumberServiceProvider;
import com.vv51.mvbox.JdActionServiceProvider;
import com.vv51.mvbox.LiveShopServiceProvider;

import java.util.Map;

public class ARouter$$Providers$$flavorgpdynamicelement implements IProviderGroup {
  /**
   * Only adds entries to the map passed in; entries that other groups put earlier under different
   * keys stay untouched.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path suffixes are short tags rather than class names, so a path cannot be derived from its
    // class name, or the other way round.
    providers.put("com.vv51.mvbox.vvlive.master.pay.IAliPayService", RouteMeta.build(RouteType.PROVIDER, AliPayServiceProvider.class, "/flavorThirdLib/aliPay", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    // The phone-number service is filed under the suffix "aliPhone", which its class name does not
    // reflect; callers that go by path must use "aliPhone".
    providers.put("com.vv51.mvbox.vvbase.mobileVerification.IGetPhoneNumberService", RouteMeta.build(RouteType.PROVIDER, GetPhoneNumberServiceProvider.class, "/flavorThirdLib/aliPhone", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.module.IAliSecurityService", RouteMeta.build(RouteType.PROVIDER, AliSecurityServiceProvider.class, "/flavorThirdLib/aliSecurity", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.util.ecommerce.IAliActionService", RouteMeta.build(RouteType.PROVIDER, AliActionServiceProvider.class, "/flavorThirdLib/aliShop", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.vvlive.webviewpage.IAliCertificateService", RouteMeta.build(RouteType.PROVIDER, AliCertificateServiceProvider.class, "/flavorThirdLib/aliVerify", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.util.ecommerce.IJdActionService", RouteMeta.build(RouteType.PROVIDER, JdActionServiceProvider.class, "/flavorThirdLib/jdShop", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.difference.ILiveShopService", RouteMeta.build(RouteType.PROVIDER, LiveShopServiceProvider.class, "/flavorThirdLib/liveShop", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    // The two Sina entries have distinct keys and paths; the share-service entry below also starts
    // its suffix with "sina" ("sinaVvMusicShare").
    providers.put("com.vv51.mvbox.difference.sina.ISinaService", RouteMeta.build(RouteType.PROVIDER, SinaAuthServiceProvider.class, "/flavorThirdLib/sinaAuth", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    providers.put("com.vv51.mvbox.open_api.ISinaOpenShareApiService", RouteMeta.build(RouteType.PROVIDER, SinaOpenApiShareProvider.class, "/flavorThirdLib/sinaOpenApiShare", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
    // The key sits in a live-share package while the class sits directly in com.vv51.mvbox; only
    // the key string is used for lookup.
    providers.put("com.vv51.mvbox.vvlive.share.IVvMusicShareService", RouteMeta.build(RouteType.PROVIDER, VvMusicShareServiceProvider.class, "/flavorThirdLib/sinaVvMusicShare", "flavorThirdLib", null, -1, Integer.MIN_VALUE));
  }
}
