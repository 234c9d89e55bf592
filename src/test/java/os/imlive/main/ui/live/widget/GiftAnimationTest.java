package os.imlive.main.ui.live.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.MeTab.until;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.opensource.svgaplayer.SVGADrawable;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;

/** A gift with an animation, sent from a live room's gift panel, plays over the room: it shows, then goes. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimationTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("gift-animation");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    public void theSportsCarSentInALiveRoomPlaysItsSvgaOverTheRoomThenGoes() throws Exception {
        State.User anchor;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:car-anchor");
            backend.state.startLive(anchor, "兜风", 1);
            backend.state.users.get(UserManager.getInstance().getMyUid()).coin = 1000;
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLivePlay(host, host, anchor.uid);
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent room = shadowOf(host).getNextStartedActivity();
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class, room).setup();
        LiveFragment fragment = controller.get().getFragment();

        // The panel: the sports car (1000 coins) picked and sent.
        fragment.liveGiftImg.performClick();
        SendGiftDialog dialog = fragment.sendGiftDialog;
        until(() -> dialog.list.size() == 1 && dialog.list.get(0).giftAdapter.getItemCount() == 3);
        RecyclerView gifts = dialog.list.get(0).rvGift;
        until(() -> gifts.findViewHolderForAdapterPosition(2) != null);
        gifts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gift_ll).performClick();
        // What the room's effect overlay holds as it plays: its player added, then dropped.
        WebpAnimationView effect = fragment.webpView;
        List<String> seen = new ArrayList<>();
        effect.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                seen.add("shown");
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                seen.add("gone, " + (effect.getVisibility() == View.VISIBLE && effect.svgaView.getVisibility() == View.VISIBLE
                        ? "having played to frame " + (movie().getCurrentFrame() + 1) + " of " + movie().getVideoItem().getFrames() : "unseen"));
            }

            private SVGADrawable movie() {
                return (SVGADrawable) effect.svgaView.getDrawable();
            }
        });
        // A tap at a user's pace (the panel drops one within 300 ms of the last), again until it is sent.
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        long[] tapped = {System.currentTimeMillis()};
        until(() -> {
            if (me.coin == 1000 && System.currentTimeMillis() - tapped[0] > 400) {
                dialog.sendTv.performClick();
                tapped[0] = System.currentTimeMillis();
            }
            return seen.size() == 2 && effect.getVisibility() == View.GONE;
        });
        // The stand-in's movie of the car played over the room to its last frame, then the overlay went.
        assertEquals(List.of("shown", "gone, having played to frame 40 of 40"), seen);
        assertEquals(0, effect.getChildCount());

        controller.pause().stop().destroy();
    }
}
