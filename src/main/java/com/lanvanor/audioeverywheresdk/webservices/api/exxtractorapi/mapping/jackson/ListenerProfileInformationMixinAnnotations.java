/*
 * Mix-in for ListenerProfileInformation that maps "leid", "name", "passphrase_required" and
 * "version" onto fields with the same names and a four-argument creator, omitting nulls on write.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ListenerProfileInformationMixinAnnotations extends ListenerProfileInformation {

    @JsonProperty("leid")
    private String mLeid;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("passphrase_required")
    private boolean mPassphraseRequired;
    @JsonProperty("version")
    private int mVersion;

    /**
     * The last two parameters are primitives, so with Jackson's default settings a missing
     * "passphrase_required" or "version" reaches the creator as false or 0.
     */
    public ListenerProfileInformationMixinAnnotations(@JsonProperty("leid") String leid,
            @JsonProperty("name") String name,
            @JsonProperty("passphrase_required") boolean passphraseRequired,
            @JsonProperty("version") int version) {
        super();
        mLeid = leid;
        mName = name;
        mPassphraseRequired = passphraseRequired;
        mVersion = version;
    }

}
