/*
 * Robolectric tests that build each dialog inside a bare Activity, show it, drain the main looper
 * and then read its views by id. The award dialog is checked with two players, one holding one
 * award and one holding two, and again with no info at all. The invite dialog is checked by
 * sending a back key and counting which of its two callbacks ran.
 */
package os.imlive.main.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kotlin.Unit;

import os.imlive.main.R;
import os.imlive.main.data.model.CooperateAwardVo;
import os.imlive.main.data.model.CooperateWarriorVos;
import os.imlive.main.data.model.CooperationWarriorInfo;
import os.imlive.main.data.model.InviteIM;
import os.imlive.main.data.model.UserBase;

/**
 * The players' award list after a cooperation: the task as title, a row per player with his awards.
 * Back on an invitation to cooperate rejects it.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationAwardDetailDialogTest {

    /**
     * Builds one player: a UserBase carrying only the name, paired with the awards in the order
     * given; with no awards the player's list is empty.
     */
    private static CooperateWarriorVos warrior(String name, CooperateAwardVo... awards) {
        UserBase user = new UserBase();
        user.setName(name);
        return new CooperateWarriorVos(user, Arrays.asList(awards));
    }

    /**
     * The cast assumes the id names a TextView under root; any other view type there throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTaskAndPlayersWithTheirAwardsAndClosesOnSure() {
        // Two players, the first with one award and the second with two, so the outer list should
        // count 2 and the second row's inner list also 2.
        CooperationWarriorInfo info = new CooperationWarriorInfo(Arrays.asList(
                warrior("小鱼", new CooperateAwardVo("", "玫瑰", 3, "朵")),
                warrior("阿星", new CooperateAwardVo("", "金币", 100, "个"), new CooperateAwardVo("", "座驾", 7, "天"))));
        info.setTaskName("高级合作");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CooperationAwardDetailDialog dialog = new CooperationAwardDetailDialog(info, activity);
        dialog.show();
        // Drains work posted to the main looper, so views the dialog fills after show() are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("高级合作", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView players = dialog.findViewById(R.id.rv_content);
        assertEquals(2, players.getAdapter().getItemCount());
        // The raw cast allows creating and binding a row through the adapter itself; binding
        // position 1 by hand yields the second player's row without depending on the list having
        // laid out any children.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) players.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(players, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        View second = holder.itemView;
        assertEquals("阿星", text(second, R.id.tv_name));
        // The row reuses the id rv_content for its own award list, so it must be looked up under
        // the row view, not under the dialog.
        RecyclerView awards = second.findViewById(R.id.rv_content);
        assertEquals(2, awards.getAdapter().getItemCount());

        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.imv_bt_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutInfoTheListIsEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null info must still show: the title is expected to read as empty and the adapter to
        // hold zero rows.
        CooperationAwardDetailDialog dialog = new CooperationAwardDetailDialog(null, activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void backOnACooperationInvitationRejectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays act as counters the lambdas can change, since a lambda may only
        // capture effectively final locals.
        int[] agreed = {0}, rejected = {0};
        // Both callbacks return Unit.INSTANCE because they implement Kotlin function types; the
        // first counts agreement, the second rejection.
        AnchorCooperationInviteDialog dialog = new AnchorCooperationInviteDialog(activity, new InviteIM(),
                () -> { agreed[0]++; return Unit.INSTANCE; }, () -> { rejected[0]++; return Unit.INSTANCE; });
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = dialog.getWindow().getDecorView();
        // A back press is sent as a down then an up event, and the looper is drained after both so
        // the dismissal has run before isShowing is checked.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, agreed[0]);
        assertEquals(1, rejected[0]);
    }
}
