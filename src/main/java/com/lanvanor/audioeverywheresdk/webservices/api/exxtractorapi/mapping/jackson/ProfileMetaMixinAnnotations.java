/*
 * Jackson mix-in that maps the snake_case keys venue_name, profile_name, profile_version and
 * profile_leid onto fields of the same names in whatever class it is registered against. It also
 * supplies a four-argument creator that Jackson uses to read them back.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileMetaMixinAnnotations extends Profile {

    @JsonProperty("venue_name")
    private String mVenueName;

    @JsonProperty("profile_name")
    private String mProfileName;

    /**
     * An int is never null, so NON_NULL still writes it, and by default a missing profile_version
     * reaches the creator as 0.
     */
    @JsonProperty("profile_version")
    private int mProfileVersion;

    @JsonProperty("profile_leid")
    private String mProfileLeid;

    public ProfileMetaMixinAnnotations (@JsonProperty("venue_name") String venueName,
                                        @JsonProperty("profile_name") String profileName,
                                        @JsonProperty("profile_version") int profileVersion,
                                        @JsonProperty("profile_leid") String profileLeid) {

        mProfileName = profileName;
        mVenueName = venueName;
        mProfileVersion = profileVersion;
        mProfileLeid = profileLeid;

    }

}
