/*
 * Jackson mix-in for the top-level profile document that binds settings, meta, audio_options,
 * assets, infrastructure and automations to nested model objects. Jackson reads each nested object
 * with whatever mapping is registered for its type. The annotated constructor names the creator
 * that Jackson calls on the target, passing each key's value by name.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileMixinAnnotations extends Profile {

    @JsonProperty("settings")
    private ProfileSettings mGeneralSettings;

    @JsonProperty("meta")
    private ProfileMeta mMeta;

    /**
     * Read from a JSON array; a null or absent key leaves it null and NON_NULL then omits it on
     * write, while an empty array is still written.
     */
    @JsonProperty("audio_options")
    private ProfileAudioOptions[] mAudioOptions;

    @JsonProperty("assets")
    private ProfileAssets mAssets;

    @JsonProperty("infrastructure")
    private ProfileInfrastructure mInfrastructure;

    @JsonProperty("automations")
    private ProfileAutomations[] mAutomations;

    /**
     * Arguments are matched by the JSON name on each parameter, not by position, so key order in
     * the input does not matter; the parameter types must match a constructor of the target.
     */
    public ProfileMixinAnnotations (@JsonProperty("settings") ProfileSettings generalSettings,
                                        @JsonProperty("meta") ProfileMeta meta,
                                        @JsonProperty("audio_options") ProfileAudioOptions[] audioOptions,
                                        @JsonProperty("assets") ProfileAssets assets,
                                        @JsonProperty("infrastructure") ProfileInfrastructure infrastructure,
                                        @JsonProperty("automations") ProfileAutomations[] automations) {

        mGeneralSettings = generalSettings;
        mMeta = meta;
        mAudioOptions = audioOptions;
        mAutomations = automations;
        mAssets = assets;
        mInfrastructure   = infrastructure;

    }

}
