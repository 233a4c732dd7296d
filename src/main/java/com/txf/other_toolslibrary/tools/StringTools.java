package com.txf.other_toolslibrary.tools;

public class StringTools {

    /**
     * True for null or "", while a string of spaces counts as not null.
     */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }
}
