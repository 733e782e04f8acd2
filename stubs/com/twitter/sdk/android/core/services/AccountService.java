package com.twitter.sdk.android.core.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Stand-in for Twitter Kit's account API (Twitter Kit is not served): checks that a session's credentials still hold. */
public interface AccountService {
    @GET("/1.1/account/verify_credentials.json")
    Call<ResponseBody> verifyCredentials(@Query("include_entities") Boolean includeEntities, @Query("skip_status") Boolean skipStatus,
                                         @Query("include_email") Boolean includeEmail);
}
