/*
 * Shows one of two record lists in a RecyclerView: the packets sent or the grabs received, as the
 * receiveType flag picks. Each row is built in code as a horizontal LinearLayout. It has a name
 * that takes the spare width and a text for what was sent or got. Both flags have plain setters
 * that call no notify method. After changing them, the caller has to refresh the adapter so the
 * count and rows match.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RedPackageInfo;
import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * The user's red packet records: the packets sent (name and total money), or the grabs received
 * (sender's name, remark first, and what was got: money and unit, or for a system red packet the
 * item and its count). Both lists are the screen's own and change in place.
 */
public class RedPackageRecordAdapter extends RecyclerView.Adapter<RedPackageRecordAdapter.RecordHolder> {

    private final List<RedPackageInfo> sendRecords;
    private final List<RedPacketGrabRecord> receiveRecords;
    /**
     * False by default, so the sent list shows until setReceiveType(true) is called.
     */
    private boolean receiveType;
    /**
     * Read only for the received list, where it picks item and count over money and unit.
     */
    private boolean systemPackage;

    public RedPackageRecordAdapter(List<RedPackageInfo> sendRecords, List<RedPacketGrabRecord> receiveRecords) {
        this.sendRecords = sendRecords;
        this.receiveRecords = receiveRecords;
    }

    public void setReceiveType(boolean receiveType) {
        this.receiveType = receiveType;
    }

    public void setSystemPackage(boolean systemPackage) {
        this.systemPackage = systemPackage;
    }

    public boolean isDataEmpty() {
        // Tests only the list in use; the other list may still hold rows.
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        // Follows the same flag that onBindViewHolder reads, so a position always indexes the list
        // being shown.
        return receiveType ? receiveRecords.size() : sendRecords.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        // Width 0 with weight 1 lets the name fill whatever the amount text leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView got = new TextView(context);
        row.addView(got);
        return new RecordHolder(row, name, got);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        if (!receiveType) {
            RedPackageInfo info = sendRecords.get(position);
            holder.name.setText(info.getRedPacketName());
            // The total and the unit are joined as text with nothing between them.
            holder.got.setText(info.getTotalMoney() + info.getUnit());
            return;
        }
        RedPacketGrabRecord record = receiveRecords.get(position);
        holder.name.setText(record.getNamePriorityRemarks());
        if (systemPackage) {
            // The resource format string gets the item name and the count, boxed as a Long.
            holder.got.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.sys_red_package_name), record.getItemName(), Long.valueOf(record.getCount())));
        } else {
            holder.got.setText(record.getMoney() + record.getUnit());
        }
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView got;

        RecordHolder(LinearLayout row, TextView name, TextView got) {
            super(row);
            this.name = name;
            this.got = got;
        }
    }
}
