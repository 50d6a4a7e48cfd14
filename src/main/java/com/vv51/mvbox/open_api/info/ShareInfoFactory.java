/*
 * Turns a share request carried in an Android Bundle into a ShareInfo that records which share
 * targets to offer and which strategy objects supply their content. The two static entry points
 * read the integer "type" from the bundle and map it to one preset method on a fresh Builder. Each
 * uses its own numbering, and each ends by calling builder(). A preset changes only some flags and
 * swaps in third-party and VV circle strategies. Fields a preset leaves alone keep their declared
 * defaults or the value the constructor set. The constructor reads the WeiXin share-control
 * configuration once, and several presets override that result.
 */
package com.vv51.mvbox.open_api.info;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.WXShareControlConfBean;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdDynamicImageTextStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareArticleAlbumStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareArticleStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareBaseStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareFamilyHomeStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareImageStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareKRoomGroupStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareKRoomShareStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareMusicStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareReadDetailStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareReciteDetailStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareSVideoAlbumStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareSelfMatchStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareShortVideoStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareSmallVideoDynamicStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareSpaceStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareTopicStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareVideoStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareWebPageStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareWorkAlbumStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareArticleAlbumStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareArticleStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareBaseStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareKRoomStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareLiveStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareSVideoAlbumStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareSVideoStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareSelfMatchStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareShortVideoStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareSingleSongStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareSpaceWorkStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareTuwenStrategy;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareWorkAlbumStrategy;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import logging.Logger;

/**
 * Holds no per-request state besides the shared logger; everything for one share lives in the
 * Builder created anew on each call.
 */
public class ShareInfoFactory {
    private static final Logger sLog = Logger.getLogger(ShareInfoFactory.class);

    /**
     * Uses the VV circle numbering. Its case values are the same codes that presets pass as the
     * second argument to their VV circle strategies: type 7 picks builderArticle, which builds
     * VVCircleShareArticleStrategy with 7. Unlisted codes go to default and yield the
     * constructor's defaults. That includes 0, which getInt returns when "type" is absent. Unlike
     * create, there is no null check before getInt, so the bundle must not be null.
     */
    public static ShareInfo createVVCircle(Bundle bundle) {
        ShareInfoFactory.Builder builder = new ShareInfoFactory.Builder(bundle);

        int iShareType = bundle.getInt("type");
        sLog.info("createVVCircle shareType = " + iShareType);
        switch (iShareType) {
            case 1:
                return builder.builderMusic().builder();
            case 2000:
                return builder.builderWorkAlbum().builder();
            case 7:
                return builder.builderArticle().builder();
            case 6:
                return builder.builderDynamicImageText().builder();
            case 4:
                return builder.builderWebSelfMatch().builder();
            case 3:
                return builder.builderShareLive().builder();
            case 5:
                return builder.builderKRoomShare().builder();
            case 36:
                return builder.builderShortVideo().builder();
            case 37:
                return builder.builderArticleAlbum().builder();
            case 38:
                return builder.builderSVideo().builder();
            case 42:
                return builder.builderSVideoAlbum().builder();
            case 47:
                return builder.builderSingleMusic().builder();
            default:
                return builder.builder();
        }
    }

