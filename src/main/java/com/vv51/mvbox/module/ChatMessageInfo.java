/*
 * Models one private or group chat message as a Parcelable. It holds both user ids, a sender flag,
 * read, send and retract states, message type, time, and two-slot content and extra arrays indexed
 * by that sender flag. Instances are filled by initFromJson from a server JSON object, by a Parcel
 * whose read order mirrors writeToParcel, or by copy through the setters. Identity for equals,
 * hashCode and isSameMessage rests on creation time plus message id. Display helpers derive call,
 * attached-text and placeholder state from the type and the extra JSON.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.ChatMessageInfoRsp;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import chatmedia.MessageVideoBinder;
import logging.Logger;

/**
 * 私信消息数据对象
 */
public class ChatMessageInfo implements Parcelable {

    /**
     * Read states for m_iNotRead; DELETE is also compared against retractStatus in
     * isOnlySupportDelete.
     */
    public static final int READ = 0;
    public static final int NOT_READ = 1;
    public static final int NOT_PLAY = 2;//新增的语音/视频信息状态是否听/看过， 2未看/听， 0 已看听
    public static final int DELETE = 3;// 该信息被删除
    /**
     * Slot indexes into the two content arrays, matching the sender flag values 0 and 1.
     */
    private static final int SELF = 0;
    private static final int OTHER = 1;
    protected static final Logger log = Logger.forTag("ChatMessageInfo");

    public static final int CHAT_TYPE_GROUP = 2;

    private String m_strUserId; // 用户自己的id
    private String m_strToUserId; // 与其聊天的用户id
    /**
     * Also used directly as the array index in getContent, setContent, getExtraContent and
     * setExtraContent, so it must be 0 or 1 or those calls throw ArrayIndexOutOfBoundsException.
     */
    private int m_iWhoSend; // 0.用户自己发送 ／1.对方发送
    private int m_iNotRead; // 0.已读／１.未读

    /**
     * 消息上传标记
     */
    private String m_uploadTag;
    private int m_uploadProgress;
    private boolean m_isResend;
    /**
     * Wrapped in a Serializable object so writeToParcel can store it with writeSerializable; the
     * parcel constructor replaces it with the deserialized one.
     */
    private SendOkTag mSendOkTag = new SendOkTag();

    public boolean isVideo() {
        return m_iMessageType == 40;
    }

    // 消息发送 中/失败/成功
    public static class SendOkTag implements Serializable {
        /**
         * Needed because the tag travels through Parcel.writeSerializable and readSerializable.
         */
        private static final long serialVersionUID = -870991908528239587L;
        private int m_iSendOk = 0;// 0:消息发送中，1:消息发送成功, 2:消息发送失败, 3.公告链接未解析

        public SendOkTag() {
        }

        public int getSendOk() {
            return m_iSendOk;
        }

        public void setSendOk(int sendOk) {
            this.m_iSendOk = sendOk;
        }

        public SendOkTag(int m_iSendOk) {
            this.m_iSendOk = m_iSendOk;
        }
    }
    /**
     * 消息类型
     * 属性值  消息类型<br>
           6 公告
           12 评级消息
           40 视频消息
           130 视频通话
           131 语音通话

     */
    private int m_iMessageType;
    private long m_lCreateTime;// 消息时间
    private boolean m_bShowTime = false;// 是否显示消息时间

    /**
     * 消息id
     * m_lMsgId!=-1 的时候为确切的消息ID
     * m_lMsgId=-1 的时候为消息ID未知
     */
    private long m_lMsgId = -1;
    private String payLoad;

    /**
     * Two slots, one per sender flag value; initFromJson fills only slot 1 for incoming messages.
     */
    private String[] m_strContentIndex = new String[2]; // 0：自己私信发送的内容,1:别人发送自己接收的内容
    private String[] m_strExtraContent = new String[2];
    private boolean checkboxstate = false; // checkbox显示状态
    private Object m_ContentBuff;// 存放解析的本地图片流或者是本地视频缩略图,一般为bitmap

