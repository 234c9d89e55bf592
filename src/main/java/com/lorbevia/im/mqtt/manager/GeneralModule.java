/*
 * Concrete module that turns each publish, subscribe and unsubscribe outcome reported by
 * ModuleManager into a log line plus an EventBus result event carrying the same publication or
 * subscriptions. Failures log at error level with the cause, which is null when the manager
 * returned no token; successes log at info level.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import java.util.Arrays;

public class GeneralModule extends ModuleManager {

    public static final String TAG = GeneralModule.class.getName();

    public GeneralModule(MqttManager manager, MqttOpts opts) {
        super(manager, opts);
    }

    @Override
    public String module() {
        // The module name is the fully qualified class name held in TAG.
        return TAG;
    }

    @Override
    public void onPublishFailed(Publication publication, @Nullable Throwable t) {
        // The payload bytes are decoded with the platform default charset only for the log text;
        // the event receives the original publication object.
        Log.e(TAG, String.format("Publish failed, topic: %s, message: %s", publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())), t);
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onPublishSucceeded(Publication publication) {
        Log.i(TAG, String.format("Publish succeeded, topic: %s, message: %s", publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())));
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    public void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable t) {
        Log.e(TAG, String.format("Subscribe failed, topics: %s", Arrays.toString(subscriptions)), t);
        // Arrays.toString prints each Subscription through its own toString, and prints null for a
        // null array.
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onSubscribeSucceeded(Subscription[] subscriptions) {
        Log.i(TAG, String.format("Subscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    public void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable t) {
        Log.e(TAG, String.format("Unsubscribe failed, topics: %s", Arrays.toString(subscriptions)), t);
        // Unsubscribe results carry the same array that was passed to unsubscribe or returned by
        // the manager as the active subscriptions.
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
    }

    @Override
    public void onUnsubscribeSucceeded(Subscription[] subscriptions) {
        Log.i(TAG, String.format("Unsubscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
    }
}
