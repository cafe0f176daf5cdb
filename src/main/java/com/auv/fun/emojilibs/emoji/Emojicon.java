package com.auv.fun.emojilibs.emoji;

import java.io.Serializable;

/**
 * One emoji of the panel, kept as its text.
 */
public class Emojicon implements Serializable {

    /** A small set shown by the panel; the last one (129742) is the panel's delete key. */
    public static final int[] CODE_POINTS = {
            0x1F600, 0x1F602, 0x1F60D, 0x1F618, 0x1F60A, 0x1F609, 0x1F60E, 0x1F622,
            0x1F62D, 0x1F621, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F525, 0x1F339, 0x2764,
            0x1F48B, 0x1F381, 0x1F389, 129742
    };

    private String emoji;

    private Emojicon() {
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emoji = new Emojicon();
        emoji.emoji = new String(Character.toChars(codePoint));
        return emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