    /**
     * 主播回应观众点评的昵称前缀
     */
    private String contentPrefix;

    // 批量删除时候使用的remindhash
    private long mBatchId;

    private int retractStatus;

    /**
     * True for deleted messages (retractStatus 3) and for video (130) or voice (131) calls,
     * whatever the other state.
     */
    public boolean isOnlySupportDelete() {
        return retractStatus == DELETE || m_iMessageType == 130 || m_iMessageType == 131;
    }

    /**
     * 是否需要加载远程小图作为占位图
     */
    private boolean needShowRemoteSmallUrl;

    @JSONField(serialize = false)
    private Bitmap placeHolderBitmap;

    /**
     * Falls back to the binder's default placeholder whenever no bitmap has been decoded or the
     * bitmap was recycled.
     */
    public Bitmap getPlaceHolderBitmap() {
        return placeHolderBitmap == null ? MessageVideoBinder.getDefaultPlaceHolder(this) : placeHolderBitmap;
    }

    /**
     * 临时表时间点标记
     */
    @JSONField(serialize = false)
    private List<Long> mTempCreateTimeList = new ArrayList<>();

    // 部落场景 群名称, 群头像 若有值使用 若无值 使用个人信息
    private String groupName;
    private String groupPhoto;
    private boolean isNotSupportMessage;// 不支持的消息类型
    /**
     * Held weakly, so a listener that is otherwise unreferenced can be collected; the getter then
     * returns null.
     */
    private WeakReference<HttpResultCallback> httpResultCallback;
    // 部落场景, 群消息消息Id
    private long messageClientId;

    private int position; // 所在列表位置
    private boolean mIsShare; // 当收藏item 被分享到个人或者部落群后该值为true

    private int mChatType; // 0 单人聊天 2 群聊
    /**
     * 群聊ID
     */
    private long groupId;
    /**
     * 房间维度会话id
     */
    private long channelId;

    {
        // Repeats the field defaults; no id is known yet, hence -1.
        m_bShowTime = false;
        m_lMsgId = -1;
        checkboxstate = false;
    }

    private boolean isExpire;
    private boolean isVideo;
    private long msgOrder;

    public ChatMessageInfo() {
    }

    // 部落动态发布时私信消息处理
    public void afterCreateMessage() {

    }

    public void updateByChatMessageInfoRsp(ChatMessageInfoRsp rsp) {

    }

    /**
     * 获取用户自己的用户id
     */
    public final String getUserId() {
        return m_strUserId;
    }

    /**
     * 设置用户自己的用户id
     */
    public final void setUserId(String strUserId) {
        this.m_strUserId = strUserId;
    }

    /**
     * 获取与其聊天用户id
     */
    public final String getOtherUserId() {
        return m_strToUserId;
    }

    /**
     * 设置与其聊天用户id
     */
    public final void setOtherUserId(String strToUserId) {
        this.m_strToUserId = strToUserId;
    }

    /**
     * 用来获取发消息对象的ID，0为自己1为对方
     *
     * @return
     */
    public final int getWhoSend() {
        return m_iWhoSend;
    }

    /**
     * 用来设置发消息对象的ID，0为自己1为对方
     * <p/>
     */
    public final void setWhoSend(int iWhoSend) {
        this.m_iWhoSend = iWhoSend;
    }

    /**
     * 获取发送者的用户id
     */
    public String getSenderUserId() {
        // Sender flag 0 means the owner sent it, so the owner's id is returned; any other value
        // returns the peer's id.
        return m_iWhoSend == 0 ? m_strUserId : m_strToUserId;
    }

    /**
     * 获取消息的阅读状态
     *
     * @return
     */
    public final int getNotRead() {
        return m_iNotRead;
    }

    /**
     * 设置消息的阅读状态
     */
    public final void setNotRead(int iNotRead) {
        this.m_iNotRead = iNotRead;
    }

    /**
     * 获取私信消息的图片正在上传的tag
     *
     * @return
     */
    public String getUploadTag() {
        return m_uploadTag;
    }

