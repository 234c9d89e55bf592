/*
 * Wraps a business value of type E with a fixed version string, a creation time in epoch
 * milliseconds and a trace id, and serializes the whole wrapper to JSON with Gson. The static Gson
 * instance is left out of the JSON because Gson skips static fields.
 */
package com.lorbevia.im.mqtt.protocol.message;

import com.google.gson.Gson;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Data model.
 */
public class Payload<E> {

    public static final Gson GSON = new Gson();

    /**
     * Gson includes final instance fields, so this version appears in every serialized payload.
     */
    public final String version = "v1.0.0";

    public final long messageTime;

    public final String msgTraceId;

    public final E data;

    public Payload(E data) {
        this.messageTime = System.currentTimeMillis();
        // Generate one by default, avoid being null.
        this.msgTraceId = RandomStringUtils.randomAlphanumeric(15);
        this.data = data;
    }

    /**
     * Keeps the given values as they are, with no null check on msgTraceId.
     */
    public Payload(long messageTime, String msgTraceId, E data) {
        this.messageTime = messageTime;
        this.msgTraceId = msgTraceId;
        this.data = data;
    }

    public Payload(String msgTraceId, E data) {
        this(System.currentTimeMillis(), msgTraceId, data);
    }

    public String getVersion() {
        return version;
    }

    /**
     * @return Time in millisecond.
     */
    public long getMessageTime() {
        return messageTime;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }

    public E getData() {
        return data;
    }

    public String convertBusinessData() {
        // Serializes only data, returning "" when data is null, while toJson serializes the whole
        // wrapper.
        return data == null ? "" : GSON.toJson(data);
    }

    public byte[] toByteArray() {
        // Encodes with the platform default charset.
        return toJson().getBytes();
    }

    public String toJson() {
        return toJson(GSON);
    }

    public String toJson(Gson gson) {
        // A null gson falls back to the shared GSON instance.
        return gson == null ? GSON.toJson(this) : gson.toJson(this);
    }

}
