/*
 * Base class for MQTT feature modules: publish, subscribe, unsubscribe and unsubscribeAll hand the
 * request to MqttManager, and each returned token is checked on a shared pool by a
 * BaseCheckOperation subclass that calls the matching abstract success or failure method. When the
 * manager returns no token, the failure callback runs at once with a null cause, so subclasses
 * receive callbacks both on the caller's thread and on pool threads. The pool is static and shared
 * by all instances.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public abstract class ModuleManager {

    public final static String TAG = ModuleManager.class.getName();

    public static final ExecutorService EXECUTOR_SERVICE;

    static {
        // Four threads serve all modules together; each check blocks a thread while it waits on
        // its token, so a fifth pending check waits in the queue.
        EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);
    }

    public final MqttOpts opts;
    public final MqttManager manager;

    public ModuleManager(MqttManager manager, MqttOpts opts) {
        // Only manager is checked; opts is stored as given and read for the op timeout on every
        // operation.
        if (manager == null) {
            throw new IllegalArgumentException("MQTT manager cannot be null");
        }
        this.manager = manager;
        this.opts = opts;
    }

    public abstract String module();

    public abstract void onPublishFailed(Publication publication, @Nullable Throwable t);

    public abstract void onPublishSucceeded(Publication publication);

    public abstract void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable t);

    public abstract void onSubscribeSucceeded(Subscription[] subscriptions);

    public abstract void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable t);

    public abstract void onUnsubscribeSucceeded(Subscription[] subscriptions);

    /**
     * Without a token (tokenOpt.isPresent() false), failure is reported at once on the calling thread with
     * a null cause. Otherwise the result is reported later from the pool.
     */
    public void publish(Publication publication) {
        Optional<IMqttToken> tokenOpt = this.manager.publish(publication);
        if (!tokenOpt.isPresent()) {
            onPublishFailed(publication, null);
        } else {
            // A pool thread reports success or failure later; publish itself returns without
            // waiting.
            EXECUTOR_SERVICE.submit(new CheckPublishOperation(this, tokenOpt.get(), opts.getOpTimeoutMs(), publication));
        }
    }

    /**
     * Subscribe the topics.
     */
    public void subscribe(Subscription[] subscriptions) {
        Optional<IMqttToken> tokenOpt = this.manager.subscribe(subscriptions);
        if (!tokenOpt.isPresent()) {
            onSubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckSubscribeOperation(this, tokenOpt.get(), opts.getOpTimeoutMs(), subscriptions));
        }
    }

    /**
     * Unsubscribe the topics.
     */
    public void unsubscribe(Subscription[] subscriptions) {
        Optional<IMqttToken> tokenOpt = this.manager.unsubscribe(subscriptions);
        if (!tokenOpt.isPresent()) {
            onUnsubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(this, tokenOpt.get(), opts.getOpTimeoutMs(), subscriptions));
        }
    }

    /**
     * Unsubscribe all the subscribed topics.
     */
    public void unsubscribeAll() {
        Subscription[] subscriptions = this.manager.getCurrentActiveSubscriptions();
        // Having no active subscriptions is not a failure: the method returns with a warning and
        // no callback at all, unlike unsubscribe.
        if (subscriptions == null || subscriptions.length == 0) {
            Log.w(TAG, "No any active subscriptions, aborting");
            return;
        }
        Optional<IMqttToken> tokenOpt = this.manager.unsubscribe(subscriptions);
        if (!tokenOpt.isPresent()) {
            onUnsubscribeFailed(subscriptions, null);
        } else {
            // Reporting works as in unsubscribe, with the array returned by the manager passed to
            // the callbacks.
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(this, tokenOpt.get(), opts.getOpTimeoutMs(), subscriptions));
        }
    }

    /**
     * Checks one operation token after token.waitForCompletion(opTimeout) and reports the outcome to the matching
     * ModuleManager callback.
     */
    public abstract static class BaseCheckOperation implements Runnable {
        /**
         * Unlike the other fields this one is not final; the subclasses call back through it when
         * the check finishes.
         */
        public ModuleManager moduleManager;
        public final IMqttToken token;
        public final long opTimeout;

        public BaseCheckOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout) {
            this.moduleManager = moduleManager;
            this.token = token;
            this.opTimeout = opTimeout;
        }

        @Override
        public void run() {
            try {
                // Blocks this pool thread while Paho waits on the token, with opTimeout as its
                // limit in milliseconds.
                token.waitForCompletion(opTimeout);
                // Success needs both completion and no stored error. Any other state fails with
                // whatever token.getException() returns, null included.
                if (token.isComplete() && token.getException() == null) {
                    onSuccess();
                } else {
                    onFailure(token.getException());
                }
            } catch (Exception e) {
                // Catches anything thrown while waiting, and also anything thrown by onSuccess or
                // onFailure inside the try, so a throwing success callback is followed by a
                // failure callback for the same operation.
                onFailure(e);
            }
        }

        /**
         * Operation succeeded.
         */
        public abstract void onSuccess();

        /**
         * Operation failed.
         */
        public abstract void onFailure(Throwable t);
    }

    /**
     * Reports publish outcomes through onPublishSucceeded and onPublishFailed with the publication
     * that was sent.
     */
    public static class CheckPublishOperation extends BaseCheckOperation {
        public final Publication publication;

        public CheckPublishOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout, Publication publication) {
            super(moduleManager, token, opTimeout);
            this.publication = publication;
        }

        @Override
        public void onSuccess() {
            moduleManager.onPublishSucceeded(publication);
        }

        @Override
        public void onFailure(Throwable t) {
           moduleManager.onPublishFailed(publication, t);
        }
    }

    /**
     * Reports through the subscribe callbacks with the same array that was passed to subscribe.
     */
    public static class CheckSubscribeOperation extends BaseCheckOperation {

        public final Subscription[] subscriptions;

        public CheckSubscribeOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout, Subscription[] subscriptions) {
            super(moduleManager, token, opTimeout);
            this.subscriptions = subscriptions;
        }

        @Override
        public void onSuccess() {
            moduleManager.onSubscribeSucceeded(this.subscriptions);
        }

        @Override
        public void onFailure(Throwable t) {
            moduleManager.onSubscribeFailed(this.subscriptions, t);
        }
    }

    /**
     * Extends the subscribe check only to reuse its subscriptions field; both callbacks are
     * overridden, so no subscribe callback fires for an unsubscribe.
     */
    public static class CheckUnsubscribeOperation extends CheckSubscribeOperation {
        public CheckUnsubscribeOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout, Subscription[] subscriptions) {
            super(moduleManager, token, opTimeout, subscriptions);
        }

        @Override
        public void onSuccess() {
            moduleManager.onUnsubscribeSucceeded(this.subscriptions);
        }

        @Override
        public void onFailure(Throwable t) {
            moduleManager.onUnsubscribeFailed(this.subscriptions, t);
        }
    }
}