    /**
     * 设置私信消息图片的上传tag
     *
     * @param m_uploadTag
     */
    public void setUploadTag(String m_uploadTag) {
        this.m_uploadTag = m_uploadTag;
    }

    /**
     * 获取当前图片上传的进度
     *
     * @return 返回上传的进度
     */
    public int getM_uploadProgress() {
        return m_uploadProgress;
    }

    /**
     * 设置当前私信消息正在上传图片的进度
     *
     * @param m_uploadProgress
     */
    public void setM_uploadProgress(int m_uploadProgress) {
        this.m_uploadProgress = m_uploadProgress;
    }

    /**
     * 获取私信消息是否是重发状态
     *
     * @return
     */
    public boolean isM_isResend() {
        return m_isResend;
    }

    /**
     * 设置私信消息的重发状态
     *
     * @param m_isResend
     */
    public void setM_isResend(boolean m_isResend) {
        this.m_isResend = m_isResend;
    }

    /**
     * 获取消息的发送状态
     *
     * @return 0 消息发送中/1 消息发送成功/2 消息发送失败/3 公告链接未解析/ 4聊天/私信 图片视频消息 正在压缩中
     */
    public final int getSendOk() {
        return mSendOkTag.getSendOk();
    }

    /**
     * 设置消息的发送状态
     *
     * @param iSendOk 0 消息发送中/1 消息发送成功/2 消息发送失败/3 公告链接未解析/ 4聊天/私信 图片视频消息 正在压缩中
     */
    public void setSendOk(int iSendOk) {
        mSendOkTag.setSendOk(iSendOk);
    }

    /**
     * Returns a fresh tag holding the same value, so changing it does not affect this message.
     */
    public SendOkTag getSendOkTag() {
        return new SendOkTag(mSendOkTag.getSendOk());
    }

    /**
     * 获取消息类型
     *
     * @return
     */
    public final int getMessageType() {
        return m_iMessageType;
    }

    /**
     * 设置消息类型
     * <p/>
     * m_iMessageType == 6 公告 <br>
     * m_iMessageType == 12 评级消息
     */
    public final void setMessageType(int iMessageType) {
        this.m_iMessageType = iMessageType;
    }

    /**
     * 获取消息时间
     *
     * @return
     */
    public final long getCreateTime() {
        return m_lCreateTime;
    }

    /**
     * 设置消息时间
     *
     * @param lCreateTime
     */
    public final void setCreateTime(long lCreateTime) {
        this.m_lCreateTime = lCreateTime;
    }

    /**
     * 获取存储在数据库中的未分解的消息内容
     *
     * @return
     */
    public final String getContent() {
        // The slot follows the current sender flag, so the same message returns different text if
        // the flag changes after the content was set.
        return m_strContentIndex[m_iWhoSend];
    }

    /**
     * 设置存储在数据库中的未分解的消息内容
     *
     * @param content 消息内容
     */
    public final void setContent(String content) {
        m_strContentIndex[m_iWhoSend] = content;
    }

    /**
     * 获取内容缓存对象
     *
     * @return
     */
    public Object getContentBuff() {
        return m_ContentBuff;
    }

    /**
     * 设置内容缓存对象
     *
     * @param contentBuff
     */
    public void setContentBuff(Object contentBuff) {
        this.m_ContentBuff = contentBuff;
    }

    public String getContentPrefix() {
        return contentPrefix;
    }

    public void setContentPrefix(String contentPrefix) {
        this.contentPrefix = contentPrefix;
    }

    /**
     * 获取自己私信发送的内容
     *
     * @return
     */
    public final String getSelfContent() {
        return m_strContentIndex[SELF];
    }

    /**
     * 设置自己私信发送内容
     *
     * @param content
     */
    public final void setSelfContent(String content) {
        this.m_strContentIndex[SELF] = content;
    }

    /**
     * 获取别人发送自己接收的内容
     *
     * @return
     */
    public final String getOtherContent() {
        return m_strContentIndex[OTHER];
    }

