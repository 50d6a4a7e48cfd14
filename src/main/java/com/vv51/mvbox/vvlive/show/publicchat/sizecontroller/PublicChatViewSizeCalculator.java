/*
 * Singleton that turns the state of live-room overlays into the size available to the public chat
 * view. Leaf nodes are grouped by orientation into a horizontal and a vertical parent node. Each
 * on*Change call updates one node and then calls notifyPublicChatViewSizeChange. That method
 * computes the height from the vertical parent, feeds it to the horizontal parent to get the
 * width, and drops sizes that are unchanged or taller than half the container. It then waits 500
 * ms on the main looper, posting only the latest size as a ShowEvent with a SizeInfo. The margin
 * getters measure ViewLocation bottoms from the vertical parent's container height.
 */
package com.vv51.mvbox.vvlive.show.publicchat.sizecontroller;

import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import events.EventBusManager;
import events.ShowEvent;

import chatsize.SizeInfo;
import chatsize.ViewLocation;

import parentnode.HorizontalCalculatorParentNode;
import parentnode.VerticalCalculatorParentNode;

import leafnode.AudioNode;
import leafnode.CalculatorNode;
import leafnode.GKLineWaitAgreeNode;
import leafnode.MicHorizontalNode;
import leafnode.MicNode;
import leafnode.PkNode;
import leafnode.RemoteLinkNode;
import leafnode.VideoLiveAudioNode;

public class PublicChatViewSizeCalculator {
    private static final int NOTIFY_PUBLIC_CHAT_SIZE_CHANGE_DELAY = 500;
    /**
     * volatile makes a fully built instance visible to other threads for the double-checked
     * locking in getInstance.
     */
    private static volatile PublicChatViewSizeCalculator sPublicChatViewSizeCalculator = null;
    /**
     * While false, size changes update the nodes but publish nothing; setEnable(true) recomputes
     * at once.
     */
    private boolean mEnable = true;
    /**
     * The last size accepted for posting, used to skip duplicates; destroy zeroes it so the next
     * computed size is posted again.
     */
    private int mLastHeight;
    private int mLastWidth;
    private final HorizontalCalculatorParentNode mHorizontalCalculatorParentNode;
    private final SHandler mSHandler;
    private final VerticalCalculatorParentNode mVerticalCalculatorParentNode;
    private final ViewLocation mViewLocation;
    private static final Logger LOG = Logger.create(PublicChatViewSizeCalculator.class);

    public PublicChatViewSizeCalculator() {
        // Bound to the main looper, so the delayed size post runs on the UI thread.
        this.mSHandler = new SHandler(Looper.getMainLooper());
        HorizontalCalculatorParentNode horizontalCalculatorParentNode = new HorizontalCalculatorParentNode();
        this.mHorizontalCalculatorParentNode = horizontalCalculatorParentNode;
        VerticalCalculatorParentNode verticalCalculatorParentNode = new VerticalCalculatorParentNode();
        this.mVerticalCalculatorParentNode = verticalCalculatorParentNode;
        // Location values are read from the same vertical parent node that the height calculation
        // uses.
        this.mViewLocation = new ViewLocation(verticalCalculatorParentNode);
        initNodes();
    }

    /**
     * Nodes are stored under the key returned by their getNodeType, and these getters cast by key:
     * key 4 of the horizontal parent must hold an AudioNode, and so on for the others.
     */
    private AudioNode getAudioNode() {
        return (AudioNode) this.mHorizontalCalculatorParentNode.getNode(4);
    }

    private GKLineWaitAgreeNode getGKLineWaitAgreeNode() {
        return (GKLineWaitAgreeNode) this.mHorizontalCalculatorParentNode.getNode(2);
    }

