/*
 * Two small helpers: one fills a list with the 26 lowercase letters, the other masks a phone
 * number for display.
 */
package com.bravatro.longbao.util;

import java.util.List;

public class DataUtils {

    /**
     * Adds the pinyin initials "a" to "z", in order.
     */
    public static void addInitials(List<String> list) {
        // Appends after any existing entries; the list must be non-null and mutable.
        for (char c = 'a'; c <= 'z'; c++) {
            list.add(String.valueOf(c));
        }
    }

    /**
     * Masks the middle four digits of an 11-digit phone number (138****5678). Anything else, such
     * as a member name, is returned unchanged.
     */
    public static String phoneNumHide(String phone) {
        if (phone != null && phone.matches("\\d{11}")) {
            // 13812345678 keeps "138" and the digits from index 7, "5678"; null is returned as
            // null.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
