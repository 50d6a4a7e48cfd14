/*
 * Renders each grab record as a row built in code: a square head photo, the name stretched over
 * the free width, then the amount and the luck label. Two flags shape every bind. passwordType
 * switches the amount text between item with count and money with unit, and allGrabbed lets the
 * best-luck record show its label. The list is held as passed, so changes to it show only after
 * the owner notifies the adapter.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.List;

/**
 * Who grabbed a red packet: head, name (remark first) and what they got, the money and its unit,
 * or for a system (password) red packet the item and its count. Once all are grabbed the luckiest
 * grabber is marked.
 */
public class RedPacketRecordAdapter extends RecyclerView.Adapter<RedPacketRecordAdapter.RecordHolder> {

    private final List<RedPacketGrabRecord> records;
    /**
     * Set without a notify, so it affects rows only when they are next bound; set it before the
     * records appear.
     */
    private boolean passwordType;
    private boolean allGrabbed;

    public RedPacketRecordAdapter(List<RedPacketGrabRecord> records) {
        this.records = records;
    }

    public void setPasswordType(boolean passwordType) {
        this.passwordType = passwordType;
    }

    public void setAllGrabbed(boolean allGrabbed) {
        this.allGrabbed = allGrabbed;
        // Redraws every row, since each row's luck label depends on this flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 40 dp in pixels; at density 3 the head is 120 by 120 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BaseSimpleDrawee head = new BaseSimpleDrawee(context);
        row.addView(head, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        // Width 0 with weight 1 gives the name all the space left over, pushing the amount and the
        // luck label to the row's end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView got = new TextView(context);
        row.addView(got);
        TextView lucky = new TextView(context);
        row.addView(lucky);
        return new RecordHolder(row, head, name, got, lucky);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        RedPacketGrabRecord record = records.get(position);
        FrescoImageLoader.loadImage(holder.head, record.getPhoto());
        holder.name.setText(record.getNamePriorityRemarks());
        if (passwordType) {
            holder.got.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.sys_red_package_name), record.getItemName(), Long.valueOf(record.getCount())));
        } else {
            // Money and unit are joined with no space between them.
            holder.got.setText(record.getMoney() + record.getUnit());
        }
        // Other rows get an empty string rather than being left alone, because a recycled holder
        // would otherwise keep a former row's label; a best-luck value of 1 shows the label only
        // once allGrabbed is set.
        holder.lucky.setText(allGrabbed && record.getBestLuck() == 1 ? ResourceUtil.getString(R.string.red_package_record_lucky) : "");
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee head;
        final TextView name;
        final TextView got;
        final TextView lucky;

        RecordHolder(LinearLayout row, BaseSimpleDrawee head, TextView name, TextView got, TextView lucky) {
            super(row);
            this.head = head;
            this.name = name;
            this.got = got;
            this.lucky = lucky;
        }
    }
}
