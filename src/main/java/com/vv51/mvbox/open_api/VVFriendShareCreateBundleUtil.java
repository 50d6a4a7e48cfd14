/*
 * Builds Android Bundles that describe shareable content under one set of keys: type, title,
 * title_sub, image, url, objectID, userId, stat_share_* and copy_url. The content covers live
 * records, screenshots, rooms, small videos, personal spaces, families, albums, topics, readings,
 * recitations, articles and open groups. Each public method is static and the class has no fields.
 * Data comes from the argument or from services fetched through VVApplication's service factory:
 * ShowMaster, KShowMaster, Conf, ConfMaster and LoginManager. Several small-video factories start
 * from createShareSmallVideoBundle and then add or overwrite keys, so the later put wins. Private
 * helpers derive the live room's title, subtitle, image and share URL from ShowMaster, branching
 * on its anchor type.
 */
package com.vv51.mvbox.open_api;

import android.os.Bundle;

import com.obleria.base.model.UserInfo;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.groupchat.groupchatmanagerment.OpenGroupShareBean;
import com.vv51.mvbox.kroom.constfile.Const.KRoomType;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.newfind.find.interest.model.share.ShareArticleModel;
import com.vv51.mvbox.open_api.fasturl.ShareFastShortUrlUtil;
import com.vv51.mvbox.repository.entities.FamilyInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.TopicDetailBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.ShareVideoToVVFriend;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import smallvideo.SmallVideoTabUtil;

import linkshare.LinkShareDialogFragment;

import sharekit.ContactTable;

public class VVFriendShareCreateBundleUtil {

    /**
     * The title fills room_video_share_title with the table's name. The URL goes through
     * getDomainShare before it is stored, while the image is stored as given.
     */
    public static Bundle createLiveRecordBundle(ContactTable.AnonymousRelationshipTable shareTable) {
        Bundle data = new Bundle();
        data.putInt("type", 0);
        data.putString("title", StringFormatUtil.format(ResourceUtil.getString(R.string.room_video_share_title), shareTable.getName()));
        data.putString("title_sub", ResourceUtil.getString(R.string.room_video_share_content));
        data.putString("image", shareTable.getImage());
        data.putString("url", VVMusicDomainShareUtil.getDomainShare(shareTable.getUrl()));
        return data;
    }

    /**
     * Carries only a type code and the image. No title, URL or IDs are set.
     */
    public static Bundle createLiveShotBundle(ContactTable.AnonymousRelationshipTable shareTable) {
        Bundle data = new Bundle();
        data.putInt("type", 99999);
        data.putString("image", shareTable.getImage());
        return data;
    }

    /**
     * The type depends on the current K room: 99994 when isGroupRoom reports a group room,
     * otherwise 19.
     */
    public static Bundle createShareKRoom() {
        Bundle data = new Bundle();
        data.putInt("type", isGroupRoom() ? 99994 : 19);
        return data;
    }

    /**
     * Holds only type 22, the same type createShareLiveBundle uses, with none of its content keys.
     */
    public static Bundle createShareLive() {
        Bundle data = new Bundle();
        data.putInt("type", 22);
        return data;
    }

    /**
     * Needs a ShowMaster whose room info, or live response info for anchor type, is loaded,
     * because the helpers dereference these directly.
     */
    public static Bundle createShareLiveBundle(OpenAPIType type){
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type",22);
        String title = getShareLiveBundleTitle(showMaster);
        templateSuccessData.putString("title", title);
        String subTitle = getShareLiveSubTitle(showMaster);
        templateSuccessData.putString("title_sub", subTitle);
        // title_old and title_sub_old carry the plain user name and the show or room description,
        // alongside the composed title and subtitle.
        templateSuccessData.putString("title_old", showMaster.getUserName());
        String subTitleOld = getLiveDescription(showMaster);
        templateSuccessData.putString("title_sub_old", subTitleOld);
        templateSuccessData.putString("image", getImageUrl(showMaster));
        String url = getShareUrl(showMaster);
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("objectID", String.valueOf(showMaster.getLiveId()));
        templateSuccessData.putString("userId", String.valueOf(showMaster.getAnchorId()));

        // Enum ordinals are stored here, so a reader must decode them with the same OpenAPIType
        // and OpenAPIShareType order. Reordering either enum changes what a stored value means.
        templateSuccessData.putInt("openAPIType", type.ordinal());
        templateSuccessData.putInt("openAPIShareType", OpenAPIShareType.WEB.ordinal());

        templateSuccessData.putString("stat_share_type", "live");
        templateSuccessData.putString("stat_share_from", "liveshow");
        // url holds the raw share URL, while copy_url wraps the getDomainShare form of the same
        // URL in the live copy text.
        templateSuccessData.putString("copy_url", getCopyUrl(showMaster.getUserName(), VVMusicDomainShareUtil.getDomainShare(getShareUrl(showMaster))));

        return templateSuccessData;
    }

