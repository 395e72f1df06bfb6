package utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting shared by the models.
 */
public class DateUtils {

    /**
     * The date as text in the given SimpleDateFormat pattern, e.g. "MMM dd, yyyy".
     */
    public static String format(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat keeps state; it uses the default locale
        // and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }
}
