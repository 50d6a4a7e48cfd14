/*
 * Collects device and system queries: process name, Android ID, app version name, country code,
 * locale language and whether the screen has a notch. Where no public API exists it reaches hidden
 * or vendor classes by reflection, and those paths swallow or log failures and fall back to null,
 * false or 0 instead of throwing. Country code and Android ID are cached in static fields where an
 * empty string means not yet known. StatusBarType relies on hasNotch to choose between notch and
 * fullscreen layouts.
 */
package com.vv51.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import appcontext.AppContextProvider;
import app.PackageLock;

/**
 * adb shell getprop
 * 获取系统相关属性的util类
 */

public class SystemUtil {
    private static logging.Logger logger = logging.Logger.forTag("SystemUtil");

    /**
     * Reads a hidden system property by reflection, parses its first three characters as an
     * integer and maps a fixed set of values to upper-case two-letter codes; several values share
     * one result, as 310, 311, 312 and 316 all give "US". An unmatched value, a property shorter
     * than three characters, a non-numeric prefix or a missing class or method returns null.
     */
    private static String getCdmaCountryCode() {
        try {
            Class<?> SystemProperties =  Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            String cdmamcc = (String)get.invoke(SystemProperties,"ro.cdma.home.operator.numeric");
            int mcc = Integer.parseInt(cdmamcc.substring(0, 3));
            switch (mcc) {
                case 330:
                    return "PR";
                case 310:
                case 311:
                case 312:
                case 316:
                    return "US";
                case 204:
                    return "NL";
                case 232:
                    return "AT";
                case 255:
                    return "UA";
                case 247:
                    return "LV";
                case 455:
                    return "MO";
                case 619:
                    return "SL";
                case 283:
                    return "AM";
                case 414:
                    return "MM";
                case 262:
                    return "DE";
                case 460:
                    return "CN";
                case 450:
                    return "KR";
                case 634:
                    return "SD";
                case 434:
                    return "UZ";
                default:
                    return null;
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (NullPointerException ignored) {
        } catch (StringIndexOutOfBoundsException ignored) {
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /**
     * Branches on API level: 28 and later use the public Application.getProcessName, while older
     * releases use the reflective lookup, which can return null.
     */
    public static String getProcessName() {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            logger.info("getProcessNameInP");
            processName = getProcessNameP();
        } else {
            logger.info("getProcessNameLowP");
            processName = getProcessNameLowP();
        }
        return processName;
    }

    /**
     * Tries three sources in order and keeps the first two-letter answer, lowercased: the SIM
     * country, then the network country (or, for phone type 2, getCdmaCountryCode), then the first
     * configured locale's country. For example a SIM reporting "US" gives "us", while a locale
     * whose country is empty fails the length check and the method returns null.
     */
    private static String getCountryCode(Context context) {
        String countryCode = null;

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String code = telephonyManager.getSimCountryIso();
            if (code != null && code.length() == 2) {
                countryCode = code.toLowerCase();
            }else {
                String networkCountryIso = null;
                if (telephonyManager.getPhoneType() != 2) {
                    networkCountryIso = telephonyManager.getNetworkCountryIso();
                } else {
                    networkCountryIso = getCdmaCountryCode();
                }
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    countryCode = networkCountryIso.toLowerCase();
                }
            }
        }

        if (countryCode == null) {
            if (Build.VERSION.SDK_INT >= 24) {
                countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                countryCode = context.getResources().getConfiguration().locale.getCountry();
            }
            if (countryCode.length() != 2) {
                countryCode = null;
            } else {
                countryCode = countryCode.toLowerCase();
            }

        }

        return countryCode;
    }

    /**
     * Returns 0 for a null activity, when isXiaomi is false, when the class loader is missing or
     * when reflection fails; 0 is also passed as getInt's second argument. hasNotch treats only a
     * result of 1 as a notch.
     */
    public static int getSystemPropertyInt(String property, Activity activity){
        int value = 0;
        if(activity == null){
            return 0 ;
        }
        if(isXiaomi()){
            try {
                ClassLoader cl = activity.getClassLoader();
                if(cl == null ){
                    return 0 ;
                }
                String strClassSystemProperties = "android.os.SystemProperties";
                Class clazz = cl.loadClass(strClassSystemProperties);
                Class[] paramTypes = new Class[2];

                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method get = clazz.getMethod("getInt", paramTypes);
                Object[] params = new Object[2];
                String strProp = new String(property);
                params[0] = strProp;
                params[1] = new Integer(0);
                value = (Integer)get.invoke(clazz, params);
            } catch (ClassNotFoundException e){
                logger.error(e);
            } catch (NoSuchMethodException e){
                logger.error(e);
            } catch (IllegalAccessException e){
                logger.error(e);
            } catch (IllegalArgumentException e){
                logger.error(e);
            } catch (InvocationTargetException e){
                logger.error(e);
            }
        }
        return value;
    }

    /**
     * Empty string marks this cache as not yet filled; only getNetworkCountry writes it.
     */
    private static String networkCountry = "";
    /**
     * Fills the cache on first use from the network country ISO as reported, then getCountryCode,
     * and finally the placeholder "??", so after one call the cache is non-empty and later calls
     * skip the queries. Unlike getCountryCode, the first source is kept without lowercasing or a
     * length check.
     */
    public static String getNetworkCountry() {
        if (StringUtils.isEmpty(networkCountry)) {
            TelephonyManager manager = (TelephonyManager)AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                networkCountry = manager.getNetworkCountryIso();
            }
            if (StringUtils.isEmpty(networkCountry)) {
                networkCountry = getCountryCode(AppContextProvider.getContext());
            }
            if (StringUtils.isEmpty(networkCountry)) {
                networkCountry = "??";
            }
        }

        return networkCountry;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static String getProcessNameP() {
       return  Application.getProcessName();
    }

    /**
     * Loads ActivityThread without initializing it and calls its static currentProcessName
     * reflectively; any exception is logged, and a non-String result leaves the answer null.
     */
    private static String getProcessNameLowP() {
        String processName = null;

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);

            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Exception e) {
            logger.error(e,"getProcessNameLowP");
        }

