/*
 * Shows a shared list of songs or song-list items with a checkbox per row and deletes the selected
 * ones. A caller calls start or startEdit, which stores the list and a DeleteCallback in static
 * fields before launching the screen, and the adapter is built over that same list. A delete goes
 * through a confirm dialog or an option list, then through the callback: on the server when tag is
 * 1005, locally otherwise. The result comes back on the main thread to onDeleteResult, which trims
 * the adapter and posts handler message 2. Handler messages 1 and 2 keep the title, the delete
 * button and the select-all state in step with the selection.
 */
package com.vv51.mvbox.my.nativemusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SongAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ThreadUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import hf.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import songdelete.DeleteHelper;

import kotlin.Unit;

import dialogmanager.ConfirmDialogManager;

import dialog.ConfirmDialog;
import dialog.ConfirmButton;

import events.EventArgs;
import events.EventListener;

import dialoglistener.DialogActionListener;

import com.vv51.mvbox.rx.fast.FastSubscriber;
import schedulers.SchedulerProvider;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "title_bar")
public class SongEditActivity extends BaseFragmentActivity implements EventListener {

    /**
     * Only the 1005 tag reaches deleteOnServer, and removeSongs runs only after it succeeds; every
     * other tag goes through deleteLocally. The two defaults pass the callback itself to
     * DeleteHelper, so only deleteLocally has to be implemented.
     */
    public interface DeleteCallback {
        /** By default the songs are deleted where the caller keeps them (songdelete.DeleteHelper). */
        default Observable<Rsp> deleteOnServer(List<?> songs, boolean deleteLocalFile) {
            return DeleteHelper.deleteOnServer(this, songs, deleteLocalFile);
        }

        Observable<Boolean> deleteLocally(List<?> songs, boolean deleteLocalFile);

        /** By default the deleted songs leave the play list (songdelete.DeleteHelper). */
        default void removeSongs(List<Song> songs) {
            DeleteHelper.removeSongs(this, songs);
        }
    }

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    Logger log = Logger.getLogger(this.getClass());
    private SongAdapter adapter = null;
    private ListView songListView;
    private TextView deleteButton;
    private ImageView editIcon;
    /**
     * Set by startEdit before the activity starts and read by initView; it is the caller's list
     * itself, not a copy.
     */
    private static List<?> songs;
    private CheckBox selectAllCheckBox;
    private CheckBox deleteFileCheckBox;
    private TitleBar titleBar;
    private boolean showDeleteDialog;
    private boolean deleteSucceeded;
    /**
     * Also set by startEdit and cleared in finish, so a delete requested after finishing returns
     * at once in deleteSongs.
     */
    private static DeleteCallback deleteCallback;
    private Activity dialogActivity = null;
    /**
     * Stays -1 when the intent has no extras; 1005 selects both the server delete path and the
     * single confirm fragment.
     */
    private int tag = -1;
    /**
     * The pending background run of confirmRunnable, kept so onDestroy can cancel it.
     */
    private Future<?> deleteTask;
    /**
     * Submitted to a worker thread from the confirm dialog; it reads the dialog checkbox, so
     * deleteFileCheckBox must still be set when it runs.
     */
    private Runnable confirmRunnable = new Runnable() {

        @Override
        public void run() {
            log.info("dialog confirm run");
            // A true second argument means the deleted rows are also removed from the adapter
            // list.
            deleteSongs(deleteFileCheckBox.isChecked(), true);
        }
    };

    @Override
    public void finish() {
        super.finish();
        deleteCallback = null;
    }

    @Override
    public String pageName() {
        return "songedit";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding from the static list and
        // callback.
        if(savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_down_song);
        initIntent();
        initView();
        setup();
        // Passing true dims the button to 30% and makes it unclickable, which is the state for an
        // empty selection.
        setDeleteEnabled(true);
    }

