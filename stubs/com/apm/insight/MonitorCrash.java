// Stand-in for ByteDance APM Insight crash monitoring (com.apm.insight.MonitorCrash). It collects and sends nothing.
package com.apm.insight;

import android.content.Context;

public class MonitorCrash {
    private final Config config;

    private MonitorCrash(Config config) {
        this.config = config;
    }

    /**
     * The context argument is ignored and only the config is kept, so no crash handler is
     * installed, whereas the real init starts crash capture for the app.
     */
    public static MonitorCrash init(Context context, Config config) {
        return new MonitorCrash(config);
    }

    public static class Config {
        final String aid;
        final String token;
        final String channel;
        final IDynamicParams dynamicParams;

        private Config(Builder builder) {
            aid = builder.aid;
            token = builder.token;
            channel = builder.channel;
            dynamicParams = builder.dynamicParams;
        }

        public static Builder app(String aid) {
            return new Builder(aid);
        }

        public interface IDynamicParams {
            String getDid();

            String getUserId();
        }

        public static class Builder {
            private final String aid;
            private String token;
            private String channel;
            private IDynamicParams dynamicParams;

            Builder(String aid) {
                this.aid = aid;
            }

            public Builder token(String token) {
                this.token = token;
                return this;
            }

            public Builder channel(String channel) {
                this.channel = channel;
                return this;
            }

            public Builder dynamicParams(IDynamicParams dynamicParams) {
                this.dynamicParams = dynamicParams;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
