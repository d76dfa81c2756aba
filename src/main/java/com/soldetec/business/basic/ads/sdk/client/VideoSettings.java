package com.soldetec.business.basic.ads.sdk.client;

/**
 * How video ads play: play policy, auto-play policy and whether auto-play is muted.
 */
public class VideoSettings {
    public static final VideoSettings DEFAULT = new Builder().build();

    private final int videoPlayPolicy;
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    private VideoSettings(Builder builder) {
        this.videoPlayPolicy = builder.videoPlayPolicy;
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.autoPlayMuted = builder.autoPlayMuted;
    }

    public static class Builder {
        private int videoPlayPolicy;
        private int autoPlayPolicy;
        private boolean autoPlayMuted = true;

        public Builder() {
        }

        public Builder(VideoSettings src) {
            this.videoPlayPolicy = src.videoPlayPolicy;
            this.autoPlayPolicy = src.autoPlayPolicy;
            this.autoPlayMuted = src.autoPlayMuted;
        }

        public Builder setVideoPlayPolicy(int policy) {
            this.videoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public VideoSettings build() {
            return new VideoSettings(this);
        }
    }
}
