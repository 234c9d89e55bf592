/*
 * Binds setting rows through their providers directly, without a RecyclerView, by inflating each
 * row layout into a BaseViewHolder and calling convert or onClick by hand. row() builds a
 * ListItemData whose click lambda records every position it receives, so a test can see exactly
 * what a tap delivered. The tests cover a normal row's texts and click, its rebind filtered by
 * payload, and a margin row's colour and height.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import os.imlive.main.R;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.MarginProvider;
import os.imlive.main.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.main.util.DensityUtil;

/** Setting rows (room settings, account and privacy lists): what a row shows and whom a tap reaches. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowProviderTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Inflated without a parent, so each row is bound on its own, outside any list.
     */
    private BaseViewHolder holder(int layout) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, null));
    }

    /**
     * Only name, type and text vary. The description is fixed at 说明, colour and height are 0, and
     * the click callback appends the position and returns Unit, as the Kotlin function type
     * requires.
     */
    private static ListItemData row(String name, VoiceSettingType type, CharSequence text, List<Object> clicks) {
        return new ListItemData(name, type, text, 0, null, false, false, "说明", 0, 0, 0,
                Collections.emptyList(), position -> {
                    clicks.add(position);
                    return Unit.INSTANCE;
                }, null, (a, b) -> Unit.INSTANCE);
    }

    @Test
    public void normalRowShowsItsTextsAndHandsTheTappedPositionToItsClick() {
        List<Object> clicks = new ArrayList<>();
        ListItemData item = row("房间名", Normal.INSTANCE, "我的房间", clicks);
        BaseViewHolder helper = holder(R.layout.item_voice_setting_normal);
        NormalProvider provider = new NormalProvider();

        provider.convert(helper, item);
        assertEquals("房间名", ((TextView) helper.getView(R.id.tvTypeName)).getText().toString());
        assertEquals("我的房间", ((TextView) helper.getView(R.id.tvText)).getText().toString());
        assertEquals("说明", ((TextView) helper.getView(R.id.tvDesc)).getText().toString());

        // The position passed to onClick, 4 here, is exactly what reaches the item's callback as
        // its only recorded value.
        provider.onClick(helper, helper.itemView, item, 4);
        assertEquals(Collections.singletonList(4), clicks);
    }

    @Test
    public void normalRowRebindsOnlyForItsOwnPayload() {
        ListItemData item = row("房间名", Normal.INSTANCE, "旧名", new ArrayList<>());
        BaseViewHolder helper = holder(R.layout.item_voice_setting_normal);
        NormalProvider provider = new NormalProvider();
        provider.convert(helper, item);
        // Changes the item after the first bind, so only a rebind can put 新名 on screen.
        item.setText("新名");

        // The image and text payloads belong to other row kinds: the row keeps what it shows.
        provider.convert(helper, item, Collections.singletonList(ConstantKt.ITEM_TEXT_PAYLOAD));
        assertEquals("旧名", ((TextView) helper.getView(R.id.tvText)).getText().toString());

        // With the normal row's own payload, convert rereads the item and shows the new text.
        provider.convert(helper, item, Collections.singletonList(ConstantKt.ITEM_NORMAL_PAYLOAD));
        assertEquals("新名", ((TextView) helper.getView(R.id.tvText)).getText().toString());
    }

    @Test
    public void marginRowTakesTheItemsColourAndHeightInDp() {
        // Colour 0xFFF2F6FA and height 12 fill the slots that row() leaves at 0, and both click
        // slots are null because a margin row is never tapped here.
        ListItemData item = new ListItemData("", Margin.INSTANCE, "", 0, null, false, false, "",
                0xFFF2F6FA, 12, 0, Collections.emptyList(), null, null, (a, b) -> Unit.INSTANCE);
        BaseViewHolder helper = holder(R.layout.item_view_margin);
        new MarginProvider().convert(helper, item);

        View spacer = helper.getView(R.id.fl_view);
        assertEquals(0xFFF2F6FA, ((ColorDrawable) spacer.getBackground()).getColor());
        // The expected height goes through the same DensityUtil.dp2px(12) conversion, so the check
        // does not depend on screen density.
        assertEquals(DensityUtil.dp2px(12), spacer.getLayoutParams().height);
    }
}