    public static PublicChatViewSizeCalculator getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (sPublicChatViewSizeCalculator == null) {
            synchronized (PublicChatViewSizeCalculator.class) {
                if (sPublicChatViewSizeCalculator == null) {
                    sPublicChatViewSizeCalculator = new PublicChatViewSizeCalculator();
                }
            }
        }
        return sPublicChatViewSizeCalculator;
    }

    private MicHorizontalNode getMicHorizontalNode() {
        return (MicHorizontalNode) this.mHorizontalCalculatorParentNode.getNode(1);
    }

    private PkNode getPkNode() {
        return (PkNode) this.mVerticalCalculatorParentNode.getNode(3);
    }

    private RemoteLinkNode getRemoteLinkNode() {
        return (RemoteLinkNode) this.mVerticalCalculatorParentNode.getNode(6);
    }

    private VideoLiveAudioNode getVideoLiveAudioNode() {
        return (VideoLiveAudioNode) this.mHorizontalCalculatorParentNode.getNode(5);
    }

    /**
     * addLeafNode routes each node to the horizontal or vertical parent by its orientation.
     */
    private void initNodes() {
        addLeafNode(new MicNode());
        addLeafNode(new MicHorizontalNode());
        addLeafNode(new GKLineWaitAgreeNode());
        addLeafNode(new PkNode());
        addLeafNode(new AudioNode());
        addLeafNode(new VideoLiveAudioNode());
        addLeafNode(new RemoteLinkNode());
    }

    private void notifyPublicChatViewSizeChange() {
        if (!this.mEnable) {
            return;
        }
        // Height must be computed first because the horizontal width calculation depends on it
        // through setVerticalHeight.
        int height = this.mVerticalCalculatorParentNode.calculateHeight();
        this.mHorizontalCalculatorParentNode.setVerticalHeight(height);
        int width = this.mHorizontalCalculatorParentNode.calculateWidth();
        // Example: with a container height of 1600, a height of 801 is rejected and 800 is
        // accepted, since 1600 / 2 is 800. A rejected size leaves mLastWidth and mLastHeight
        // unchanged.
        if (sizeHasNoChanged(height, width) || publicChatViewHeightTooHigh(height)) {
            return;
        }
        this.mLastWidth = width;
        this.mLastHeight = height;
        // Debounce: a post still pending is dropped, so only the last size within 500 ms is
        // published.
        this.mSHandler.removeCallbacksAndMessages(null);
        this.mSHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                postUpdateMessage(width, height);
            }
        }, 500L);
    }

    private void postUpdateMessage(int width, int height) {
        LOG.info("post update message, width : " + width + ", height : " + height);
        ShowEvent showEvent = new ShowEvent();
        showEvent.type = 177;
        SizeInfo sizeInfo = new SizeInfo();
        sizeInfo.setWidth(width);
        sizeInfo.setHeight(height);
        showEvent.data = sizeInfo;
        EventBusManager.getInstance().postShowEvent(showEvent);
    }

    private boolean publicChatViewHeightTooHigh(int height) {
        return height > this.mVerticalCalculatorParentNode.getContainerHeight() / 2;
    }

    /**
     * Replaces every node with a fresh one, dropping the views, show flags and person counts set
     * before.
     */
    private void resetNodes() {
        this.mHorizontalCalculatorParentNode.clear();
        this.mVerticalCalculatorParentNode.clear();
        initNodes();
    }

    private boolean sizeHasNoChanged(int height, int width) {
        return this.mLastWidth == width && this.mLastHeight == height;
    }

    public final void addLeafNode(@NonNull CalculatorNode node) {
        // Orientation 1 goes to the horizontal parent and every other value to the vertical one. A
        // node with a type already present replaces it only if putNode does so.
        if (node.getOrientation() == 1) {
            this.mHorizontalCalculatorParentNode.putNode(node.getNodeType(), node);
        } else {
            this.mVerticalCalculatorParentNode.putNode(node.getNodeType(), node);
        }
    }

    /**
     * The singleton instance stays in place; it is only returned to its starting state, with
     * pending posts cancelled and publishing enabled.
     */
    public void destroy() {
        LOG.info("destroy");
        this.mSHandler.removeCallbacksAndMessages(null);
        this.mLastWidth = 0;
        this.mLastHeight = 0;
        this.mEnable = true;
        resetNodes();
    }

    public int getLoginAnimMarginBottom() {
        // Distance from the container bottom to the view's bottom edge; for example, container
        // 1600 and bottom 1200 give 400.
        return this.mVerticalCalculatorParentNode.getContainerHeight() - this.mViewLocation.getLoginAnimBottom();
    }

    public int getLoginEngineAnimMarginBottom() {
        return this.mVerticalCalculatorParentNode.getContainerHeight() - this.mViewLocation.getLoginEngineAnimBottom();
    }

    public MicNode getMicNode() {
        return (MicNode) this.mVerticalCalculatorParentNode.getNode(0);
    }

    public int getNewMessageMarginBottom() {
        return this.mVerticalCalculatorParentNode.getContainerHeight() - this.mViewLocation.getNewMessageBottom();
    }

    public int getPlayerBottom() {
        return this.mViewLocation.getPlayerBottom();
    }

    public int getShopBarrageMarginBottom() {
        return this.mVerticalCalculatorParentNode.getContainerHeight() - this.mViewLocation.getShopBarrageBottom();
    }

    public void onAudioChange(View audioView, boolean show) {
        AudioNode audioNode = getAudioNode();
        audioNode.setView(audioView);
        audioNode.setShow(show);
        notifyPublicChatViewSizeChange();
    }

    public void onAudioLinkWindowChange(int personCount, boolean show) {
        VideoLiveAudioNode videoLiveAudioNode = getVideoLiveAudioNode();
        videoLiveAudioNode.setPersonCount(personCount);
        videoLiveAudioNode.setShow(show);
        notifyPublicChatViewSizeChange();
    }

    public void onGKLineStateChange(View mGkLineRootView, boolean show) {
        GKLineWaitAgreeNode gKLineWaitAgreeNode = getGKLineWaitAgreeNode();
        gKLineWaitAgreeNode.setView(mGkLineRootView);
        gKLineWaitAgreeNode.setShow(show);
        notifyPublicChatViewSizeChange();
    }

    public void onLiveReplayStateChange() {
        notifyPublicChatViewSizeChange();
    }

    /**
     * The horizontal mic view and the person count go to both the vertical MicNode and the
     * MicHorizontalNode, so both parents see the same mic state.
     */
    public void onMicNodeChange(View verticalMicRootLay, View horizontalMicRootLay, int personCount) {
        MicNode micNode = getMicNode();
        micNode.setVerticalView(verticalMicRootLay);
        micNode.setHorizontalView(horizontalMicRootLay);
        micNode.setPersonCount(personCount);
        MicHorizontalNode micHorizontalNode = getMicHorizontalNode();
        micHorizontalNode.setHorizontalView(horizontalMicRootLay);
        micHorizontalNode.setPersonCount(personCount);
        notifyPublicChatViewSizeChange();
    }

    public void onMicNodeChangeByLayoutReset(int personCount) {
        getMicNode().setPersonCount(personCount);
        getMicHorizontalNode().setPersonCount(personCount);
        notifyPublicChatViewSizeChange();
    }

    public void onPkStateChange(View mPkLayout, boolean show) {
        PkNode pkNode = getPkNode();
        pkNode.setView(mPkLayout);
        pkNode.setShow(show);
        notifyPublicChatViewSizeChange();
    }

    public void onRemoteLinkStateChange(View mRemoteLinkLayout) {
        getRemoteLinkNode().setView(mRemoteLinkLayout);
        notifyPublicChatViewSizeChange();
    }

    /**
     * If the default size equals the last accepted size, nothing is posted.
     */
    public void setDefaultPublicChatViewSize() {
        resetNodes();
        notifyPublicChatViewSizeChange();
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
        // When enable is false this call returns at once.
        notifyPublicChatViewSizeChange();
    }
}
