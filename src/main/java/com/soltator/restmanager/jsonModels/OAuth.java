package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/** The tokens that sign-in and refresh return (Gson). */
public class OAuth {
    /**
     * Gson fills these private fields by reflection from the snake_case keys; there are no
     * setters, so callers can only read them.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
