/*
 * Rewrites a pendant image URL into a variant for one display position. The four-character
 * extension is cut off, a suffix chosen by the PendantPosition is appended, and then the extension
 * is either restored or replaced with .webp. Only absolute http or https URLs ending in .png, .jpg
 * or .gif are rewritten. Other input comes back unchanged, and null or empty input yields an empty
 * string.
 */
package com.vv51.mvbox.util.fresco;

public class PendantSizeFormatUtil {
    public enum PendantPosition {
        VVLIVE_ONLINE,       // VVlive 在线
        VVLIVE_USERCARD,     // VVlive 个人资料卡
        SPACE_HEAD,          // 空间头部
        KROOM_ONLINE,        // K歌房在线
        KROOM_MICQUEUE,      // K歌房排麦条
        KROOM_USERCARD,      // K歌房个人资料卡
        CHAT_USERCARD,       // 聊天资料卡
        DYNAMIC,             // 动态
        FIND_TOPIC,          // 发现话题
        TOPIC_USER,          // 话题用户
        DISCOVER_PLAYER,     // 发现
        FAMILY_GROUP,        // 家族
        GLOBAL_SEARCH,       // 全局搜索
        MUSIC_BOX,           // 音乐盒子
        TOPIC_HOMEPAGE,      // 话题主页
        SPACE_CONTRIBUTE,    // 空间贡献
        VPIAN_SEARCH,        // V片搜索
        VVLIVE_ANCHOR,
        K_ROOM_RANK,         // 麦位
        LINK_MAN_FRIEND,     // 好友
        LINK_MAN_ATTENTION   // 关注
    }

    /**
     * Example: a URL ending in /a.png becomes /a_Android-kj-dt.webp with SPACE_HEAD, and
     * /a_Android-gqy.png with MUSIC_BOX.
     */
    public static String formatPendantUrl(String sUrl, PendantPosition pendantPosition) {
        if (sUrl == null || sUrl.equals("")) {
            return "";
        }

        // Relative or other-scheme values are passed through as given.
        if (!sUrl.startsWith("http://") && !sUrl.startsWith("https://")) {
            return sUrl;
        }
        // The scheme check guarantees at least seven characters, so taking the last four stays in
        // range. The comparison is case-sensitive, so an uppercase .PNG is returned untouched.
        String subUrl = sUrl.substring(sUrl.length() - 4, sUrl.length());
        if (!subUrl.equals(".png") && !subUrl.equals(".jpg") && !subUrl.equals(".gif")) {
            return sUrl;
        }
        String sNewUrl = sUrl.substring(0, sUrl.length() - 4);
        switch (pendantPosition) {
            case VVLIVE_ONLINE:
                sNewUrl += "_Android-zbgzlb";
                break;
            case KROOM_USERCARD:
            case VVLIVE_USERCARD:
                sNewUrl += "_Android-zlk-dt";
                break;
            case SPACE_HEAD:
                sNewUrl += "_Android-kj-dt";
                break;
            case KROOM_ONLINE:
                sNewUrl += "_Android-gfgzlb";
                break;
            case KROOM_MICQUEUE:
                sNewUrl += "_Android-mxlb";
                break;
            case TOPIC_USER:
                sNewUrl += "_Android-htyhlb";
                break;
            case CHAT_USERCARD:
            case DYNAMIC:
            case FIND_TOPIC:
                sNewUrl += "_Android-dt";
                break;
            case MUSIC_BOX:
                sNewUrl += "_Android-gqy";
                break;
            case K_ROOM_RANK:
            case SPACE_CONTRIBUTE:
            case LINK_MAN_FRIEND:
            case LINK_MAN_ATTENTION:
                sNewUrl += "_Android-zbjtx";
                break;
            case DISCOVER_PLAYER:
                sNewUrl += "_Android-gqy-dt";
                break;
            case FAMILY_GROUP:
            case GLOBAL_SEARCH:
                sNewUrl += "_Android-ssyh";
                break;
            // Positions with no case here, such as VPIAN_SEARCH, VVLIVE_ANCHOR and TOPIC_HOMEPAGE,
            // get no suffix. None of them uses webp, so their result equals the input.
            default:
                break;
        }

        // Only the four positions in usesWebpFormat switch to .webp. Every other position gets its
        // original extension back, dot included.
        if (usesWebpFormat(pendantPosition)) {
            sNewUrl += ".webp";
        } else {
            sNewUrl += subUrl;
        }
        return sNewUrl;
    }

    private static boolean usesWebpFormat(PendantPosition pendantPosition) {
        return PendantPosition.KROOM_USERCARD == pendantPosition || PendantPosition.VVLIVE_USERCARD == pendantPosition ||
                PendantPosition.SPACE_HEAD == pendantPosition || PendantPosition.DISCOVER_PLAYER == pendantPosition;
    }
}
