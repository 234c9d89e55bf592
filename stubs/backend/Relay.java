// Stand-in for the app's backend (see Backend): the server's MQTT part, a client of the broker the
// stand-in hands out at /im/get/url. A public chat line the app publishes for the room it is in
// (popo/live/{anchorUid}/pub/{uid}, popo/room/{roomId}/pub/{uid}, popo/ulive/{lid}/pub/{uid}) goes
// to everyone in that room on the room's broadcast topic (popo/live/{anchorUid}/bcast, ...), as the
// app's PayloadWrapper reads it ({action, data: {payloadType, payload, ...}}). Routes send through
// it what a change means for the others in a room (a user entered, a gift sent), or for one user, or for every
// app (a world barrage on popo/bcast); a union live's linked viewer's heartbeat is answered. A chat message
// waits for its receiver: the oldest one he has not acknowledged is kept (retained) on
// popo/chat/recv/{uid} until his app acks it on popo/chat/ack/{uid}, then the next one follows.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import backend.State.User;

public class Relay implements MqttCallbackExtended {

    private static final String[] TOPICS = {"popo/live/+/pub/+", "popo/room/+/pub/+", "popo/ulive/+/pub/+", "popo/chat/ack/+",
            "popo/ulive/+/heartbeat/+/type/3"};
    private static final Gson GSON = new Gson();

    private final State state;
    private MqttAsyncClient client;

    Relay(State state) {
        this.state = state;
    }

    /** Connects to the broker and takes the app's publishes; with no broker there, the relay stays off. */
    void connect(String url) {
        for (int attempt = 1; ; attempt++) {
            try {
                client = new MqttAsyncClient(url, "backend-" + UUID.randomUUID(), new MemoryPersistence());
                client.setCallback(this);
                MqttConnectOptions options = new MqttConnectOptions();
                options.setAutomaticReconnect(true);
                options.setConnectionTimeout(5);
                client.connect(options).waitForCompletion(10000);
                subscribe();
                return;
            } catch (MqttException | IllegalArgumentException e) {
                close();
                // A broker just started may drop the first connection on a busy machine: try again.
                boolean lost = e instanceof MqttException
                        && ((MqttException) e).getReasonCode() == MqttException.REASON_CODE_CONNECTION_LOST;
                if (!lost || attempt == 3) {
                    System.out.println("[backend] no MQTT broker at " + url + " (" + e.getMessage() + "): no relay");
                    return;
                }
            }
        }
    }

    void close() {
        if (client == null) return;
        try {
            if (client.isConnected()) client.disconnectForcibly(1000);
            client.close();
        } catch (MqttException ignored) {
            // Going away in any case.
        }
        client = null;
    }

