/*
 * Holds per-block state for a transfer split into a fixed number of segments, on top of the base
 * transfer record. The segment array is sized at construction with null slots, which calcBlockInfo
 * in UploadWorksInformation fills. applyBlockInfo copies a block query response onto those
 * segments by index, and toJsonArray lists each segment's md5 and size. The parcel methods write
 * the count and the array after the base fields, in the order the parcel constructor reads them.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.BlockQueryUploadRsp;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 分块传输信息
 */
public abstract class AbstractSegmentTransferInformation<T extends Parcelable> extends AbstractTransferInfomation<T> {
    private Logger logger = Logger.create(getClass());
    /**
     * 分块描述
     */
    private final TransferSegmentParams[] segments;
    /**
     * 分块数量由外部传入
     */
    private final int segmentCount;
    /**
     * 整体md5
     */
    private String totalMd5;
    private String sourceFileUri;
    private boolean blockInfoReady = false;

    public AbstractSegmentTransferInformation(T payload, int segmentCount) {
        super(payload);
        this.segmentCount = segmentCount;
        // Every slot starts null and must be set before applyBlockInfo or toJsonArray run, since
        // both call methods on each element.
        this.segments = new TransferSegmentParams[segmentCount];
    }

    public AbstractSegmentTransferInformation(Parcel parcel) {
        super(parcel);
        // Read order mirrors writeToParcel: base fields first (in super), then this count, then
        // the array.
        segmentCount = parcel.readInt();
        // readParcelableArray returns a Parcelable[], so copy into a typed array
        Parcelable[] parcelables = parcel.readParcelableArray(TransferSegmentParams.class.getClassLoader());
        // A null array in the parcel comes back null, so segments can be null here while
        // segmentCount is still set.
        segments = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, TransferSegmentParams[].class);
    }

    public String getTotalMd5() {
        return totalMd5;
    }

    public String getSourceFileUri() {
        return sourceFileUri;
    }

    public boolean isBlockInfoReady() {
        return blockInfoReady;
    }

    public void setTotalMd5(String totalMd5) {
        this.totalMd5 = totalMd5;
    }

    public void setSourceFileUri(String sourceFileUri) {
        this.sourceFileUri = sourceFileUri;
    }

    public void setBlockInfoReady(boolean blockInfoReady) {
        this.blockInfoReady = blockInfoReady;
    }

    /**
     * 注入分段信息
     *
     * @param info 分段信息
     */
    public void applyBlockInfo(BlockQueryUploadRsp.Info info) {
        if (info == null) {
            return;
        }
        BlockQueryUploadRsp.BlockInfo[] blockInfos = info.blocks;
        if (blockInfos == null || blockInfos.length == 0) {
            return;
        }
        // An empty uri in the response leaves any earlier uri in place.
        if (!StringUtils.isEmpty(info.sourceFileUri)) {
            setSourceFileUri(info.sourceFileUri);
        }
        // Response block i updates segment i, so the response must have no more blocks than
        // segments.length and every slot must be filled. Node and ip come from the response as a
        // whole and are set identically on every segment.
        for (int i = 0; i < info.blocks.length; i++) {
            int state = blockInfos[i].status;
            segments[i].setStatus(state);
            segments[i].setUpFileNode(info.upFileNode);
            segments[i].setUpFileIp(info.upFileIp);
            logger.log("status: " + state + " upFileNode: " + info.upFileNode);
        }
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            // A null array, as after unparceling one, yields an empty JSON array.
            if (segments != null)
                for (TransferSegmentParams segment : segments) {
                    JSONObject o = new JSONObject();

                    o.put("blockMd5", segment.getBlockMd5());
                    o.put("blockSize", segment.getBlockSize());
                    jsonArray.put(o);
                }
        } catch (JSONException e) {

        }
        return jsonArray;
    }

    public TransferSegmentParams[] getSegments() {
        return segments;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, in the order the parcel constructor reads them back.
        dest.writeInt(segmentCount);
        dest.writeParcelableArray(segments, flags);
    }

}
