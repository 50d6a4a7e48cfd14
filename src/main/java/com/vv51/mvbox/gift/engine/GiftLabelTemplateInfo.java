/*
 * Holds one gift label template: a type that marks the text as plain or rich, plus the text
 * itself. The copy constructor copies both fields from another instance.
 */
package com.vv51.mvbox.gift.engine;

public final class GiftLabelTemplateInfo {

    public enum Type {
        PlainText,
        RichText,
    }

    public Type type;

    public String text;

    GiftLabelTemplateInfo(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    GiftLabelTemplateInfo(GiftLabelTemplateInfo o) {
        this.type = o.type;
        this.text = o.text;
    }
}
