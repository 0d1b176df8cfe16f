package com.ec.kimerasoft.puntoexacto.Utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Date;
import java.util.TimeZone;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /**
     * Disables the view for one second, so a quick double tap acts only once. Callers may pass the
     * result of findViewById for a menu item, which is null when the item has no view of its own.
     */
    public static void preventTwoClick(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * True for a whole number with an optional sign, e.g. "12" or "-3"; false for "", "1.5" or
     * "x".
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Server times are local clock time read as UTC: subtracting the default zone's offset (with
     * -05:00, 1,000,000,000 becomes 1,018,000,000) gives the instant that formats back to that
     * clock time in any zone.
     */
    public static Date getDateTimeFromTimestamp(Long timeStamp) {

        TimeZone defaultZone = TimeZone.getDefault();
        long offset = (defaultZone.getOffset(timeStamp));

        timeStamp = timeStamp - offset;

        return new Date(timeStamp);
    }
}
