/*
 * Jackson mix-in for Schedule with the keys hour, days, expirationDate and timezone; unlike the
 * profile schedule mapping, the expiry key is camelCase here.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScheduleMixinAnnotations extends Schedule {

    @JsonProperty("hour")
    private List<String> mHourRange;

    @JsonProperty("days")
    private List<Integer> mDaysRange;

    /**
     * Boxed Long, so the key may be absent, and a null value is then left out on write.
     */
    @JsonProperty("expirationDate")
    private Long mExpirationDate;

    @JsonProperty("timezone")
    private String mTimeZoneIdentifier;

    /**
     * Only the annotations matter: Jackson invokes the Schedule constructor whose parameter types
     * match this one.
     */
    public ScheduleMixinAnnotations (@JsonProperty("hour") List<Integer> hourRange,
                                            @JsonProperty("days") List<Integer> daysRange,
                                            @JsonProperty("expirationDate") Long expirationDate,
                                            @JsonProperty("timezone") String timeZone) {

    }

}
