/*
 * The dialog holds only a text field. On OK, the trimmed text goes to send, which reads the target
 * work and its owner from the arguments, builds the comment params and posts them through the
 * repository's HTTP source. The answer is only logged, so a failed or skipped send shows the user
 * nothing.
 */
package listendialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import comment.CommentWorksParams;
import com.vv51.mvbox.repository.entities.http.CommentWorksRsp;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;
import rx.Subscriber;

/**
 * Asks for a comment on the work just praised on the just-listen page (arguments "avid" and
 * "toUserId", the work's owner) and sends it.
 */
public class SendCommentDialog extends DialogFragment {

    private static final Logger log = Logger.create(SendCommentDialog.class);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> send(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void send(String content) {
        Bundle args = getArguments();
        // Missing arguments, empty text or an id that is not a number end the send quietly; these
        // checks come before parseLong, so parseLong only sees strings that passed them.
        if (args == null || content.isEmpty() || !StringUtils.isNumber(args.getString("avid"))
                || !StringUtils.isNumber(args.getString("toUserId"))) {
            return;
        }
        CommentWorksParams params = new CommentWorksParams();
        params.setWorksId(Long.parseLong(args.getString("avid")));
        params.setAuthorId(Long.parseLong(args.getString("toUserId")));
        params.setContent(content);
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Nothing is moved to the main thread here; the callbacks only log, so they touch no view.
        httpApi.commentWorks(params).subscribe(new Subscriber<CommentWorksRsp>() {
            @Override
            public void onNext(CommentWorksRsp rsp) {
                log.info("listen comment sent");
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                log.error(e, "listen comment");
            }
        });
    }
}
