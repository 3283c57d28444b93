package com.ixrivan.moblie.utils;

/**
 * How the fragment stack is shown for debugging: NONE, SHAKE or BUBBLE.
 */
public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;
    private static final Fragmentation instance = new Fragmentation();
    private int mode = NONE;

    public static Fragmentation getDefault() {
        return instance;
    }

    public int getMode() {
        return mode;
    }
}
