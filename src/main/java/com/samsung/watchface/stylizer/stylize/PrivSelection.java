package com.samsung.watchface.stylizer.stylize;

import app.stylizer.item.Candidate;

import java.util.ArrayList;

/**
 * A style's choice: its id, title, candidates and the selected candidate's id.
 */
public class PrivSelection {
    public final String id;
    public final String title;
    public final ArrayList<Candidate> candidates;
    public String selectedValue;

    public PrivSelection(String id, String title, ArrayList<Candidate> candidates) {
        this.id = id;
        this.title = title;
        this.candidates = candidates;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /** The selected candidate's position, or -1 when the value names none. */
    public int getSelectedIndex() {
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).getId().equals(selectedValue)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the candidate steps on (back when negative), stopping at the first and last; from
     * a value that names no candidate, the first is selected. Returns the selected value.
     */
    public String moveBy(int steps) {
        int current = getSelectedIndex();
        int index = current < 0 ? 0 : Math.max(0, Math.min(candidates.size() - 1, current + steps));
        selectedValue = candidates.get(index).getId();
        return selectedValue;
    }

    public static class Builder {
        public final String id;
        public final String title;
        public final ArrayList<Candidate> candidates;

        public Builder(String id, String title, ArrayList<Candidate> candidates) {
            this.id = id;
            this.title = title;
            this.candidates = candidates;
        }

        public PrivSelection build() {
            return new PrivSelection(id, title, candidates);
        }
    }
}
