package com.samsung.watchface.stylizer.stylize;

/**
 * An effect the customization screen draws for a focus item: its drawable, plain or getting
 * darker.
 */
public class EffectItem {
    public enum EffectType {
        EFFECT_NONE,
        EFFECT_GETTING_DARKER
    }

    public final int id;
    public final EffectType type;
    public final int drawableResId;

    public EffectItem(int id, EffectType type, int drawableResId) {
        this.id = id;
        this.type = type;
        this.drawableResId = drawableResId;
    }
}