    /**
     * Uses a numbering separate from createVVCircle, so the same preset can sit under a different
     * code. builderMusic is 4 here but 1 there, and builderArticle is 33 here but 7 there. A
     * missing "type" key reads as 0 and so selects builderWeb, not the default branch.
     */
    public static ShareInfo create(Bundle bundle) {
        // The Builder is created before the null check, so its constructor and both base
        // strategies receive the null bundle too. A null bundle still returns a ShareInfo, built
        // from builderNone.
        ShareInfoFactory.Builder builder = new ShareInfoFactory.Builder(bundle);
        if (bundle == null) {
            return builder.builderNone().builder();
        }

        int iShareType = bundle.getInt("type");
        sLog.info("create shareType = " + iShareType);
        switch (iShareType) {
            case 19:
                return builder.builderKRoomShare().builder();
            case 0:
                return builder.builderWeb().builder();
            case 1:
                return builder.builderMvBoxMusic().builder();
            case 2:
                return builder.builderRoom().builder();
            case 4:
                return builder.builderMusic().builder();
            case 5:
                return builder.builderVideo().builder();
            case 6:
                return builder.builderMvBoxVideo().builder();
            case 7:
                return builder.builderFamilyHome().builder();
            case 8:
                return builder.builderShareWork().builder();
            case 20:
                return builder.builderWebSelfMatch().builder();
            case 21:
                return builder.builderShareSpace().builder();
            case 22:
                return builder.builderShareLive().builder();
            case 25:
                return builder.builderWorkAlbum().builder();
            case 26:
                return builder.builderShareWebPage().builder();
            case 29:
                return builder.builderNewGFangMatch().builder();
            case 30:
                return builder.builderFamilyActivity().builder();
            case 32:
                return builder.builderDynamicImageText().builder();
            case 33:
                return builder.builderArticle().builder();
            case 34:
                return builder.builderArticleLastPage().builder();
            case 35:
                return builder.builderTopic().builder();
            case 36:
                return builder.builderShortVideo().builder();
            case 37:
                return builder.builderArticleAlbum().builder();
            case 38:
                return builder.builderSVideo().builder();
            case 39:
                return builder.builderSmallVideoDynamic().builder();
            case 41:
                return builder.builderSharePCVoice().builder();
            case 42:
                return builder.builderSVideoAlbum().builder();
            case 43:
                return builder.builderReadDetail().builder();
            case 44:
                return builder.builderReciteDetail().builder();
            case 48:
                return builder.builderSingleMusic().builder();
            case 49:
                return builder.buildPost().builder();
            case 99988:
                return builder.builderResingerMvbox().builder();
            case 99989:
                return builder.builderShareImageResingerQCode().builder();
            case 99992:
                return builder.builderWebArticle().builder();
            case 99994:
                return builder.builderKRoomGroup().builder();
            case 99996:
                return builder.builderLaunch().builder();
            case 99997:
                return builder.builderText().builder();
            case 99998:
                return builder.builderWebGFangMatch().builder();
            case 99999:
                return builder.builderShareImage().builder();
            case -1:
                return builder.builderNone().builder();
            // Any unlisted code, such as 3, 9 or 40, keeps the constructor defaults. The
            // third-party targets stay on, while VV circle, VV friend and copy URL stay off, with
            // share type WEB and base strategies.
            default:
                return builder.builder();
        }
    }

    /**
     * Mutable, chainable settings from which ShareInfo is built. Each factory call applies at most
     * one preset. Presets do not reset fields they leave out, so chaining two presets gives a
     * result that depends on their order.
     */
    public static class Builder {
        /**
         * Off by default; most presets turn it on.
         */
        private boolean mNeedCopyUrl;
        /**
         * The third-party targets below default to on, while the two VV targets default to off.
         * Presets mostly enable the VV targets and may hide Instagram and Line.
         */
        private boolean mNeedFaceBook = true;
        private boolean mNeedInstagram = true;
        private boolean mNeedLine = true;
        private boolean mNeedQZone = true;
        private boolean mNeedVVCircle = false;
        private boolean mNeedVVFriend = false;
        private boolean mNeedQQ = true;
        private boolean mNeedWeiXin = true;
        private boolean mNeedWeiXinCircle = true;
        /**
         * Has no initializer. The constructor sets it from configuration, and builderFamilyHome,
         * builderKRoomShare, builderShareLive, builderShareSpace, builderWebGFangMatch and
         * builderWebSelfMatch force it to true.
         */
        private boolean mNotWeiXinControl;
        /**
         * A copy-URL flag kept apart from mNeedCopyUrl; among the presets only builderShareSpace
         * sets it.
         */
        private boolean mNeedZoneCopyUrl;
        private Bundle mShareBundle;
        /**
         * Stays WEB unless a preset picks MUSIC, VIDEO, IMAGE, LAUNCH or TEXT.
         */
        private OpenAPIShareType mOpenAPIShareType = OpenAPIShareType.WEB;
        /**
         * The constructor fills both strategy fields with base strategies, so a Builder that gets
         * no preset still returns base strategies from both getters.
         */
        private ThirdShareBaseStrategy mThirdShareBaseStrategy;
        private VVCircleShareBaseStrategy mVVCircleShareBaseStrategy;
        /**
         * Presets that install a reporting third-party strategy pass that same object here. Those
         * strategy types must therefore also implement IReportServer.
         */
        private IReportServer mThirdReportServer = new NoneReportServer();

