/*
 * Draws styled text lines. onDraw takes each line's height as its largest span size, centres the
 * stack of lines vertically and passes each line, with its top and height, to drawLine. drawLine
 * builds one paint per span, can shorten each span to the width the earlier spans left, adds up
 * the measured widths and places the line by the alignment. It then draws the spans left to right
 * on a baseline centred in the line's height. Nothing is drawn until textNodes is set.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import app.text.TextNodes;

/**
 * Draws text nodes: each line's spans side by side, the lines stacked and centred vertically in
 * the widget, each line aligned in its width. With ellipsis on, a line too wide ends in an
 * ellipsis.
 */
public class TextWidget extends FaceWidget {
    public enum Align {
        LEFT,
        CENTER,
        RIGHT
    }

    public TextNodes textNodes;
    public Align align = Align.LEFT;
    public boolean ellipsis;

    public void setTextNodes(TextNodes textNodes) {
        this.textNodes = textNodes;
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    public void setEllipsis(boolean ellipsis) {
        this.ellipsis = ellipsis;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textNodes == null) {
            return;
        }
        float[] heights = new float[textNodes.lines.size()];
        float total = 0;
        for (int i = 0; i < heights.length; i++) {
            for (TextNodes.Span span : textNodes.lines.get(i)) {
                // A line's height is its largest span size, so an empty line gets height zero and
                // takes no space.
                heights[i] = Math.max(heights[i], span.size);
            }
            total += heights[i];
        }
        // Example: a height of 100 with lines of 20 and 30 gives a total of 50, so the first
        // line's top is (100 - 50) / 2 = 25.
        float top = (height - total) / 2;
        for (int i = 0; i < heights.length; i++) {
            drawLine(canvas, textNodes.lines.get(i), top, heights[i]);
            top += heights[i];
        }
    }

    public void drawLine(Canvas canvas, java.util.List<TextNodes.Span> spans, float top, float lineHeight) {
        TextPaint[] paints = new TextPaint[spans.size()];
        String[] texts = new String[spans.size()];
        float lineWidth = 0;
        for (int i = 0; i < paints.length; i++) {
            TextNodes.Span span = spans.get(i);
            paints[i] = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setTypeface(Typeface.create(span.family, Typeface.NORMAL));
            paints[i].setTextSize(span.size);
            paints[i].setColor(span.color);
            texts[i] = span.text == null ? "" : span.text;
            if (ellipsis) {
                // Each span may use only the width the earlier spans left: with a width of 100 and
                // a first span 80 wide, the second is cut to fit 20. The floor of zero keeps the
                // available width from going negative.
                texts[i] = TextUtils.ellipsize(texts[i], paints[i], Math.max(0, width - lineWidth), TextUtils.TruncateAt.END).toString();
            }
            lineWidth += paints[i].measureText(texts[i]);
        }
        float left = align == Align.LEFT ? 0 : align == Align.CENTER ? (width - lineWidth) / 2 : width - lineWidth;
        for (int i = 0; i < paints.length; i++) {
            Paint.FontMetrics metrics = paints[i].getFontMetrics();
            float baseline = top + (lineHeight - metrics.descent - metrics.ascent) / 2;
            canvas.drawText(texts[i], left, baseline, paints[i]);
            left += paints[i].measureText(texts[i]);
        }
    }
}
