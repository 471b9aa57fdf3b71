// Stand-in for RxTool's RxTimeTool: "yyyy-MM-dd HH:mm:ss" text to milliseconds and milliseconds to text.
package com.vondear.rxtool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; -1 when the text does not parse.
     */
    public static long string2Milliseconds(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }
}
