/*
 * Immutable holder of four strings, secretId, secretKey, secretToken and topicId, with value-based
 * equality and a hash that agrees with it.
 */
package app.http.logging.model;

import kotlin.jvm.internal.Intrinsics;

public final class LogEntity {

        public final String secretId;

        public final String secretKey;

        public final String secretToken;

        public final String topicId;

        /**
         * Stores the four values as given; nothing is checked, so any of them may be null.
         */
        public LogEntity(String secretId, String secretKey, String secretToken, String topicId) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.secretToken = secretToken;
            this.topicId = topicId;
        }

        public final String getSecretId() {
            return this.secretId;
        }

        public final String getSecretKey() {
            return this.secretKey;
        }

        public final String getTopicId() {
            return this.topicId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LogEntity)) {
                return false;
            } else {
                LogEntity entity = (LogEntity)other;
                if (!Intrinsics.areEqual(this.secretId, entity.secretId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.secretKey, entity.secretKey)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.secretToken, entity.secretToken)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.topicId, entity.topicId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // This hashes every field; a null field hashes to 0, matching equals, which accepts it.
            return ((java.util.Objects.hashCode(this.secretId) * 31 + java.util.Objects.hashCode(this.secretKey))
                    * 31 + java.util.Objects.hashCode(this.secretToken)) * 31
                    + java.util.Objects.hashCode(this.topicId);
        }

        @Override
        public String toString() {
            // Produces the form LogEntity(secretId=a, secretKey=b, secretToken=c, topicId=d), with
            // null fields shown as null.
            return "LogEntity(secretId=" + this.secretId + ", secretKey=" + this.secretKey + ", secretToken=" + this.secretToken + ", topicId=" + this.topicId + ")";
        }

}