    /**
     * 设置别人发送自己接收的内容
     *
     * @param content
     */
    public final void setOtherContent(String content) {
        this.m_strContentIndex[OTHER] = content;
    }

    /**
     * 获取附加的json格式字符串
     */
    public String getExtraContent() {
        // Reads the slot for the current sender flag; call-message parsing and the attached-text
        // helpers all go through this.
        return m_strExtraContent[m_iWhoSend];
    }

    /**
     * 设置附加的json格式字符串
     */
    public void setExtraContent(String content) {
        m_strExtraContent[m_iWhoSend] = content;
    }

    /**
     * 获取附加的json格式字符串数组
     *
     * @return
     */
    public String[] getExtraContentArray() {
        // Returns the live array, not a copy; copy() relies on this and ends up sharing it.
        return m_strExtraContent;
    }

    /**
     * 设置附加的json格式字符串数组
     *
     * @param extraContent
     */
    public void setExtraContentArray(String[] extraContent) {
        this.m_strExtraContent = extraContent;
    }

    /**
     * 是否显示消息时间
     *
     * @return
     */
    public final boolean getShowTime() {
        return m_bShowTime;
    }

    /**
     * 设置是否显示消息时间 true(表示显示消息时间)$false(表示不显示消息时间)
     *
     * @param bShowTime
     */
    public final void setShowTime(boolean bShowTime) {
        this.m_bShowTime = bShowTime;
    }

    /**
     * 获取消息ID
     *
     * @return
     */
    public long getMsgId() {
        return m_lMsgId;
    }

    /**
     * 设置消息ID 若消息ID未知则传-1
     *
     * @param msgId
     */
    public void setMsgId(long msgId) {
        this.m_lMsgId = msgId;
    }

