package com.vv51.mvbox.productionalbum.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.repository.entities.http.WorksByColletionIdRsp;
import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

/**
 * 专辑页 曲库
 */

public class AlbumProductionAdapter extends RecyclerView.Adapter<AlbumProductionAdapter.ItemViewHolder> implements NewFindDataTable<MusicCollectionRsp.SpaceAvListBean> {
    /**
     * Fetched in onCreateViewHolder, which always runs before a holder is bound, so bind can use
     * it.
     */
    private LoginManager loginManager;
    private Context context;
    private List<MusicCollectionRsp.SpaceAvListBean> items;
    private SongCopyrightConfig copyrightConfig;
    private OnMenuClickListener menuListener;
    /**
     * The record and item action listeners are called without a null check, so they must be set
     * before rows are tapped; the menu listener is optional.
     */
    private OnRecordClickListener recordListener;
    private OnItemActionListener itemActionListener;

    public AlbumProductionAdapter(Context context) {
        this.context = context;
        copyrightConfig = SongCopyrightConfig.getInstance();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_production, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public List<MusicCollectionRsp.SpaceAvListBean> getData() {
        return items;
    }

    /**
     * Replaces the list reference and rebinds every row; a null list shows zero rows.
     */
    @Override
    public void updateData(List<MusicCollectionRsp.SpaceAvListBean> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageContentView coverImage;
        private DynamicDrawableSpanWidthLimitedTextView titleView;
        private DynamicDrawableSpanWidthLimitedTextView subTitleView;
        private ImageView recordButton;
        private ImageView menuButton;
        private ConstraintLayout contentLayout;
        private ImageView tagBackground;
        private ImageView privateTagImage;

        ItemViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.production_img);
            titleView = view.findViewById(R.id.tv_production_title);
            subTitleView = view.findViewById(R.id.tv_production_sub_title);
            recordButton = view.findViewById(R.id.img_start_song);
            menuButton = view.findViewById(R.id.iv_open_menu);
            contentLayout = view.findViewById(R.id.item_content_layout);
            tagBackground = view.findViewById(R.id.iv_album_tag_background);
            privateTagImage = view.findViewById(R.id.item_space_small_video_private_tag_image);
        }

        void bind(int position) {
            MusicCollectionRsp.SpaceAvListBean song = items.get(position);

            // A null entry skips all binding, so a recycled row keeps the views and listeners from
            // its previous item.
            if (song != null) {
                ImageLoader2.displayImage(coverImage, song.getCover());
                titleView.setText(song.getName());
                subTitleView.setText(song.getNickName());
                boolean isUnPassed = WorksByColletionIdRsp.Status.DELETE_NO_PASS.getStatus() == song.getStatus();
                boolean isBlackList = WorksByColletionIdRsp.BlacklistStatus.BLACK.getStatus() == song.getBlacklistStatus();
                // Compares the logged-in account id with the owner's id as strings, so the user's
                // own uploads count as self.
                boolean isSelf = loginManager.getStringLoginAccountID().equals(String.valueOf(song.getUserId()));
                // Private uploads count as private only when another user owns them.
                boolean isPrivate = WorksByColletionIdRsp.PrivateStatus.PRIVATE_PRODUCTION.getStatus() == song.getPrivateUpload() && !isSelf;
                int copyRight = song.toNetSong().getCopyRight();
                boolean canRecord = song.isWork() || copyrightConfig.getSongCopyrightStatus
                        (SongCopyrightConfig.SceneKeys.songCollectionPlay, copyRight);
                // The icon is set only for private rows, but visibility is set both ways, so a
                // recycled row hides the tag.
                if (isPrivate) {
                    privateTagImage.setImageResource(R.drawable.ui_personage_icon_privacy_nor);
                }
                tagBackground.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
                privateTagImage.setVisibility(isPrivate ? View.VISIBLE : View.GONE);

                // All four checks must pass for the row to be active. For example, a private work
                // owned by another user fails here and takes the permission branch.
                if (!isUnPassed && !isPrivate && !isBlackList && canRecord) {
                    contentLayout.setAlpha(1f);
                    contentLayout.setOnClickListener(view -> onContentClick(song, position, view));
                    recordButton.setOnClickListener(view -> onRecordButtonClick(song, position, view));
                    recordButton.setOnLongClickListener(view -> onRecordLongClick(song, position, view));
                    recordButton.setImageResource(R.drawable.ui_persongage_icon_songcollectiondetails_singing_nor);
                } else {
                    // Deletion or a failed review is checked first, so it wins over privacy and
                    // blacklist: the row is dimmed and a tap shows a toast for a deleted song or
                    // work.
                    if (isUnPassed) {
                        contentLayout.setVisibility(View.VISIBLE);
                        setContentOverlay(0.5F, v -> showDeletedToast(song, v));
                    } else if ((isPrivate && !isSelf) || isBlackList) {
                        setContentOverlay(1.0F, AlbumProductionAdapter.ItemViewHolder::showPermissionToast);
                    } else {
                        setContentOverlay(0.5F, v -> {

                        });
                    }
                    recordButton.setImageResource(R.drawable.ui_persongage_icon_songcollectiondetails_singing_dis);
                    // The disabled icon still goes through checkAndRecord on tap, which may refuse
                    // with a toast.
                    recordButton.setOnClickListener(view -> onCoverClick(song, position, view));
                    // Clears any long-press recording left on a recycled row from a previous
                    // active item.
                    recordButton.setOnLongClickListener(null);
                }
                // Long press and menu are wired whether or not the row is available.
                contentLayout.setOnLongClickListener(view -> onContentLongClick(song, position, view));
                menuButton.setOnClickListener(view -> onMenuClick(song, position, view));
            }
        }

