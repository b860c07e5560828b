package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for {@link User} objects
 * Used for mapping incomming User objects from Json to plain old java objects (POJO)
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public  class UserMixInAnnotations extends User {

    @JsonProperty("token") public String mToken;
    @JsonProperty("level") public Integer mUserLevel;
    @JsonProperty("name") public String mName;
    @JsonProperty("password") public String mPassword;
    /**
     * Matched to User's constructor by the types (String, int, String, String); the primitive int
     * means an absent level key is passed as 0, not null.
     */
    UserMixInAnnotations(@JsonProperty("token") String userToken, @JsonProperty("level") int userLevel, @JsonProperty("name") String name, @JsonProperty("password") String password) {}
}
