/*
 * Copies every field of a Builder into final fields, so an item is fixed once built while its
 * builder stays mutable. The selection is the only value the builder requires at construction;
 * key, title, the three effects and the change type stay null until set. The customization screen
 * reads key for the face, title and focusEffect for the focus display, selection for candidates,
 * and changeType to decide whether a scroll changes the candidate.
 */
package app.stylizer.item;

import com.samsung.watchface.stylizer.stylize.EffectItem;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

/**
 * A part of the face the customization screen can focus: its key (the style id), title,
 * selection, the effects drawn for it when focused, by default and dimmed, and how its candidate
 * is changed.
 */
public class FocusItem {
    /**
     * This is the only constant. An item built without setChangeType has a null type, which the
     * customization screen's equality check treats as not scrollable.
     */
    public enum ChangeType {
        CHANGE_CANDIDATE_BY_SCROLL
    }

    public final PrivSelection selection;
    public final String key;
    public final String title;
    public final EffectItem focusEffect;
    public final EffectItem defaultEffect;
    public final EffectItem dimEffect;
    public final ChangeType changeType;

    /**
     * Reads the builder's fields at call time, so later setter calls don't affect an item already
     * built.
     */
    public FocusItem(Builder builder) {
        this.selection = builder.selection;
        this.key = builder.key;
        this.title = builder.title;
        this.focusEffect = builder.focusEffect;
        this.defaultEffect = builder.defaultEffect;
        this.dimEffect = builder.dimEffect;
        this.changeType = builder.changeType;
    }

    public static class Builder {
        public final PrivSelection selection;
        public String key;
        public String title;
        public EffectItem focusEffect;
        public EffectItem defaultEffect;
        public EffectItem dimEffect;
        public ChangeType changeType;

        public Builder(PrivSelection selection) {
            this.selection = selection;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFocusEffect(EffectItem effect) {
            this.focusEffect = effect;
        }

        public void setDefaultEffect(EffectItem effect) {
            this.defaultEffect = effect;
        }

        public void setDimEffect(EffectItem effect) {
            this.dimEffect = effect;
        }

        public void setChangeType(ChangeType changeType) {
            this.changeType = changeType;
        }

        /**
         * Each call makes a new item from the current fields, so one builder can yield several
         * items.
         */
        public FocusItem build() {
            return new FocusItem(this);
        }
    }
}
