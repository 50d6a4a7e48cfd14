/*
 * Builds the confirmation dialog for reporting a dynamic and sends the report once the user
 * confirms. newDetailDialog puts the target id and the reason's name into the fragment arguments,
 * so the dialog can read them again if it is recreated. onCreateDialog reads them back and wires
 * the confirm button to send. send posts the report through the HTTP data source and shows a
 * success toast on the main thread.
 */
package reportdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.ReportTypeInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ToastUtil2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** The dialogs of the report page. */
public final class ReportDialogs {

    /** The report's target kind for a dynamic: the report page's module type 1. */
    private static final int TARGET_DYNAMIC = 1;

    private ReportDialogs() {
    }

    /** Asks to send the report of the dynamic {@code targetId} for the chosen reason. */
    public static DialogFragment newDetailDialog(long targetId, ReportTypeInfo reportType) {
        ReportDetailDialog dialog = new ReportDetailDialog();
        Bundle args = new Bundle();
        // These keys must match the ones onCreateDialog reads back.
        args.putLong("target_id", targetId);
        args.putString("reason", reportType.getReportTypeName());
        dialog.setArguments(args);
        return dialog;
    }

    public static class ReportDetailDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            long targetId = requireArguments().getLong("target_id");
            String reason = requireArguments().getString("reason");
            // The cancel button has no listener, so it only dismisses the dialog.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.ui_show_report)
                    .setMessage(reason)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (d, which) -> send(targetId, reason))
                    .create();
        }

        /**
         * This method is static, so the subscriber inside it keeps no reference to the fragment.
         */
        private static void send(long targetId, String reason) {
            // Sends the dynamic target kind and an empty extra text. Only onNext acts: each
            // response shows the success toast, while errors and completion do nothing here.
            VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                    .getDataSource(DataSourceHttpApi.class)
                    .getReportDetailRsp(targetId, TARGET_DYNAMIC, reason, "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Rsp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Rsp rsp) {
                            ToastUtil2.showToast(R.string.report_success);
                        }
                    });
        }
    }
}
