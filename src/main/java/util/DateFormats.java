package util;

import java.text.DateFormat;

/** The app's date formats: date is a day in the default locale's medium style, "Jan 12, 2024". */
public class DateFormats {
    public static final DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM);
}
