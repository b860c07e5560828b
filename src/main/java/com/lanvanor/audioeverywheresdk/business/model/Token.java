/*
 * Holds the access token and its type as given to the constructor; only the access token has a
 * getter.
 */
package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Access token returned by the operator login.
 */
public class Token {

    private String mAccessToken;
    private String mTokenType;

    public Token() {
    }

    public Token(String accessToken, String tokenType) {
        mAccessToken = accessToken;
        mTokenType = tokenType;
    }

    public String getmAccessToken() {
        return mAccessToken;
    }
}
