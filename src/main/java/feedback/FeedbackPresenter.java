/*
 * Drives the missing song feedback page. The constructor binds the three text fields, prefills the
 * song name and wires the submit button. submit validates the form, then posts it through the HTTP
 * data source and handles the reply on the main thread. Only the song name is required.
 */
package feedback;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The missing song feedback form: the song searched for (the "searchText" extra), its singer and
 * a description, sent by getMissingSongFeedback; the page closes once the server has it.
 */
public class FeedbackPresenter {

    /** The feedback kind sent with the form; the server's kinds are not in the program (a guess). */
    private static final int TYPE_MISSING_SONG = 1;

    private final Logger log = Logger.getLogger(FeedbackPresenter.class);
    private final Activity activity;
    private final EditText songName;
    private final EditText singerName;
    private final EditText description;

    public FeedbackPresenter(Activity activity, View contentView) {
        this.activity = activity;
        songName = contentView.findViewById(R.id.et_missing_song_name);
        singerName = contentView.findViewById(R.id.et_missing_song_singer);
        description = contentView.findViewById(R.id.et_missing_song_desc);
        // Prefills the song field from the search the user came from, so a failed search can be
        // reported without retyping.
        songName.setText(activity.getIntent().getStringExtra("searchText"));
        contentView.findViewById(R.id.tv_missing_song_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means a name of only spaces counts as empty: the toast shows and nothing
        // is sent.
        String song = songName.getText().toString().trim();
        if (TextUtils.isEmpty(song)) {
            ToastUtil.show(activity, ResourceUtil.getString(R.string.missing_song_feedback_no_name));
            return;
        }
        // Singer and description are trimmed but not checked, so empty strings go to the server as
        // they are.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getMissingSongFeedback(song, singerName.getText().toString().trim(), TYPE_MISSING_SONG,
                        description.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the page stays open with its text, so the user
                        // can tap submit again.
                        log.error("getMissingSongFeedback " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        // A reply the server marks as failed shows its error toast and also leaves
                        // the page open.
                        if (!rsp.isSuccess()) {
                            ToastUtil.showRspError(rsp);
                            return;
                        }
                        ToastUtil.show(activity, ResourceUtil.getString(R.string.missing_song_feedback_sent));
                        // The page closes only here, after a successful reply and the confirmation
                        // toast.
                        activity.finish();
                    }
                });
    }
}
