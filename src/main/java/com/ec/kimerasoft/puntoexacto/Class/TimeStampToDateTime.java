package com.ec.kimerasoft.puntoexacto.Class;

import com.ec.kimerasoft.puntoexacto.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the epoch milliseconds stored for a bus as "yyyy-MM-dd HH:mm:ss" in the device's zone.
 */
public class TimeStampToDateTime {

    /**
     * esInstante true: millis is a real instant (fecha_gps, the one the bus list also ages against
     * the clock) and is formatted as is. false: millis is a server time written as local clock
     * time read as UTC (fecha), so it is first shifted like Utils.getDateTimeFromTimestamp.
     * A null or non-numeric value gives "".
     */
    public static String Converter(String millis, boolean esInstante) {
        try {
            long timeStamp = Long.parseLong(millis);
            Date date = esInstante ? new Date(timeStamp) : Utils.getDateTimeFromTimestamp(timeStamp);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
