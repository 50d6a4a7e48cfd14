package com.vv51.mvbox.animtext.component.ui.effects;

/**
 * A cell of the picture effects picker (PictureEffectsComponent): an effect of a type (its id and
 * name), or one of the picker's own cells by view type: 2 the "none" cell in front, 1 the custom
 * cell after it (id -11), 0 an effect.
 */
public class EffectInfo {
    private int type;
    private long effectId;
    private int viewType;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEffectId() {
        return effectId;
    }

    public void setEffectId(long effectId) {
        this.effectId = effectId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
