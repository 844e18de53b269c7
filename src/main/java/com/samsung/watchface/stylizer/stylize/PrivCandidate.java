/*
 * Wraps a Candidate built from an id and an icon. Its Builder holds the two values, and each build
 * call passes them to a new PrivCandidate.
 */
package com.samsung.watchface.stylizer.stylize;

import android.graphics.drawable.Drawable;

import app.stylizer.item.Candidate;

/**
 * A candidate of the app's own: an id and its icon.
 */
public class PrivCandidate extends Candidate {
    public PrivCandidate(String id, Drawable icon) {
        super(id, icon);
    }

    public static class Builder {
        public final String id;
        public final Drawable icon;

        public Builder(String id, Drawable icon) {
            this.id = id;
            this.icon = icon;
        }

        public PrivCandidate build() {
            return new PrivCandidate(id, icon);
        }
    }
}
