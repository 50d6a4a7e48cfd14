package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;
import com.vv51.mvbox.repository.entities.MusicSongIntent;

import rx.functions.Action1;

/**
 * Whether an activity can still be used, whether a user is logged in, and the way to the login
 * page (the ARouter route of NewLoginActivity) when none is. The callers name these steps in
 * several ways; each name below does one of them.
 */
public class ActivityUtil {

    private static final String LOGIN_PATH = "/businessNewLogin/NewLoginActivity";
    private static final int NO_REQUEST = -1;

    public static boolean isActivityAlive(Context context) {
        if (!(context instanceof Activity)) {
            return context != null;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isAlive(Context context) {
        return isActivityAlive(context);
    }

    public static boolean checkAvailable(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isLoggedIn(Context context) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin();
    }

    /** True when a user is logged in; otherwise the login page opens and the caller stops. */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn(context)) {
            return true;
        }
        startLogin(context);
        return false;
    }

    public static boolean checkActivity(Context context) {
        return checkLogin(context);
    }

    public static boolean checkState(Context context) {
        return checkLogin(context);
    }

    /** Opens the login page; with an activity and a request code >= 0 it answers in onActivityResult. */
    public static void launchLogin(Context context, int requestCode, String fromUrl) {
        if (!isActivityAlive(context)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(LOGIN_PATH);
        if (fromUrl != null) {
            postcard.withString("from_url", fromUrl);
        }
        if (context instanceof Activity && requestCode >= 0) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation(context);
        }
    }

    public static void startLogin(Context context) {
        launchLogin(context, NO_REQUEST, null);
    }

    public static void startLogin(Activity activity, int requestCode) {
        launchLogin(activity, requestCode, null);
    }

    public static void startLoginForResult(Activity activity, int requestCode) {
        launchLogin(activity, requestCode, null);
    }

    public static void gotoLogin(Context context) {
        startLogin(context);
    }

    public static void gotoLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void gotoLoginForResult(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void goToLogin(Context context) {
        startLogin(context);
    }

    public static void goLogin(Context context) {
        startLogin(context);
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    public static void toLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void jumpToLogin(Activity activity, int requestCode) {
        startLogin(activity, requestCode);
    }

    public static void showLoginDialog(Context context) {
        startLogin(context);
    }

    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Opens the program's page in the system settings, where the user grants the permission. */
    public static void openForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String SINGER_SPACE_ACTIVITY = "com.vv51.mvbox.musicbox.space.MusicBoxSingerSpaceActivity";

    /**
     * Opens the singer's page (MusicBoxSingerSpaceActivity, which reads the artist from the
     * "music_singer_intent" extra) for the artist whose id the intent carries as its request id;
     * onOpen is told of the artist that is opened.
     */
    public static void openArtist(Activity activity, MusicSongIntent songIntent, Action1<ArtistInfoBean> onOpen) {
        if (!isActivityAlive(activity) || songIntent == null) {
            return;
        }
        ArtistInfoBean artist = new ArtistInfoBean();
        try {
            artist.setArtistId(Long.parseLong(songIntent.getRequestID()));
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, SINGER_SPACE_ACTIVITY);
        intent.putExtra("music_singer_intent", artist);
        activity.startActivity(intent);
        if (onOpen != null) {
            onOpen.call(artist);
        }
    }

    /** Opens a listed singer's page (MusicBoxSingerSpaceActivity) with the singer's artist and user ids. */
    public static void openSinger(Activity activity, SingerInfo singer) {
        ArtistInfoBean artist = new ArtistInfoBean();
        artist.setArtistId(singer.getArtistID());
        artist.setUserId((int) singer.getUserId());
        Intent intent = new Intent().setClassName(activity, SINGER_SPACE_ACTIVITY);
        intent.putExtra("music_singer_intent", artist);
        activity.startActivity(intent);
    }

    /** Finishes every open page except this one and the tab host (MainActivity). */
    public static void closeOtherActivities(Activity activity) {
        for (Activity other : new java.util.ArrayList<>(VVApplication.getApplicationLike().getAppActivityLifecycleCallbacks().getActivities())) {
            if (other != activity && !(other instanceof com.vv51.mvbox.MainActivity)) {
                other.finish();
            }
        }
    }
}
