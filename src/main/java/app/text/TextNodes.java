package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Styled text: lines of spans, each span with its own font family, size and colour.
 */
public class TextNodes {
    public static class Span {
        public final String text;
        public final String family;
        public final float size;
        public final int color;

        public Span(String text, String family, float size, int color) {
            this.text = text;
            this.family = family;
            this.size = size;
            this.color = color;
        }
    }

    public final List<List<Span>> lines;

    public TextNodes(List<List<Span>> lines) {
        this.lines = lines;
    }

    /**
     * Set the font, colour and text, then commitSpan; commitLine closes the line of the spans
     * committed so far.
     */
    public static class Builder {
        public String family;
        public float size;
        public int color;
        public String text;
        public ArrayList<Span> line = new ArrayList<>();
        public final ArrayList<List<Span>> lines = new ArrayList<>();

        public void setFont(String family, float size) {
            this.family = family;
            this.size = size;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void commitSpan() {
            line.add(new Span(text, family, size, color));
        }

        public void commitLine() {
            lines.add(line);
            line = new ArrayList<>();
        }

        public TextNodes build() {
            return new TextNodes(lines);
        }
    }
}
