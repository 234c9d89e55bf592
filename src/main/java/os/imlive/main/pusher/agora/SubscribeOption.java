/*
 * Immutable record of whether to subscribe to audio and video for one uid, built directly or
 * through the nested Builder. The Builder has mutable fields with plain setters and chainable
 * methods, and build copies its current values into a new SubscribeOption.
 */
package os.imlive.main.pusher.agora;

public final class SubscribeOption {
    public final boolean subscribeAudio;
    public final boolean subscribeVideo;
    public final int uid;


    /**
     * Argument order is uid, audio, video; swapping the two booleans still compiles.
     */
    public SubscribeOption(int uid, boolean subscribeAudio, boolean subscribeVideo) {
        this.uid = uid;
        this.subscribeAudio = subscribeAudio;
        this.subscribeVideo = subscribeVideo;
    }

    public final boolean getSubscribeAudio() {
        return this.subscribeAudio;
    }

    public final boolean getSubscribeVideo() {
        return this.subscribeVideo;
    }


    public final int getUid() {
        return this.uid;
    }

    public String toString() {
        return "SubscribeOption: uid=" + this.uid + ", subscribeAudio=" + this.subscribeAudio + ", subscribeVideo=" + this.subscribeVideo;
    }

    public static final class Builder {
        public int uid;
        /**
         * Both flags default to true and uid to 0, so new Builder().build() subscribes to audio
         * and video for uid 0.
         */
        public boolean subscribeAudio = true;
        public boolean subscribeVideo = true;

        public Builder() {
        }

        /**
         * Each call makes a new object, so the Builder can be changed and reused without affecting
         * options built earlier.
         */
        public final SubscribeOption build() {
            return new SubscribeOption(this.uid, this.subscribeAudio, this.subscribeVideo);
        }

        public final boolean getSubscribeAudio() {
            return this.subscribeAudio;
        }

        public final boolean getSubscribeVideo() {
            return this.subscribeVideo;
        }

        public final int getUid() {
            return this.uid;
        }

        public final void setSubscribeAudio(boolean subscribeAudio) {
            this.subscribeAudio = subscribeAudio;
        }

        public final void setSubscribeVideo(boolean subscribeVideo) {
            this.subscribeVideo = subscribeVideo;
        }

        public final void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Chainable forms return this; for example, new
         * Builder().uid(5).subscribeVideo(false).build() gives uid 5 with audio only.
         */
        public final Builder subscribeAudio(boolean subscribeAudio) {
            this.subscribeAudio = subscribeAudio;
            return this;
        }

        public final Builder subscribeVideo(boolean subscribeVideo) {
            this.subscribeVideo = subscribeVideo;
            return this;
        }

        public String toString() {
            return "build: uid=" + this.uid + ", subscribeAudio=" + this.subscribeAudio + ", subscribeVideo=" + this.subscribeVideo;
        }

        public final Builder uid(int uid) {
            this.uid = uid;
            return this;
        }
    }
}
