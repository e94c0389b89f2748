package com.bradatix.jnx.util;

public class StringUtil {

    /** True for text that holds more than blanks and is not the word "null". */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }
}
