/*
 * Mix-in mapping the meta block onto ReceiverConfMeta: venue and profile names and ids, a profile
 * version, and a control version string, all under snake_case keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfMetaMixinAnnotations extends ReceiverConfMeta {

    @JsonProperty("venue_name") private String mVenueName;
    @JsonProperty("profile_name") private String mProfileName;
    /**
     * This is a primitive int, so with default mapper settings a missing profile_version is read
     * as 0 rather than null. NON_NULL never drops it, so the value is always written, 0 included.
     */
    @JsonProperty("profile_version") private int mProfileVersion;
    @JsonProperty("profile_leid") private String mProfileLeid;
    @JsonProperty("venue_leid") private String mVenueLeid;
    /**
     * le_control_version stays a String, so a value such as "1.2" is kept as text, unlike
     * profile_version.
     */
    @JsonProperty("le_control_version") private String mLeControlVersion;

    public ReceiverConfMetaMixinAnnotations(@JsonProperty( "venue_name") String venueName,
                                            @JsonProperty( "profile_name") String profileName,
                                            @JsonProperty( "profile_version") int profileVersion,
                                            @JsonProperty( "profile_leid") String profileLeid,
                                            @JsonProperty( "venue_leid") String venueLeid,
                                            @JsonProperty( "le_control_version") String leControlVersion){
        mVenueName = venueName;
        mProfileName = profileName;
        mProfileVersion = profileVersion;
        mProfileLeid = profileLeid;
        mVenueLeid = venueLeid;
        mLeControlVersion = leControlVersion;
    }
}
