/*
 * Builds the IM SDK's connection, MQTT and process options and starts its service from stored IM
 * settings, and wraps publishing to MQTT topics. init only starts the service when IMSettingsRepo
 * returns settings. The send overloads all funnel into one method that turns a string into an
 * MqttMessage and publishes it. Failures in quit and send are logged and not rethrown; send
 * signals them by returning null.
 */
package os.imlive.main.data.im;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import os.imlive.main.data.http.RequestConfig;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.repository.IMSettingsRepo;

import app.util.LogUtil;

public class IMClient {

    public static final String TAG = "mqttIMClient";


    /**
     * The address the SDK fetches IM settings from is built from the HTTP base URL, with at most 3
     * fetch retries.
     */
    public static ConnOpts getConnOpts() {
        return new ConnOpts(RequestConfig.BASE_URL + "/im/get/url")
                .setImSettingMaxFetchRetry(3);
    }

    /**
     * Credentials and client id come from the stored settings; the connect timeout of 10 * 1000 =
     * 10000 is on the same scale as the 15000 keep-alive.
     */
    public static MqttOpts getMqttOpts(IMSettings imSettings) {
        return new MqttOpts(imSettings.getUsername(), imSettings.getPwd(), imSettings.getClientId())
                .setMqttOpTimeout(5L)
                .setKeepAlive(15000L)
                .setConnectTimeout(10 * 1000L);
    }

    public static ProcessOpts getProcessOpts() {
        return new ProcessOpts();
    }

    /**
     * The application context is passed so the service does not hold on to the caller's component;
     * with no stored settings nothing is initialized.
     */
    public static void init(Context context) {
        IMSettings imSettings = new IMSettingsRepo().load();
        if (null != imSettings) {
            IMService.getInstance().init(context.getApplicationContext(),
                    getConnOpts(),
                    getMqttOpts(imSettings),
                    getProcessOpts());
        }
    }

    public static void quit() {
        try {
            IMService.getInstance().exitApp();
        } catch (Exception exp) {
            LogUtil.logInfoTagged(TAG, exp.getMessage());
        }
    }

    public static String send(Topic topic, String message) {
        return send(topic, message, false, QoS.AT_MOST_ONCE);
    }

    public static String send(Topic topic, String message, QoS qos) {
        return send(topic, message, false, qos);
    }

    /**
     * Returns null for a null topic or empty message and when publishing throws; otherwise returns
     * whatever publishMessage returns.
     */
    public static String send(Topic topic, String message, boolean isRetain, QoS qos) {
        if (null == topic || TextUtils.isEmpty(message)) return null;
        MqttMessage mqttMessage = new MqttMessage(message.getBytes());
        // The enum's ordinal is used as the numeric QoS level, so the order of its constants
        // decides the level sent.
        mqttMessage.setQos(qos.ordinal());
        Publication p = new Publication(topic, mqttMessage);

        try {
            LogUtil.logInfoTagged(TAG, "send msg:" + new Gson().toJson(p));
            return IMService.getInstance().publishMessage(p, isRetain);
        } catch (Exception exp) {
            LogUtil.logInfoTagged(TAG, exp.getMessage());
            return null;
        }
    }
}
