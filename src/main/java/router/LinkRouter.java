package router;

import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.resing_new.ResingerActivity;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens the pages a screen links to: a web page, or the re-sing page of a song. */
public final class LinkRouter {

    private LinkRouter() {
    }

    public static void open(LinkParams params) {
        WebPageActivity.openWebPageDefault(params.getContext(), params.getTitle(), params.getUrl());
    }

    /** The song's re-sing page, as the other screens open it. */
    public static void openResing(Context context, Song song) {
        Intent intent = new Intent();
        intent.setClass(context, ResingerActivity.class);
        intent.putExtra("msg", song.toBundle());
        intent.putExtra("source", "other");
        context.startActivity(intent);
    }
}
