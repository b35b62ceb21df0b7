package com.jalrarel.phonecompare.ext.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's timestamps ("2018-03-21 14:05:00") into the date the lists show
 * ("Mar 21, 2018").
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * @throws ParseException when the text does not start with "yyyy-MM-dd HH:mm:ss"; callers then
     *                        show the raw text
     */
    public static String formatDate(String serverDate) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(serverDate);
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);
    }
}