    /** The payload of the notification the message came with. */
    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }


    public long getBatchId() {
        return mBatchId;
    }

    public void setBatchId(long lBatchId) {
        this.mBatchId = lBatchId;
    }

    /**
     * 检测状态，用于可多选删除时
     *
     * @return
     */
    public boolean isCheckboxstate() {
        return checkboxstate;
    }

    /**
     * 设置多选删除状态
     *
     * @param checkboxstate 状态 true为选中状态 \n false为为选中状态
     */
    public void setCheckboxstate(boolean checkboxstate) {
        this.checkboxstate = checkboxstate;
    }

    public boolean isNeedShowRemoteSmallUrl() {
        return needShowRemoteSmallUrl;
    }

    // 设置后加载或回收占位图
    public void setNeedShowRemoteSmallUrl(boolean needShowRemoteSmallUrl) {
        // Each call with true starts a new asynchronous load; a call with false recycles any
        // decoded bitmap at once.
        this.needShowRemoteSmallUrl = needShowRemoteSmallUrl;
        decodePlaceHolderBitmap();
    }

    private void decodePlaceHolderBitmap() {
        if (needShowRemoteSmallUrl) {
            // The loaded bitmap arrives asynchronously; completion and errors are ignored, so a
            // failed load leaves the default placeholder in use.
            MessageVideoBinder.loadPlaceHolder(this).subscribe(new rx.Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Rechecked because the flag may have been cleared while loading; a bitmap
                    // that arrives late is then not kept.
                    if (needShowRemoteSmallUrl) {
                        placeHolderBitmap = bitmap;
                        log.info("decodePlaceHolderBitmap:" + bitmap);
                    }
                }
            });
        } else {
            // Recycled and nulled together so getPlaceHolderBitmap falls back to the default
            // rather than handing out a recycled bitmap.
            if (placeHolderBitmap != null) {
                placeHolderBitmap.recycle();
                placeHolderBitmap = null;
            }
            log.info("decodePlaceHolderBitmap recycle bitmap");
        }
    }

    /**
     * 编码内容，替换发送文本消息时所有"\r"为"\\r"，所有"\n"为"\\n"
     *
     * @param content 要编码的内容
     * @return 编码处理过的新内容
     */
    public static String encryptContent(String content) {
        // Order is carriage return, then newline, then double quote, each turned into a backslash
        // pair. For example a line break in "a" + newline + "b" becomes the four characters a,
        // backslash, n, b. Content must not be null.
        content = content.replace("\r", "\\r");
        content = content.replace("\n", "\\n");
        content = content.replace("\"", "\\\"");
        return content;
    }

    public boolean needShowAttachedContent() { // 是否需要显示后面的文字(附加)
        // All three must hold: the message is not retracted (status 0), the attached type parsed
        // from the extra JSON is 129, and the attached text is non-empty.
        return isNormalMessage() && getMessageAttachedType() == 129 && !TextUtils.isEmpty(getMessageAttachedContent());
    }

    private boolean isNormalMessage() {
        // Only status 0 counts as normal; any retract or delete state hides attached text.
        return getRetractStatus() == 0;
    }

    private int getMessageAttachedType() {
        String extra = getExtraContent();
        return ChatMessageConverter.getAttachedType(extra);
    }

    public String getMessageAttachedContent() { // 附加的消息内容
        String extra = getExtraContent();
        return ChatMessageConverter.getAttachedContent(extra);
    }

    public int getRetractStatus() {
        return retractStatus;
    }

    public void setRetractStatus(int retractStatus) {
        this.retractStatus = retractStatus;
    }

    public boolean isNotSupportMessage() {
        return isNotSupportMessage;
    }

    public void setNotSupportMessage(boolean notSupportMessage) {
        isNotSupportMessage = notSupportMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the parcel constructor exactly. Upload
        // callback, content buffer, prefix, batch id, retract status, group name and photo,
        // payload and flags such as expire are not written and come back at their defaults.
        dest.writeString(m_strUserId);
        dest.writeString(m_strToUserId);
        dest.writeInt(m_iWhoSend);
        dest.writeInt(m_iNotRead);
        dest.writeString(m_uploadTag);
        dest.writeInt(m_uploadProgress);
        dest.writeByte(m_isResend ? (byte) 1 : (byte) 0);
        dest.writeSerializable(mSendOkTag);
        dest.writeInt(m_iMessageType);
        dest.writeLong(m_lCreateTime);
        dest.writeStringArray(m_strContentIndex);
        dest.writeStringArray(m_strExtraContent);
        dest.writeByte(m_bShowTime ? (byte) 1 : (byte) 0);
        dest.writeLong(m_lMsgId);
        dest.writeInt(position);
        dest.writeInt(mChatType);
        dest.writeLong(messageClientId);
        dest.writeLong(groupId);
        dest.writeLong(channelId);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setImageUploadListener(HttpResultCallback httpResultCallback) {
        this.httpResultCallback = new WeakReference<>(httpResultCallback);
    }

    public HttpResultCallback getHttpResultCallback() {
        return httpResultCallback != null ? httpResultCallback.get() : null;
    }

    public long getMessageClientId() {
        return messageClientId;
    }

    public void setMessageClientId(long messageClientId) {
        this.messageClientId = messageClientId;
    }

    /**
     * Mirrors writeToParcel field for field. Reading out of order would shift every later value.
     */
    protected ChatMessageInfo(Parcel in) {
        m_strUserId = in.readString();
        m_strToUserId = in.readString();
        m_iWhoSend = in.readInt();
        m_iNotRead = in.readInt();
        m_uploadTag = in.readString();
        m_uploadProgress = in.readInt();
        m_isResend = in.readByte() != 0;
        mSendOkTag = (SendOkTag) in.readSerializable();
        m_iMessageType = in.readInt();
        m_lCreateTime = in.readLong();
        // The content and extra arrays are replaced by newly created ones rather than filled in
        // place.
        this.m_strContentIndex = in.createStringArray();
        this.m_strExtraContent = in.createStringArray();
        m_bShowTime = in.readByte() != 0;
        m_lMsgId = in.readLong();
        position = in.readInt();
        mChatType = in.readInt();
        messageClientId = in.readLong();
        groupId = in.readLong();
        channelId = in.readLong();
    }

    /**
     * 将从音书返回的json，转换成ChatMessageInfo
     *
     * @param message JSON数据
     */
    public void initFromJson(JSONObject message) {
        // Treats every JSON message as incoming: sender flag 1 and unread. The server sender
        // becomes the peer id and the receiver becomes the owner id.
        final int MESSAGE_SHARE_MAX_LENGTH = 50; //公告消息只显示文本内容的前50个字符
        this.m_iNotRead = 1;
        this.m_strToUserId = message.getString("sndrID");
        this.m_strUserId = message.getString("rcvrID");
        this.m_iWhoSend = 1;
        this.m_iMessageType = message.getIntValue("msgType");
        this.contentPrefix = message.getString("contentPrefix");
        this.retractStatus = message.getIntValue("flag");
        String content = message.getString("content");
        String richText = message.getString("richContent");

        switch (m_iMessageType) {
            case 6:
                // For type 6 (announcement) the stored content is the first 50 characters of
                // richContent instead of content. An 80-character rich text keeps 50 and a
                // 30-character one keeps all 30. richContent must be present for this type.
                content = richText.substring(0, Math.min(MESSAGE_SHARE_MAX_LENGTH, richText.length()));
                break;
            case 14:
                // Type 14 only triggers a stat report, which differs depending on whether the
                // current process is the main one; its content is stored unchanged.
                String processName = VVApplication.getApplicationLike().getCurrentProcessName();
                if (!StringUtils.isEmpty(processName)
                        && processName.equals(VVApplication.getApplicationLike().getMainProcessName())) {
                    StatReporter4.reportInMainProcess(14, processName);
                } else {
                    StatReporter.reportInOtherProcess(14, processName);
                }
                break;
        }

        // Written straight into slot 1, which matches the sender flag set above; richContent
        // becomes the extra JSON.
        this.m_strContentIndex[this.m_iWhoSend] = content;
        this.m_strExtraContent[this.m_iWhoSend] = richText;
        this.m_lCreateTime = DateTimeUtil.parseTime(message.getString("createdTime"));
        // Only type 4 starts as sent (1); every other type starts at 0.
        setSendOk(this.m_iMessageType == 4 ? 1 : 0);
        this.m_lMsgId = message.getLongValue("msgId");
    }

    /**
     * False for announcements (6) and rating messages (12), true otherwise.
     */
    public boolean isNotOfficialOrEditorRating() { // 不是公告或编辑点评
        int type = this.m_iMessageType;
        return !(type == 6 || type == 12);
    }

    public boolean isOfficial() {
        return m_iMessageType == 6;
    }

    public static final Creator<ChatMessageInfo> CREATOR = new Creator<ChatMessageInfo>() {
        @Override
        public ChatMessageInfo createFromParcel(Parcel in) {
            return new ChatMessageInfo(in);
        }

        @Override
        public ChatMessageInfo[] newArray(int size) {
            return new ChatMessageInfo[size];
        }
    };

    public void setPageStop(boolean pageStop) {
        mPageStop = pageStop;
    }

    public boolean isPageStop() {
        return mPageStop;
    }

    public void setMsgOrder(long msgOrder) {
        this.msgOrder = msgOrder;
    }

    public long getMsgOrder() {
        return msgOrder;
    }

    /**
     * 消息是否过期 true为过期
     *
     * @return
     */
    public boolean isExpire() {
        return this.isExpire;
    }

    /**
     * 设置消息是否过期  true为过期
     *
     * @param isExpire
     */
    public void setExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    private boolean mPageStop;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getChatType() {
        return mChatType;
    }

    public void setChatType(int mChatType) {
        this.mChatType = mChatType;
    }

    /**
     * Maps 6 to 3, 12 to 4, 23 to 5 and 24 to 6; any other type gives -1.
     */
    public int getChatOtherUserInfoType() {
        int type;
        if (m_iMessageType == 6) {
            type = 3;
        } else if (m_iMessageType == 12) {
            type = 4;
        } else if (m_iMessageType == 23) {
            type = 5;
        } else if (m_iMessageType == 24) {
            type = 6;
        } else {
            type = -1;
        }
        return type;
    }

    public void setmIsShare(boolean bIsShare) {
        this.mIsShare = bIsShare;
    }

    public boolean ismIsShare() {
        return mIsShare;
    }

    public List<Long> getTempTimeList() {
        return mTempCreateTimeList;
    }

    public void setTempTimeList(List<Long> list) {
        mTempCreateTimeList = list;
    }

    /**
     * Same rule as equals but without a type check; a null argument throws NullPointerException.
     */
    public boolean isSameMessage(ChatMessageInfo info) {
        if (this == info) {
            return true;
        }
        return getCreateTime() == info.getCreateTime() && getMsgId() == info.getMsgId();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ChatMessageInfo) {
            ChatMessageInfo info = (ChatMessageInfo) o;
            // Any subclass instance can equal a base instance. Two messages that still have id -1
            // are equal when their creation times match.
            return info.getCreateTime() == m_lCreateTime && info.getMsgId() == m_lMsgId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal messages hash alike.
        return Objects.hash(m_lCreateTime, m_lMsgId);
    }

    public ChatMessageInfo copy() {
        // Always builds a base ChatMessageInfo, even when called on a subclass.
        ChatMessageInfo messageInfo = new ChatMessageInfo();
        messageInfo.setOtherContent(this.getOtherContent());
        messageInfo.setChatType(this.getChatType());
        messageInfo.setSelfContent(this.getSelfContent());
        messageInfo.setMessageType(this.getMessageType());
        messageInfo.setBatchId(this.getBatchId());
        messageInfo.setContentBuff(this.getContentBuff());
        messageInfo.setWhoSend(this.getWhoSend());
        // The sender flag was set just above, so this writes into the same slot that
        // setSelfContent or setOtherContent already filled.
        messageInfo.setContent(this.getContent());
        messageInfo.setCheckboxstate(this.isCheckboxstate());
        messageInfo.setContentPrefix(this.getContentPrefix());
        messageInfo.setCreateTime(this.getCreateTime());
        messageInfo.setExpire(this.isExpire());
        // Shares the source's extra array, so a later setExtraContent on either message changes
        // both. The content buffer is shared the same way.
        messageInfo.setExtraContentArray(this.getExtraContentArray());
        messageInfo.setGroupId(this.getGroupId());
        messageInfo.setChannelId(this.getChannelId());
        messageInfo.setGroupName(this.getGroupName());
        messageInfo.setGroupPhoto(this.getGroupPhoto());
        messageInfo.setM_isResend(this.isM_isResend());
        messageInfo.setM_uploadProgress(this.getM_uploadProgress());
        messageInfo.setMessageClientId(this.getMessageClientId());
        messageInfo.setmIsShare(this.ismIsShare());
        messageInfo.setMsgId(this.getMsgId());
        messageInfo.setMsgOrder(this.getMsgOrder());
        // This setter also runs decodePlaceHolderBitmap, so copying a message with the flag on
        // starts a fresh placeholder load for the copy.
        messageInfo.setNeedShowRemoteSmallUrl(this.isNeedShowRemoteSmallUrl());
        messageInfo.setNotRead(this.getNotRead());
        messageInfo.setNotSupportMessage(this.isNotSupportMessage());
        messageInfo.setOtherUserId(this.getOtherUserId());
        messageInfo.setPosition(this.getPosition());
        messageInfo.setRetractStatus(this.getRetractStatus());
        messageInfo.setShowTime(this.getShowTime());
        messageInfo.setSendOk(this.getSendOk());
        messageInfo.setUploadTag(this.getUploadTag());
        messageInfo.setWhoSend(this.getWhoSend());
        messageInfo.setUserId(this.getUserId());
        // Payload, the temp time list, the upload callback, pageStop and any decoded placeholder
        // bitmap are not carried over.
        return messageInfo;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }
}
