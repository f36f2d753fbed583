/*
 * Tests text for null-or-empty, and for an optionally signed decimal number such as "-12" or "3.5"
 * (but not "3.").
 */
package com.ixbetro.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNumber(String str) {
        return !isEmpty(str) && str.matches("-?\\d+(\\.\\d+)?");
    }
}