        /**
         * No preset in this class changes it; only setVVCircleReportServer replaces the
         * NoneReportServer default.
         */
        private IReportServer mVVCircleReportServer = new NoneReportServer();

        /**
         * Stores the negation of the WeiXin control check. An enabled config gives
         * mNotWeiXinControl false, and a missing or disabled config gives true. The VV circle base
         * strategy gets -100 rather than one of the VV circle type codes the presets pass.
         */
        public Builder(Bundle bundle) {
            this.mShareBundle = bundle;
            setNotWeiXinControl(!needWeiXinControl());
            this.mThirdShareBaseStrategy = new ThirdShareBaseStrategy(this.mShareBundle);
            this.mVVCircleShareBaseStrategy = new VVCircleShareBaseStrategy(this.mShareBundle, -100);
        }

        /**
         * Fetches the NewConf service from the application's service factory, then the
         * WXShareControl bean. A null bean counts as disabled, so control applies only when the
         * bean exists and isEnable() returns true. Because the constructor calls this, the service
         * must be available whenever a Builder is created.
         */
        private boolean needWeiXinControl() {
            NewConf config = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
            WXShareControlConfBean wxShareControlConfBean = (WXShareControlConfBean) config.getConfBean(ConfType.WXShareControl);
            return wxShareControlConfBean != null && wxShareControlConfBean.isEnable();
        }

        /**
         * Used for code 49 in create. Enables VV friend and copy URL and hides Instagram and Line.
         * It keeps both base strategies and leaves VV circle off as on a fresh Builder.
         */
        public Builder buildPost() {
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            this.setNeedInstagram(false);
            this.setNeedLine(false);
            return this;
        }

        /**
         * The terminal step; presets return the Builder, and each factory branch calls this
         * straight after the preset to get the ShareInfo.
         */
        public ShareInfo builder() {
            return new ShareInfo(this);
        }

        /**
         * Enables VV circle, VV friend and copy URL. The article strategy doubles as the
         * third-party report server. The VV circle strategy carries code 7, the same code
         * createVVCircle uses to pick this preset.
         */
        public Builder builderArticle() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareArticleStrategy ThirdShareStrategy = new ThirdShareArticleStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareArticleStrategy VVCircleShareStrategy = new VVCircleShareArticleStrategy(this.mShareBundle, 7);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Picked by 37 in both numberings, and the VV circle strategy is built with that same 37;
         * reporting goes through the article-album third-party strategy.
         */
        public Builder builderArticleAlbum() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareArticleAlbumStrategy ThirdShareStrategy = new ThirdShareArticleAlbumStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareArticleAlbumStrategy VVCircleShareStrategy = new VVCircleShareArticleAlbumStrategy(this.mShareBundle, 37);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Applies exactly the settings and strategy types of builderArticle, including VV circle
         * code 7. An article last page (34 in create) therefore shares like an article (33).
         */
        public Builder builderArticleLastPage() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareArticleStrategy ThirdShareStrategy = new ThirdShareArticleStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareArticleStrategy VVCircleShareStrategy = new VVCircleShareArticleStrategy(this.mShareBundle, 7);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Picked by 32 in create and 6 in createVVCircle. Pairs the dynamic image-text third-party
         * strategy, which also reports, with the Tuwen VV circle strategy built with 6.
         */
        public Builder builderDynamicImageText() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdDynamicImageTextStrategy ThirdShareStrategy = new ThirdDynamicImageTextStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareTuwenStrategy VVCircleShareStrategy = new VVCircleShareTuwenStrategy(this.mShareBundle, 6);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Code 30; flags only. VV friend and copy URL go on and VV circle off, while both
         * strategies stay the base ones and reporting stays NoneReportServer.
         */
        public Builder builderFamilyActivity() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            return this;
        }

