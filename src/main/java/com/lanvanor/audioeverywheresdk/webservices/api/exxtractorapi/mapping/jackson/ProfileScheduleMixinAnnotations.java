/*
 * Jackson mix-in, attached by the schedule module, that maps hour, days, expiration_date and
 * timezone onto ProfileSchedule fields and names its four-argument creator.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProfileScheduleMixinAnnotations extends ProfileSchedule {

    /**
     * Each element is read as a string here and as an integer for days; a null list is omitted on
     * write.
     */
    @JsonProperty("hour")
    private List<String> mHourRange;

    @JsonProperty("days")
    private List<Integer> mDaysRange;

    /**
     * Boxed Long, so a missing expiration_date stays null rather than 0 and is then left out on
     * write.
     */
    @JsonProperty("expiration_date")
    private Long mExpirationDate;

    @JsonProperty("timezone")
    private String mTimeZoneIdentifier;

    public ProfileScheduleMixinAnnotations (@JsonProperty("hour") List<String> hourRange,
                                            @JsonProperty("days") List<Integer> daysRange,
                                            @JsonProperty("expiration_date") Long expirationDate,
                                            @JsonProperty("timezone") String timeZone) {

        mHourRange = hourRange;
        mDaysRange = daysRange;
        mExpirationDate = expirationDate;
        mTimeZoneIdentifier = timeZone;

    }

}
