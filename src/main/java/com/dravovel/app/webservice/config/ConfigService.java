package com.dravovel.app.webservice.config;

import com.dravovel.app.entity.Config;

import e.c.f;

public interface ConfigService {
    /**
     * Returns the Config parsed from the body at this fixed relative path.
     */
    @f(a = "sampleuser/codes/abcdefghijklmnopqrstu01/raw?blob_name=v1")
    a.a.f_2<Config> fetchConfig();
}
