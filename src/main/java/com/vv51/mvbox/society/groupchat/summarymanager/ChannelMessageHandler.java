/*
 * Turns the channel-message JSON held by a SocialChatOtherUserInfo into short summary text and
 * hands it to a registered listener. buildSummary parses the JSON into message beans, then walks
 * at most the first three of them in order. For each one, processMessageAt picks a handler by
 * media type, the handler fills a SummaryItem and calls back, and continueProcessing appends the
 * item and moves to the next index. When the index reaches the limit, the shared SummaryContent is
 * turned into text and dispatched. Empty input or an empty parse result goes straight to a fixed
 * string or to the last-content text.
 */
package com.vv51.mvbox.society.groupchat.summarymanager;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageAttribute;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageDocument;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageMedia;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.society.EntityConverter;
import com.vv51.mvbox.tg_components.SpanUtil;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import channelsummary.SummaryContent;
import channelsummary.SummaryItem;
import logging.Logger;
import optional.NullableChain;

import java.util.ArrayList;
import java.util.List;

public class ChannelMessageHandler {
    private final Context context;
    private static final Logger logger = Logger.create(ChannelMessageHandler.class);
    private final int spacingPx = ResourceUtil.getDimensionPixelSize(R.dimen.dp_15);

    public ChannelMessageHandler(Context context) {
        this.context = context;
    }

    /**
     * Results are dropped without notice when no listener is set, so setListener must be called
     * before buildSummary.
     */
    private void dispatchResult(SummaryContent baseInfo, CharSequence summary) {
        if (listener == null) {
            return;
        }
        listener.onSummary(baseInfo, summary);
    }

    /**
     * Returns the first non-empty file_name among the document attributes. A missing media,
     * document or attribute list gives an empty list and so an empty string.
     */
    private String getFirstFileName(ChannelMessageBean bean) {
        List<ChannelMessageAttribute> attributes = NullableChain.of(bean.getMedia())
                .map(ChannelMessageMedia::getDocument)
                .map(ChannelMessageDocument::getAttributes)
                .orElse(new ArrayList<>());
        for (ChannelMessageAttribute attribute : attributes) {
            String fileName = attribute.getFile_name();
            if (StringUtils.isNotEmpty(fileName)) {
                return fileName;
            }
        }
        return "";
    }

    private void handleByMediaType(long mediaType, boolean isLastMessage,
                                   ChannelMessageBean item, ResultCallback<SummaryItem> callback) {
        // Every message gets a fresh item that records whether it is the last one processed, its
        // raw media type and the spoiler flag.
        SummaryItem cacheExtra = new SummaryItem();
        cacheExtra.setLast(isLastMessage);
        cacheExtra.setMediaType(mediaType);
        // A null item, media or spoiler value falls back to false.
        Boolean hasCover = NullableChain.of(item)
                .map(ChannelMessageId::getMedia)
                .map(ChannelMessageMedia::getSpoiler)
                .orElse(false);
        cacheExtra.setSpoiler(hasCover);
        // Types 0 and 4 share entity handling, and any value outside 0 to 8 gets the
        // unsupported-type text. Each handler must call callback exactly once, or the chain in
        // processMessageAt stops or runs twice.
        if (mediaType == 0) {
            handleEntityMessage(item, cacheExtra, callback);
        } else if (mediaType == 1) {
            handleAttachmentMessage(item, cacheExtra, callback);
        } else if (mediaType == 2) {
            handleRoundVideoMessage(item, cacheExtra, callback);
        } else if (mediaType == 3) {
            handleFileNameMessage(item, cacheExtra, callback);
        } else if (mediaType == 4) {
            handleEntityMessage(item, cacheExtra, callback);
        } else if (mediaType == 5) {
            handleVideoCoverMessage(item, cacheExtra, callback);
        } else if (mediaType == 6) {
            handlePhotoMessage(item, cacheExtra, callback);
        } else if (mediaType == 7) {
            handleVideoOrLanguageMessage(item, cacheExtra, callback);
        } else if (mediaType == 8) {
            handleDocumentMessage(item, cacheExtra, callback);
        } else {
            handleUnsupported(item, cacheExtra, callback);
        }
    }

