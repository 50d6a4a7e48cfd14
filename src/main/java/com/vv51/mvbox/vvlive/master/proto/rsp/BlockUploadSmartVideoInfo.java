package com.vv51.mvbox.vvlive.master.proto.rsp;

/** How short videos upload in blocks: the block size and how often Android retries a block. */
public class BlockUploadSmartVideoInfo {
    private int blockSize;
    private int androidRetry;

    public int getBlockSize() { return blockSize; }
    public void setBlockSize(int blockSize) { this.blockSize = blockSize; }
    public int getAndroidRetry() { return androidRetry; }
    public void setAndroidRetry(int androidRetry) { this.androidRetry = androidRetry; }
}
