/*
 * Builds a user chat line for the public chat. parse takes a PublicChatMessageBean that wraps a
 * chat or bullet-screen response, or takes either response directly. It records the sender through
 * setSenderInfo, stores the text in timeline with line feeds removed and, for the bean path only,
 * may keep a brand bitmap. buildMessage renders the content span. buildContent renders the
 * sender's user info span plus the brand image into the TextView given to bindTextView. All
 * instances share the static bitmapCache, which each instance's contentHelper receives in init.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.bean.PublicChatMessageBean;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.I18nMessageUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import logging.Logger;
import span.CenteredImageSpan;

import java.util.regex.Pattern;

public class PublicChatNormalMsg extends PublicChatBaseMsg {
    protected static final Logger logger = Logger.create(PublicChatNormalMsg.class);
    // Cache size is measured in bytes of bitmap data
    public static final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(3645000) {
        // Only evictions made to free space (evicted true) recycle the bitmap. Removal by remove
        // or replacement by put leaves it alive. A bitmap read from the cache must not be drawn
        // after it is pushed out.
        @Override protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            if (evicted && oldValue != null) {
                oldValue.recycle();
            }
        }

        // Each entry is weighed by its byte count, so a 100x100 ARGB_8888 bitmap uses 40,000 of
        // the limit. Every measurement is also logged.
        @Override protected int sizeOf(String key, Bitmap value) {
            logger.info("key: " + key + " count: " + value.getByteCount() + " width: " + value.getWidth()
                + " height: " + value.getHeight() + " config: " + value.getConfig());

            return value.getByteCount();
        }
    };
    /**
     * Matches only line feeds, so a carriage return is kept.
     */
    private Pattern newlinePattern = Pattern.compile("\n");
    protected MessageContentHelper contentHelper;
    /**
     * Set by the parse paths, usually as "nickname: ", and rendered by buildPrefix in titleColor.
     */
    public String senderPrefix;
    protected long userId;
    protected String userImg;
    private String nickname;
    @ColorInt
    private int titleColor;
    /**
     * Read once, at construction, from the login manager.
     */
    private long accountId;
    protected TextView textView;
    /**
     * Stays null unless setBrandBitmap sees valid brand info. While null, appendBrandImage adds
     * nothing.
     */
    protected Bitmap brandBitmap;

    public PublicChatNormalMsg(Context context) {
        super(1, context);
    }

    /**
     * Subclasses pass their own message type. The login account id is captured here.
     */
    public PublicChatNormalMsg(int type, Context context) {
        super(type, context);
        accountId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getLoginAccountId();
    }

    /**
     * An expire time of 0 counts as valid and -1 does not.
     */
    private boolean isBrandValid(MessageCommonMessages.BrandInfo brandInfo) {
        return null != brandInfo && brandInfo.getExpireTime() >= 0;
    }

    /**
     * The sender is set first so that contentHelper's span shows the new user. Text goes through
     * the overridable setBulletScreenContent hook. The method always returns true.
     */
    private boolean handleBulletScreen(MessageClientMessages.ClientBulletScreenRsp rsp) {
        setSenderInfo(rsp.getSenderinfo());
        senderPrefix = rsp.getSenderinfo().getNickname() + ": ";
        setBulletScreenContent(rsp);
        return true;
    }

    private boolean handleChatRsp(MessageClientMessages.ClientChatRsp rsp) {
        setSenderInfo(rsp.getSenderinfo());
        senderPrefix = rsp.getSenderinfo().getNickname() + ": ";
        setChatContent(rsp);
        return true;
    }

    /**
     * Does nothing until a TextView is bound. The view is hidden when there is neither a user info
     * span nor a brand image.
     */
    private void refreshTextView() {
        if (null == textView) {
            return;
        }

        if (buildContent().length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(buildContent());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * evictAll evicts with evicted true, so every cached bitmap is recycled through entryRemoved.
     */
    public static void clearBitmapCache() {
        bitmapCache.evictAll();
    }

    protected SpannableStringBuilder buildContent() {
        // Requires init() to have run, because contentHelper is created there.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(contentHelper.getUserInfoSpan());
        appendBrandImage(content);
        return content;
    }

    protected void setBulletScreenContent(MessageClientMessages.ClientBulletScreenRsp rsp) {
        setMessageText(rsp.getMessage());
    }

    /**
     * Prefers the text localized from the I18N JSON. It falls back to the raw message when the
     * JSON is empty or the localized result is empty.
     */
    protected void setChatContent(MessageClientMessages.ClientChatRsp rsp) {
        String message = "";
        if (!StringUtils.isEmpty(rsp.getMessageI18N())) {
            log.info("setContent i18n json" + rsp.getMessageI18N());
            message = I18nMessageUtil.getLocalizedMessage(rsp.getMessageI18N());
        }
        log.info("setContent i18n message" + message);

        setMessageText(StringUtils.isEmpty(message) ? rsp.getMessage() : message);
    }

    protected void setMessageText(String messageText) {
        if (!StringUtils.isEmpty(messageText)) {
            // For example, "hi\nthere" becomes "hithere". A null or empty text reaches timeline
            // unchanged.
            messageText = newlinePattern.matcher(messageText).replaceAll("");
        }

        timeline = messageText;
    }

    /**
     * sender must be non-null and init() must have run. The helper is updated first so its span
     * reflects the new sender.
     */
    public void setSenderInfo(MessageCommonMessages.UserInfo sender) {
        contentHelper.setUserInfo(sender);
        userId = sender.getUserid();
        nickname = sender.getNickname();
        userImg = sender.getUserimg();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Takes a color resource id and stores the resolved color int.
     */
    public void setTitleColor(int colorRes) {
        titleColor = getColor(colorRes);
    }

    /**
     * Shows only the content span. Subclasses add the reply tag, prefix or user span.
     */
    @Override protected SpannableStringBuilder buildMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContentSpan());
        return builder;
    }

    @Override protected void init() {
        super.init();
        // Routes helper updates to refreshView so that a bound TextView is re-rendered when the
        // helper reports a change.
        contentHelper = new MessageContentHelper(context, new MessageContentHelper.ContentUpdateListener() {
            @Override
            public void updateView() {
                refreshView();
            }
        });
        contentHelper.setBitmapCache(bitmapCache);

        setTitleColor(R.color.k_show_public_chat_title);
    }

    /**
     * Only the bean path sets a brand bitmap. Bare responses skip it. Returns false for null, for
     * unknown types and for a bean wrapping any other event.
     */
    @Override
    public <T> boolean parse(int type, T data) {
        if (data == null) {
            return false;
        }
        if (data instanceof PublicChatMessageBean) {
            PublicChatMessageBean bean = (PublicChatMessageBean) data;
            if (bean.getChatMessageEvent() instanceof MessageClientMessages.ClientChatRsp) {
                MessageClientMessages.ClientChatRsp rsp = (MessageClientMessages.ClientChatRsp) bean.getChatMessageEvent();
                setBrandBitmap(rsp.getSenderinfo(), bean.getBitmap());
                logger.info("MessageClientMessages.ClientChatRsp:");
                return handleChatRsp(rsp);
            } else if (bean.getChatMessageEvent() instanceof MessageClientMessages.ClientBulletScreenRsp) {
                MessageClientMessages.ClientBulletScreenRsp rsp = (MessageClientMessages.ClientBulletScreenRsp) bean.getChatMessageEvent();
                setBrandBitmap(rsp.getSenderinfo(), bean.getBitmap());
                logger.info("MessageClientMessages.ClientBulletScreenRsp:");
                return handleBulletScreen(rsp);
            }
        } else if (data instanceof MessageClientMessages.ClientChatRsp) {
            return handleChatRsp((MessageClientMessages.ClientChatRsp) data);
        } else if (data instanceof MessageClientMessages.ClientBulletScreenRsp) {
            return handleBulletScreen((MessageClientMessages.ClientBulletScreenRsp) data);
        }
        return false;
    }

    @Override protected void refreshView() {
        super.refreshView();
        refreshTextView();
    }

    protected void appendBrandImage(SpannableStringBuilder ssb) {
        if (null == brandBitmap) {
            return;
        }

        BitmapDrawable drawable = new BitmapDrawable(brandBitmap);
        SpannableString ss = new SpannableString(" ");
        int imageHeight = ResourceUtil.getDimen(R.dimen.dp_15);
        float scale = imageHeight * 1.0f / brandBitmap.getHeight();
        // Scales to the dp_15 height and keeps the aspect ratio. For example, a 60x30 bitmap with
        // a 45px target gives scale 1.5 and bounds of 90x45.
        drawable.setBounds(0, 0, (int) (brandBitmap.getWidth() * scale), imageHeight);
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        // The image replaces a single placeholder space. The trailing space then separates it from
        // the following text.
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss).append(" ");
    }

    /**
     * Renders right away, so a message parsed earlier appears at once.
     */
    public void bindTextView(TextView textView) {
        this.textView = textView;
        refreshTextView();
    }

    protected long getAccountId() {
        return accountId;
    }

    public String getUserImg() {
        return userImg;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname2() {
        return nickname;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Yields a span over senderPrefix, which is null if no parse path has set it.
     */
    protected Spannable buildPrefix() {
        return createColorSpan(senderPrefix, titleColor);
    }

    /**
     * With missing or expired brand info the current bitmap is kept. The passed bitmap may itself
     * be null.
     */
    protected void setBrandBitmap(MessageCommonMessages.UserInfo userInfo, Bitmap brandBitmap) {
        if (null != userInfo && userInfo.hasBrandInfo() && isBrandValid(userInfo.getBrandInfo())) {
            this.brandBitmap = brandBitmap;
        }
    }
}
