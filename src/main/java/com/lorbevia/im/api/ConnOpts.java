/*
 * Holds the settings used to fetch the IM server configuration: the request URL and a fetch retry
 * cap that defaults to 127. Setters return this so calls can be chained.
 */
package com.lorbevia.im.api;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取服务器配置的属性设置类
 */
public final class ConnOpts {
    public static final int DEFAULT_MAX_RETRY = 127;

    public String imSettingRequestUrl;
    public int imSettingMaxFetchRetry = DEFAULT_MAX_RETRY;

    public ConnOpts(String imSettingRequestUrl) {
        this.imSettingRequestUrl = imSettingRequestUrl;
    }

    public int getImSettingMaxFetchRetry() {
        return imSettingMaxFetchRetry;
    }

    public String getImSettingRequestUrl() {
        return imSettingRequestUrl;
    }

    public ConnOpts setImSettingMaxFetchRetry(int imSettingMaxFetchRetry) {
        this.imSettingMaxFetchRetry = imSettingMaxFetchRetry;
        return this;
    }

    /**
     * A null or empty URL is ignored and the current value is kept; the constructor, by contrast,
     * stores whatever it is given, null included.
     */
    public ConnOpts setImSettingRequestUrl(String imSettingRequestUrl) {
        if (!StringUtils.isEmpty(imSettingRequestUrl)) {
            this.imSettingRequestUrl = imSettingRequestUrl;
        }
        return this;
    }
}
