/*
 * Binds a server entry's serial and last_known_ip keys, building instances through the annotated
 * constructor and omitting null values when written.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfServersMixinAnnotations extends VenueConfServers
{
    @JsonProperty("serial")
    private String mSerial;

    @JsonProperty("last_known_ip")
    private String mLastKnownIp;

    /**
     * Both values are plain strings; the IP text is stored without parsing or checking.
     */
    public VenueConfServersMixinAnnotations(@JsonProperty("serial") String serial,
                                            @JsonProperty("last_known_ip") String lastKnownIp)
    {
        super();

        this.mSerial = serial;
        this.mLastKnownIp = lastKnownIp;
    }
}
