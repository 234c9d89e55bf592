/*
 * Parses `Comment` and `Moment` from JSON strings with Gson, as a server response would be read.
 * It checks `CommentKt.isPostUser` on matching, differing and absent users, and that a comment
 * with a nested reply comes back equal after a `Parcel` round trip.
 */
package os.imlive.main.ui.dynamic.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comment as the feed gets it from the server: its poster badge rule and its trip through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * One Gson instance serves every parse in the class; it keeps no state between them.
     */
    private final Gson gson = new Gson();

    private Comment comment(String json) {
        return gson.fromJson(json, Comment.class);
    }

    private Moment moment(String json) {
        return gson.fromJson(json, Moment.class);
    }

    @Test
    public void posterBadgeFollowsTheUidOfThePost() {
        Moment post = moment("{\"momentId\":9,\"content\":\"hi\",\"userInfo\":{\"uid\":5}}");
        // The post's author is uid 5, so a comment by uid 5 gets the badge and one by uid 6 does
        // not.
        assertTrue(CommentKt.isPostUser(comment("{\"commentId\":1,\"userInfo\":{\"uid\":5}}"), post));
        assertFalse(CommentKt.isPostUser(comment("{\"commentId\":2,\"userInfo\":{\"uid\":6}}"), post));
        // A comment with no `userInfo` against a post that has one is not the poster.
        assertFalse(CommentKt.isPostUser(comment("{\"commentId\":3}"), post));
        // Both sides without a user count as the same user.
        assertTrue(CommentKt.isPostUser(comment("{\"commentId\":4}"), moment("{\"momentId\":9,\"content\":\"hi\"}")));
    }

    @Test
    public void parcelKeepsTheReplyChainAndItsFoldState() {
        Comment c = comment("{\"commentId\":1,\"content\":\"top\",\"momentId\":9,\"like\":true,\"likeCount\":3,"
                + "\"userInfo\":{\"uid\":5},\"firstFloorReplyCount\":2,\"targetCommentId\":7,\"subCommentFold\":true,"
                + "\"subCommentResp\":{\"commentId\":2,\"content\":\"reply\",\"momentId\":9,\"replyUserInfo\":{\"uid\":5}}}");
        // After writing, the position must go back to 0 before reading, or the read would start
        // past the data; `recycle` then returns the parcel to Android's pool.
        Parcel parcel = Parcel.obtain();
        c.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Comment back = Comment.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Equality covers the whole comment, the nested reply included; the lines after it check
        // fields of that reply one by one.
        assertEquals(c, back);
        assertEquals("reply", back.getSubCommentResp().getContent());
        assertEquals(5L, back.getSubCommentResp().getReplyUserInfo().getUid());
        // The nested reply had no reply of its own in the JSON, and it stays null after the round
        // trip.
        assertNull(back.getSubCommentResp().getSubCommentResp());
        assertTrue(back.getSubCommentFold());
    }
}
