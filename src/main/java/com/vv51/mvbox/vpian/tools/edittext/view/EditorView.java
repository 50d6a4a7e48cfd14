package com.vv51.mvbox.vpian.tools.edittext.view;

/**
 * An editor page: loads it and sends it the formatting calls. Sizes, styles and alignments are
 * the ordinals of FontSize, FontStyle and TextAlignType.
 */
public interface EditorView {

    void loadPage(String url, EditorCallback callback);

    void setEditorFocus();

    void setFontSize(int fontSize);

    void setFontColor(String color);

    void setFontStyle(int fontStyle);

    void setTextAlign(int align);

    void setTextIndentation(int indent);

    void setTextList(int list);

    void setEditorSelectAll();

    void insertText(String text);
}
