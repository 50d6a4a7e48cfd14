/*
 * Robolectric test of CommentActivity. It starts the app, saves a signed-in user and opens the
 * page for post 7 through an intent extra, then checks the title and the caption. Next it types
 * and posts a comment and waits until the list shows the comment as sent. LocalJsonServer records
 * each request's path and body, and the test searches these for the comment request.
 */
package com.mirato.tg.home.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obleria.base.model.InsBaseData;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.obleria.base.model.UserInfo;
import com.vv51.base.data.PostEntity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import session.UserSession;

/**
 * A post's comment page (as a feed card opens it) shows the post; a typed comment goes first in its
 * list, is sent to the server and shows as sent with the server's author.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    // one answer for the page's comment list (none yet) and for the comment sent
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"data\":{\"commentList\":[],"
            + "\"insPostComment\":{\"commentId\":90,\"content\":\"lovely\",\"userInfo\":{\"nickName\":\"Ann\"}}}}");

    @Test
    public void commentPageShowsThePostAndListsANewComment() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Starting WelcomeActivity from the launch intent and idling for five seconds lets the
        // app's startup work run before the page under test is built.
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // A feed card opens the page only for a signed-in user: the login reply's user.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        UserSession.INSTANCE.saveUserInfo(reply);
        // Post id 7 is what the sent request must carry as objectId.
        PostEntity post = new PostEntity(7L);
        post.setCaption("a walk by the sea");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent(app, CommentActivity.class).putExtra("post", post)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(app.getString(R.string.home_comments_title)));
        assertTrue(texts.contains("a walk by the sea"));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("lovely");
        activity.findViewById(R.id.tv_post).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        // Polls for up to 50 rounds, each 100 ms of looper time plus 100 ms of real sleep (about
        // 10 s of wall time). The sleep gives the request time to be answered, and the idle runs
        // the callbacks it posts. The loop stops once the row's reply label appears; a timeout is
        // not an error here, because the assertions below fail instead.
        for (int i = 0; i < 50 && !texts(list).contains(app.getString(R.string.home_reply)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The server lists no comments, so the single row is the one just typed.
        assertEquals(1, list.getAdapter().getItemCount());
        // indexOf(null) gives -1 when no postComment request was made, and the next assertion then
        // prints the whole query list. queries and bodies are read with the same index.
        int sent = server.queries().indexOf(server.queries().stream()
                .filter(q -> q.startsWith("/post/postComment")).findFirst().orElse(null));
        assertTrue(server.queries().toString(), sent >= 0);
        assertTrue(server.bodies().get(sent).contains("\"objectId\":7") && server.bodies().get(sent).contains("\"content\":\"lovely\""));
        texts = texts(list);
        // Ann can only come from the server's reply, because the saved user has no nickname set.
        assertTrue(texts.toString(), texts.contains("Ann") && texts.contains("lovely"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.home_reply)));
    }

    /**
     * Pre-order walk of the view tree, collecting the text of each TextView, parents before
     * children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