    /**
     * 接受参数，传入歌曲和歌曲内部的类型
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            showDeleteDialog = bundle.getBoolean("need_show_delete_song_dialog", false);
        }
    }

    private void initView() {
        deleteButton = findViewById(R.id.bt_mine_edit_delete);
        selectAllCheckBox = findViewById(R.id.ck_select_all);
        editIcon = findViewById(R.id.mine_edit);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setStartViewClickListener(this::onBackClicked);
        titleBar.setTitleGravity(Gravity.START);
        titleBar.setTitle(StringFormatUtil.getString(R.string.manage));
        songListView = this.findViewById(R.id.lv_songs_edit_recently);
        // The adapter shares the static list, so removing rows in onDeleteResult changes the
        // caller's list as well.
        adapter = new SongAdapter<>(this, songs, tag);
        songListView.setAdapter(adapter);
    }

    private void deleteSongs(boolean doDeleteLocalFile, boolean removeFromAdapter) {
        if (deleteCallback == null) {
            return;
        }
        // The callback is copied into a local so that a later finish, which nulls the static
        // field, cannot null it before the result arrives.
        if (tag == 1005) {
            // While the network is busy the request is dropped silently; no result reaches
            // onDeleteResult.
            if (NetworkUtils.isBusy()) {
                return;
            }
            final DeleteCallback callback = deleteCallback;
            // The server call is subscribed on the io scheduler and observed on the main thread,
            // so onDeleteResult always touches views on the UI thread.
            callback.deleteOnServer(adapter.getSelectedItems(), doDeleteLocalFile)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Rsp>() {
                        @Override
                        public void call(Rsp rsp) {
                            if (rsp.isSuccess()) {
                                callback.removeSongs(adapter.getSelectedItems());
                            }
                            onDeleteResult(rsp.isSuccess(), removeFromAdapter);
                        }
                    });
        } else {
            // The local path only moves results to the main thread; the thread the work runs on is
            // left to deleteLocally.
            deleteCallback.deleteLocally(adapter.getSelectedItems(), doDeleteLocalFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            onDeleteResult(success, removeFromAdapter);
                        }
                    });
        }
    }

    /**
     * Closes the confirm dialog in every case, then gives up if the screen is finishing. On
     * failure it only drops the checkbox reference. On success it removes the selected rows, when
     * asked to, before posting message 2.
     */
    private void onDeleteResult(boolean success, boolean removeFromAdapter) {
        if (dialogActivity != null) {
            dialogActivity.finish();
            dialogActivity = null;
        }
        if (isFinishing()) {
            return;
        }
        deleteSucceeded = success;
        if (!deleteSucceeded) {
            deleteFileCheckBox = null;
            return;
        }
        if (isAdapterReady(removeFromAdapter)) {
            // All selected rows are removed in one pass. The selection itself is left for message
            // 2, which clears it after notifyGlobalUpdate has read it.
            adapter.getItems().removeAll(adapter.getSelectedItems());
            adapter.notifyDataSetChanged();
        }
        log.info("dialog confirm delete ret:" + deleteSucceeded);
        deleteFileCheckBox = null;
        // The message is queued on this main-thread handler, so it runs after this method returns.
        // notifyGlobalUpdate below therefore still sees the deleted selection.
        handler.sendEmptyMessage(2);
        notifyGlobalUpdate();
    }

    private boolean isAdapterReady(boolean removeFromAdapter) {
        return removeFromAdapter && adapter != null && adapter.getItems() != null;
    }