    /**
     * This is the base small-video bundle that the attention-home, detail and dynamic variants
     * extend. The title falls back to svideo_label when the video title is empty. The url comes
     * from getSmallVideoThirdUrl with the flag false.
     */
    public static Bundle createShareSmallVideoBundle(SmallVideoInfo smallVideoInfo){
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type",38);
        String title = !StringUtils.isEmpty(smallVideoInfo.getTitle()) ? smallVideoInfo.getTitle() : ResourceUtil.getString(R.string.svideo_label);
        templateSuccessData.putString("title",title);
        templateSuccessData.putString("title_sub",ResourceUtil.getString(R.string.share_small_video_to_vx_subtitle));
        templateSuccessData.putString("image",smallVideoInfo.getCover());
        String url = conf.getSmallVideoThirdUrl(smallVideoInfo.getSmartVideoId(), false);
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("userId", String.valueOf(smallVideoInfo.getUserId()));
        templateSuccessData.putString("objectID",String.valueOf(smallVideoInfo.getSmartVideoId()));

        templateSuccessData.putLong("stat_share_play_time", smallVideoInfo.getPlayTime());
        templateSuccessData.putLong("stat_share_total_time", smallVideoInfo.getTotalTime());

        // request_id and exp_id are written only when non-null, so a reader of this bundle can
        // find them absent.
        if (smallVideoInfo.getRequest_id() != null) {
            templateSuccessData.putString("request_id", smallVideoInfo.getRequest_id());
        }

        if (smallVideoInfo.getExp_id() != null) {
            templateSuccessData.putString("exp_id", smallVideoInfo.getExp_id());
        }

        // The author name defaults to an empty string when the video has no UserInfo.
        String user_name = "";
        if (smallVideoInfo.getUserInfo() != null) {
            user_name = smallVideoInfo.getUserInfo().getNickName();
        }
        // The copy text uses the raw video title, not the fallback title, and the false-flag third
        // URL passed through getDomainShare.
        templateSuccessData.putString("copy_url", VVMusicShareUtils.getShareCopyUrlWithDescribe(smallVideoInfo.getTitle(), user_name, VVMusicDomainShareUtil.getDomainShare(conf.getSmallVideoThirdUrl(smallVideoInfo.getSmartVideoId(), false)), false, -1));

        return templateSuccessData;
    }

    /**
     * Starts from the base bundle, then swaps url for the true-flag third URL and marks the share
     * as an invite. copy_url keeps the false-flag URL from the base.
     */
    public static Bundle createShareSmallVideoAttentionHomeBundle(SmallVideoInfo smallVideoInfo){
        Bundle templateSuccessData = createShareSmallVideoBundle(smallVideoInfo);

        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        templateSuccessData.putString("stat_share_from", "attentionhome");  // 分享来源为关注主页
        templateSuccessData.putString("url", conf.getSmallVideoThirdUrl(smallVideoInfo.getSmartVideoId(), true));
        templateSuccessData.putInt("isInvite", 1);// 邀请按钮
        templateSuccessData.putString("stat_share_from_module", "overshadow"); // 从关注主页的遮罩发起的分享

        return templateSuccessData;
    }

    /**
     * Adds experiment and algorithm keys. Unlike the base bundle, exp_id, request_id and
     * exp_userid are written even when null, while alogr_name is turned into an empty string
     * instead.
     */
    public static Bundle createShareSmallVideoDetailBundle(SmallVideoInfo smallVideoInfo){
        Bundle  templateSuccessData = createShareSmallVideoBundle(smallVideoInfo);

        templateSuccessData.putString("stat_share_from", "smartvideodetail"); // 分享来源为短视频详情
        templateSuccessData.putString("exp_id", smallVideoInfo.getExp_id());
        templateSuccessData.putString("request_id", smallVideoInfo.getRequest_id());
        templateSuccessData.putString("exp_userid", smallVideoInfo.getExp_userid());
        String alogrName = smallVideoInfo.getAlogrName() == null ? "" : smallVideoInfo.getAlogrName();
        templateSuccessData.putString("alogr_name", alogrName);
        // Records the small-video tab name that SmallVideoTabUtil reports at the moment the bundle
        // is built.
        templateSuccessData.putString("svd_tab", SmallVideoTabUtil.getTabName());

        return templateSuccessData;
    }

