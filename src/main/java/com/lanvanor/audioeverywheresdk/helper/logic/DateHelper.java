package com.lanvanor.audioeverywheresdk.helper.logic;

import com.lanvanor.audioeverywheresdk.helper.constants.Constants;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

/***
 * This class will receive and parse dates for different purposes.
 *
 */
public class DateHelper {

    private static final String LOG_TAG = "DateHelper";

    /**
     * Return a random date in the future, with at least one week as a difference.
     * @return : Date that's in the future.
     */
    public static long getRandomFutureDate(){
        Date today = new Date();
        Random randGen = new Random();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // This adds 7 to 13 days, because nextInt(7) yields 0 to 6.
        calendar.add(Calendar.DAY_OF_YEAR, 7 + randGen.nextInt(7));
        // The result is Unix epoch seconds, not milliseconds.
        return calendar.getTimeInMillis()/ Constants.ONE_SECOND_ON_MILIS;
    }
    /**
     * Get a date that a week from today
     *
     * @return the date representation of a week from today
     */
    public static long getAWeekFromToday() {
        Date today = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        // Also epoch seconds: exactly seven calendar days ahead, at the current time of day.
        return calendar.getTimeInMillis() / Constants.ONE_SECOND_ON_MILIS;
    }
}
