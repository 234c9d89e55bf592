/*
 * Runs an in-process Moquette MQTT broker on a loopback port chosen at construction, plus a small
 * HTTP endpoint whose JSON answer carries that broker's tcp URL, so a client under test can look
 * the broker up and then connect to it. The port is fixed once in the constructor, so the broker
 * can be stopped and started again on the same address. publish sends one message through a
 * separate, short-lived Paho client, and stop shuts the HTTP server and then the broker.
 */
package com.lorbevia.im;

import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import io.moquette.broker.Server;

/**
 * A real MQTT broker (Moquette) on loopback at a free port, and the IM setting endpoint that tells
 * the SDK where it is, as the backend's /im/get/url does.
 */
public final class ImTestBroker {
    /**
     * Final and chosen once, so every restart of the broker and every URL from mqttUrl use the
     * same port.
     */
    public final int mqttPort;
    public Server broker;
    public HttpServer http;

    public ImTestBroker() throws IOException {
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the broker
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
    }

    public void startBroker() throws IOException {
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(mqttPort));
        // Only the plain TCP listener is wanted.
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        // Without persistence a restarted broker keeps no sessions or subscriptions, so a client
        // must subscribe again after a restart.
        props.setProperty("persistence_enabled", "false");
        // A new Server on each call, so startBroker after stopBroker gives a fresh broker on the
        // same port.
        broker = new Server();
        broker.startServer(props);
    }

    public void stopBroker() {
        // The null check makes stopBroker do nothing when the broker was never started or is
        // already stopped; clearing the field records that.
        if (broker != null) {
            broker.stopServer();
            broker = null;
        }
    }

    public String mqttUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    /**
     * Serves {"url": "tcp://127.0.0.1:port/"} at /im/get/url and returns the endpoint's URL.
     */
    public String startSettingEndpoint() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/im/get/url", exchange -> {
            byte[] body = ("{\"url\":\"" + mqttUrl() + "/\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        // The port is read back from the bound address, since 0 was asked for.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/im/get/url";
    }

    /**
     * Publishes as another client of the broker, as the server side does.
     */
    public void publish(String topic, String payload) throws Exception {
        // Each call opens, uses and closes its own client with in-memory persistence, so no files
        // are written; the client id is the same on every call.
        MqttClient client = new MqttClient(mqttUrl(), "server-side-test", new MemoryPersistence());
        client.connect();
        client.publish(topic, new MqttMessage(payload.getBytes(StandardCharsets.UTF_8)));
        client.disconnect();
        client.close();
    }

    public void stop() {
        if (http != null) {
            // A delay of 0 stops the HTTP server at once, without waiting for open exchanges.
            http.stop(0);
        }
        stopBroker();
    }
}
