/*
 * Holds a template package description that fastjson fills in: a background animation file with
 * image slots, a list of downloadable fonts, and lyric and opening settings that list fonts by id
 * and type. The JSONField names sit on the setters, so JSON keys such as pag_file, user_img,
 * fonts, font_file, font_name and font_url fill the m-prefixed fields, while setters without a
 * name use the default property name. Each font also carries local-path and md5 fields that no
 * annotated key sets. getFontById searches the font list for an id, such as one held by a
 * FontItem.
 */
package com.vv51.mvbox.player.record.save.template;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.base.util.StringFormatUtil;

import java.io.Serializable;
import java.util.List;

public class TempPackageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Background mBg;
    private List<Font> mFontList;
    private Lyric mLyric;
    private Opening mOpening;

    public static class Background implements Serializable {
        private static final long serialVersionUID = 1L;
        private String mFileName;
        /**
         * Image slot indexes read from the user_img key; stays null when the key is absent.
         */
        private int[] mReplaceIndexArr;

        public String getFileName() {
            return this.mFileName;
        }

        public int[] getReplaceIndex() {
            return this.mReplaceIndexArr;
        }

        @JSONField(name = "pag_file")
        public void setFileName(String fileName) {
            this.mFileName = fileName;
        }

        @JSONField(name = "user_img")
        public void setReplaceIndex(int[] indexArr) {
            this.mReplaceIndexArr = indexArr;
        }
    }

    public static class Font implements Serializable {
        private static final long serialVersionUID = 1L;
        private String mFontFile;
        private String mFontName;
        private int mId;
        private String mLocalPath;
        private String mLocalPathDir;
        private String mMd5;
        private String mUrl;

        public String getFontFile() {
            return this.mFontFile;
        }

        public String getFontName() {
            return this.mFontName;
        }

        public int getId() {
            return this.mId;
        }

        /**
         * Joins the directory and the file name with no separator, so mLocalPathDir must already
         * end with one; for example "/fonts/" and "a.ttf" give "/fonts/a.ttf", while "/fonts"
         * would give "/fontsa.ttf".
         */
        public String getLocalFontPath() {
            return StringFormatUtil.format("%s%s", this.mLocalPathDir, this.mFontFile);
        }

        public String getLocalPath() {
            return this.mLocalPath;
        }

        public String getLocalPathDir() {
            return this.mLocalPathDir;
        }

        public String getMd5() {
            return this.mMd5;
        }

        public String getUrl() {
            return this.mUrl;
        }

        @JSONField(name = "font_file")
        public void setFontFile(String str) {
            this.mFontFile = str;
        }

        @JSONField(name = "font_name")
        public void setFontName(String str) {
            this.mFontName = str;
        }

        public void setId(int i) {
            this.mId = i;
        }

        public void setLocalPath(String str) {
            this.mLocalPath = str;
        }

        public void setLocalPathDir(String str) {
            this.mLocalPathDir = str;
        }

        public void setMd5(String str) {
            this.mMd5 = str;
        }

        @JSONField(name = "font_url")
        public void setUrl(String str) {
            this.mUrl = str;
        }
    }

    /**
     * One font reference inside a Lyric or Opening: an id to match against Font ids and a type
     * value that is stored as given.
     */
    public static class FontItem implements Serializable {
        private static final long serialVersionUID = 1;
        private int mId;
        private int mType;

        public int getId() {
            return this.mId;
        }

        public int getType() {
            return this.mType;
        }

        public void setId(int i) {
            this.mId = i;
        }

        public void setType(int i) {
            this.mType = i;
        }
    }

    public static class Lyric implements Serializable {
        private static final long serialVersionUID = 1;
        private List<FontItem> mFontItemList;
        private int mId;

        public List<FontItem> getFontItemList() {
            return this.mFontItemList;
        }

        public int getId() {
            return this.mId;
        }

        /**
         * The same "fonts" key is used at package level for Font entries, but at this level it
         * holds FontItem entries, which carry only id and type.
         */
        @JSONField(name = "fonts")
        public void setFontItemList(List<FontItem> list) {
            this.mFontItemList = list;
        }

        public void setId(int i) {
            this.mId = i;
        }
    }

    /**
     * Has the same shape as Lyric but is its own type, so the opening section is set and read
     * apart from the lyric section.
     */
    public static class Opening extends Lyric {
        private static final long serialVersionUID = 1;
    }

    @JSONField(name = "fonts")
    public void setFontList(List<Font> fontList) {
        this.mFontList = fontList;
    }

    public void setOpening(Opening opening) {
        this.mOpening = opening;
    }

    public void setBg(Background background) {
        this.mBg = background;
    }

    public void setLyric(Lyric lyric) {
        this.mLyric = lyric;
    }

    public Background getBg() {
        return this.mBg;
    }

    public List<Font> getFontList() {
        return this.mFontList;
    }

    /**
     * Linear search that returns the first font with a matching id, or null when the list is null,
     * empty or has no match; with duplicate ids the earliest entry wins.
     */
    @Nullable
    public Font getFontById(int id) {
        if (this.mFontList == null || this.mFontList.isEmpty()) {
            return null;
        }
        for (Font font : this.mFontList) {
            if (font.getId() == id) {
                return font;
            }
        }
        return null;
    }

    public Lyric getLyric() {
        return this.mLyric;
    }

    public Opening getOpening() {
        return this.mOpening;
    }
}