    private void subscribe() throws MqttException {
        client.subscribe(TOPICS, new int[TOPICS.length]).waitForCompletion(10000);
        synchronized (state) {
            state.users.keySet().forEach(this::deliver);
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect) return;
        try {
            subscribe();
        } catch (MqttException e) {
            System.out.println("[backend] relay subscribe failed: " + e.getMessage());
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /** topic: popo/{live|room|ulive}/{id}/pub/{uid}, popo/chat/ack/{uid}, or a voice link's popo/ulive/{lid}/heartbeat/{uid}/type/3. */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        try {
            if (topic.contains("/heartbeat/")) {
                voiceHeartbeat(topic.split("/"));
                return;
            }
            relay(topic.split("/"), JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            // Not a message of the app's (an id that is no number, a body that is no JSON): dropped.
        }
    }

    private void relay(String[] parts, JsonElement parsed) {
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        synchronized (state) {
            if (parts[1].equals("chat")) {
                acked(Long.parseLong(parts[3]), body.has("msgId") ? body.get("msgId").getAsLong() : 0);
                return;
            }
            User user = state.users.get(Long.parseLong(parts[4]));
            String text = body.has("body") ? body.get("body").getAsString() : "";
            if (user == null || text.isEmpty()) return;
            JsonObject chat = new JsonObject();
            chat.addProperty("text", text);
            chat.add("user", state.userBase(user));
            String target = body.has("targetUuid") ? body.get("targetUuid").getAsString() : "";
            if (target.matches("\\d+")) chat.addProperty("remindUid", Long.parseLong(target));
            long id = Long.parseLong(parts[2]);
            if (parts[1].equals("live") && state.liveOf(id) != null) {
                // A viewer muted in this live says nothing to it.
                if (!state.liveRoom(state.liveOf(id)).forbidden.contains(user.uid)) live(id, "LIVE_CHAT", chat);
            } else if (parts[1].equals("room")) {
                State.Room room = roomOf(id, user.uid);
                if (room != null) room(room.roomId, "ROOM_CHAT", chat);
            } else if (parts[1].equals("ulive") && state.unionLives.stream().anyMatch(u -> u.lid == id)) {
                ulive(id, "ULIVE_CHAT", chat);
            }
        }
    }

    /** A union live's linked viewer is still there: the server answers his heartbeat, or his app takes him off the link. */
    private void voiceHeartbeat(String[] parts) {
        long lid = Long.parseLong(parts[2]), uid = Long.parseLong(parts[4]);
        synchronized (state) {
            if (state.unionLives.stream().anyMatch(u -> u.lid == lid && u.callers.contains(uid))) {
                uliveTo(lid, uid, "ULIVE_VOICE_REPLY", new JsonObject());
            }
        }
    }

    /** The room of that id, or (as the room's quick phrases name it by its anchor) the one the user is in. */
    private State.Room roomOf(long id, long uid) {
        for (State.Room r : state.rooms) {
            if (r.roomId == id) return r;
        }
        for (State.Room r : state.rooms) {
            if (r.audience.contains(uid)) return r;
        }
        return null;
    }

    /** A chat line of the form a room's entry notice takes: the user and what he did. */
    public JsonObject action(User user, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.add("user", state.userBase(user));
        return o;
    }

    /** To all in the video live of that anchor, but those excluded. */
    public void live(long anchorUid, String type, Object payload, long... excludes) {
        JsonObject data = new JsonObject();
        data.addProperty("liveUid", anchorUid);
        broadcast("popo/live/" + anchorUid + "/bcast", "LIVE", type, payload, data, excludes);
    }

    /** To all in the video live of that anchor ("LIVE") or in the voice room ("ROOM"), with the line the room's chat shows for it (contentShow). */
    public void shown(String action, long id, String type, Object payload, String shown) {
        JsonObject data = new JsonObject();
        data.addProperty(action.equals("LIVE") ? "liveUid" : "unRoomId", id);
        data.addProperty("contentShow", shown);
        broadcast("popo/" + action.toLowerCase() + "/" + id + "/bcast", action, type, payload, data, new long[0]);
    }

    /** To one user in the video live of that anchor (the live's unicast topic). */
    public void liveTo(long anchorUid, long uid, String type, Object payload) {
        JsonObject data = new JsonObject();
        data.addProperty("liveUid", anchorUid);
        broadcast("popo/live/" + anchorUid + "/ucast/" + uid, "LIVE", type, payload, data, new long[0]);
    }

    /** To every signed-in app (the app-wide topic popo/bcast), as a world barrage goes. */
    public void app(String type, Object payload) {
        broadcast("popo/bcast", "LIVE", type, payload, new JsonObject(), new long[0]);
    }

    /** To all in the voice room, but those excluded. */
    public void room(long roomId, String type, Object payload, long... excludes) {
        JsonObject data = new JsonObject();
        data.addProperty("unRoomId", roomId);
        broadcast("popo/room/" + roomId + "/bcast", "ROOM", type, payload, data, excludes);
    }

    /** To one user in the voice room, on his own topic there. */
    public void roomUser(long roomId, long uid, String type, Object payload) {
        JsonObject data = new JsonObject();
        data.addProperty("unRoomId", roomId);
        broadcast("popo/room/" + roomId + "/ucast/" + uid, "ROOM", type, payload, data, new long[0]);
    }

    /** To one user wherever he is, on his chat topic (a notice, not a chat message kept for him). */
    public void user(long uid, String type, Object payload) {
        broadcast("popo/chat/recv/" + uid, "CHAT", type, payload, new JsonObject(), new long[0]);
    }

    /** To all in the union live, but those excluded. */
    public void ulive(long lid, String type, Object payload, long... excludes) {
        broadcast("popo/ulive/" + lid + "/bcast", "ULIVE", type, payload, new JsonObject(), excludes);
    }

    /** To all in the union live, with the line the room's chat shows for it (contentShow). */
    public void uliveShown(long lid, String type, Object payload, String shown) {
        JsonObject data = new JsonObject();
        data.addProperty("contentShow", shown);
        broadcast("popo/ulive/" + lid + "/bcast", "ULIVE", type, payload, data, new long[0]);
    }

    /** To one user in the union live, on his own topic there. */
    public void uliveTo(long lid, long uid, String type, Object payload) {
        broadcast("popo/ulive/" + lid + "/ucast/" + uid, "ULIVE", type, payload, new JsonObject(), new long[0]);
    }

    private void broadcast(String topic, String action, String type, Object payload, JsonObject data, long[] excludes) {
        data.addProperty("payloadType", type);
        data.addProperty("valid", 1);
        data.addProperty("time", System.currentTimeMillis());
        data.add("excludes", GSON.toJsonTree(excludes));
        data.add("payload", GSON.toJsonTree(payload));
        publish(topic, action, data, false);
    }

    /** Puts the oldest message the user has not acknowledged on his receive topic, where it stays until he does. */
    public void deliver(long uid) {
        for (State.Message m : state.messages) {
            if (m.to != uid || m.acked) continue;
            publish("popo/chat/recv/" + uid, "CHAT", state.chatData(m), true);
            return;
        }
    }

    /** The user's app has the message: it waits no longer, and the next one comes. */
    private void acked(long uid, long msgId) {
        for (State.Message m : state.messages) {
            if (m.to == uid && m.msgId == msgId && !m.acked) {
                m.acked = true;
                send("popo/chat/recv/" + uid, new byte[0], true);
                deliver(uid);
                return;
            }
        }
    }

    private void publish(String topic, String action, JsonObject data, boolean retained) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        o.add("data", data);
        send(topic, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), retained);
    }

    private void send(String topic, byte[] payload, boolean retained) {
        if (client == null || !client.isConnected()) return;
        try {
            // A message kept for a later subscriber goes at QoS 1, which brokers keep.
            client.publish(topic, payload, retained ? 1 : 0, retained);
        } catch (MqttException e) {
            System.out.println("[backend] publish on " + topic + " failed: " + e.getMessage());
        }
    }
}
