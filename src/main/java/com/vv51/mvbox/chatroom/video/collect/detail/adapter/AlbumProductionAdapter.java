/*
 * Lists the works inside a collection; each row shows a rounded cover, title, author nickname and
 * play count. From the work's audit, blacklist and private-upload state, each row decides whether
 * taps reach the listeners or only show a toast. The login service is fetched when a holder is
 * created and used during binding to tell whether the current account owns a private work. Row
 * taps and start-song taps on open rows pass the bean and its position to OnItemClickListener and
 * OnStartSongListener when those are set.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.WorksByColletionIdRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import com.vv51.mvbox.R;

import display.DensityUtils;

import java.util.List;

public class AlbumProductionAdapter extends RecyclerView.Adapter<AlbumProductionAdapter.ProductionViewHolder> {

    private List<WorksByColletionIdRsp.SpaceAvListBean> beans;
    private Context context;
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before any bind of a holder it created,
     * so bindData reads it without a null check.
     */
    private LoginManager loginManager;
    private OnItemClickListener itemClickListener;
    private OnStartSongListener startSongListener;

    public AlbumProductionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ProductionViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public ProductionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return new ProductionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_production, parent, false));
    }

    /**
     * Replaces the whole list by reference and redraws every row; null leaves the adapter with no
     * rows.
     */
    public void setBeans(List<WorksByColletionIdRsp.SpaceAvListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Keeps the bean last bound, and the click callbacks read this field when tapped. Each
     * callback therefore reports the item shown in the row at that moment.
     */
    class ProductionViewHolder extends RecyclerView.ViewHolder {

        private BaseSimpleDrawee coverView;
        private DynamicDrawableSpanWidthLimitedTextView titleView;
        private DynamicDrawableSpanWidthLimitedTextView nickNameView;
        private TextView playCountView;
        private ImageView startSongIcon;
        private RelativeLayout contentLayout;

        private WorksByColletionIdRsp.SpaceAvListBean bean;

        ProductionViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.production_img);
            titleView = itemView.findViewById(R.id.tv_production_title);
            nickNameView = itemView.findViewById(R.id.tv_production_sub_title);
            playCountView = itemView.findViewById(R.id.tv_listen_number);
            startSongIcon = itemView.findViewById(R.id.img_start_song);
            contentLayout = itemView.findViewById(R.id.item_content_layout);
        }

        /**
         * Handlers for blocked rows: they only show a toast and never reach the listeners.
         */
        private static void onDeleteClick(View v) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.article_delete));
        }

        private static void onForbiddenClick(View v) {
            ToastUtil2.showToastRes(R.string.retCode_1038);
        }

        /**
         * Does nothing when itemClickListener is null.
         */
        private void onItemClicked(int position, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean, position);
            }
        }

        /**
         * Does nothing when startSongListener is null.
         */
        private void onStartSongClicked(int position, View v) {
            if (startSongListener != null) {
                startSongListener.onStartSongClick(bean, position);
            }
        }

        /**
         * If the list holds null at this position, the method returns before touching any view.
         * The row then keeps what it showed for its earlier item.
         */
        void bindData(int position) {
            bean = beans.get(position);
            if (bean == null) {
                return;
            }
            // All four corners get the same 3dp radius, converted to pixels.
            FrescoImageLoader.setCornerRadii(coverView,
                    DensityUtils.dp2px(context, 3f),
                    DensityUtils.dp2px(context, 3f),
                    DensityUtils.dp2px(context, 3f),
                    DensityUtils.dp2px(context, 3f));
            FrescoImageLoader.loadImage(coverView, bean.getCover());
            titleView.setText(bean.getName());
            nickNameView.setText(bean.getNickName());
            playCountView.setText(StringUtils.formatCount(bean.getPlayTimes()));

            // auditFailed means the status equals DELETE_NO_PASS, and contentForbidden means the
            // blacklist status, compared as a short, equals BLACK. privateForbidden means the work
            // is a private upload and its user ID, as a string, differs from the logged-in account
            // ID. For example, a private work by user 42 is blocked for account "7" but open for
            // account "42".
            boolean auditFailed = WorksByColletionIdRsp.Status.DELETE_NO_PASS.getStatus() == bean.getStatus();
            boolean contentForbidden = bean.getBlacklistStatus().shortValue() == WorksByColletionIdRsp.BlacklistStatus.BLACK.getStatus();
            boolean isAuthor = loginManager.getStringLoginAccountID().equals(String.valueOf(bean.getUserID()));
            boolean privateForbidden = bean.getPrivateUpload() == WorksByColletionIdRsp.PrivateStatus.PRIVATE_PRODUCTION.getStatus() && !isAuthor;

            // Deleted, blacklisted or other users' private works are dimmed and only show a toast
            if (auditFailed || privateForbidden || contentForbidden) {
                // Clearing the start-song listener stops a recycled holder from firing the
                // callback set for an earlier, open item.
                startSongIcon.setOnClickListener(null);
                if (auditFailed) {
                    // Only the audit-failed case forces the content layout visible; the other
                    // blocked case leaves visibility as it was.
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.setAlpha(0.5f);
                    contentLayout.setOnClickListener(v -> onDeleteClick(v));
                } else if (privateForbidden || contentForbidden) {
                    contentLayout.setAlpha(0.5f);
                    contentLayout.setOnClickListener(v -> onForbiddenClick(v));
                }

            } else {
                // Alpha must be restored here because a recycled holder may still be dimmed from a
                // blocked item.
                contentLayout.setAlpha(1.0f);
                // The lambdas capture the position passed to this bind, and that is the position
                // the listeners receive.
                contentLayout.setOnClickListener(v -> onItemClicked(position, v));
                startSongIcon.setOnClickListener(v -> onStartSongClicked(position, v));
            }

        }
    }

    /**
     * Receives the bound bean and the position captured at bind time when an open row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(WorksByColletionIdRsp.SpaceAvListBean recordBean, int position);
    }

    /**
     * Receives the bound bean and the position captured at bind time when the start-song icon of
     * an open row is tapped.
     */
    public interface OnStartSongListener {
        void onStartSongClick(WorksByColletionIdRsp.SpaceAvListBean recordBean, int position);
    }

}
