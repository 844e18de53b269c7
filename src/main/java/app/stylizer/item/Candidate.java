package app.stylizer.item;

import android.graphics.drawable.Drawable;

/**
 * One value a focus item can take, with the icon that shows it.
 */
public abstract class Candidate {
    public final String id;
    public final Drawable icon;

    public Candidate(String id, Drawable icon) {
        this.id = id;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }
}
