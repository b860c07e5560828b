/*
 * Stores schedule data as a list of hour-range strings, a list of integer day values, an
 * expiration value held as a Long and a time-zone identifier string. ProfileCustomButton keeps one
 * as its content schedule. Nothing here interprets or checks these values.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class ProfileSchedule {

    private List<String> mHourRange;
    private List<Integer> mDaysRange;
    private Long mExpirationDate;
    private String mTimeZoneIdentifier;

    /**
     * Starts with empty mutable ArrayLists, an expiration of 0 and an empty time zone, so a fresh
     * instance has no null field.
     */
    public ProfileSchedule() {
        this.mExpirationDate = 0L;
        this.mTimeZoneIdentifier = "";
        this.mDaysRange = new ArrayList<>();
        this.mHourRange = new ArrayList<>();
    }

    /**
     * Keeps the caller's lists by reference, with no copy and no null check, so later changes to
     * those lists show through here.
     */
    public ProfileSchedule(List<String> mHourRange, List<Integer> mDaysRange, Long mExpirationDate, String mTimeZoneIdentifier) {
        this.mHourRange = mHourRange;
        this.mDaysRange = mDaysRange;
        this.mExpirationDate = mExpirationDate;
        this.mTimeZoneIdentifier = mTimeZoneIdentifier;
    }

    @Override
    public String toString() {
        return "ProfileSchedule{" +
                "mHourRange=" + mHourRange +
                ", mDaysRange=" + mDaysRange +
                ", mExpirationDate=" + mExpirationDate +
                ", mTimeZoneIdentifier='" + mTimeZoneIdentifier + '\'' +
                '}';
    }

    /**
     * Returns the stored list itself, so adding to it changes this schedule.
     */
    public List<String> getmHourRange() {
        return mHourRange;
    }

    public void setmHourRange(List<String> mHourRange) {
        this.mHourRange = mHourRange;
    }

    public List<Integer> getmDaysRange() {
        return mDaysRange;
    }

    public void setmDaysRange(List<Integer> mDaysRange) {
        this.mDaysRange = mDaysRange;
    }

    public Long getmExpirationDate() {
        return mExpirationDate;
    }

    public void setmExpirationDate(Long mExpirationDate) {
        this.mExpirationDate = mExpirationDate;
    }

    public String getmTimeZoneIdentifier() {
        return mTimeZoneIdentifier;
    }

    public void setmTimeZoneIdentifier(String mTimeZoneIdentifier) {
        this.mTimeZoneIdentifier = mTimeZoneIdentifier;
    }
}
