package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * A node of a face's widget tree: a position relative to its parent, a size, a visibility and
 * children drawn in the order they were added. A hidden node hides its children too.
 */
public class FaceWidget {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible = true;
    public FaceWidget parent;
    public final ArrayList<FaceWidget> children = new ArrayList<>();

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGeometry(int x, int y, int width, int height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void add(FaceWidget child) {
        child.unparent();
        child.parent = this;
        children.add(child);
    }

    public void unparent() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /**
     * Widgets hold no tap listeners: a tap reaches a face item through its touch area.
     */
    public void removeTapListener(Object listener) {
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.translate(x, y);
        onDraw(canvas);
        for (FaceWidget child : children) {
            child.draw(canvas);
        }
        canvas.restore();
    }

    /** Draws this node's own content at its origin. */
    public void onDraw(Canvas canvas) {
    }
}
