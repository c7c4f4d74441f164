/*
 * Retrofit endpoint that fetches the app Config as a Flowable from a fixed path on the base URL.
 */
package com.dravovel.app.webservice.config;

import com.dravovel.app.entity.Config;

import io.reactivex.Flowable;
import retrofit2.http.GET;

public interface ConfigService {
    @GET("sampleuser/codes/abcdefghijklmnopqrstu01/raw?blob_name=v1")
    Flowable<Config> fetchConfig();
}
