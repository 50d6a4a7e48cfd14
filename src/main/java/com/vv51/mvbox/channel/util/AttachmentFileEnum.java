/*
 * Maps a file name to a drawable icon by matching the end of the name against each constant's
 * suffix. getResourceId walks the constants in declaration order and returns the first whose
 * non-empty suffix ends the name, falling back to ENUM_DEFAULT for an empty name or no match;
 * callers then read getIconResourceId from that constant.
 */
package com.vv51.mvbox.channel.util;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

/**
 * 频道富媒体文章类型icon mapping
 */
public enum AttachmentFileEnum {

    ENUM1(".mp3", R.drawable.ui_home_largescreen_article_icon_mpthere_nor),
    ENUM2(".flac", R.drawable.ui_home_largescreen_article_icon_flac_nor),
    ENUM3(".txt", R.drawable.ui_home_largescreen_article_icon_txt_nor),
    ENUM4(".wma", R.drawable.ui_home_largescreen_article_icon_wma_nor),
    ENUM5(".epub", R.drawable.ui_home_largescreen_article_icon_epub_nor),
    ENUM6(".aac", R.drawable.ui_home_largescreen_article_icon_aac_nor),
    ENUM7(".apk", R.drawable.ui_home_largescreen_article_icon_apk_nor),
    ENUM8(".wav", R.drawable.ui_home_largescreen_article_icon_wav_nor),
    ENUM9(".ac3", R.drawable.ui_home_largescreen_article_icon_acthere_nor),
    ENUM10(".ape", R.drawable.ui_home_largescreen_article_icon_ape_nor),
    ENUM11(".m4a", R.drawable.ui_home_largescreen_article_icon_mfourr_nor),
    ENUM12(".ipa", R.drawable.ui_home_largescreen_article_icon_ipa_nor),
    ENUM13(".ogg", R.drawable.ui_home_largescreen_article_icon_ogg_nor),
    ENUM14(".doc", R.drawable.ui_home_largescreen_article_icon_doc_nor),
    ENUM15(".docx", R.drawable.ui_home_largescreen_article_icon_docx_nor),
    ENUM16(".xls", R.drawable.ui_home_largescreen_article_icon_xls_nor),
    ENUM17(".xlsx", R.drawable.ui_home_largescreen_article_icon_xlsx_nor),
    ENUM18(".csv", R.drawable.ui_home_largescreen_article_icon_csv_nor),
    ENUM19(".mobi", R.drawable.ui_home_largescreen_article_icon_mobi_nor),
    ENUM20(".ppt", R.drawable.ui_home_largescreen_article_icon_ppt_nor),
    ENUM21(".pptx", R.drawable.ui_home_largescreen_article_icon_pptx_nor),
    ENUM22(".pdf", R.drawable.ui_home_largescreen_article_icon_pdf_nor),
    ENUM23(".zip", R.drawable.ui_home_largescreen_article_icon_zip_nor),
    ENUM24(".jpg", R.drawable.ui_home_largescreen_article_icon_jpg_nor),
    ENUM25(".jpeg", R.drawable.ui_home_largescreen_article_icon_jpeg_nor),
    ENUM26(".png", R.drawable.ui_home_largescreen_article_icon_png_nor),
    /**
     * Fallback only: its empty suffix is skipped by the matching loop, so it is reached solely
     * through the two fallback returns.
     */
    ENUM_DEFAULT("", R.drawable.ui_home_largescreen_article_icon_null_nor);

    /**
     * Compared with String.endsWith, so matching is case-sensitive and "A.MP3" maps to
     * ENUM_DEFAULT.
     */
    private String mFileNameSuffix;
    private int mIconResourceId;

    private AttachmentFileEnum(String fileNameSuffix, int iconResourceId) {
        this.mFileNameSuffix = fileNameSuffix;
        this.mIconResourceId = iconResourceId;
    }

    /**
     * Returns the matching constant rather than an int; the drawable id comes from
     * getIconResourceId on the result.
     */
    public static AttachmentFileEnum getResourceId (String fileName) {
        if (StringUtils.isEmpty(fileName)) { return ENUM_DEFAULT; }
        for (AttachmentFileEnum attachmentFileEnum : AttachmentFileEnum.values()) {
            // The empty-suffix check stops ENUM_DEFAULT from matching every name. Order decides
            // only where one suffix ends another; ".docx" does not end with ".doc", so "a.docx"
            // passes ENUM14 and matches ENUM15.
            if (!StringUtils.isEmpty(attachmentFileEnum.mFileNameSuffix) && fileName.endsWith(attachmentFileEnum.mFileNameSuffix)) {
                return attachmentFileEnum;
            }
        }
        return ENUM_DEFAULT;
    }

    public int getIconResourceId() {
        return mIconResourceId;
    }
}