        /**
         * Forces mNotWeiXinControl to true whatever the configuration said, and hides Instagram
         * and Line. It installs a family-home third-party strategy without making it the report
         * server.
         */
        public Builder builderFamilyHome() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNotWeiXinControl(true);
            this.setNeedInstagram(false);
            this.setNeedLine(false);
            this.setNeedCopyUrl(true);
            ThirdShareFamilyHomeStrategy ThirdShareStrategy = new ThirdShareFamilyHomeStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 99994. Shares the K room VV circle strategy with code 5 used by builderKRoomShare.
         * Unlike that preset, it turns VV circle on unconditionally and leaves WeiXin control and
         * Line as they were.
         */
        public Builder builderKRoomGroup() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareKRoomGroupStrategy ThirdShareStrategy = new ThirdShareKRoomGroupStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            VVCircleShareKRoomStrategy VVCircleShareStrategy = new VVCircleShareKRoomStrategy(this.mShareBundle, 5);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Looks up KShowMaster at call time, so the VV circle decision follows the room that
         * service holds now. A present, private room gives !(true && true) = false, which turns VV
         * circle off. No room info gives !(false) = true, which turns it on. The preset also
         * forces WeiXin control off, keeps Facebook on and hides Line.
         */
        public Builder builderKRoomShare() {
            KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
            // private rooms are not shared to the VV circle
            this.setNeedVVCircle(!(kShowMaster.getKRoomInfo() != null && kShowMaster.getKRoomInfo().isPrivateRoom()));
            this.setNeedVVFriend(true);
            this.setNotWeiXinControl(true);
            this.setNeedCopyUrl(true);
            this.setNeedFaceBook(true);
            this.setNeedLine(false);
            ThirdShareKRoomShareStrategy ThirdShareStrategy = new ThirdShareKRoomShareStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareKRoomStrategy VVCircleShareStrategy = new VVCircleShareKRoomStrategy(this.mShareBundle, 5);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Only changes the share type to LAUNCH. Every flag keeps its value, so on a fresh Builder
         * the third-party targets remain on.
         */
        public Builder builderLaunch() {
            this.setOpenAPIShareType(OpenAPIShareType.LAUNCH);
            return this;
        }

        /**
         * Picked by 4 in create and 1 in createVVCircle. Sets MUSIC and hides Instagram and Line.
         * It uses the space-work VV circle strategy with code 1, which builderVideo also uses. The
         * music third-party strategy is not registered for reporting.
         */
        public Builder builderMusic() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedInstagram(false);
            this.setNeedLine(false);
            this.setNeedCopyUrl(true);
            this.setOpenAPIShareType(OpenAPIShareType.MUSIC);
            ThirdShareMusicStrategy ThirdShareStrategy = new ThirdShareMusicStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareSpaceWorkStrategy VVCircleShareStrategy = new VVCircleShareSpaceWorkStrategy(this.mShareBundle, 1);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Same flags and MUSIC type as builderResingerMvbox. It installs no strategies, so content
         * comes from the base ones.
         */
        public Builder builderMvBoxMusic() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            this.setOpenAPIShareType(OpenAPIShareType.MUSIC);
            return this;
        }