    private void processMessageAt(List<ChannelMessageBean> list, int index,
                                  SummaryContent summary, ResultCallback<SummaryContent> callback) {
        // Only the first three messages are summarised, although buildSummary has already set the
        // count to the full list size. Example: with five messages, items are built for indexes 0,
        // 1 and 2, index 2 is marked last, and the call with index 3 delivers the summary.
        int maxSize = Math.min(list.size(), 3);
        if (index >= maxSize) {
            callback.onResult(summary);
            return;
        }
        ChannelMessageBean item = list.get(index);
        final long mediaType = item.getMediaType();
        logger.debug("mediaType %s", mediaType);
        // Every handler calls back synchronously, so the recursion through continueProcessing is
        // at most three levels deep.
        handleByMediaType(mediaType, index == maxSize - 1, item, resultItem -> {
            continueProcessing(summary, list, index, callback, resultItem);
        });
    }

    private void handleUnsupported(ChannelMessageBean item, SummaryItem cacheExtra,
                                   ResultCallback<SummaryItem> callback) {
        logger.debug("handleNoMatchType %s", item);
        cacheExtra.setContent(ResourceUtil.getString(R.string.message_type_unsupport));
        callback.onResult(cacheExtra);
    }

    private void handleAttachmentMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                         ResultCallback<SummaryItem> callback) {
        // With no caption the content falls back to the first file name, which may be empty;
        // otherwise the caption is prefixed with a paperclip.
        String message = item.getMessage();
        if (TextUtils.isEmpty(message)) {
            cacheExtra.setContent(getFirstFileName(item));
        } else {
            cacheExtra.setContent(String.format("📎%s", message));
        }
        callback.onResult(cacheExtra);
    }

    private void handleVideoCoverMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                         ResultCallback<SummaryItem> callback) {
        // Requires non-null media and document. The caption becomes the content and the document's
        // cover the thumbnail.
        String thumb = item.getMedia().getDocument().getMediaCover();
        cacheExtra.setContent(item.getMessage());
        cacheExtra.setCoverUrl(thumb);
        callback.onResult(cacheExtra);
    }

    private void handleFileNameMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                       ResultCallback<SummaryItem> callback) {
        cacheExtra.setContent(getFirstFileName(item));
        callback.onResult(cacheExtra);
    }

    private void handlePhotoMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                    ResultCallback<SummaryItem> callback) {
        // Requires a non-null photo. The caption is the content and the photo's media URL the
        // thumbnail.
        String thumb = item.getMedia().getPhoto().getMediaUrl();
        cacheExtra.setContent(item.getMessage());
        cacheExtra.setCoverUrl(thumb);
        callback.onResult(cacheExtra);
    }

    private void handleDocumentMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                       ResultCallback<SummaryItem> callback) {
        // Unlike handleVideoCoverMessage, this takes the document's media URL rather than its
        // cover as the thumbnail.
        String thumb = item.getMedia().getDocument().getMediaUrl();
        cacheExtra.setContent(item.getMessage());
        cacheExtra.setCoverUrl(thumb);
        callback.onResult(cacheExtra);
    }

    private void handleEntityMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                     ResultCallback<SummaryItem> callback) {
        // The message text is wrapped in a Spannable and the converted entities are applied to it
        // as spans. The raw List from EntityConverter is copied into an ArrayList before it goes
        // to SpanUtil.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(item.getMessage());
        List entities = EntityConverter.convert(item.getEntities());
        SpanUtil.applyEntities(spannable, new ArrayList<>(entities), false, false, false, false);
        cacheExtra.setContent(spannable);
        callback.onResult(cacheExtra);
    }

    private void handleRoundVideoMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                         ResultCallback<SummaryItem> callback) {
        ChannelMessageDocument document = item.getMedia().getDocument();
        String thumb = document.getMediaCover();
        // The round flag comes from the first attribute only and defaults to false when the chain
        // yields null. isRoundVideo instead searches for the video-typed attribute.
        Boolean isRound = NullableChain.of(document.getAttributes())
                .map(ListUtils::getFirst)
                .map(ChannelMessageAttribute::getRound_message)
                .orElse(false);
        cacheExtra.setRoundMessage(isRound);
        cacheExtra.setContent(item.getMessage());
        cacheExtra.setCoverUrl(thumb);
        callback.onResult(cacheExtra);
    }

    private void handleVideoOrLanguageMessage(ChannelMessageBean item, SummaryItem cacheExtra,
                                              ResultCallback<SummaryItem> callback) {
        logger.debug("handleNoMatchType %s", item);
        // A round video shows the video-message text with its cover, and anything else shows the
        // language-message text. A non-empty file name then overrides either text.
        if (isRoundVideo(item)) {
            String thumb = NullableChain.of(item)
                    .map(ChannelMessageId::getMedia)
                    .map(ChannelMessageMedia::getDocument)
                    .map(ChannelMessageDocument::getMediaCover)
                    .orElse("");
            cacheExtra.setCoverUrl(thumb);
            cacheExtra.setContent(ResourceUtil.getString(R.string.video_message));
        } else {
            cacheExtra.setContent(ResourceUtil.getString(R.string.language_message));
        }
        String fileName = getFirstFileName(item);
        if (StringUtils.isNotEmpty(fileName)) {
            cacheExtra.setContent(fileName);
        }
        callback.onResult(cacheExtra);
    }

    /**
     * Only types 7 and 2 can be round. The result is the round_message of the first attribute
     * whose type is DocumentAttributeVideo, and false when there is no such attribute or the list
     * is null; the document itself must be non-null.
     */
    public static boolean isRoundVideo(ChannelMessageBean item) {
        int oriMediaTypeIndex = item.getMediaType();
        if (!(oriMediaTypeIndex == 7 || oriMediaTypeIndex == 2)) {
            return false;
        }
        boolean result = false;
        ChannelMessageDocument document = item.getMedia().getDocument();
        List<ChannelMessageAttribute> attributes = document.getAttributes();
        if (attributes == null) return false;
        for (ChannelMessageAttribute attribute : attributes) {
            if (StringUtils.isEqual("DocumentAttributeVideo", attribute.getType())) {
                result = attribute.getRound_message();
                break;
            }
        }
        return result;
    }

    private SummaryListener listener;

    public void setListener(SummaryListener listener) {
        this.listener = listener;
    }

    /**
     * In buildSummary both arguments are the same SummaryContent, because processMessageAt passes
     * back the object it was given.
     */
    private void sendSummary(SummaryContent baseInfo, SummaryContent summary) {
        dispatchResult(baseInfo, summary.buildText());
    }

    private void continueProcessing(SummaryContent summary,
                                    List<ChannelMessageBean> list, int index,
                                    ResultCallback<SummaryContent> callback,
                                    SummaryItem resultItem) {
        // Items are appended in message order, because the next index is only started after this
        // item has been added.
        summary.addItem(resultItem);
        processMessageAt(list, index + 1, summary, callback);
    }

    @NonNull
    private List<ChannelMessageBean> parseMessages(String channelMessage) {
        List<ChannelMessageBean> list = new ArrayList<>();
        try {
            List<ChannelMessageBean> parsed = JSON.parseObject(
                    channelMessage, new TypeReference<List<ChannelMessageBean>>() {
                    });
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return list;
    }

    public void buildSummary(SocialChatOtherUserInfo baseInfo) {
        SummaryContent summary = new SummaryContent();
        String channelMessage = baseInfo.getChannelMessage();
        logger.debug("channelMessage: %s", channelMessage);
        // With no stored JSON, reports a fixed no-content string with an empty SummaryContent.
        if (TextUtils.isEmpty(channelMessage)) {
            dispatchResult(summary, ResourceUtil.getString(R.string.social_chat_content_none));
            return;
        }
        List<ChannelMessageBean> list = parseMessages(channelMessage);
        String lastContent = baseInfo.getLastContent();
        // An unparsable or empty array falls back to the last-content text instead of a built
        // summary.
        if (list.isEmpty()) {
            dispatchResult(summary, lastContent);
            return;
        }
        // The count is the full list size, not the up-to-three items actually summarised.
        summary.setCount(list.size());
        processMessageAt(list, 0, summary, resultSummary -> sendSummary(summary, resultSummary));
    }

    /**
     * Delivers one step's result; it is used both for each message item and for the finished
     * summary.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Receives the SummaryContent and the text. On early exits the content carries no count or
     * items.
     */
    public interface SummaryListener {
        void onSummary(SummaryContent baseInfo, CharSequence summary);
    }
}
