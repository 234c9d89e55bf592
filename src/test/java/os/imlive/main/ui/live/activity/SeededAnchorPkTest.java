package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.fragment.LiveFragment;

/**
 * Live 101's anchor of the starting data, 小夜, signs in by SMS with her seeded phone, goes live from the live tab
 * (agreeing to the live agreement), and takes a PK invite from 阿杰, the anchor of live 102, whose app asks the
 * stand-in: the invite shows in her room's chat, and accepted, the PK begins with its bar: both anchors' names, the
 * rival's chip, and the time left of the PK's length counting down; a tap on the chip follows the rival; at its
 * time's end the PK ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeededAnchorPkTest {

    private Seeded run;
    private LivePushActivity push;

    @Before
    public void start() throws Exception {
        run = new Seeded();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        if (push != null) push.finish();
        run.stop();
    }

    @Test
    public void theAnchorSignsInBySmsGoesLiveAndTakesAnotherAnchorsPkInvite() throws Exception {
        MainActivity main = run.signIn("13900020001");
        assertEquals(20001, UserManager.getInstance().getMyUid());
        tap(main.findViewById(R.id.lly_voice));
        until(() -> main.findViewById(R.id.acivOpenLive) != null && main.findViewById(R.id.acivOpenLive).isShown());
        tap(main.findViewById(R.id.acivOpenLive));
        push = Seeded.follow(LivePushActivity.class);
        until(() -> push.findViewById(R.id.tv_start_live) != null);
        tap(push.findViewById(R.id.tv_start_live));
        until(() -> LivePushActivityTest.agreement(push) != null && LivePushActivityTest.agreement(push).getDialog() != null);
        tap(LivePushActivityTest.agreement(push).getDialog().findViewById(R.id.htvSure));

        // Live anew at the stand-in, her room listening on its topic.
        until(() -> push.getFragment() != null && push.getFragment().livePubRv != null
                && LivePlayActivityTest.subscribed(new LiveBroadcastTopic(20001).getLiteral()));
        State.Live live = run.backend.state.liveOf(20001);
        assertNotEquals(101, live.lid);
        LiveFragment room = push.getFragment();

        // 阿杰, live in 102, invites her; the invite shows in her room's chat, and she accepts it.
        VoiceFlow.call(run.backend, run.backend.state.users.get(20002L), "/live/pk/invite", "{\"lid\":102,\"tid\":20001}");
        until(() -> withText(room.livePubRv, "阿杰邀请你PK") != null);
        View invite = withText(room.livePubRv, "阿杰邀请你PK");
        while (!invite.isClickable()) invite = (View) invite.getParent();
        tap(invite);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        until(() -> push.mPK && room.mLivePKView.getVisibility() == View.VISIBLE);
        State.Pk pk = run.backend.state.pks.get(0);
        assertEquals(2, pk.state);
        assertEquals(20002, pk.from);

        // Its entrance shows both anchors; then the bar, 阿杰 in the rival's chip and the PK's time falling.
        until(() -> "阿杰".contentEquals(text(room.mLivePKView.findViewById(R.id.tv_right_name))));
        assertEquals("小夜", text(room.mLivePKView.findViewById(R.id.tv_left_name)));
        View follow = room.mLivePKView.findViewById(R.id.livePKFollowView);
        until(() -> follow.isShown() && text(room.mLivePKView.findViewById(R.id.actvTimer)).startsWith("PK 04:"));
        assertEquals("阿杰", text(follow.findViewById(R.id.actvName)));
        String time = text(room.mLivePKView.findViewById(R.id.actvTimer));
        until(() -> text(room.mLivePKView.findViewById(R.id.actvTimer)).compareTo(time) < 0);

        // A tap on the rival's chip follows him.
        tap(follow);
        until(() -> run.backend.state.users.get(20001L).follows.contains(20002L));

        // Its time up (begun five minutes ago), the PK ends: the bar goes and her live is her own again.
        synchronized (run.backend.state) {
            pk.startTime = System.currentTimeMillis() - 300_000;
        }
        until(() -> pk.state == 3 && !push.mPK && !room.mLivePKView.isShown());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
