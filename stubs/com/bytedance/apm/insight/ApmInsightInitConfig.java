// Stand-in for ByteDance APM Insight class com.bytedance.apm.insight.ApmInsightInitConfig: which monitors to run.
package com.bytedance.apm.insight;

public class ApmInsightInitConfig {
    final String aid;
    final String token;
    final IDynamicParams dynamicParams;

    /**
     * The channel and debugMode values set on the builder are dropped here, while the real config
     * carries both.
     */
    private ApmInsightInitConfig(Builder builder) {
        aid = builder.aid;
        token = builder.token;
        dynamicParams = builder.dynamicParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String aid;
        private String token;
        private String channel;
        private IDynamicParams dynamicParams;
        private boolean debugMode;

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setDynamicParams(IDynamicParams dynamicParams) {
            this.dynamicParams = dynamicParams;
            return this;
        }

        /**
         * This switch and the other monitor switches below ignore their argument and record
         * nothing, whereas the real builder keeps them to choose which monitors start.
         */
        public Builder blockDetect(boolean enable) {
            return this;
        }

        public Builder seriousBlockDetect(boolean enable) {
            return this;
        }

        public Builder fpsMonitor(boolean enable) {
            return this;
        }

        public Builder enableHybridMonitor(boolean enable) {
            return this;
        }

        public Builder memoryMonitor(boolean enable) {
            return this;
        }

        public Builder batteryMonitor(boolean enable) {
            return this;
        }

        public Builder cpuMonitor(boolean enable) {
            return this;
        }

        public Builder diskMonitor(boolean enable) {
            return this;
        }

        public Builder trafficMonitor(boolean enable) {
            return this;
        }

        public Builder operateMonitor(boolean enable) {
            return this;
        }

        public Builder enableLogRecovery(boolean enable) {
            return this;
        }

        public ApmInsightInitConfig build() {
            return new ApmInsightInitConfig(this);
        }
    }
}
