/*
 * Starts the in-process Backend and two users, then drives its HTTP paths as each user through
 * call(). call() wraps a param in a body with the caller's uid and a fresh sign-in token, and
 * parses the BaseResponse that comes back. Answers are read into the app's moment, comment and
 * notice classes with Gson, so they must match the fields those classes hold. The tests cover
 * deleting moments, likes, comments, replies and notices, and removing and restoring a chat
 * contact.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import os.imlive.main.ui.dynamic.entity.CommentResp;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.entity.MomentResp;
import os.imlive.main.ui.dynamic.entity.NoticeResp;

/**
 * The moments and contacts paths over loopback, read back into the app's own models: what one
 * call sends is what later calls list.
 */
public class BackendMomentsTest {

    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();
    private Backend backend;
    private State.User ann;
    private State.User bob;

    @Before
    public void start() throws Exception {
        // Port 0 picks a free port, and backend.url() gives the address call() posts to; the
        // second argument is the MQTT broker address handed to the backend.
        backend = Backend.start(0, "tcp://localhost:1883");
        ann = backend.state.createUser("phone:86:1");
        bob = backend.state.createUser("phone:86:2");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The BaseResponse of path, called as user with the given param. */
    private JsonObject call(State.User user, String path, String param) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uid", user.uid);
        // signIn runs on every request, so each call carries a token for that user at that moment.
        body.addProperty("token", backend.state.signIn(user));
        // param is parsed and nested as a JSON object, not as a string.
        body.add("param", JsonParser.parseString(param));
        Request request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        // try-with-resources closes the response, which releases its connection back to the
        // client.
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private MomentResp list(State.User user) throws Exception {
        // lastId 0 asks for the first page.
        return gson.fromJson(call(user, "/square/moment/listMoment", "{\"lastId\":0}").get("data"), MomentResp.class);
    }

    @Test
    public void onlyTheAuthorDeletesAMomentAndThenItIsGone() throws Exception {
        call(ann, "/square/moment/publishMoment", "{\"content\":\"first\"}");
        call(ann, "/square/moment/publishMoment", "{\"content\":\"second\"}");
        // Index 1 is the moment published first, so the list puts the newest first.
        long first = list(ann).getMoments().get(1).getMomentId();

        // A delete by anyone other than the author returns F_PERMISSION and leaves both moments
        // listed.
        assertEquals("F_PERMISSION", call(bob, "/square/moment/delMoment", "{\"momentId\":" + first + "}").get("code").getAsString());
        assertEquals(2, list(bob).getMoments().size());

        assertEquals("S_OK", call(ann, "/square/moment/delMoment", "{\"momentId\":" + first + "}").get("code").getAsString());
        MomentResp left = list(bob);
        assertEquals(1, left.getMoments().size());
        assertEquals("second", left.getMoments().get(0).getContent());
        // The detail of a deleted moment returns F_NOT_EXIST.
        assertEquals("F_NOT_EXIST", call(bob, "/square/moment/getMomentDetail", "{\"momentId\":" + first + "}").get("code").getAsString());
    }

    @Test
    public void likesCommentsAndRepliesAreListedAndNoticed() throws Exception {
        call(ann, "/square/moment/publishMoment", "{\"content\":\"hi\"}");
        long momentId = list(ann).getMoments().get(0).getMomentId();
        // Before anyone reacts, ann has no unread notices.
        assertFalse(call(ann, "/square/notice/unreadMessages", "{}").get("data").getAsBoolean());

        // A like sent twice still counts once.
        call(bob, "/square/moment/likeMoment", "{\"like\":true,\"momentId\":" + momentId + "}");
        call(bob, "/square/moment/likeMoment", "{\"like\":true,\"momentId\":" + momentId + "}");
        // Without a commentId, the reply is a first-floor comment on the moment.
        call(bob, "/square/comment/replayComment", "{\"momentId\":" + momentId + ",\"content\":\"nice\"}");
        CommentResp floor = gson.fromJson(call(ann, "/square/comment/pageFirstFloorComment",
                "{\"lastId\":0,\"momentId\":" + momentId + "}").get("data"), CommentResp.class);
        assertEquals(1, floor.getComments().size());
        long commentId = floor.getComments().get(0).getCommentId();
        assertEquals("nice", floor.getComments().get(0).getContent());
        assertEquals(bob.uid, floor.getComments().get(0).getUserInfo().getUid());

        // With a commentId, the reply goes under that comment, and its reply user is the comment's
        // author, bob.
        call(ann, "/square/comment/replayComment", "{\"momentId\":" + momentId + ",\"commentId\":" + commentId + ",\"content\":\"thanks\"}");
        CommentResp sub = gson.fromJson(call(bob, "/square/comment/pageSubFloorComment",
                "{\"lastId\":0,\"momentId\":" + momentId + ",\"commentId\":" + commentId + "}").get("data"), CommentResp.class);
        assertEquals("thanks", sub.getComments().get(0).getContent());
        assertEquals(bob.uid, sub.getComments().get(0).getReplyUserInfo().getUid());
        Moment detail = gson.fromJson(call(bob, "/square/moment/getMomentDetail", "{\"momentId\":" + momentId + "}").get("data"), Moment.class);
        // replyCount is 2, counting the comment and its reply, while likeCount stays 1 after the
        // repeated like.
        assertEquals(2, detail.getReplyCount());
        assertEquals(1, detail.getLikeCount());

        // Bob's like and comment are notices to Ann (newest first) until she reads her notice page.
        assertTrue(call(ann, "/square/notice/unreadMessages", "{}").get("data").getAsBoolean());
        NoticeResp notices = gson.fromJson(call(ann, "/square/notice/pageNotice", "{\"lastId\":0}").get("data"), NoticeResp.class);
        // Two notices, one for the like and one for the comment; the repeated like adds none.
        assertEquals(2, notices.getNotices().size());
        assertEquals(4, notices.getNotices().get(0).getType());
        assertEquals(2, notices.getNotices().get(1).getType());
        // Reading the notice page clears the unread flag, so this check is false.
        assertFalse(call(ann, "/square/notice/unreadMessages", "{}").get("data").getAsBoolean());

        // The moment's author deletes Bob's comment, and its reply goes with it.
        call(ann, "/square/comment/delComment", "{\"commentId\":" + commentId + "}");
        detail = gson.fromJson(call(bob, "/square/moment/getMomentDetail", "{\"momentId\":" + momentId + "}").get("data"), Moment.class);
        // replyCount drops from 2 to 0 because the comment and its reply are removed together.
        assertEquals(0, detail.getReplyCount());
    }

    @Test
    public void aRemovedContactComesBackWithANewMessage() throws Exception {
        call(bob, "/relation/in/chat/send", "{\"tid\":" + ann.uid + ",\"body\":\"hello\"}");
        // A message from bob puts him on ann's contact list.
        assertEquals(1, call(ann, "/chat/contacts/list", "{}").getAsJsonArray("data").size());

        call(ann, "/chat/contacts/remove", "{\"tid\":" + bob.uid + "}");
        // After the remove, ann's list is empty.
        assertEquals(0, call(ann, "/chat/contacts/list", "{}").getAsJsonArray("data").size());

        call(bob, "/relation/in/chat/send", "{\"tid\":" + ann.uid + ",\"body\":\"again\"}");
        // A new message brings bob back, with that message as lastMsgContent.
        assertEquals("again", call(ann, "/chat/contacts/list", "{}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("lastMsgContent").getAsString());
    }
}
