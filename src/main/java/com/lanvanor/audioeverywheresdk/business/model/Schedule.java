/*
 * Describes when something applies: an expiry instant in UNIX seconds, hour strings, weekday
 * indexes from 0 for Sunday to 6, and a time zone label. Its methods turn these raw values into
 * text for the locale in the given Context's configuration, and return an empty string or empty
 * list when the source field is null. getDemoSchedule builds a sample that covers every day.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Schedule implements Serializable {
    private static final String LOG_TAG = "Schedule";
    /**
     * Converts the stored seconds into the milliseconds that DateFormat expects.
     */
    private static final Long MILIS_FACTOR = 1000L;

    // UTC epoch UNIX in seconds
    private Long mExpirationDate;

    /**
     * Each entry must match the pattern "hh:mm:ss a" in US English, such as "2:00:00 PM", or
     * getLocalizedRangeHours cannot parse it.
     */
    private List<String> mHourRange;
    /**
     * Each day index is shifted up by one to index DateFormatSymbols.getWeekdays(), where Sunday
     * sits at index 1.
     */
    private List<Integer> mDaysRange;

    // String for the mHourRange like: "Asia/Kolkata"
    private String mTimeZoneIdentifier;

    public List<String> getHourRange() {
        return mHourRange;
    }

    public void setHourRange(List<String> hourRange) {
        this.mHourRange = hourRange;
    }

    public List<Integer> getDaysRange() {
        return mDaysRange;
    }

    public void setDaysRange(List<Integer> daysRange) {
        this.mDaysRange = daysRange;
    }

    public long getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.mExpirationDate = expirationDate;
    }

    public String getmTimeZoneIdentifier() {
        return mTimeZoneIdentifier;
    }

    public void setmTimeZoneIdentifier(String timeZoneIdentifier) {
        this.mTimeZoneIdentifier = timeZoneIdentifier;
    }

    /**
     * The stored seconds are scaled to milliseconds and formatted as a short date in the current
     * locale; for example, 1700000000 becomes 1700000000000 ms before formatting.
     */
    public String getLocalizedExpirationDate(Context currentContext) {
        if (mExpirationDate != null) {
            Locale currentLocale = currentContext.getResources().getConfiguration().locale;
            DateFormat formater = DateFormat.getDateInstance(DateFormat.SHORT, currentLocale);
            return formater.format(mExpirationDate * MILIS_FACTOR);
        } else {
            return "";
        }
    }

    /**
     * With one day, only its name is returned. Otherwise names are joined with ", ", and the
     * separator string resource is placed before the last one; for example, [1, 3, 5] with a
     * resource reading " and " gives "Monday, Wednesday and Friday" in English. An empty list
     * produces "".
     */
    public String getLocalizedDayListWithSeparator(Context currentContext, int separatorStringID) {

        if(mDaysRange != null) {
            Locale currentLocale = currentContext.getResources().getConfiguration().locale;
            DateFormatSymbols symbols = new DateFormatSymbols(currentLocale);
            String[] daysOfTheWeekLocalized = symbols.getWeekdays();
            if(mDaysRange.size() == 1) {
                return daysOfTheWeekLocalized[mDaysRange.get(0) + 1];
            } else {
                StringBuilder builder = new StringBuilder();
                for(int currentIndex = 0; currentIndex < mDaysRange.size(); currentIndex++ ) {

                    // The current day should be added 1. That because our schedule is from 0 (sunday) to 6 (satudarday)
                    int realDayOfWeek = mDaysRange.get(currentIndex) + 1;

                    // Checking the builder's length skips any separator before the first name.
                    if(builder.length() > 0) {
                        // For the last day
                        if((currentIndex + 1) == mDaysRange.size()) {
                            builder.append(currentContext.getResources().getString(separatorStringID));
                        } else {
                            builder.append(", ");
                        }
                    }

                    builder.append(daysOfTheWeekLocalized[realDayOfWeek]);
                }
                return builder.toString();
            }
        }
        return "";
    }

    /**
     * Each entry is parsed with the fixed US pattern and reformatted as a short time in the
     * current locale; for example, "2:00:00 PM" becomes "14:00" in a 24-hour locale. If any entry
     * fails to parse, the partial results are dropped and an empty list is returned.
     */
    public List<String> getLocalizedRangeHours(Context currentContext) {

        if(mHourRange != null) {
            //2:24 PM
            Locale currentLocale = currentContext.getResources().getConfiguration().locale;

            // Locale.US is pinned so the AM/PM markers parse whatever the device language is.
            SimpleDateFormat originalFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
            DateFormat formater = DateFormat.getTimeInstance(DateFormat.SHORT, currentLocale);
            ArrayList<String> result = new ArrayList<>();
            try {

                for(int i = 0; i < mHourRange.size(); i++) {
                    System.out.println("mHourRange[" + i + "]: " + mHourRange.get(i));
                    result.add(formater.format(originalFormat.parse(mHourRange.get(i))));
                }
                return result;
            } catch (ParseException e) {
                Log.e(LOG_TAG, "Error parsing the hour", e);
            }
        }
        return new ArrayList<String>();
    }

    /**
     * The sample has two hours, all seven days and an expiry of 0, which is the epoch and is
     * formatted like any other value. Its zone label is the default zone's short display name,
     * chosen by whether daylight time is in effect now.
     */
    public static Schedule getDemoSchedule() {
        TimeZone zone = TimeZone.getDefault();
        Date date = new Date();
        Schedule result = new Schedule();

        result.mHourRange = new ArrayList<String>();
        result.mHourRange.add("10:00:00 AM");
        result.mHourRange.add("2:00:00 PM");

        result.mDaysRange = new ArrayList<Integer>();
        for(int i = 0; i < 7; i++) {
            result.mDaysRange.add(i);
        }

        result.mExpirationDate = 0L;
        result.mTimeZoneIdentifier = zone.getDisplayName(zone.inDaylightTime(date), TimeZone.SHORT);
        return result;
    }
}
