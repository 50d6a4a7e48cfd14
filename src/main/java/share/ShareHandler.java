package share;

import android.content.Intent;
import android.net.Uri;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import vpian.ShareJumpEvent;

/**
 * What another app shares with this one (ACTION_SEND / ACTION_SEND_MULTIPLE), taken in by
 * HandleShareActivity: handed on to the main screen, which shows the V-pian guide for it
 * ("share_jump_vpian", as WelcomeActivity does for a share that came before the services).
 */
public final class ShareHandler {

    /** The shared content: its type, text and files. */
    public static final class SharedContent {
        public final String type;
        public final String text;
        public final ArrayList<Uri> streams;

        SharedContent(String type, String text, ArrayList<Uri> streams) {
            this.type = type;
            this.text = text;
            this.streams = streams;
        }
    }

    private static boolean sharing;
    private static SharedContent pendingShare;
    private static Runnable pendingCallback;

    private ShareHandler() {
    }

    public static boolean isSharing() {
        return sharing;
    }

    public static SharedContent parseShareIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ArrayList<Uri> streams = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) {
                streams.addAll(list);
            }
        } else {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                streams.add(uri);
            }
        }
        return new SharedContent(intent.getType(), intent.getStringExtra(Intent.EXTRA_TEXT), streams);
    }

    /**
     * Keeps a share that arrived before the services and what to run once it is handed on: the
     * next finished sign-in takes it up ({@link #onLoginSuccess}).
     */
    public static void setPendingShare(SharedContent share, Runnable onHandled) {
        pendingShare = share;
        pendingCallback = onHandled;
    }

    /**
     * A finished sign-in hands a parked share on to the open main screen: its intent is marked
     * "share_jump_vpian" again (the main screen clears the mark while no one is signed in) and
     * ShareJumpEvent makes it jump. Then the parked callback runs and the share is dropped.
     */
    public static void onLoginSuccess() {
        if (pendingShare == null) {
            return;
        }
        MainActivity main = MainActivity.getInstance();
        if (main != null) {
            main.getIntent().putExtra("share_jump_vpian", true);
            EventBus.getDefault().post(new ShareJumpEvent());
        }
        Runnable onHandled = pendingCallback;
        pendingShare = null;
        pendingCallback = null;
        if (onHandled != null) {
            onHandled.run();
        }
    }

    public static void handleShare(Intent intent) {
        sharing = true;
        Intent main = new Intent(VVApplication.getApplicationLike(), MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        main.putExtra("share_jump_vpian", true);
        VVApplication.getApplicationLike().startActivity(main);
        sharing = false;
        EventBus.getDefault().post(new ShareFinishEvent());
    }
}
