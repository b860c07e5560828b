/*
 * Mix-in bound by ProfileAPIMappingModule to ProfileAudioOptions, covering an audio option's leid,
 * hidden flag, name, passphrase fields, its sources and its mobile app. Nested values are mapped
 * through their own bindings: each sources entry through ProfileSourcesMixinAnnotations and
 * mobile_app through ProfileAudioMobileAppMixinAnnotations.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAudioOptionsMixinAnnotations extends Profile {

    @JsonProperty("leid")
    private String mLeid;

    @JsonProperty("hidden")
    private Boolean mHidden;

    @JsonProperty("name")
    private String mName;

    /**
     * The constructor takes passphrase_required as a String, so a matching target constructor
     * receives it as text, unlike hidden, which is a Boolean.
     */
    @JsonProperty("passphrase_required")
    private String mPassphraseRequired;

    @JsonProperty("passphrase")
    private String mPassphrase;

    @JsonProperty("sources")
    private ProfileSources[] mSources;

    @JsonProperty("mobile_app")
    private ProfileAudioMobileApp mAudioMobileApp;


    /**
     * Parameter order and types, including ProfileSources[] as an array rather than a list, must
     * match a ProfileAudioOptions constructor for these key names to apply.
     */
    public ProfileAudioOptionsMixinAnnotations(@JsonProperty("leid") String mLeid,
                                               @JsonProperty("hidden") Boolean mHidden,
                                               @JsonProperty("name") String mName,
                                               @JsonProperty("passphrase_required") String mPassphraseRequired,
                                               @JsonProperty("passphrase") String mPassphrase,
                                               @JsonProperty("sources") ProfileSources[] mSources,
                                               @JsonProperty("mobile_app") ProfileAudioMobileApp mAudioMobileApp) {
        this.mLeid = mLeid;
        this.mHidden = mHidden;
        this.mName = mName;
        this.mPassphraseRequired = mPassphraseRequired;
        this.mPassphrase = mPassphrase;
        this.mSources = mSources;
        this.mAudioMobileApp = mAudioMobileApp;
    }
}
