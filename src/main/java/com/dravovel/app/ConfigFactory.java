package com.dravovel.app;

import com.dravovel.app.entity.Config;
import com.dravovel.app.webservice.config.ConfigService;
import com.dravovel.app.webservice.lanlanlife.LanLanLife;

import kotlin.jvm.functions.Function0;

/**
 * Used as the lazy initializer for configLazy, so the remote config is fetched once.
 */
final class ConfigFactory implements Function0<Config> {
    /**
     * One shared instance, so every caller gets the same factory and the same lazy initializer.
     */
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    @Override
    public Config invoke() {
        return createConfig();
    }

    /**
     * Blocks the calling thread until the fetch ends, so the first read of configLazy waits for
     * it.
     */
    public final Config createConfig() {
        // The fetch runs on the io scheduler; a config that can't be fetched leaves every style 1.
        return RxExt.prepare(LanLanLife.INSTANCE.create(ConfigService.class).fetchConfig())
                .onErrorReturnItem(new Config())
                .blockingFirst();
    }

    private ConfigFactory() {
    }
}
