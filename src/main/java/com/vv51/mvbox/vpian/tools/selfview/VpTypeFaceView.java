/*
 * A horizontal list of typefaces with a close button. Choosing a typeface in the adapter first
 * checks the network. It then asks the HTTP data source to set that typeface for articleId and
 * handles the reply on the main thread. A successful reply marks the typeface as selected and
 * notifies the success listener. A failed reply shows the server's message. Replies are ignored
 * unless the context is a BaseFragmentActivity that is not finishing.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil2;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 字体列表
 */

public class VpTypeFaceView extends ConstraintLayout {

    /**
     * Built in initViews with null data. Its selection callback starts the request.
     */
    private TypeFaceAdapter typeFaceAdapter = null;
    private TypeFaceSuccessListener successListener = null;
    private Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    /**
     * Sent as the article id with every request.
     */
    private long articleId = 0;

    public interface TypeFaceSuccessListener {
        void onSuccess();
    }

    public VpTypeFaceView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vp_typeface_view, this);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.item_vp_typeface_recycle);
        // Close only hides the view. The view stays in the hierarchy with its adapter state.
        findViewById(R.id.item_vp_typeface_close_iv).setOnClickListener(this::onCloseClick);
        // Tells the RecyclerView that adapter changes never change its own size, so it skips
        // re-layout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeFaceAdapter = new TypeFaceAdapter(getContext(), null);
        typeFaceAdapter.setOnTypefaceSelectListener(this::setCurrentArticleTypeface);
        recyclerView.setAdapter(typeFaceAdapter);
    }

    private void onCloseClick(View view) {
        setVisibility(View.GONE);
    }

    private void setCurrentArticleTypeface(long typeId) {
        // With no network only a toast is shown. No request is made and the selection is
        // unchanged.
        if(!status.isNetAvailable()){
            ToastUtil2.showToast(R.string.no_net);
            return;
        }
        final long typefaceId = typeId;
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).setArticleTypeFace(articleId, typefaceId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Rsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Rsp rsp) {
                // A reply that comes after the activity starts finishing, or in any other context,
                // is dropped.
                if (getContext() instanceof BaseFragmentActivity && !((BaseFragmentActivity)getContext()).isFinishing()) {
                    if (rsp.isSuccess()) {
                        // The selected typeface changes only after the server confirms it.
                        typeFaceAdapter.setSelectedTypeface(typefaceId);
                        if (successListener != null) {
                            successListener.onSuccess();
                        }
                    } else {
                        ToastUtil2.showToastMessage(rsp.getToatMsg());
                    }
                }
            }
        });
    }

    /**
     * Only one listener is kept. Passing null stops the notifications.
     */
    public void setOnSetTypeFaceSuccess(TypeFaceSuccessListener listener) {
        this.successListener = listener;
    }

    public VpTypeFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VpTypeFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
