// Stand-in for XDroidMvp's Kits: the date, random and file helpers the app calls.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class Kits {

    public static class Date {
        public static int getYear(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar.get(Calendar.YEAR);
        }

        /** 1 to 12. */
        public static int getMonth(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar.get(Calendar.MONTH) + 1;
        }

        /** A length of time as minutes:seconds, e.g. "05:07" (minutes go past 59). */
        public static String getMS(long millis) {
            long seconds = Math.max(0, millis / 1000);
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }

        /** A duration as "mm:ss", or "h:mm:ss" from one hour up. */
        public static String getMS1(long millis) {
            long seconds = Math.max(0, millis / 1000);
            long hours = seconds / 3600;
            if (hours > 0) {
                return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
            }
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
    }

    public static class Random {
        private static final java.util.Random RANDOM = new java.util.Random();

        /** A number from 0 to n - 1. */
        public static int getRandom(int n) {
            return RANDOM.nextInt(n);
        }
    }

    public static class File {
        /** The app's external files folder when there is one, else its internal files folder. */
        public static String getRootDirPath(Context context) {
            java.io.File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            return dir.getAbsolutePath();
        }
    }
}