        private void onCoverClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            checkAndRecord(song, position);
        }

        private void onContentClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            itemActionListener.onItemClick(song, position);
        }

        private void onRecordButtonClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            checkAndRecord(song, position);
        }

        private boolean onRecordLongClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            checkAndRecord(song, position);
            return true;
        }

        private boolean onContentLongClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            itemActionListener.onItemLongClick(song, position);
            return true;
        }

        private void onMenuClick(MusicCollectionRsp.SpaceAvListBean song, int position, View view) {
            notifyMenuClick(song, position);
        }

        private void notifyMenuClick(MusicCollectionRsp.SpaceAvListBean song, int position) {
            if (menuListener != null) {
                menuListener.onMenuClick(song, position);
            }
        }

        private void checkAndRecord(MusicCollectionRsp.SpaceAvListBean song, int position) {
            boolean isTypeCanPlay = true;
            int copyRight = song.toNetSong().getCopyRight();
            if (song.isWork()) {
                isTypeCanPlay = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.workSing, copyRight);
            } else {
                isTypeCanPlay = copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songCollectionRecord, copyRight);
            }
            if (!isTypeCanPlay) {
                ToastUtil2.showToastRes(R.string.this_song_can_not_record);
                return;
            }
            recordListener.onRecordClick(song, position);
        }

        private static void showPermissionToast(View v) {
            ToastUtil2.showToastRes(R.string.permission_limited_cannot_operation);
        }

        private static void showDeletedToast(MusicCollectionRsp.SpaceAvListBean song, View v) {
            ToastUtil2.showToast(ResourceUtil.getString(song.isWork() ? R.string.album_work_deleted : R.string.album_song_deleted));
        }

        /**
         * Sets opacity and replaces the content click handler together, overwriting the handler
         * from any earlier bind.
         */
        private void setContentOverlay(float alpha, View.OnClickListener clickListener) {
            contentLayout.setAlpha(alpha);
            contentLayout.setOnClickListener(clickListener);
        }

    }

    public void setItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setMenuListener(OnMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setRecordListener(OnRecordClickListener recordListener) {
        this.recordListener = recordListener;
    }

    public interface OnRecordClickListener {
        void onRecordClick(MusicCollectionRsp.SpaceAvListBean song, int position);
    }

    public interface OnMenuClickListener {
        void onMenuClick(MusicCollectionRsp.SpaceAvListBean song, int position);
    }

    public interface OnItemActionListener {
        void onItemClick(MusicCollectionRsp.SpaceAvListBean song, int position);
        void onItemLongClick(MusicCollectionRsp.SpaceAvListBean song, int position);
    }
}
