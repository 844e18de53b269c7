/*
 * Supplies the hour and minute colors from one fixed table of 90 named color ints. Each instance
 * keeps three m holders: an hour index, a minute index and an ambient flag. The items in this
 * package reach these holders through the getters. getHourColor and getMinuteColor read the
 * holders through b() and turn the result into a table entry via pickColor. When the ambient flag
 * reads true, the stored indexes are ignored and fixed entries are returned: 5 for the hour color
 * and 0 for the minute color. The same two entries also replace indexes outside the table.
 */
package app.sellavel;

import android.util.Log;

import c.a0.g.m;

public class ColorStorage {
    /**
     * Pairs a name with a color int; both fields are public and mutable, so changing an entry
     * changes it for every reader of the shared table.
     */
    public static class ColorEntry {
        public String name;
        public int color;

        public ColorEntry(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Valid indexes run from 0 to 89, and each name's number is its index plus one; pickColor
     * bounds against colors.length, so the range follows the table if entries are added or
     * removed.
     */
    public static final ColorEntry[] colors  = {
            new ColorEntry("color_1",0xffffffff),
            new ColorEntry("color_2",0xffc7c7c7),
            new ColorEntry("color_3",0xff8f8f8f),
            new ColorEntry("color_4",0xff575757),
            new ColorEntry("color_5",0xff1e1e1e),
            new ColorEntry("color_6",0xff000000),
            new ColorEntry("color_7",0xfffbcadd),
            new ColorEntry("color_8",0xffef67ab),
            new ColorEntry("color_9",0xffd71d7a),
            new ColorEntry("color_10",0xff841c50),
            new ColorEntry("color_11",0xff2d111f),
            new ColorEntry("color_12",0xfffbcaca),
            new ColorEntry("color_13",0xffee6767),
            new ColorEntry("color_14",0xffd92222),
            new ColorEntry("color_15",0xff841617),
            new ColorEntry("color_16",0xff301212),
            new ColorEntry("color_17",0xfffbd7cc),
            new ColorEntry("color_18",0xfff48867),
            new ColorEntry("color_19",0xffd55129),
            new ColorEntry("color_20",0xff85351c),
            new ColorEntry("color_21",0xff31170f),
            new ColorEntry("color_22",0xfffde0cc),
            new ColorEntry("color_23",0xfffaa467),
            new ColorEntry("color_24",0xffd87229),
            new ColorEntry("color_25",0xff84491e),
            new ColorEntry("color_26",0xff301d0f),
            new ColorEntry("color_27",0xfffdedcc),
            new ColorEntry("color_28",0xfffbc966),
            new ColorEntry("color_29",0xffd89e2a),
            new ColorEntry("color_30",0xff846527),
            new ColorEntry("color_31",0xff322813),
            new ColorEntry("color_32",0xfffbf9c9),
            new ColorEntry("color_33",0xfffaf56c),
            new ColorEntry("color_34",0xffd5cf25),
            new ColorEntry("color_35",0xff848132),
            new ColorEntry("color_36",0xff333216),
            new ColorEntry("color_37",0xfff1fad3),
            new ColorEntry("color_38",0xffcce773),
            new ColorEntry("color_39",0xffa2c23a),
            new ColorEntry("color_40",0xff74853d),
            new ColorEntry("color_41",0xff2d3417),
            new ColorEntry("color_42",0xffdafad3),
            new ColorEntry("color_43",0xff8bd17d),
            new ColorEntry("color_44",0xff61b351),
            new ColorEntry("color_45",0xff38662f),
            new ColorEntry("color_46",0xff1d3319),
            new ColorEntry("color_47",0xffd4faea),
            new ColorEntry("color_48",0xff89e6bf),
            new ColorEntry("color_49",0xff47c791),
            new ColorEntry("color_50",0xff358664),
            new ColorEntry("color_51",0xff063220),
            new ColorEntry("color_52",0xffdef5fa),
            new ColorEntry("color_53",0xff73d2e6),
            new ColorEntry("color_54",0xff39a8be),
            new ColorEntry("color_55",0xff117184),
            new ColorEntry("color_56",0xff062b32),
            new ColorEntry("color_57",0xffd7e2fa),
            new ColorEntry("color_58",0xff82a3e6),
            new ColorEntry("color_59",0xff3b60ab),
            new ColorEntry("color_60",0xff244382),
            new ColorEntry("color_61",0xff0b1832),
            new ColorEntry("color_62",0xffe6defa),
            new ColorEntry("color_63",0xff927bcc),
            new ColorEntry("color_64",0xff634ba0),
            new ColorEntry("color_65",0xff452d82),
            new ColorEntry("color_66",0xff190f32),
            new ColorEntry("color_67",0xfff4d8fa),
            new ColorEntry("color_68",0xffaf76ba),
            new ColorEntry("color_69",0xff8f4a9d),
            new ColorEntry("color_70",0xff752b84),
            new ColorEntry("color_71",0xff2d0e33),
            new ColorEntry("color_72",0xffc7ada3),
            new ColorEntry("color_73",0xff966f68),
            new ColorEntry("color_74",0xff43302e),
            new ColorEntry("color_75",0xffd6c6b0),
            new ColorEntry("color_76",0xff9e9282),
            new ColorEntry("color_77",0xff483c32),
            new ColorEntry("color_78",0xffc1d6c5),
            new ColorEntry("color_79",0xffadbf90),
            new ColorEntry("color_80",0xff28302e),
            new ColorEntry("color_81",0xff9dd1f3),
            new ColorEntry("color_82",0xff35465a),
            new ColorEntry("color_83",0xff153044),
            new ColorEntry("color_84",0xffc0c8e1),
            new ColorEntry("color_85",0xff8c92ac),
            new ColorEntry("color_86",0xff4c516d),
            new ColorEntry("color_87",0xffbfb1d2),
            new ColorEntry("color_88",0xff554c69),
            new ColorEntry("color_89",0xffc3a6b1),
            new ColorEntry("color_90",0xff3c2f38)
    };

    /**
     * Returns the static array itself, so writes through it change the colors seen by every
     * ColorStorage instance.
     */
    public static ColorEntry[] getColors() {
        return colors;
    }

    public m<Integer> hourIndex = new m<>();
    public m<Integer> minuteIndex = new m<>();
    public m<Boolean> ambient = new m<>();

    /**
     * Passes 0, 0 and false to g on the three holders right after they are created, before any
     * getter can hand them out.
     */
    public ColorStorage() {
        hourIndex.g(0);
        minuteIndex.g(0);
        ambient.g(false);
    }

    public ColorEntry getHourColor() {
        // In ambient the hour color ignores hourIndex and comes from entry 5, which is also the
        // fallback for an out-of-range hourIndex, so both cases give the same color.
        if (ambient.b()) {
            return pickColor(5,5);
        }
        return pickColor(hourIndex.b(),5);
    }


    public m<Integer> getHourIndex() {
        return hourIndex;
    }

    public ColorEntry getMinuteColor() {
        if (ambient.b()) {
            // Mirrors getHourColor but uses entry 0 for both ambient and fallback; for example
            // minuteIndex 95 is above 89 and yields colors[0].
            return pickColor(0,0);
        }
        return pickColor(minuteIndex.b(),0);
    }

    /**
     * An index below 0 or above colors.length - 1 is logged under the tag ColorStorage and
     * replaced by defIndex; the callers here pass only 0 or 5. For example pickColor(-1, 5) logs
     * "wrong color index:-1" and returns colors[5].
     */
    public final ColorEntry pickColor(int index, int defIndex) {
        if (index < 0 || index > colors.length - 1) {
            Log.e("ColorStorage", "wrong color index:" + index);
            index = defIndex;
        }
        return colors[index];
    }

    public m<Integer> getMinuteIndex() {
        return minuteIndex;
    }

    public m<Boolean> getAmbient() {
        return ambient;
    }
}
