/*
 * Checks LiveMessageParserTool on room payloads. The payload type passed in picks the class the
 * payload is read into. Text kinds also set the shown line that getContentShow returns. Input that
 * does not fit, or a kind the parser only logs, gives null. A parsed message is posted to
 * EventBus, which is seen here through the JSONObject overload. The test registers itself on
 * EventBus only around that call, so posts from other tests do not land in posted.
 */
package os.imlive.main.data.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.im.parser.LiveMessageParserTool;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.VotingDelayIM;

/**
 * A room topic's payload as the live parser reads it: the payload type picks the payload class,
 * the text kinds fill the line the room shows, a payload that does not fit its class is dropped,
 * and a parsed message goes out on EventBus for the room screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageParsingTest {

    /**
     * Collects each PayloadWrapper that EventBus delivers while this test is registered.
     */
    private final List<PayloadWrapper> posted = new ArrayList<>();

    @Subscribe
    public void onPayload(PayloadWrapper wrapper) {
        posted.add(wrapper);
    }

    @Test
    public void roomTextIsParsedAndPostedToTheRoom() throws Exception {
        JSONObject json = new JSONObject("{\"payloadType\":\"LIVE_SYS\",\"liveUid\":7,"
                + "\"payload\":{\"text\":\"欢迎来到直播间\"}}");
        EventBus.getDefault().register(this);
        // try/finally unregisters even if parsing throws, because the default EventBus is shared
        // by every test in the process.
        try {
            LiveMessageParserTool.parseLiveMessage(json, PayloadType.LIVE_SYS);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, posted.size());
        PayloadWrapper wrapper = posted.get(0);
        assertTrue(wrapper.getPayload() instanceof LiveText);
        assertEquals("欢迎来到直播间", wrapper.getContentShow());
        // liveUid is read from the top level of the JSON, outside payload.
        assertEquals(7, wrapper.getLiveUid());
    }

    @Test
    public void otherKindsGetTheirOwnClassWithoutAShownLine() {
        PayloadWrapper wrapper = LiveMessageParserTool.parseLiveMessage("{\"payloadType\":\"APP_VOTING_DELAY\","
                + "\"payload\":{\"duration\":60,\"remainingDuration\":45,\"votingDataId\":12}}", PayloadType.APP_VOTING_DELAY);

        VotingDelayIM delay = (VotingDelayIM) wrapper.getPayload();
        assertEquals(45, delay.getRemainingDuration());
        assertEquals(12L, delay.getVotingDataId());
        // A non-text kind such as APP_VOTING_DELAY leaves the shown line null. Its numbers land in
        // VotingDelayIM: remainingDuration 45 and votingDataId 12.
        assertNull(wrapper.getContentShow());
    }

    @Test
    public void aLikeLineEndsWithAWellFormedLikeIcon() {
        PayloadWrapper wrapper = LiveMessageParserTool.parseLiveMessage("{\"payloadType\":\"LIVE_LIKE\","
                + "\"payload\":{\"text\":\"点赞了\"}}", PayloadType.LIVE_LIKE);

        // The like text is followed by &nbsp; and an img tag whose src is in single quotes,
        // exactly as the room line receives it.
        assertEquals("点赞了&nbsp;<img src='https://img.live.example/cms/live_tag/icon_room_like.png'/>",
                wrapper.getContentShow());
    }

    @Test
    public void unfitPayloadAndLogOnlyKindsGiveNothing() {
        // A payload that is a string rather than an object gives null, and so does a
        // ROOM_MIC_FORBID payload.
        assertNull(LiveMessageParserTool.parseLiveMessage("{\"payload\":\"not an object\"}", PayloadType.APP_VOTING_DELAY));
        assertNull(LiveMessageParserTool.parseLiveMessage("{\"payload\":{\"seat\":1}}", PayloadType.ROOM_MIC_FORBID));
    }
}