        /**
         * Unlike builderVideo, leaves copy URL off and installs no strategies; it only sets VIDEO
         * and the VV targets.
         */
        public Builder builderMvBoxVideo() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setOpenAPIShareType(OpenAPIShareType.VIDEO);
            return this;
        }

        /**
         * A flag-only preset for code 29. It differs from builderWebGFangMatch (99998), which
         * leaves the VV flags off and only forces WeiXin control off.
         */
        public Builder builderNewGFangMatch() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            return this;
        }

        /**
         * Turns off VV circle, VV friend, QQ, QZone, WeiXin, Facebook and Line. Instagram, WeiXin
         * circle and copy URL keep their existing values, which on a fresh Builder are true, true
         * and false.
         */
        public Builder builderNone() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(false);
            this.setNeedQQ(false);
            this.setNeedQZone(false);
            this.setNeedWeiXin(false);
            this.setNeedFaceBook(false);
            this.setNeedLine(false);
            return this;
        }

        /**
         * Code 43. The read-detail strategy doubles as the report server. VV circle is off, so the
         * VV circle strategy stays the base one built with -100.
         */
        public Builder builderReadDetail() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareReadDetailStrategy ThirdShareStrategy = new ThirdShareReadDetailStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 44; same shape as builderReadDetail, with the recite-detail strategy as both
         * content source and report server.
         */
        public Builder builderReciteDetail() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareReciteDetailStrategy ThirdShareStrategy = new ThirdShareReciteDetailStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 99988. Flags and MUSIC type match builderMvBoxMusic, and the base strategies stay
         * in place.
         */
        public Builder builderResingerMvbox() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            this.setOpenAPIShareType(OpenAPIShareType.MUSIC);
            return this;
        }

        /**
         * Code 2. Turns on both VV targets but installs no VV circle strategy, so the base one
         * with -100 stays.
         */
        public Builder builderRoom() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            return this;
        }

        /**
         * Uses the same third-party class as builderShortVideo but does not register it for
         * reporting. The VV circle strategy carries 38, the code createVVCircle uses for this
         * preset.
         */
        public Builder builderSVideo() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareShortVideoStrategy ThirdShareStrategy = new ThirdShareShortVideoStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareSVideoStrategy VVCircleShareStrategy = new VVCircleShareSVideoStrategy(this.mShareBundle, 38);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Picked by 42 in both numberings. The third-party strategy also reports, and the VV
         * circle strategy is built with 42.
         */
        public Builder builderSVideoAlbum() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareSVideoAlbumStrategy ThirdShareStrategy = new ThirdShareSVideoAlbumStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareSVideoAlbumStrategy VVCircleShareStrategy = new VVCircleShareSVideoAlbumStrategy(this.mShareBundle, 42);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Code 99999. Sets IMAGE and an image strategy, with both VV targets off; the third-party
         * flags stay at their defaults.
         */
        public Builder builderShareImage() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(false);
            this.setOpenAPIShareType(OpenAPIShareType.IMAGE);
            this.setThirdShareBaseStrategy(new ThirdShareImageStrategy(this.mShareBundle));
            return this;
        }

        /**
         * Code 99989. Sets IMAGE but keeps the base third-party strategy, unlike
         * builderShareImage.
         */
        public Builder builderShareImageResingerQCode() {
            this.setOpenAPIShareType(OpenAPIShareType.IMAGE);
            return this;
        }

        /**
         * Installs only a VV circle strategy, code 3, keeping the base third-party strategy, and
         * forces WeiXin control off. It is picked by 22 in create and 3 in createVVCircle.
         */
        public Builder builderShareLive() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNotWeiXinControl(true);
            this.setNeedCopyUrl(true);
            VVCircleShareLiveStrategy VVCircleShareStrategy = new VVCircleShareLiveStrategy(this.mShareBundle, 3);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Code 41. Each setter writes one independent field, so the call order does not matter.
         * Both VV targets end off, the same as on a fresh Builder.
         */
        public Builder builderSharePCVoice() {
            this.setNeedVVFriend(false);
            this.setNeedVVCircle(false);
            return this;
        }

        /**
         * Code 21. The only preset that sets mNeedZoneCopyUrl, while mNeedCopyUrl stays false. It
         * also forces WeiXin control off.
         */
        public Builder builderShareSpace() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNotWeiXinControl(true);
            this.setNeedZoneCopyUrl(true);
            ThirdShareSpaceStrategy ThirdShareStrategy = new ThirdShareSpaceStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 26. Enables VV friend with a web-page third-party strategy; copy URL is left
         * unchanged and reporting stays NoneReportServer.
         */
        public Builder builderShareWebPage() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            ThirdShareWebPageStrategy ThirdShareStrategy = new ThirdShareWebPageStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 8. Only sets MUSIC; flags and strategies keep their defaults.
         */
        public Builder builderShareWork() {
            this.setOpenAPIShareType(OpenAPIShareType.MUSIC);
            return this;
        }

        /**
         * Picked by 36 in both numberings. The short-video strategy also reports, and the VV
         * circle strategy is built with 36.
         */
        public Builder builderShortVideo() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareShortVideoStrategy ThirdShareStrategy = new ThirdShareShortVideoStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareShortVideoStrategy VVCircleShareStrategy = new VVCircleShareShortVideoStrategy(this.mShareBundle, 36);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Copies builderMusic's flags and MUSIC type but pairs them with the video third-party
         * strategy. Its VV circle strategy uses 47, the createVVCircle code, though create selects
         * this preset with 48.
         */
        public Builder builderSingleMusic() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedInstagram(false);
            this.setNeedLine(false);
            this.setNeedCopyUrl(true);
            this.setOpenAPIShareType(OpenAPIShareType.MUSIC);
            ThirdShareVideoStrategy ThirdShareStrategy = new ThirdShareVideoStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareSingleSongStrategy VVCircleShareStrategy = new VVCircleShareSingleSongStrategy(this.mShareBundle, 47);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Code 39. Reuses VVCircleShareSVideoStrategy with 38, as builderSVideo does, so in the VV
         * circle it shares as an SVideo.
         */
        public Builder builderSmallVideoDynamic() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareSmallVideoDynamicStrategy ThirdShareStrategy = new ThirdShareSmallVideoDynamicStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareSVideoStrategy VVCircleShareStrategy = new VVCircleShareSVideoStrategy(this.mShareBundle, 38);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Code 99997. Only sets TEXT, leaving every flag and both base strategies untouched.
         */
        public Builder builderText() {
            this.setOpenAPIShareType(OpenAPIShareType.TEXT);
            return this;
        }

        /**
         * Code 35. The topic strategy doubles as the report server, and VV circle stays off.
         */
        public Builder builderTopic() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            ThirdShareTopicStrategy ThirdShareStrategy = new ThirdShareTopicStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 5. Same VV circle strategy and code 1 as builderMusic, with VIDEO type and the
         * video third-party strategy.
         */
        public Builder builderVideo() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            this.setOpenAPIShareType(OpenAPIShareType.VIDEO);
            ThirdShareVideoStrategy ThirdShareStrategy = new ThirdShareVideoStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareSpaceWorkStrategy VVCircleShareStrategy = new VVCircleShareSpaceWorkStrategy(this.mShareBundle, 1);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Reached for code 0 in create, which is also what a missing "type" key reads as. Copy URL
         * goes on and both VV targets off.
         */
        public Builder builderWeb() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(false);
            this.setNeedCopyUrl(true);
            return this;
        }

        /**
         * Code 99992. Same article strategy and reporting as builderArticle, but both VV targets
         * are off and copy URL is left unchanged.
         */
        public Builder builderWebArticle() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(false);
            ThirdShareArticleStrategy ThirdShareStrategy = new ThirdShareArticleStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            return this;
        }

        /**
         * Code 99998. Only forces WeiXin control off, so the VV targets stay off and the
         * third-party targets stay on.
         */
        public Builder builderWebGFangMatch() {
            this.setNotWeiXinControl(true);
            return this;
        }

        /**
         * Picked by 20 in create and 4 in createVVCircle. The VV circle strategy carries 4, and
         * the self-match third-party strategy does not report.
         */
        public Builder builderWebSelfMatch() {
            this.setNeedVVCircle(true);
            this.setNeedVVFriend(true);
            this.setNotWeiXinControl(true);
            this.setNeedCopyUrl(true);
            ThirdShareSelfMatchStrategy ThirdShareStrategy = new ThirdShareSelfMatchStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);

            VVCircleShareSelfMatchStrategy VVCircleShareStrategy = new VVCircleShareSelfMatchStrategy(this.mShareBundle, 4);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        /**
         * Picked by 25 in create and 2000 in createVVCircle. It stores a VV circle strategy with
         * code 2000 while turning VV circle off; the strategy field is set regardless of the flag.
         */
        public Builder builderWorkAlbum() {
            this.setNeedVVCircle(false);
            this.setNeedVVFriend(true);
            this.setNeedCopyUrl(true);
            this.setNeedInstagram(false);
            this.setNeedLine(false);
            ThirdShareWorkAlbumStrategy ThirdShareStrategy = new ThirdShareWorkAlbumStrategy(this.mShareBundle);
            this.setThirdShareBaseStrategy(ThirdShareStrategy);
            this.setReportServer(ThirdShareStrategy);
            VVCircleShareWorkAlbumStrategy VVCircleShareStrategy = new VVCircleShareWorkAlbumStrategy(this.mShareBundle, 2000);
            this.setVvCircleShareBaseStrategy(VVCircleShareStrategy);
            return this;
        }

        public OpenAPIShareType getOpenAPIShareType() {
            return this.mOpenAPIShareType;
        }

        /**
         * Returns the third-party report server; the VV circle one has its own getter.
         */
        public IReportServer getReportServer() {
            return this.mThirdReportServer;
        }

        public ThirdShareBaseStrategy getThirdShareBaseStrategy() {
            return this.mThirdShareBaseStrategy;
        }

        public IReportServer getVVCircleReportServer() {
            return this.mVVCircleReportServer;
        }

        public VVCircleShareBaseStrategy getVvCircleShareBaseStrategy() {
            return this.mVVCircleShareBaseStrategy;
        }

        public boolean isNeedCopyUrl() {
            return this.mNeedCopyUrl;
        }

        public boolean isNeedFaceBook() {
            return this.mNeedFaceBook;
        }

        public boolean isNeedInstagram() {
            return this.mNeedInstagram;
        }

        public boolean isNeedLine() {
            return this.mNeedLine;
        }

        public boolean isNeedQQ() {
            return this.mNeedQQ;
        }

        public boolean isNeedQZone() {
            return this.mNeedQZone;
        }

        public boolean isNeedVVCircle() {
            return this.mNeedVVCircle;
        }

        public boolean isNeedVVFriend() {
            return this.mNeedVVFriend;
        }

        public boolean isNeedWeiXin() {
            return this.mNeedWeiXin;
        }

        public boolean isNeedWeiXinCircle() {
            return this.mNeedWeiXinCircle;
        }

        public boolean isNeedZoneCopyUrl() {
            return this.mNeedZoneCopyUrl;
        }

        public boolean isNotWeiXinControl() {
            return this.mNotWeiXinControl;
        }

        public Builder setNeedCopyUrl(boolean needCopyUrl) {
            this.mNeedCopyUrl = needCopyUrl;
            return this;
        }

        public Builder setNeedFaceBook(boolean needFaceBook) {
            this.mNeedFaceBook = needFaceBook;
            return this;
        }

        public Builder setNeedInstagram(boolean needInstagram) {
            this.mNeedInstagram = needInstagram;
            return this;
        }

        public Builder setNeedLine(boolean needLine) {
            this.mNeedLine = needLine;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setNeedQQ(boolean needQQ) {
            this.mNeedQQ = needQQ;
        }

        public Builder setNeedQZone(boolean needQZone) {
            this.mNeedQZone = needQZone;
            return this;
        }

        public Builder setNeedVVCircle(boolean needVVCircle) {
            this.mNeedVVCircle = needVVCircle;
            return this;
        }

        public Builder setNeedVVFriend(boolean needVVFriend) {
            this.mNeedVVFriend = needVVFriend;
            return this;
        }

        public Builder setNeedWeiXin(boolean needWeiXin) {
            this.mNeedWeiXin = needWeiXin;
            return this;
        }

        public Builder setNeedWeiXinCircle(boolean needWeiXinCircle) {
            this.mNeedWeiXinCircle = needWeiXinCircle;
            return this;
        }

        public Builder setNeedZoneCopyUrl(boolean needZoneCopyUrl) {
            this.mNeedZoneCopyUrl = needZoneCopyUrl;
            return this;
        }

        public Builder setNotWeiXinControl(boolean notWeiXinControl) {
            this.mNotWeiXinControl = notWeiXinControl;
            return this;
        }

        public Builder setOpenAPIShareType(OpenAPIShareType mOpenAPIShareType) {
            this.mOpenAPIShareType = mOpenAPIShareType;
            return this;
        }

        /**
         * Writes mThirdReportServer only; the VV circle report server has its own setter.
         */
        public Builder setReportServer(IReportServer ReportServer) {
            this.mThirdReportServer = ReportServer;
            return this;
        }

        public Builder setThirdShareBaseStrategy(ThirdShareBaseStrategy ThirdShareStrategy) {
            this.mThirdShareBaseStrategy = ThirdShareStrategy;
            return this;
        }

        public Builder setVVCircleReportServer(IReportServer VVCircleReportServer) {
            this.mVVCircleReportServer = VVCircleReportServer;
            return this;
        }

        public Builder setVvCircleShareBaseStrategy(VVCircleShareBaseStrategy VVCircleShareStrategy) {
            this.mVVCircleShareBaseStrategy = VVCircleShareStrategy;
            return this;
        }
    }

}