    private void setDeleteEnabled(boolean enabled) {
        // The flag is applied inverted: true gives a non-clickable button at alpha 0.3, false
        // gives a clickable one at full opacity.
        deleteButton.setClickable(!enabled);
        deleteButton.setAlpha(enabled ? 0.3f : 1f);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * showDeleteDialog comes from the intent extra; when it is false, the option list of
     * showDeleteOptions is used instead.
     */
    private void confirmDelete() {
        if (showDeleteDialog) {
            showConfirmDialog();
        } else {
            showDeleteOptions();
        }
    }

    /**
     * Deletes without removing files and leaves the rows in the adapter; message 2 still clears
     * the selection afterwards.
     */
    private Unit onDeleteLocalOption() {
        deleteSongs(false, false);
        return null;
    }

    private Unit onDeleteAllOption() {
        deleteSongs(true, true);
        return null;
    }

    /**
     * Runs only when the first selected item is a Song, so song-list items never reach
     * GlobalSongListManager. The selection is copied first so the manager gets its own list.
     */
    private void notifyGlobalUpdate() {
        if (adapter.getSelectedItems() != null
                && !adapter.getSelectedItems().isEmpty()
                && adapter.getSelectedItems().get(0) instanceof Song) {
            log.info("notifyGlobalUpdateIfDeleteSongs deleteCount = " + adapter.getSelectedItems().size());
            List<Song> deletedSongs = ListUtils.copy(adapter.getSelectedItems());
            GlobalSongListManager.getInstance().onSongsDeleted(deletedSongs);
        }
    }

    /**
     * Sets both the selected and the checked state of the box and swaps the edit icon, so the
     * three always agree.
     */
    private void setSelectAllChecked(boolean checked) {
        selectAllCheckBox.setSelected(checked);
        selectAllCheckBox.setChecked(checked);
        DrawableUtils.setIcon(editIcon.getContext(), editIcon, checked ?
                R.drawable.mine_edit_selected_new : R.drawable.mine_edit_normal_new);
    }

    private void setup() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemId = v.getId();
                // Clicking the row flips the box and then replays its click, which runs the
                // ck_select_all branch below. For example, an unchecked box becomes checked and
                // every row is selected.
                if (itemId == R.id.ll_down_manager_select_all) {
                    selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                    selectAllCheckBox.callOnClick();
                } else if (itemId == R.id.ck_select_all) {
                    adapter.setAllSelected(selectAllCheckBox.isChecked());
                    setSelectAllChecked(selectAllCheckBox.isChecked());
                    handler.sendEmptyMessage(1);
                } else if (itemId == R.id.bt_mine_edit_delete) {
                    if (DensityUtil.isFastClick()) {
                        return;
                    }
                    // With nothing selected, the toast wording is chosen by the type of the first
                    // item in the whole list, not in the selection.
                    if (adapter.getSelectedItems().size() > 0) {
                        confirmDelete();
                    } else {
                        Object selectedSong = songs.get(0);
                        if (selectedSong instanceof Song) {
                            ToastUtil2.showToast(SongEditActivity.this, getString(R.string.please_select_first), 0);
                        } else if (selectedSong instanceof FavourItem) {
                            ToastUtil2.showToast(SongEditActivity.this, getString(R.string.please_select_songfrom_first), 0);
                        }
                    }
                }
            }
        };
        selectAllCheckBox.setOnClickListener(onClickListener);
        deleteButton.setOnClickListener(onClickListener);
        findViewById(R.id.ll_down_manager_select_all).setOnClickListener(onClickListener);
        adapter.setOnSelectionListener(new SongAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int position, int checkedCount, boolean isChecked) {
                handler.sendEmptyMessage(1);
                // Select-all shows as checked only when every row is selected, e.g. 3 checked out
                // of 3 rows; 2 out of 3 unchecks it.
                setSelectAllChecked(checkedCount == adapter.getCount());
            }
        });
        eventCenter.addListener(EventId.eCloseRoom, this);
    }

    private void showDeleteOptions() {
        // For tag 1005 a single confirm always deletes files and removes the rows. Other tags get
        // a list of three buttons where only the second and third set a click action.
        if (tag == 1005) {
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                    ResourceUtil.getString(R.string.delete_local_hint_song),
                    null,
                    3, 0);
            dialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                @Override
                public void onCancel(ConfirmDialogFragment fragment) {
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm(ConfirmDialogFragment fragment) {
                    deleteSongs(true, true);
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onDialogShow(DialogFragment dialogFragment) {
                    ConfirmDialogFragment.ConfirmDialogListener.super.onDialogShow(dialogFragment);
                }

                @Override
                public void onDialogDismiss(DialogFragment dialogFragment) {
                    ConfirmDialogFragment.ConfirmDialogListener.super.onDialogDismiss(dialogFragment);
                }
            });
            dialog.show(getSupportFragmentManager(), "DeleteSongRecordFragment");
        } else {
            // The first button gets no click action here.
            List<ConfirmButton> options = new ArrayList<>();
            options.add(new ConfirmButton(ResourceUtil.getString(R.string.delete_local_hint_song_download)));
            ConfirmButton deleteAllOption =
                    new ConfirmButton(ResourceUtil.getString(R.string.delete_song_title));
            deleteAllOption.setOnClick(this::onDeleteAllOption);
            options.add(deleteAllOption);
            ConfirmButton deleteLocalOption =
                    new ConfirmButton(ResourceUtil.getString(R.string.delete_cache_song));
            deleteLocalOption.setOnClick(this::onDeleteLocalOption);
            options.add(deleteLocalOption);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setCancelText(ResourceUtil.getString(R.string.cancel));
            dialog.setButtons(options);
            ConfirmDialogManager.INSTANCE.show(this, dialog, new DialogActionListener());
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 only redraws the list. Message 1 redraws the title and the delete button
            // from the selection count. Message 2 finishes a successful delete.
            switch (msg.what) {
                case 0:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    // An empty shared list skips the update, so songs.get(0) below always has an
                    // element.
                    if (adapter != null && !songs.isEmpty()) {
                        int deleteCount = adapter.getSelectedItems().size();

                        Object selectedSong = songs.get(0);
                        if (deleteCount > 0) {
                            setDeleteEnabled(false);
                            if (selectedSong instanceof Song) {
                                // Song items and song-list items use different title formats; for
                                // example, 2 selected Song items give the i18n_Selected_track text
                                // formatted with 2.
                                titleBar.setTitle(StringFormatUtil.format("i18n_Selected_track", deleteCount));
                            } else if (selectedSong instanceof FavourItem) {
                                titleBar.setTitle(StringFormatUtil.formatRes(R.string.format_delete_song_form_number, deleteCount));
                            }
                        } else {
                            titleBar.setTitle(getString(R.string.manage));
                            setDeleteEnabled(true);
                            setSelectAllChecked(false);
                        }
                    }
                    break;
                case 2:
                    log.info("handleMessage:MessageType.NOTIFY_DELETECOMPLETE");
                    if (dialogActivity != null) {
                        dialogActivity.finish();
                    }
                    dialogActivity = null;
                    if (adapter != null) {
                        log.info("delete after list size : " + adapter.getItems().size());
                        // Deleting the last row closes the screen; otherwise the selection is
                        // cleared and message 1 resets the title and the button.
                        if (adapter.getItems().size() <= 0) {
                            finish();
                        } else {
                            adapter.setAllSelected(false);
                            handler.sendEmptyMessage(1);
                        }
                    }
                    ToastUtil2.show(getString(R.string.i18n_Deleted));
                    break;
            }
            return true;
        }

    });

    protected void showConfirmDialog() {
        View view = View.inflate(SongEditActivity.this, R.layout.dialog_confirm_delete_edit, null);
        LinearLayout headView = view.findViewById(R.id.ll_dialog_head);
        // Kept in a field because confirmRunnable reads its state later on another thread.
        deleteFileCheckBox = view.findViewById(R.id.ck_check);
        TextView titleText = view.findViewById(R.id.tv_dialog_delete_tittle);
        TextView songDeleteText = view.findViewById(R.id.tv_confirm_song);
        deleteFileCheckBox.setChecked(false);
        if (songs != null && songs.size() > 0) {
            Object selectedSong = songs.get(0);
            if (selectedSong instanceof Song) {
                // For a local Song the user chooses whether to delete the file, and the box starts
                // unchecked. For a non-local Song the option is hidden and forced on. Song-list
                // items hide it and leave it off.
                if (((Song) selectedSong).isLocal()) {
                    view.findViewById(R.id.ll_select_delete_file).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.ll_select_delete_file).setVisibility(View.GONE);
                    deleteFileCheckBox.setChecked(true);
                }
                titleText.setText(R.string.i18n_Delete);
                songDeleteText.setText(getResources().getString(R.string.i18n_Clear_selected_Song));
            } else if (selectedSong instanceof FavourItem) {
                titleText.setText(getResources().getString(R.string.delete_song_from_title));
                view.findViewById(R.id.ll_select_delete_file).setVisibility(View.GONE);
                songDeleteText.setText(getString(R.string.config_delete_songform));
            }
        }
        deleteFileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                log.infof("isChecked: %b", isChecked);
                if (isChecked == true) {
                    deleteFileCheckBox.setButtonDrawable(R.drawable.mine_localsong_list_delete);
                } else {
                    deleteFileCheckBox.setButtonDrawable(R.drawable.mine_localsong_list_disdelete);
                }
            }
        });
        NoAnimationDialogActivity.initDialog(view, new int[]{R.id.ck_check, R.id.rl_confirm, R.id.rl_cancel}, new NoAnimationDialogActivity.OnClickDialogListener() {

            @Override
            public void onClickDialog(View v, BaseFragmentActivity self) {
                int id = v.getId();
                if (id == R.id.rl_confirm) {
                    log.info("dialog confirm");
                    // The dialog activity is remembered so that onDeleteResult or message 2 can
                    // close it once the delete finishes.
                    dialogActivity = self;
                    // confirmRunnable is null after onDestroy, so a late confirm submits nothing.
                    if (confirmRunnable != null) {
                        deleteTask = ThreadUtils.submit(confirmRunnable);
                    }
                } else if (id == R.id.rl_cancel) {
                    // Dropping the reference before closing means any later read of the checkbox
                    // in this screen sees null.
                    deleteFileCheckBox = null;
                    self.finish();
                }
            }
        });
        NoAnimationDialogActivity.showDialog(this);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Pending messages are removed so that no message 1 or 2 touches the views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (deleteTask != null) {
            ThreadUtils.cancel(deleteTask);
        }
        confirmRunnable = null;
        super.onDestroy();
        eventCenter.removeListener(this);
    }


    @Override
    public void onEvent(EventId eventId, EventArgs e) {
        // Closes the editor when an eCloseRoom event arrives, unless it is already finishing.
        if (eventId == EventId.eCloseRoom && !isFinishing()) {
            finish();
        }
    }

    public static <T> void start(Activity activity, List<T> realList, int tag, DeleteCallback callBack) {
        startEdit(activity, realList, tag, false, callBack);
    }

    /**
     * 这里会修改list的值
     */
    public static <T> void startEdit(Activity activity, List<T> realList, int tag, boolean showDeleteDialog, DeleteCallback callBack) {
        // The list is stored even when it is null or empty; in that case no activity starts and no
        // callback is kept.
        songs = realList;
        if (songs == null || songs.isEmpty()) {
            return;
        }

        deleteCallback = callBack;
        Intent intent = new Intent(activity, SongEditActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("need_show_delete_song_dialog", showDeleteDialog);
        activity.startActivity(intent);
    }

}
