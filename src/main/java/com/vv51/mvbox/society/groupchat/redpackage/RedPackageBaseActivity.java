/*
 * Base activity that copies remark names into a subclass's list of red packet grab records.
 * initRemark stores a ShowRemarkUtil and registers a callback on it, so it must run before any
 * remark results arrive. The callback gives a range and a key-to-remark map. Each record in the
 * range whose key is in the map gets that remark, then the adapter is refreshed. toKeyList builds
 * keys in the same form, from grabber user ID or sender UID as useUserId selects.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.customview.ShowRemarkUtil;
import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RedPackageBaseActivity extends BaseFragmentActivity {

    /**
     * Picks which ID getRecordKey turns into a lookup key: true uses the grabber user ID, false
     * uses the sender UID.
     */
    private boolean useUserId;
    private ShowRemarkUtil remarkUtil;

    public abstract List<RedPacketGrabRecord> getRecords();

    public abstract RecyclerView.Adapter getAdapter();


    /**
     * endPosition is exclusive, as in subList. Records whose key is missing from the map keep
     * their current remark.
     */
    private void applyRemarks(int startPosition, int endPosition, Map<String, String> remarkMap) {
        if (isRangeValid(startPosition, endPosition)) {
            List<RedPacketGrabRecord> temp = getRecords().subList(startPosition, endPosition);
            for (RedPacketGrabRecord redPacketRecord : temp) {
                if(remarkMap.containsKey(getRecordKey(redPacketRecord))){
                    redPacketRecord.setRemark(remarkMap.get(getRecordKey(redPacketRecord)));
                }
            }
        }
    }

    private String getRecordKey(RedPacketGrabRecord record) {
        return useUserId ? String.valueOf(record.getUserID()) : String.valueOf(record.getSendUID());
    }

    private boolean isRangeValid(int startPosition, int endPosition) {
        // Only checks both ends against the current size: with 10 records, 4..10 passes and 4..11
        // is dropped without a call.
        return startPosition < getRecords().size() && endPosition <= getRecords().size();
    }

    /**
     * Keys come out in list order, so the key at index i belongs to the record at startPosition +
     * i.
     */
    protected List<String> toKeyList(List<RedPacketGrabRecord> list) {
        List<String> ids = new ArrayList<>();
        for (RedPacketGrabRecord record : list) {
            ids.add(getRecordKey(record));
        }
        return ids;
    }

    public void initRemark(ShowRemarkUtil remarkUtil, boolean useUserId) {
        this.remarkUtil = remarkUtil;
        this.useUserId = useUserId;
        setupRemarkCallback();
    }

    /**
     * Needs remarkUtil set first; initRemark assigns it just before this call.
     */
    private void setupRemarkCallback() {
        remarkUtil.setRemarkCallback(new ShowRemarkUtil.ShowRemarkCallback() {

            @Override
            public void userRemarkMap(int startPosition, int endPosition, Map<String, String> remarkMap) {
                applyRemarks(startPosition, endPosition, remarkMap);
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
