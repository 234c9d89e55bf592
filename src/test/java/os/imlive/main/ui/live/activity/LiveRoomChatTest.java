package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.repository.KV;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.util.DensityUtil;

/**
 * What a viewer says and does in a video live room beside the chat: the world barrage from the chat input (one free,
 * then paid in coins, refused beyond the balance) shown to every app in the style the stand-in's /pm/appStyles
 * gives; likes by tapping the room, the anchor's greeting pop and the room's quick phrases; the expression sheet and
 * an expression sent from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomChatTest {

    private LiveRoomSession session;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("chat-viewer", true);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void worldBarrageIsFreeThenPaidAndRefusedBeyondTheBalance() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User me = session.me();
        synchronized (session.backend.state) {
            me.name = "阿星";
            me.diamond = 10;
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        // The room has the stand-in's barrage styles.
        idleUntil(() -> !KV.getAppInfoString("ConfigPNG", "world").isEmpty());

        SendLiveMsgDialog input = openBarrageInput(fragment);
        assertEquals("免费弹幕 1 条", input.globalBarrageNumTv.getText().toString());
        input.mInputEdt.setText("晚上好呀");
        tap(input.mSendTv);
        // Every app shows it, the sender's head in the style's 28dp.
        idleUntil(() -> shows(fragment.globalBarrage, "晚上好呀") && shows(fragment.globalBarrage, "阿星"));
        assertEquals(DensityUtil.dp2px(28), fragment.globalBarrage.findViewById(R.id.head_img).getLayoutParams().width);
        // It runs under the anchor's level pill, clear of it.
        idleUntil(() -> fragment.mAnchorLevelProgressView.isShown());
        assertFalse(Rect.intersects(onScreen(fragment.globalBarrage.contentLl), onScreen(fragment.mAnchorLevelProgressView)));

        // The next one costs the barrage's price.
        input = openBarrageInput(fragment);
        assertEquals("免费弹幕 0 条", input.globalBarrageNumTv.getText().toString());
        input.mInputEdt.setText("第二条");
        tap(input.mSendTv);
        idleUntil(() -> shows(fragment.globalBarrage, "第二条"));
        synchronized (session.backend.state) {
            assertEquals(0, me.diamond);
        }

        // Beyond the balance the stand-in refuses it: the input stays, nothing is shown or taken.
        SendLiveMsgDialog third = openBarrageInput(fragment);
        third.mInputEdt.setText("第三条");
        tap(third.mSendTv);
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(third.isAdded());
        assertFalse(shows(fragment.globalBarrage, "第三条"));

        controller.pause().stop().destroy();
    }

    @Test
    public void viewerLikesGreetsAndSendsAQuickPhrase() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User other;
        synchronized (session.backend.state) {
            other = session.backend.state.createUser("click:other");
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LivePlayActivity room = controller.get();
        LiveFragment fragment = room.getFragment();

        // A tap on the room likes it: a heart rises and the room is told.
        int width = room.getWindow().getDecorView().getWidth();
        int height = room.getWindow().getDecorView().getHeight();
        LiveRoomSession.touch(room, width / 2f, height * 0.4f, height * 0.4f);
        idleUntil(() -> shows(fragment.livePubRv, "点亮了爱心"));
        synchronized (session.backend.state) {
            assertEquals(1, session.backend.state.liveRooms.get(live.lid).likes);
        }
        // Another viewer's like shows too.
        assertEquals("S_OK", session.call(other, "/live/like", "{\"lid\":" + live.lid + "}"));
        idleUntil(() -> count(fragment.livePubRv, "点亮了爱心") == 2);

        // The greeting pop: the anchor and a tap to greet, which the room sees.
        idleUntil(() -> fragment.llySayHello.isShown());
        assertEquals("小夜", fragment.tvSayHelloName.getText().toString());
        // It sits above the quick phrases' row, covering none of them.
        idleUntil(() -> shows(fragment.rvHotKey, "主播辛苦了"));
        assertFalse(Rect.intersects(onScreen(fragment.llySayHello), onScreen(fragment.rvHotKey)));
        tap(fragment.llySayHello.findViewById(R.id.tv_say_hello));
        idleUntil(() -> shows(fragment.livePubRv, "主播好呀~"));
        assertFalse(fragment.llySayHello.isShown());
        synchronized (session.backend.state) {
            assertTrue(session.backend.state.liveRooms.get(live.lid).greeted.contains(session.me().uid));
        }

        // A quick phrase goes out as the viewer's line.
        idleUntil(() -> shows(fragment.rvHotKey, "来了来了"));
        tap(item(withText(fragment.rvHotKey, "来了来了")));
        idleUntil(() -> shows(fragment.livePubRv, "来了来了"));
        assertEquals(View.GONE, fragment.rvHotKey.getVisibility());

        controller.pause().stop().destroy();
    }

    @Test
    public void expressionsOpenInASheetAtTheBottom() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LivePlayActivity room = controller.get();
        LiveFragment fragment = room.getFragment();

        tap(fragment.getView().findViewById(R.id.ivIMExpression));
        idleUntil(() -> fragment.mExpressionDialog.isShowing()
                && shows(fragment.mExpressionDialog.getWindow().getDecorView(), "皇冠"));
        // Its window, placed by its gravity on the room's screen as the system places it, is a sheet on the lower half.
        View sheet = fragment.mExpressionDialog.getWindow().getDecorView();
        WindowManager.LayoutParams params = fragment.mExpressionDialog.getWindow().getAttributes();
        View screen = room.getWindow().getDecorView();
        Rect frame = new Rect();
        Gravity.apply(params.gravity, sheet.getWidth(), sheet.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()),
                params.x, params.y, frame);
        assertEquals(screen.getHeight(), frame.bottom);
        assertTrue(frame.top + " of " + screen.getHeight(), frame.top > screen.getHeight() / 2);

        // 比心 goes to the room: the sheet closes on the stand-in's answer, and the live's topic brings the room the
        // sender's expression (LIVE_EXPRESSION), drawn in the room's chat with his name.
        session.me().name = "阿星";
        tap(item(withText(sheet, "比心")));
        idleUntil(() -> !fragment.mExpressionDialog.isShowing() && shows(fragment.livePubRv, "阿星"));
        assertNull(ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
    }

    /** The chat entry opens the input, turned to the world barrage. */
    private static SendLiveMsgDialog openBarrageInput(LiveFragment fragment) throws InterruptedException {
        idleUntil(() -> dialog(fragment.getChildFragmentManager(), SendLiveMsgDialog.class) == null);
        tap((View) fragment.tvIM.getParent());
        idleUntil(() -> {
            SendLiveMsgDialog d = dialog(fragment.getChildFragmentManager(), SendLiveMsgDialog.class);
            return d != null && d.rvType != null && shows(d.rvType, "弹幕");
        });
        SendLiveMsgDialog input = dialog(fragment.getChildFragmentManager(), SendLiveMsgDialog.class);
        assertNotNull(input);
        tap(item(withText(input.rvType, "弹幕")));
        idleUntil(() -> input.globalBarrageNumTv.isShown());
        return input;
    }

    static int count(View root, String text) {
        int n = root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text) ? 1 : 0;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) n += count(((android.view.ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    /** Where the view is on the screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The list row holding the view. */
    static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