    /**
     * Layered on the detail bundle: url switches to the true-flag third URL and isInvite is set to
     * 1. copy_url still holds the false-flag URL from the base bundle.
     */
    public static Bundle createShareSmallVideoDetailBundleWithInviting(SmallVideoInfo smallVideoInfo){
        Bundle  templateSuccessData = createShareSmallVideoDetailBundle(smallVideoInfo);

        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        templateSuccessData.putString("url", conf.getSmallVideoThirdUrl(smallVideoInfo.getSmartVideoId(), true));
        templateSuccessData.putInt("isInvite", 1); // 可以邀请好友的

        templateSuccessData.putString("stat_share_from_module", "svdpl");
        templateSuccessData.putInt("type", 38);
        templateSuccessData.putString("exp_id", smallVideoInfo.getExp_id());
        templateSuccessData.putString("request_id", smallVideoInfo.getRequest_id());
        templateSuccessData.putString("exp_userid", smallVideoInfo.getExp_userid());
        String alogrName = smallVideoInfo.getAlogrName() == null ? "" : smallVideoInfo.getAlogrName();
        templateSuccessData.putString("alogr_name", alogrName);
        templateSuccessData.putString("svd_tab", SmallVideoTabUtil.getTabName());

        return templateSuccessData;
    }

    /**
     * Reuses the base bundle but changes type from 38 to 39, and takes stat_share_from from the
     * caller's key.
     */
    public static Bundle createShareSmallVideoDynamicBundle(SmallVideoInfo smallVideoInfo, String key){
        Bundle templateSuccessData = createShareSmallVideoBundle(smallVideoInfo);

        templateSuccessData.putInt("type", 39);
        templateSuccessData.putString("stat_share_from", key);
        templateSuccessData.putString("stat_share_from_module", "svdynamic"); // 短视频动态

        return  templateSuccessData;
    }

    /**
     * Builds the bundle for another user's space. The subtitle is empty when the fans count is
     * zero or less. For example, 0 fans gives "", and 12 fans fills share_person_space_fans_count
     * with 12.
     */
    public static Bundle createShareOtherSpaceBundle(SpaceUser user){
        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 21);
        templateSuccessData.putString("title", StringFormatUtil.format(ResourceUtil.getString(R.string.share_person_space_music_space), user.getNickName()));
        String subTitle = user.getFansCount() <= 0 ? "" :  StringFormatUtil.format(ResourceUtil.getString(R.string.share_person_space_fans_count), user.getFansCount());
        templateSuccessData.putString("title_sub", subTitle);
        // Const.zoneUrl is formatted with the owner's user ID string.
        templateSuccessData.putString("url", StringFormatUtil.format(Const.zoneUrl, user.getUserID()));
        templateSuccessData.putString("image", user.getPhoto1());
        templateSuccessData.putString("objectID", user.getUserID());
        templateSuccessData.putString("userId", user.getUserID());
        templateSuccessData.putString("stat_share_from", "personalzone");

        // The space owner's ID must be numeric, or Long.parseLong throws NumberFormatException. A
        // logged-out sharer is passed as -1.
        templateSuccessData.putString("zone_link", LinkShareDialogFragment.buildZoneLink(Long.parseLong(user.getUserID()),
                Long.parseLong(getLoginUserId()), user.getNickName()));

