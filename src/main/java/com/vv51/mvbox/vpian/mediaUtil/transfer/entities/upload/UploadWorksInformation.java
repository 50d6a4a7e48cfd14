/*
 * Upload record for a file sent in blocks, with BreakUploadParams as its payload. calcBlockInfo
 * splits the file into getSegmentCount() blocks, hashes each block to fill the segment array, then
 * stores the whole-file md5 as the remark and an md5 of the joined block hashes as the total md5.
 * openFileChannel opens the file named by filePath and fileName for reading on first use and
 * records its length as the uploaded size; closeFile closes that channel. getUploadedBytes adds up
 * per-block progress.
 */
package com.vv51.mvbox.vpian.mediaUtil.transfer.entities.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;
import com.vv51.mvbox.vpian.bean.UploadFileBean;
import com.vv51.mvbox.vpian.mediaUtil.transfer.entities.AbstractSegmentTransferInformation;
import com.vv51.mvbox.vpian.mediaUtil.transfer.entities.TransferSegmentParams;
import com.vv51.mvbox.vvbase.Md5;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;

public class UploadWorksInformation extends AbstractSegmentTransferInformation<BreakUploadParams> {
    private Logger logger = Logger.create(getClass());
    private RandomAccessFile randomAccessFile;
    private long uploadedBytes;
    private String ipUrl;

    public UploadWorksInformation(BreakUploadParams breakUploadParams, int segmentCount) {
        super(breakUploadParams, segmentCount);
    }

    public UploadWorksInformation(Parcel source) {
        super(source);
        // Read last, matching writeToParcel, which writes it after all base and segment fields.
        uploadedBytes = source.readLong();
    }

    private String calcBlockMd5(InputStream is, long length) throws IOException, NoSuchAlgorithmException {
        return Md5.getMD5(is, length);
    }

    public void calcBlockInfo(UploadFileBean uploadInfo) throws IOException, NoSuchAlgorithmException {
        TransferSegmentParams[] segments = getSegments();

        final int blockCount = getSegmentCount();

        // The total size comes from getUploadedSize, which openFileChannel sets to the file
        // length, so that call or setUploadedSize must come first.
        long remainSize = getUploadedSize();

        long blockSize = uploadInfo.getUploadFileBlockSize();
        File informationFile = new File(uploadInfo.srcPath);

        InputStream partInputStream = new FileInputStream(informationFile);
        long blockOffset = 0;

        logger.log("start calc block info...");

        String segFileMd5 = "";
        // Example: size 10, block size 4, count 3 gives blocks of 4 at offset 0, 4 at offset 4,
        // and 10 − 8 = 2 at offset 8. The count must match the size and block size, or the last
        // size comes out zero or negative.
        for (int i = 0; i < blockCount; i++) {
            // 最后一分块,分块大小等于剩下的大小
            if (i == blockCount - 1) {
                blockSize = remainSize - blockOffset;
            }
            // One stream is shared by all blocks, so each hash starts where the previous one
            // stopped and relies on Md5.getMD5 consuming exactly blockSize bytes.
            final String segmentMd5 = calcBlockMd5(partInputStream, blockSize);
            segments[i] = new TransferSegmentParams(blockSize, blockOffset, this);
            segments[i].setBlockMd5(segmentMd5);
            logger.logFormat("block: %d, segmentMd5: %s", i, segments[i].getBlockMd5());
            // Block hashes are joined in block order, so reordering blocks changes the total md5.
            segFileMd5 = segFileMd5 + segmentMd5;
            blockOffset += blockSize;
        }
        partInputStream.close();

        // A fresh stream is needed because the first one has been read to the end of the blocks.
        InputStream inputStream = new FileInputStream(informationFile);
        String md5 = Md5.getMD5(inputStream, informationFile.length());
        setRemark(md5);
        logger.log("fileMd5: "+md5);
        inputStream.close();

        // The total md5 is the md5 of the joined hash strings, not of the file bytes; the file's
        // own md5 is kept in the remark.
        setTotalMd5(Md5.getMd5(segFileMd5));
        logger.log("SegFileTotalMd5: "+getTotalMd5());

        logger.log("end calc block info...");
    }

    public void closeFile() {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.getChannel().close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * The file is opened only once. Later calls return the channel of the same RandomAccessFile
     * without checking the file again.
     */
    public FileChannel openFileChannel() throws FileNotFoundException {
        if (randomAccessFile == null) {
            File sourceFile = new File(getFilePath(), getFileName());
            if (!sourceFile.exists()) {
                throw new FileNotFoundException("File " + sourceFile.getPath());
            }
            // Records the file length, which calcBlockInfo then reads as the total size to split.
            setUploadedSize(sourceFile.length());
            randomAccessFile = new RandomAccessFile(sourceFile, "r");
        }
        return randomAccessFile.getChannel();
    }

    @Override
    protected BreakUploadParams readPayload(Parcel parcel) {
        return BreakUploadParams.CREATOR.createFromParcel(parcel);
    }

    public long getUploadedBytes() {
        long bytes = 0;
        // Iterates getSegmentCount() slots, so all must be filled. Example: blocks with 4, 4 and 1
        // bytes uploaded give 9.
        for (int i = 0; i < getSegmentCount(); i++) {
            bytes += getSegments()[i].getBlockUploaded();
        }
        return bytes;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
        logger.log("ipUrl: "+ipUrl);
    }

    @Override
    public String toString() {
        return "ipUrl: "+ipUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base and segment fields; the parcel constructor reads it last.
        dest.writeLong(uploadedBytes);
    }

    public static final Creator<UploadWorksInformation> CREATOR = new Creator<UploadWorksInformation>() {
        @Override
        public UploadWorksInformation createFromParcel(Parcel source) {
            return new UploadWorksInformation(source);
        }

        @Override
        public UploadWorksInformation[] newArray(int size) {
            return new UploadWorksInformation[size];
        }
    };
}
