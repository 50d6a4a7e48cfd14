package com.vv51.mvbox.player.record.save.template;

import android.graphics.Typeface;

import com.vv51.mvbox.animtext.AnimText;
import com.vv51.mvbox.animtext.bean.AnimTextLyricInfo;
import com.vv51.mvbox.animtext.bean.AnimTextModel;
import com.vv51.mvbox.animtext.bean.CoverAnimTextModel;
import com.vv51.mvbox.player.ksc.KscDocument;

import java.io.File;
import java.util.List;

import logging.Logger;

/**
 * Makes a record template's lyric text: the song's lyric (its lines as the cover model's lyric)
 * in the font the template's lyric section names, and its opening (song and singer) in the
 * opening section's font; a font not downloaded is the system font.
 */
public final class AnimTextFactory {

    private static final Logger logger = Logger.create(AnimTextFactory.class);

    private AnimTextFactory() {
    }

    /** enterFrom (the page the save page came from) changes nothing drawn. */
    public static AnimText create(TempPackageBean packageBean, KscDocument kscDocument, String singer,
                                  String song, String enterFrom) {
        CoverAnimTextModel cover = CoverAnimTextModel.newInstance();
        AnimTextLyricInfo lyricInfo = new AnimTextLyricInfo();
        lyricInfo.setLyric(kscDocument == null ? "" : kscDocument.getPasteContent());
        cover.setAnimTextLyricInfo(lyricInfo);
        AnimTextModel model = new AnimTextModel();
        model.setCoverAnimTextModel(cover);
        logger.infoFormat("create: song %s, singer %s, from %s", song, singer, enterFrom);
        return new AnimText(model, kscDocument, song, singer,
                typeface(packageBean, packageBean == null ? null : packageBean.getLyric()),
                typeface(packageBean, packageBean == null ? null : packageBean.getOpening()));
    }

    /** The section's first font, when the package has it on the device. */
    private static Typeface typeface(TempPackageBean packageBean, TempPackageBean.Lyric section) {
        if (section == null) {
            return null;
        }
        List<TempPackageBean.FontItem> items = section.getFontItemList();
        if (items == null || items.isEmpty()) {
            return null;
        }
        TempPackageBean.Font font = packageBean.getFontById(items.get(0).getId());
        if (font == null || font.getLocalPathDir() == null || font.getFontFile() == null) {
            return null;
        }
        String path = font.getLocalFontPath();
        if (!new File(path).isFile()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            logger.error(e, "font " + path);
            return null;
        }
    }
}
