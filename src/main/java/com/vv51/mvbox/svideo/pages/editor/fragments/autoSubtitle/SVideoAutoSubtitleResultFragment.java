/*
 * Shows recognized subtitles in a scrolling wheel, keeps the wheel's selection in step with
 * playback, and forwards track choice, clearing, editing and wheel touches to a host. The host
 * supplies data through setDataSource and receives actions through setListener. If the data source
 * is set after the view is created, the wheel stays empty until the host calls onDataChanged.
 * onDataChanged reloads the track and subtitle list and jumps to the current time, and
 * onPlayPositionChanged moves the selection as playback advances. The selected row's text colour
 * shows whether the playhead is inside that subtitle (white) or in a gap (gray).
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.autoSubtitle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.AlbumCompileContract;
import com.vv51.mvbox.animtext.component.ui.base.ComponentVisitor;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.svideo.views.wheelview.WheelView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import adapter.AnonymousRelationshipTable;
import autosubtitle.HandlerCallback;
import autosubtitle.SubtitleTrackFormatter;
import callback.FragmentCallback;
import statistics.EventTracker;
import subtitle.AlbumCompileView;

import java.util.Collections;
import java.util.List;

@StatusBarStyle(type = StatusBarType.NONE)
public class SVideoAutoSubtitleResultFragment extends BaseFragment implements View.OnClickListener, FragmentCallback, HandlerCallback, AlbumCompileContract {

    private WheelView<AlbumCompileView> wheelView;
    private View trackView;
    private TextView trackTextView;
    /**
     * -1 means no track has been applied yet, so the first setTrackType call with any other value
     * reloads the wheel.
     */
    private int trackType = -1;
    /**
     * 选中项回调时记录的标记，为 true 时跳过下一次播放进度回调
     */
    private boolean ignoreNextScroll;
    /**
     * Text colour of unselected rows, and the selected-row colour while playback is in a gap;
     * initView reads it before setupWheel builds the style from it.
     */
    private int grayColor;
    private ResultActionListener listener;
    private SubtitleDataSource dataSource;

    /**
     * Every call to these handlers is guarded by a null check, so the fragment runs without a
     * listener and simply drops the actions.
     */
    public interface ResultActionListener {
        /**
         * cb is wired to setTrackType, so the index the host reports is applied and reloads the
         * wheel only if it differs from the current track.
         */
        void onSelectTrack(View anchor, int selectedType, IndexCallback cb);

        void onClearSubtitles();
        /**
         * index is a position in the subtitle data list; provider is selectAndGetItem, which
         * reloads the wheel, selects the matching row and returns it.
         */
        void onEditSubtitle(int index, ItemProvider provider);

        /**
         * needSeekPlayer carries the wheel's user flag from onWheelItemSelected.
         */
        void onItemSelected(boolean needSeekPlayer, AlbumCompileView item);

        void onWheelTouched();
    }

    public interface IndexCallback {
        void onResult(int idx);
    }

    public interface ItemProvider {
        AlbumCompileView getItem(int idx);
    }

    /**
     * getTrackIndexForTime receives the wheel's current position and a time and returns a wheel
     * position; onPlayPositionChanged uses it when playback falls before the current row.
     */
    public interface SubtitleDataSource {
        int getTrackIndexForTime(int position, long time);

        int getTrackType();

        long getCurrentTime();

        List<AlbumCompileView> getSubtitles();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo_auto_subtitle_result, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setTrackType returns early on an unchanged index, so resetting here makes the recreated
        // view reload its new, empty wheel on the next onDataChanged.
        trackType = -1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because onDataChanged writes to the track text and wheel views
        // it looks up.
        initView(view);
        onDataChanged();
    }

    private void initView(View view) {
        grayColor = ResourceUtil.getColor(R.color.color_908f91);
        trackTextView = view.findViewById(R.id.tv_auto_subtitle_audio_track_text);
        trackView = view.findViewById(R.id.tv_auto_subtitle_audio_track);
        trackView.setOnClickListener(this);
        view.findViewById(R.id.iv_auto_subtitle_clear).setOnClickListener(this);
        view.findViewById(R.id.iv_auto_subtitle_editor).setOnClickListener(this);
        setupWheel(view);
    }

    /**
     * Without a data source, position 0 is used.
     */
    private int findPositionForTime(int currentPostion, long time) {
        if (dataSource != null) {
            return dataSource.getTrackIndexForTime(currentPostion, time);
        } else {
            return 0;
        }
    }

    /**
     * Ignores rapid repeat taps; index is a data-list index, and the listener gets
     * selectAndGetItem to turn it back into a wheel row.
     */
    private void selectEditorPosition(int index) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onEditSubtitle(index, this::selectAndGetItem);
        }
    }

    /**
     * Walks the rows in order and stops at the first one that ends after time. With rows 0-999,
     * 1000-1999 and 2500-3000 and time 2200, the third row starts after 2200, so row 1 is selected
     * in gray, marking a gap after it. With time 1500, row 1 is selected in white.
     */
    private void updateWheelSelection(long time) {
        if (wheelView == null) {
            return;
        }
        int count = wheelView.getWheelCount();
        for (int i =0; i < count; i++) {
            AlbumCompileView item = wheelView.getItemAtPosition(i);
            if (item != null) {
                if (time < item.getStartTime()) {
                    setWheelHighlight(grayColor, false);
                    wheelView.setSelection(i - 1);
                    break;
                } else if (time < item.getEndTime()) {
                    setWheelHighlight(Color.WHITE, false);
                    wheelView.setSelection(i);
                    break;
                }
            }
        }
    }

    private void updateTrackText() {
        if (trackTextView != null) {
            trackTextView.setText(SubtitleTrackFormatter.getTrackText(trackType));
        }
    }

    /**
     * Loads the current subtitles, or an empty list without a data source. If the first subtitle
     * starts at 1500, a placeholder covering 0 to 1499 with null content is put in front of it,
     * and position one is marked not clickable.
     */
    private void refreshWheelData() {
        if (wheelView == null) {
            return;
        }
        List<AlbumCompileView> list = Collections.emptyList();
        if (dataSource != null) {
            list = dataSource.getSubtitles();
        }
        if (!list.isEmpty()) {
            AlbumCompileView item = list.get(0);
            // 首条字幕不从 0 开始时，在前面插入一条占位项
            if (item.getStartTime() > 0) {
                // The copy keeps the first item's other fields; ending one before the real start
                // keeps the two ranges from overlapping.
                AlbumCompileView origin = new AlbumCompileView(item);
                origin.setStartTime(0);
                origin.setEndTime(item.getStartTime() - 1);
                origin.setContent(null);

                // This inserts into the list that getSubtitles returned.
                list.add(0, origin);
            }
            // The flag is false exactly when a placeholder was inserted; selectAndGetItem relies
            // on this to shift indexes.
            wheelView.setPositionOneCanClick(item.getStartTime() == 0);
        }
        wheelView.setWheelData(list);
    }

    private void setupWheel(View view) {
        wheelView = view.findViewById(R.id.wv_auto_subtitle);
        wheelView.setOnWheelItemClickListener(this::onWheelItemClick);
        wheelView.setOnWheelItemSelectedListener(this::onWheelItemSelected);
        // Touching the wheel tells the host and turns the selected row white, without a refresh,
        // while the user drags.
        wheelView.setOnWheelTouchListener(new WheelView.OnWheelTouchListener() {
            @Override
            public void onTouchEnd() {
                // no-op
            }

            @Override
            public void onTouchStart() {
                if (listener != null) {
                    listener.onWheelTouched();
                }
                setWheelHighlight(Color.WHITE, false);
            }
        });
        // Unselected rows use grayColor, which initView has already read.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = 0;
        style.textColor = grayColor;
        style.selectedTextColor = Color.WHITE;
        wheelView.setStyle(style);
        wheelView.setWheelAdapter(new SubtitleWheelAdapter(getContext()));
        wheelView.setWheelSize(4);
        wheelView.setSkin(WheelView.Skin.None);
        // The wheel starts with no data; refreshWheelData fills it.
        wheelView.setSelection(0);
        wheelView.setWheelData(Collections.emptyList());
        wheelView.setClickToPosition(true);
    }

    /**
     * Reloads first so the placeholder state is current. With a placeholder, data index 2 becomes
     * wheel position 3; without one, positions and data indexes match.
     */
    private AlbumCompileView selectAndGetItem(int dataListIdx) {
        refreshWheelData();
        // 有占位项时，数据下标需要后移一位
        if (!wheelView.isPositionOneCanClick()) {
            dataListIdx = dataListIdx + 1;
        }
        wheelView.setSelection(dataListIdx);
        return wheelView.getItemAtPosition(dataListIdx);
    }

    private void onWheelItemClick(int index, AlbumCompileView item) {
        // Click positions are wheel positions; they are converted to data-list indexes before
        // reaching the editor.
        int idx = wheelView.getPositionInDataList(index);
        selectEditorPosition(idx);
    }

    /**
     * When user is true, the next play-position callback is skipped. The flag is updated only
     * while a listener is set.
     */
    private void onWheelItemSelected(boolean user, int index, AlbumCompileView item) {
        if (listener != null) {
            listener.onItemSelected(user, item);
            ignoreNextScroll = user;
        }
    }

    /**
     * All three buttons share the fast double-click guard before dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        int res = v.getId();
        if (res == R.id.tv_auto_subtitle_audio_track) {
            if (listener != null) {
                // setTrackType is passed as the callback that applies the track the host reports.
                listener.onSelectTrack(trackView, trackType, this::setTrackType);
            }
        } else if (res == R.id.iv_auto_subtitle_clear) {
            showClearDialog();
        } else if (res == R.id.iv_auto_subtitle_editor) {
            // Opens the editor on the data-list index of the wheel's current row.
            selectEditorPosition(wheelView.getCurrentPositionInDataList());
        }
    }

    /**
     * Records whether the user confirmed or cancelled clearing.
     */
    private void saveClearSetting(boolean clear) {
        EventTracker.obtain().setResult(clear).submit();
    }

    /**
     * Does nothing once the fragment is detached, since the dialog needs the activity's fragment
     * manager.
     */
    private void showClearDialog() {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(
                ResourceUtil.getString(R.string.hint),
                ResourceUtil.getString(R.string.svideo_auto_subtitle_clear_notice),
                3,
                2
        );
        dialog.setTextGravity(Gravity.CENTER);
        dialog.setCancelButtonText(ResourceUtil.getString(R.string.cancel));
        dialog.setConfirmButtonText(ResourceUtil.getString(R.string.confirm));
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirm(NormalDialogFragment round) {
                round.dismiss();
                saveClearSetting(true);
                if (listener != null) {
                    listener.onClearSubtitles();
                }
            }

            @Override
            public void onCancel(NormalDialogFragment round) {
                round.dismiss();
                saveClearSetting(false);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showClearNoticeDialog");
    }

    /**
     * Changes the selected-row colour in place on the wheel's existing style object and returns
     * early if the colour is already set. Only when refresh is true does it ask an
     * AnonymousRelationshipTable adapter to redraw. Callers that also change the selection pass
     * false.
     */
    private void setWheelHighlight(int color, boolean refresh) {
        WheelView.WheelViewStyle oldStyle = wheelView.getStyle();
        if (oldStyle.selectedTextColor == color) {
            return;
        }
        oldStyle.selectedTextColor = color;
        if (refresh) {
            ListAdapter adapter = wheelView.getAdapter();
            if (adapter instanceof AnonymousRelationshipTable) {
                ((AnonymousRelationshipTable) adapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads the track label and wheel data only when the index changes; see onDestroyView for
     * the -1 reset.
     */
    private void setTrackType(int index) {
        if (trackType == index) {
            return;
        }
        trackType = index;
        updateTrackText();
        refreshWheelData();
    }

    /**
     * Applies the source's track first, which may reload the list, and then selects the row for
     * the current time in the new data.
     */
    @Override
    public void onDataChanged() {
        if (dataSource == null) {
            return;
        }
        setTrackType(dataSource.getTrackType());
        updateWheelSelection(dataSource.getCurrentTime());
    }

    /**
     * Compares pts with the current row. Row 1000-1999: pts 1500 keeps it, white. pts 2100 with
     * the next row starting at 2000 scrolls to it, white. If that next row starts at 2500, the
     * selection stays put, in gray. pts 800 asks the data source for the right position and
     * scrolls there, white if that row ends after pts and gray otherwise.
     */
    @Override
    public void onPlayPositionChanged(long pts) {
        // A user-driven selection sets this flag, so the first callback after it leaves the wheel
        // alone.
        if (ignoreNextScroll) {
            ignoreNextScroll = false;
            return;
        }
        int currentPosition = wheelView.getCurrentPosition();
        AlbumCompileView item1 = wheelView.getItemAtPosition(currentPosition);
        if (item1 != null) {
            if (pts >= item1.getStartTime() && pts <= item1.getEndTime()) {
                setWheelHighlight(Color.WHITE, true);
                return;
            } else if (pts > item1.getEndTime()) {
                AlbumCompileView item2 = wheelView.getItemAtPosition(currentPosition + 1);
                if (item2 != null && pts >= item2.getStartTime()) {
                    setWheelHighlight(Color.WHITE, false);
                    wheelView.smoothScrollToPosition(currentPosition + 1);
                } else {
                    setWheelHighlight(grayColor, true);
                }
                return;
            } else if (pts < item1.getStartTime()) {
                int index = findPositionForTime(currentPosition, pts);
                AlbumCompileView item3 = wheelView.getItemAtPosition(index);
                if (item3.getEndTime() > pts) {
                    setWheelHighlight(Color.WHITE, false);
                } else {
                    setWheelHighlight(grayColor, false);
                }
                wheelView.smoothScrollToPosition(index);
            }
        }
    }

    @Override
    public void accept(ComponentVisitor vi) {
        vi.visit(this);
    }

    public void setListener(ResultActionListener listener) {
        this.listener = listener;
    }

    public void setDataSource(SubtitleDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Binds each subtitle row's text with the usual holder-in-tag reuse; dataList comes from the
     * base adapter and is whatever refreshWheelData last passed to setWheelData.
     */
    public static class SubtitleWheelAdapter extends AnonymousRelationshipTable<AlbumCompileView> {

        private final Context context;

        static class WheelItemHolder {
            TextView label;
        }

        SubtitleWheelAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            SubtitleWheelAdapter.WheelItemHolder holder;
            View view;
            if (convertView == null) {
                holder = new WheelItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_wheel_autoi_subtitle, parent, false);
                holder.label = view.findViewById(R.id.item_name);
                view.setTag(holder);
            } else {
                holder = (WheelItemHolder) convertView.getTag();
                view = convertView;
            }
            AlbumCompileView subtitle = dataList.get(position);
            holder.label.setText(subtitle.getText());
            return view;
        }
    }
}
