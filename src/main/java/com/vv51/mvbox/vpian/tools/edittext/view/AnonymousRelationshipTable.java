package com.vv51.mvbox.vpian.tools.edittext.view;

import android.net.Uri;

import com.vv51.mvbox.VVApplication;

import java.io.File;

import logging.Logger;

/**
 * Where the V-pian editor pages live: the editor plug-in (the config's vpEditorPlug download),
 * unpacked in the app's files under vpeditor, holds the title editor (title.html) and the body
 * editor (text.html). The plug-in's download is not in the tree; prepare makes its folder so the
 * pages can be put there, and the addresses are those files.
 */
final class AnonymousRelationshipTable {

    private static final Logger log = Logger.getLogger(AnonymousRelationshipTable.class);
    private static final String EDITOR_DIR = "vpeditor";
    private static final String TITLE_PAGE = "title.html";
    private static final String TEXT_PAGE = "text.html";

    private AnonymousRelationshipTable() {
    }

    static void prepareTitleEditor() {
        prepare(TITLE_PAGE);
    }

    static void prepareTextEditor() {
        prepare(TEXT_PAGE);
    }

    static String getTitleEditorUrl() {
        return Uri.fromFile(page(TITLE_PAGE)).toString();
    }

    static String getTextEditorUrl() {
        return Uri.fromFile(page(TEXT_PAGE)).toString();
    }

    private static void prepare(String name) {
        File page = page(name);
        File dir = page.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            log.error("cannot make the editor folder " + dir);
        }
        if (!page.exists()) {
            log.info("editor page not unpacked yet: " + page);
        }
    }

    private static File page(String name) {
        return new File(new File(VVApplication.getApplicationLike().getFilesDir(), EDITOR_DIR), name);
    }
}
