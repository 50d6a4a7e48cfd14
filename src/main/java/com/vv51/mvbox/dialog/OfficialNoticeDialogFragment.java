/*
 * Shows an official notice's title in a centered dialog that cannot be closed by touching outside.
 * The notice arrives through updateData(), which may run before or after the dialog is built.
 * onCreateDialog() applies any stored result, and updateUI() leaves the text alone until the view
 * exists. Both buttons report the notice as seen to the HTTP API, and confirm also opens the
 * detail web page built from the notice's ID and type.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/**
 * 通告弹框
 */
public class OfficialNoticeDialogFragment extends BaseCenterDialogFragment {

    private TextView mContentView;

    /**
     * Set through updateData; updateUI reads its title during onCreateDialog when it is already
     * set, and skips it otherwise.
     */
    private OfficialNoticeRsp.Result mResult;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_official_notice, null);
        Dialog dialog = createCenterDialog(dialogView);
        initView(dialog, dialogView);
        updateUI(mResult);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void initView(Dialog dialog, View dialogView) {
        mContentView = dialogView.findViewById(R.id.tv_normal_dialog_text);

        View cancel = dialogView.findViewById(R.id.tv_normal_dialog_cancel);
        View confirm = dialogView.findViewById(R.id.tv_normal_dialog_confirm);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            cleanNoticePoint();
        });
        confirm.setOnClickListener(v -> {
            // A tap for which isFastClick() returns true is ignored entirely, so neither the clean
            // request nor the detail page goes out.
            if (NetworkUtils.isFastClick()) {
                return;
            }
            cleanNoticePoint();
            gotoOfficialNoticeDetail();
            dialog.dismiss();
        });
    }

    public void updateData(OfficialNoticeRsp.Result result) {
        mResult = result;
        updateUI(mResult);
    }

    private void updateUI(OfficialNoticeRsp.Result result) {
        if (result == null) {
            return;
        }
        setContent(result.getTitle());
    }

    private void setContent(String content) {
        // mContentView is null before initView(), so an updateData() call before onCreateDialog()
        // only stores the result.
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }

    private void gotoOfficialNoticeDetail() {
        if (mResult == null) {
            return;
        }
        // The detail URL is Const.officialNoticeDetailUrl formatted with the notice ID first and
        // its type second.
        String url = StringFormatUtil.format(Const.officialNoticeDetailUrl, mResult.getID(), mResult.getType());
        WebPageActivity.openWebPageByUrl(getActivity(), url,
                ResourceUtil.getString(R.string.family_mana_title_official_notice_detail));
    }

    private void cleanNoticePoint() {
        // Without a result the clean request is still sent, with type 0.
        int type = mResult == null ? 0 : mResult.getType();
        // The response is ignored; EmptySubscriber only subscribes so that the request runs.
        getHttpApi().cleanNoticePoint(type).subscribe(new EmptySubscriber<>());
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

}