        return templateSuccessData;
    }

    /**
     * Builds the bundle for the logged-in user's own space, so one user ID is both the owner and
     * the sharer in zone_link. url uses getUserId, while objectID and userId use getStringUserId.
     */
    public static Bundle createShareLoginSpaceBundle(UserInfo userInfo){
        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 21);
        templateSuccessData.putString("title", StringFormatUtil.format(ResourceUtil.getString(R.string.share_person_space_music_space), userInfo.getNickName()));
        String subtitle = userInfo.getFansCount() <= 0 ? "" : StringFormatUtil.format(ResourceUtil.getString(R.string.share_person_space_fans_count), userInfo.getFansCount());
        templateSuccessData.putString("title_sub", subtitle);
        templateSuccessData.putString("image", userInfo.getPhoto1());
        templateSuccessData.putString("url", StringFormatUtil.format(Const.zoneUrl, userInfo.getUserId()));
        templateSuccessData.putString("objectID", userInfo.getStringUserId());
        templateSuccessData.putString("userId", userInfo.getStringUserId());
        templateSuccessData.putString("stat_share_from", "personalzone");   // 主页个人空间

        templateSuccessData.putString("zone_link", LinkShareDialogFragment.buildZoneLink(userInfo.getUserId(),
                userInfo.getUserId(), userInfo.getNickName()));

        return templateSuccessData;
    }

    /**
     * title_sub is empty. copy_url is the family name followed directly by the domain-shared
     * family URL, with no separator, before getShareUrlWithAppName wraps it.
     */
    public static Bundle createShareFamilyHomeBundle(FamilyInfo familyInfo){
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 7);
        String title = familyInfo.getName();
        templateSuccessData.putString("title", title);
        templateSuccessData.putString("title_sub", "");
        templateSuccessData.putString("image", familyInfo.getPhoto());
        String url = conf.getFamilyShareUrl(familyInfo.getFamilyID());
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("objectID", String.valueOf(familyInfo.getFamilyID()));
        templateSuccessData.putString("userId", String.valueOf(familyInfo.getLeader()));

        // Member and work counts are stored as ints next to the string keys.
        templateSuccessData.putInt("memberNum", familyInfo.getMemberNum());
        templateSuccessData.putInt("workNum", familyInfo.getWorkNum());

        templateSuccessData.putString("stat_share_from", "familyzone");
        templateSuccessData.putString("copy_url", ShareFastShortUrlUtil.getShareUrlWithAppName(familyInfo.getName() + VVMusicDomainShareUtil.getDomainShare(conf.getFamilyShareUrl(familyInfo.getFamilyID()))));

        return templateSuccessData;
    }

    /**
     * A null bean returns an empty Bundle, so the caller gets no keys rather than an exception.
     * The type code comes from the bean itself, and the URL from getWorkAlbumShareUrl.
     */
    public static Bundle createShareAlbumBundle(WorkCollectionListBean bean, String from) {
        if (bean == null) {
            return new Bundle();
        }
        Bundle mData = new Bundle();
        mData.putInt("type", bean.getShareAlbumType());
        mData.putString("title", bean.getName());
        mData.putString("title_sub", bean.getNickname());
        mData.putString("url", getWorkAlbumShareUrl(bean.getCollectionId()));
        mData.putString("image", bean.getCoverUrl());
        mData.putString("objectID", String.valueOf(bean.getCollectionId()));
        mData.putString("userId", String.valueOf(bean.getCreator()));
        mData.putString("stat_share_from", from);
        return mData;
    }

    /**
     * Builds the album URL with the logged-in user's ID, then routes it through getDomainShare.
     * queryUserInfo must return a user, because its result is dereferenced directly.
     */
    public static String getWorkAlbumShareUrl(long collectionId) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        long userId = loginManager.queryUserInfo().getUserId();
        String url = conf.getWorkAlbumShareUrl(collectionId, userId);
        return VVMusicDomainShareUtil.getDomainShare(url);
    }

    /**
     * When the topic has no background image, the image falls back to the default room cover.
     * userId is always an empty string here.
     */
    public static Bundle createShareTopicBundle(TopicDetailBean topicDetailBean) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 35);
        String title = topicDetailBean.getName();
        templateSuccessData.putString("title", title);
        templateSuccessData.putString("title_sub", topicDetailBean.getTopicDesc());
        templateSuccessData.putString("image", !StringUtils.isEmpty(topicDetailBean.getBgImageUrl()) ? topicDetailBean.getBgImageUrl() : "http://cdn.example/upload/mobile/room/default_cover.jpg");
        templateSuccessData.putString("objectID", String.valueOf(topicDetailBean.getTopicId()));
        String url = conf.getTopicHomePageThirdUrl(topicDetailBean.getTopicId());
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("userId", "");

        templateSuccessData.putString("stat_share_from", "topichome");
        // The copy text fills topic_share_url_string with the topic name and the domain-shared
        // topic URL, then getShareUrlWithAppName wraps the result.
        templateSuccessData.putString("copy_url",
                ShareFastShortUrlUtil.getShareUrlWithAppName(ResourceUtil.getStringFormatted(R.string.topic_share_url_string, topicDetailBean.getName(),
                        VVMusicDomainShareUtil.getDomainShare(conf.getTopicHomePageThirdUrl(topicDetailBean.getTopicId())))));

        return templateSuccessData;
    }

    /**
     * copy_url here uses the third-party URL exactly as Conf returns it, without getDomainShare,
     * and passes an empty author.
     */
    public static Bundle createShareReadDetailBundle(SpeechReadDetail speechReadDetail){
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 43);
        templateSuccessData.putString("title", speechReadDetail.getReadName());
        templateSuccessData.putString("title_sub", speechReadDetail.getTextDesc());
        templateSuccessData.putString("image", speechReadDetail.getPhotoUrl());
        String url = conf.getReadDetailThirdUrl(speechReadDetail.getReadId());
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("objectID", String.valueOf(speechReadDetail.getReadId()));

        templateSuccessData.putString("stat_share_from", "readlistdetail");
        templateSuccessData.putString("copy_url", VVMusicShareUtils.getShareCopyUrlWithDescribe(speechReadDetail.getReadName(), "", conf.getReadDetailThirdUrl(speechReadDetail.getReadId())));

        return templateSuccessData;
    }


    /**
     * Works like the reading bundle but uses type 44, the text's replaced content as the subtitle,
     * and the author in the copy text. The URL again goes into copy_url without getDomainShare.
     */
    public static Bundle createShareReciteDetailBundle(SpeechTextInfo speechTextInfo){
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);

        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 44);
        templateSuccessData.putString("title", speechTextInfo.getTextName());
        templateSuccessData.putString("title_sub", speechTextInfo.getTextContentReplace());
        templateSuccessData.putString("image", speechTextInfo.getPhotoUrl());
        String url = conf.getReciteDetailThirdUrl(speechTextInfo.getTextId());
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("objectID", String.valueOf(speechTextInfo.getTextId()));

        templateSuccessData.putString("stat_share_from", "recitedetail");
        templateSuccessData.putString("copy_url", VVMusicShareUtils.getShareCopyUrlWithDescribe(speechTextInfo.getTextName(), speechTextInfo.getAuthor(), conf.getReciteDetailThirdUrl(speechTextInfo.getTextId())));

        return templateSuccessData;
    }

    /**
     * All content comes from the incoming object. url stays raw while copy_url uses its
     * getDomainShare form, and no userId or stat keys are set.
     */
    public static Bundle createShareShortVideoBundle(ShareVideoToVVFriend shareVideoToVVFriend){
        Bundle templateSuccessData = new Bundle();
        templateSuccessData.putInt("type", 36);
        templateSuccessData.putString("title", shareVideoToVVFriend.getTitle());
        templateSuccessData.putString("title_sub", shareVideoToVVFriend.getAuthor());
        templateSuccessData.putString("image", shareVideoToVVFriend.getCover());
        templateSuccessData.putString("url", shareVideoToVVFriend.getUrl());
        templateSuccessData.putString("objectID", shareVideoToVVFriend.getVideoId());

        templateSuccessData.putString("copy_url",
                VVMusicShareUtils.getShareCopyUrlWithDescribe(
                        shareVideoToVVFriend.getTitle(),
                        shareVideoToVVFriend.getAuthor(),
                        VVMusicDomainShareUtil.getDomainShare(shareVideoToVVFriend.getUrl())));

        return  templateSuccessData;

    }

    /**
     * Returns the logged-in account ID string. It returns "-1" when LoginManager is unavailable or
     * nobody is logged in. Callers parse the result with Long.parseLong.
     */
    private static String getLoginUserId() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        return (loginManager != null && loginManager.hasAnyUserLogin()) ? loginManager.getStringLoginAccountID() : "-1";
    }

    /**
     * Builds the article share. With isShareCover the type is 34, and image prefers the share
     * cover unless that is an empty string. Otherwise the type is 33 with the ordinary cover.
     * image_sub is always the ordinary cover.
     */
    public static Bundle createShareBundle(ShareArticleModel shareArticleModel, String title_sub, boolean isShareCover){
        ConfMaster conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfMaster.class);
        Bundle templateSuccessData = new Bundle();

        if(isShareCover){
            // 分享封面出去
            templateSuccessData.putInt("type", 34);
            if (!shareArticleModel.getShareCoverPic().isEmpty()){
                templateSuccessData.putString("image",shareArticleModel.getShareCoverPic());
            } else {
                templateSuccessData.putString("image",shareArticleModel.getCoverPic());
            }

        } else {
            templateSuccessData.putString("image",shareArticleModel.getCoverPic());
            templateSuccessData.putInt("type", 33);
        }

        // The title key gets the normalized article title, while copy_url below uses the raw
        // title.
        String title = StringUtils.normalize(shareArticleModel.getArticleTitle());
        templateSuccessData.putString("title", title);
        templateSuccessData.putString("title_sub", title_sub);

        // Throws NumberFormatException if the logged-in account ID is not numeric. A logged-out
        // user becomes -1 in the VP URL.
        long loginUserId = Long.parseLong(getLoginUserId());
        String url = conf.getVpUrl(shareArticleModel.getDocUrl(),
                shareArticleModel.getArticleIdExt(), true, loginUserId);
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("image_sub", shareArticleModel.getCoverPic());

        templateSuccessData.putString("objectID", String.valueOf(shareArticleModel.getArticleId()));
        templateSuccessData.putString("userId", String.valueOf(shareArticleModel.getUserId()));
        templateSuccessData.putString("author", String.valueOf(shareArticleModel.getAuthor()));
        templateSuccessData.putString("articleIdExt", String.valueOf(shareArticleModel.getArticleIdExt()));
        templateSuccessData.putInt("quality", shareArticleModel.getQuality());

        templateSuccessData.putString("stat_share_from", "essayfinal");
        templateSuccessData.putInt("favorite", shareArticleModel.getFavorite());

        // getVpUrl is called again with the same arguments and its result goes through
        // getDomainShare, so copy_url carries the domain-share form of url.
        templateSuccessData.putString("copy_url", VVMusicShareUtils.getShareCopyUrlWithName(shareArticleModel.getArticleTitle(),
                shareArticleModel.getAuthor(), VVMusicDomainShareUtil.getDomainShare(conf.getVpUrl(shareArticleModel.getDocUrl(),
                        shareArticleModel.getArticleIdExt(), true, loginUserId))));

        return templateSuccessData;
    }

    /**
     * Fills vv_live_share_copy_url with the anchor's name and the share URL, then
     * getShareUrlWithAppName produces the final copy text.
     */
    private static String getCopyUrl(String userName, String shareUrl) {
        String shortShareUrl = ShareFastShortUrlUtil.getShareUrlWithAppName(ResourceUtil.getStringFormatted(R.string.vv_live_share_copy_url, userName, shareUrl));
        return shortShareUrl;
    }

    /**
     * Anchor type true reads the URL from the live response info; false reads it from the room
     * info.
     */
    private static String getShareUrl(ShowMaster showMaster) {
        if (showMaster.getAnchorType()) {
            return showMaster.getLiveRspInfo().getShareUrl();
        }
        return showMaster.getRoomInfo().getShareUrl();
    }

    /**
     * Anchor type gives share_live_default_title_info. Otherwise a custom room description is used
     * as it is. An empty description, or one equal to live_title_default, becomes
     * share_live_master_title_info filled with the user name. A null ShowMaster yields "".
     */
    private static String getShareLiveBundleTitle(ShowMaster showMaster){
        if (showMaster == null){
            return "";
        }

        String title;
        if (showMaster.getAnchorType()) {
            title = ResourceUtil.getString(R.string.share_live_default_title_info);
        } else {
            String roomTitle = showMaster.getRoomInfo().description;
            if (StringUtils.isEmpty(roomTitle) || roomTitle.equals(ResourceUtil.getString(R.string.live_title_default))) {
                title = StringFormatUtil.format(ResourceUtil.getString(R.string.share_live_master_title_info),showMaster.getUserName());
            } else {
                title = roomTitle;
            }
        }
        return title;
    }

    /**
     * Mirrors the title logic. With a custom room description, the user-name line moves here as
     * the subtitle. With an empty or default description, the clipboard fallback subtitle is used,
     * or "" if that is null.
     */
    private static String getShareLiveSubTitle(ShowMaster showMaster){
        if (showMaster == null){
            return "";
        }

        String subTitle;
        if (showMaster.getAnchorType()) {
            subTitle = ResourceUtil.getString(R.string.share_live_master_subtitle_info);
        } else {
            String roomTitle = showMaster.getRoomInfo().description;
            if (StringUtils.isEmpty(roomTitle) || roomTitle.equals(ResourceUtil.getString(R.string.live_title_default))) {
                subTitle = ClipboardHelper.getFallbackSubTitle();
                if (subTitle == null) {
                    return "";
                }
            } else {
                subTitle = StringFormatUtil.format(ResourceUtil.getString(R.string.share_live_master_title_info),showMaster.getUserName());
            }
        }
        return subTitle;
    }

    /**
     * Anchor type uses the show name, otherwise the room description. The result is stored as
     * title_sub_old.
     */
    private static String getLiveDescription(ShowMaster showMaster) {
        String description;
        if (showMaster.getAnchorType()) {
            description = showMaster.getShowName();
        } else {
            description = showMaster.getRoomInfo().description;
        }
        return description;
    }

    /**
     * Substitutes the default room cover for an empty cover image, so the result is never empty.
     */
    private static String getCoverUrl(ShowMaster showMaster) {
        String topCoverUrl = showMaster.getCoverImage();
        String cover = topCoverUrl;
        cover = StringUtils.isEmpty(cover) ? "http://cdn.example/upload/mobile/room/default_cover.jpg" : cover;
        return cover;
    }

    /**
     * Anchor type uses the logged-in user's photo, otherwise the room owner's image. An empty
     * value falls back to the same default cover.
     */
    private static String getImageUrlByAnchorType(ShowMaster showMaster) {
        LoginManager loginManager = VVApplication.getApplicationLike()
                .getServiceFactory().getServiceProvider(LoginManager.class);
        String imageUrl;
        if (showMaster.getAnchorType()) {
            imageUrl = loginManager.queryUserInfo().getPhoto1();
        } else {
            imageUrl = showMaster.getRoomInfo().getUserImg();
        }
        imageUrl = StringUtils.isEmpty(imageUrl) ? "http://cdn.example/upload/mobile/room/default_cover.jpg" : imageUrl;
        return imageUrl;
    }

    /**
     * Uses getCoverUrl's result when it is non-null, otherwise the anchor-type image.
     */
    private static String getImageUrl(ShowMaster showMaster) {
        String imageUrl = "";
        if (getCoverUrl(showMaster) != null) {
            imageUrl = getCoverUrl(showMaster);
        } else {
            imageUrl = getImageUrlByAnchorType(showMaster);
        }
        return imageUrl;
    }

    /**
     * Compares the current K room's type with KRoomType.GROUP_ROOM. KShowMaster must hold room
     * info, because getKRoomInfo is dereferenced directly.
     */
    private static boolean isGroupRoom() {
        KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        return KRoomType.GROUP_ROOM.getType() == kShowMaster.getKRoomInfo().getRoomType();
    }

    /**
     * 打开外部群创建好之后的分享信息
     */
    public static Bundle createShareOpenGroupBundle(OpenGroupShareBean openGroupShareBean) {
        Bundle templateSuccessData = new Bundle();

        templateSuccessData.putString("stat_share_from", "groupchatmanagement");    // 群聊管理的分享
        templateSuccessData.putString("stat_share_from_module", "share");  // 群聊管理的分享

        templateSuccessData.putInt("type", 45);  // 外部群分享类型
        templateSuccessData.putInt("open_group_member_num", openGroupShareBean.getMemberCount());

        templateSuccessData.putString("title", openGroupShareBean.getGroupName());
        // title_sub is a single space rather than an empty string.
        templateSuccessData.putString("title_sub", " ");
        templateSuccessData.putString("image", openGroupShareBean.getPhoto());
        // The URL is the clipboard-supplied prefix with the group ID appended as text.
        String url = ClipboardHelper.getOpenGroupShareUrlPrefix() + openGroupShareBean.getGroupId();
        templateSuccessData.putString("url", url);
        templateSuccessData.putString("objectID", String.valueOf(openGroupShareBean.getGroupId()));

        return templateSuccessData;
    }

}
