/*
 * Mix-in mapping an access_token and token_type pair onto Token. The class is package-private,
 * which works because Jackson only reads its annotations, through UserAPIMappingModule in this
 * same package.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API Mapping object for {@link Token} objects
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class TokenMixinAnnotations extends Token {


    @JsonProperty("access_token") public String mAccessToken;
    @JsonProperty("token_type") public String mTokenType;
    TokenMixinAnnotations(@JsonProperty("access_token") String accessToken, @JsonProperty("token_type") String tokenType) {
        mAccessToken = accessToken;
        mTokenType = tokenType;
    }
}
