/*
 * A process-wide singleton that first fetches the IM server settings and then builds and connects
 * an MqttManager with a GeneralModule on top. The fetching flag, manager and generalModule form
 * the state shared by all calls. Subscribe, unsubscribe and publish calls go to generalModule
 * after a readiness check, so they throw until a fetch has succeeded. exitApp unsubscribes
 * everything and disconnects, clearing the state so that init can run again.
 */
package com.lorbevia.im.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.mqtt.manager.GeneralModule;
import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.lorbevia.im.mqtt.manager.MqttManager;
import com.lorbevia.im.util.EventBusUtils;

import app.util.LogUtil;

/**
 * IM 服务
 */
public final class IMService {
    public static final IMService INSTANCE = new IMService();

    public static IMService getInstance() {
        return INSTANCE;
    }

    public static final String TAG = "mqtt" + IMService.class.getName();

    /**
     * True from the start of a fetch until its callback runs; it stops a second init from starting
     * a fetch while one is pending.
     */
    public boolean fetching = false;

    public MqttManager manager;
    public GeneralModule generalModule;

    public ReceiveMessageListener receiveMessageListener;


    /**
     * Starts at most one settings fetch; a call made while a manager exists or a fetch is pending
     * only logs. The service becomes ready only when onFetched has run.
     */
    public void init(Context context, @NonNull ConnOpts connOpts, @NonNull MqttOpts mqttOpts, @NonNull ProcessOpts processOpts) {
        if (manager == null && !fetching) {
            IMSettingFetcher fetcher = new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
                @Override
                public void onFailed() {
                    // Clearing the flag lets a later init call try again.
                    fetching = false;
                    // 连接失败

                    EventBusUtils.postConnectFailEvent();
                }

                @Override
                public void onFetched(IMSettingFetcher.IMServerResponse imServerResponse) {
                    fetching = false;
                    // The MQTT connection uses the URL returned by the fetch, not the request URL
                    // in connOpts.
                    manager = new MqttManager(imServerResponse.getUrl(), mqttOpts);
                    manager.connect(context, processOpts);
                    // isServiceReady needs both fields, so the service counts as ready only once
                    // this assignment is done.
                    generalModule = new GeneralModule(manager, mqttOpts);
                }
            });
            // The flag is set before fetch is called, so a callback that runs inside fetch clears
            // it instead of being overwritten afterwards.
            fetching = true;
            fetcher.fetch(connOpts);
        } else {
            LogUtil.logInfoWithTag(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
        }
    }

    public void setReceiveMessageListener(ReceiveMessageListener listener) {
        this.receiveMessageListener = listener;
    }

    public ReceiveMessageListener getReceiveMessageListener() {
        return receiveMessageListener;
    }

    public boolean isServiceReady() {
        return manager != null && generalModule != null;
    }

    /**
     * With silent true, a service that is not ready only logs a warning; otherwise it also throws
     * a RuntimeException.
     */
    private void checkServiceReadyOrThrow(boolean silent) {
        if (!isServiceReady()) {
            LogUtil.logWarning(TAG, "Service has not been initialized");
            if (!silent) {
                throw new RuntimeException("Uninitialized service");
            }
        }
    }

    /**
     * Dropping both references after disconnect makes isServiceReady false and lets init build a
     * new manager.
     */
    private void destroy() {
        if (manager != null) {
            manager.disconnect();
            manager = null;
            generalModule = null;
        }
    }

    /**
     * 进入app
     */
    public void enterApp(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    /**
     * 进入房间
     */
    public void enterRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    /**
     * Silent by default, so exiting before the service is ready logs instead of throwing.
     */
    public void exitApp() {
        exitApp(true);
    }

    /**
     * 离开房间
     */
    public void exitRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        if (generalModule != null) {
            generalModule.unsubscribe(subscriptions);
        }
    }

    public void generalSubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        if (generalModule != null) {
            generalModule.subscribe(subscriptions);
        }
    }

    public void generalUnsubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        if (generalModule != null) {
            generalModule.unsubscribe(subscriptions);
        }
    }

    public String publishMessage(Publication publication) {
        return publishMessage(publication, false);
    }

    /**
     * post instant message
     *
     * @param message message
     */
    public void postInstantMessage(String message) {
        // Without a listener, the message is dropped.
        if (receiveMessageListener != null) {
            receiveMessageListener.receiveMessage(new InstantMessage(message));
        }
    }

    /**
     * Unsubscribes from all topics before destroy disconnects; when not ready, generalModule and
     * manager are null and both steps are skipped.
     */
    public void exitApp(boolean silent) {
        checkServiceReadyOrThrow(silent);
        if (generalModule != null) {
            generalModule.unsubscribeAll();
        }
        destroy();
    }

    /**
     * 发送消息
     */
    public String publishMessage(Publication publication, boolean isTraceable) {
        // If isTraceable is set, the payload is decoded with the platform default charset and
        // posted under the trace id before publishing. The trace id is returned in either case.
        checkServiceReadyOrThrow(false);
        if (isTraceable) {
            String traceData = new String(publication.getMessage().getPayload());
            EventBusUtils.postTraceableInstantMessage(publication.getTraceId(), traceData);
        }
        if (generalModule != null) {
            generalModule.publish(publication);
        }
        return publication.getTraceId();
    }
}
