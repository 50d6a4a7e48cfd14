/*
 * Adapter for a vertical list with one row per AlarmTimeOption, in enum order. Each row shows the
 * option title, a check icon on the selected option, and a countdown or notice text for that
 * option. The activity pushes the selection and the remaining time in, and clicks are passed to
 * its listener. Because rows follow enum order, an option's ordinal is also its adapter position.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.util.ResourceUtil;

import java.text.DecimalFormat;

public class GlobalAlarmTimeAdapter extends RecyclerView.Adapter<GlobalAlarmTimeAdapter.AlarmTimeViewHolder> implements ImageCallback {
    private final AlarmTimeOption[] options;
    private final Context context;
    private ItemClickListener<AlarmTimeOption> onSelectListener;
    private ListScrollState listScrollState;
    private AlarmTimeOption selectedOption;
    /**
     * Milliseconds left on the running timer, updated by setRemainingMillis. Only the selected row
     * displays it.
     */
    private long remainingMillis;

    public GlobalAlarmTimeAdapter(Context context) {
        this.context = context;
        options = AlarmTimeOption.values();
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmTimeViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(options[position]);
        }
    }

    @NonNull
    @Override
    public AlarmTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout parameters are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_global_alarm_time, null);
        return new AlarmTimeViewHolder(view);
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
        if (selectedOption != null) {
            // This works because options holds values() in enum order, so an option's ordinal
            // equals its row position. Only the selected row is redrawn on each tick.
            notifyItemChanged(selectedOption.ordinal());
        }
    }

    public void setOnSelectListener(ItemClickListener<AlarmTimeOption> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * This does not notify the adapter. Callers must refresh the rows themselves, as
     * refreshSelection in the activity does.
     */
    public void setSelectedOption(AlarmTimeOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState state) {
        this.listScrollState = state;
    }

    class AlarmTimeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        ImageView iconView;
        RelativeLayout container;

        public AlarmTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_global_alarm_time);
            iconView = itemView.findViewById(R.id.iv_item_global_alarm_icon);
            countView = itemView.findViewById(R.id.tv_item_global_count_time);
            container = itemView.findViewById(R.id.rl_item_global_container);
        }

        /**
         * The value is truncated to whole seconds and each part is padded to two digits. Example:
         * 3725000 ms gives 3725 s, which formats as 01:02:05.
         */
        private String formatRemaining() {
            int elapsedSeconds = (int) (remainingMillis / 1000);
            int hourPart = elapsedSeconds / 3600;
            int minutePart = (elapsedSeconds % 3600) / 60;
            int secondPart = elapsedSeconds % 60;
            DecimalFormat formatter = new DecimalFormat("00");
            return StringFormatUtil.format("%s:%s:%s", formatter.format(hourPart), formatter.format(minutePart), formatter.format(secondPart));
        }

        /**
         * A positive countdown takes priority. When the time has reached zero but the manager is
         * waiting for the current song to finish, the selected row shows the completion notice
         * instead. All other rows stay blank.
         */
        private String getCountText(AlarmTimeOption option) {
            if (option == selectedOption && remainingMillis > 0) {
                return formatRemaining();
            }

            if (option == selectedOption && GlobalAlarmManager.getInstance().isWaitingForComplete()) {
                return ResourceUtil.getString(R.string.global_alarm_notice_complete);
            }

            return "";
        }

        private void onItemClick(AlarmTimeOption option, View view) {
            // Expects setOnSelectListener to have been called before any row is clicked.
            onSelectListener.onItemClick(option);
        }

        void bind(AlarmTimeOption option) {
            titleView.setText(option.getTitle());
            iconView.setVisibility(option == selectedOption ? View.VISIBLE : View.GONE);
            countView.setText(getCountText(option));
            // The click listener is rebound on each bind, so a recycled holder always reports the
            // option it currently shows.
            container.setOnClickListener(v -> onItemClick(option, v));
        }
    }

}