        return processName;
    }

    /**
     * Empty string means not yet read; a lookup that throws leaves it empty, so the next
     * getAndroidId call tries again.
     */
    private static String androidIdCache = "";
    @Keep
    public static String getAndroidId() {
        if (StringUtils.isEmpty(androidIdCache)) {
            try {
                androidIdCache = Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logger.info("getAndroidId "+androidIdCache);
        }
        return androidIdCache;
    }

    /**
     * Holds the PackageLock class monitor around getPackageInfo, so the lookup never overlaps
     * other code synchronizing on that class. Returns "" when the lookup throws, otherwise the
     * package's versionName as is.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageInfo packageInfo = null;
        synchronized (PackageLock.class) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                logger.error(e);
            }
        }
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }

        return versionName;
    }

    // MI
    public static boolean isXiaomi(){
        // Exact, case-sensitive comparison with Build.MANUFACTURER; it gates the reflective
        // property read in getSystemPropertyInt.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }
    /**
     * Loads a vendor notch class through the context's class loader and calls its static
     * no-argument hasNotchInScreen; a missing class or method, or any thrown exception, leaves the
     * result false.
     */
    public static boolean hasHuaweiNotch(Context context) {
        if(context == null){
            return false ;
        }
        boolean res = false ;
        try{
            ClassLoader cl = context.getClassLoader() ;
            if(cl == null ){
                return false;
            }
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil"); //取得类
            if(HwNotchSizeUtil == null ){
                return false;
            }
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen"); //取得方法
            if(get == null ){
                return false;
            }
            res=(boolean)get.invoke(HwNotchSizeUtil);
        }
        catch (Exception e) {
        }
        return res ;
    }

    /**
     * Asks PackageManager for a vendor system feature flag without reflection; it returns false
     * for a null context or manager.
     */
    public static boolean hasOppoNotch(Context context) {
        if(context == null){
            return false ;
        }
        PackageManager pm = context.getPackageManager();
        if(pm == null ){
            return false;
        }
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Same reflective pattern as hasHuaweiNotch, but calls the static isFeatureSupport(int) with
     * FT_FEATURE_NOTCH; any failure gives false.
     */
    public static boolean hasFtNotch(Context context) {
        if(context == null){
            return false ;
        }
        boolean res = false ;
        try{
            ClassLoader cl = context.getClassLoader() ;
            if(cl == null ){
                return false;
            }
            Class FtFeature = cl.loadClass("android.util.FtFeature"); //取得类
            if(FtFeature == null ){
                return false;
            }
            Method get = FtFeature.getMethod("isFeatureSupport",int.class); //取得方法
            if(get == null ){
                return false;
            }
            res = (boolean) get.invoke(FtFeature,FT_FEATURE_NOTCH);
        }
        catch (Exception e) {
        }
        return res ;
    }

    private static final int FT_FEATURE_NOTCH = 0x00000020;

    /*
     * 检测凹口屏：Android 9.0 的 DisplayCutout、小米的 ro.miui.notch 系统属性、
     * 华为 HwNotchSizeUtil、OPPO 的 hasSystemFeature 以及 FtFeature 接口
     */
    public static boolean hasNotch(Activity activity) {
        // Short-circuits left to right, so the public cutout check runs first and the first probe
        // that reports a notch ends the call; each probe returns false rather than throwing when
        // it does not apply.
        if (activity == null) {
            return false;
        }
        return hasDisplayCutout(activity) || ( getSystemPropertyInt("ro.miui.notch", activity)==1) || hasHuaweiNotch(activity) || hasOppoNotch(activity) || hasFtNotch(activity);
    }


    @Nullable
    private static boolean hasDisplayCutout(Activity activity) {
        boolean ret = false ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets is null until the decor view is attached, so a call made before
            // the window is shown returns false.
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    // A cutout with no bounding rectangles does not count as a notch.
                    if(displayCutout.getBoundingRects() !=null && displayCutout.getBoundingRects().size()>0){
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * True only when the app context's configuration locale has the language code "fa"; any other
     * language gives false.
     */
    public static boolean isPersianLocale() {
        boolean rtl = false;
        Configuration configuration = AppContextProvider.getContext().getResources().getConfiguration();
        if (configuration != null && configuration.locale != null && TextUtils.equals(configuration.locale.getLanguage(), "fa")) {
            rtl = true;
        }
        return rtl;
    }
}
