// Stand-in for RxTool's RxDataTool: the empty check and the number/phone/card text helpers the app calls.
package com.vondear.rxtool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

public class RxDataTool {

    /**
     * True for null, an empty CharSequence, an empty collection or map, and an empty array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        // Every other type counts as non-empty here, an empty SparseArray included, which RxTool's
        // isEmpty counts as empty.
        return false;
    }

    /**
     * Formats a number given as text with two decimals ("5" -> "5.00", "3.456" -> "3.46").
     * Text that is not a number (e.g. "null") comes back unchanged.
     */
    public static String format2Decimals(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * Groups a bank card number in blocks of four separated by a space.
     */
    public static String formatCard(String cardNo) {
        if (cardNo == null) {
            return null;
        }
        String digits = cardNo.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Hides the four digits after the first three of a mobile number ("13812345678" -> "138****5678").
     * Shorter text comes back unchanged.
     */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
