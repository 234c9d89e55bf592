/*
 * Binds option rows: the type name plus a RadioGroup rebuilt from the item's radioText, with one
 * styled RadioButton per string. Buttons are numbered from 1, and the button whose number equals
 * selectIndex starts checked. Tapping a button stores its number in selectIndex, requests a
 * partial redraw of the row with the radio payload, and passes the number and row position to
 * checkChange. That partial redraw rebuilds only the buttons and leaves the type name untouched.
 */
package os.imlive.main.ui.live.adapter.voiceSetting.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.adapter.voiceSetting.ConstantKt;
import os.imlive.main.ui.live.adapter.voiceSetting.Radio;
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData;

public final class RadioProvider extends BaseItemProvider<ListItemData> {
    /**
     * Clears and recreates every button so that the checked state follows selectIndex.
     */
    private void update(BaseViewHolder helper, ListItemData data) {
        final RadioGroup radioGroup = ((RadioGroup) helper.getView(R.id.voiceRadioGroup));
        radioGroup.removeAllViews();
        int index = 0;
        for (String s : data.getRadioText()) {
            // Incremented before use, so the first option gets number 1. For example, radioText
            // ["A", "B", "C"] with selectIndex 2 checks B.
            index++;
            radioGroup.addView(newChild(index, s, data, helper.getAdapterPosition()));
        }
    }

    /**
     * Text colors shared by every button of this provider: white when checked, the other parsed
     * color when not.
     */
    private ColorStateList colorStateList = new ColorStateList(
            new int[][]{
                    {android.R.attr.state_checked},
                    {-android.R.attr.state_checked}
            },
            new int[]{
                    Color.WHITE,
                    Color.parseColor("#4D4D4D")
            }
    );

    /**
     * Called once per button, so each button gets its own drawable instance. Both state fills use
     * corners rounded to 20 dp.
     */
    private Drawable getDrawable() {
        GradientDrawable drawableCheck = new GradientDrawable();
        drawableCheck.setColor(Color.parseColor("#F2F6FA"));
        drawableCheck.setCornerRadius(ExtKt.dp(20));

        GradientDrawable drawableUnCheck = new GradientDrawable();
        drawableUnCheck.setColor(Color.parseColor("#6E1FFF"));
        drawableUnCheck.setCornerRadius(ExtKt.dp(20));

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The two state sets are mutually exclusive, so each button state matches exactly one
        // fill.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableCheck);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableUnCheck);
        return stateListDrawable;
    }

    private ColorStateList getColorStateList() {
        return colorStateList;
    }

    /**
     * pos is the 1-based option number, and index is the row's adapter position captured when the
     * button is built.
     */
    private View newChild(final int pos, String text, final ListItemData data, final int index) {
        RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        // A 10 dp left margin spaces the buttons apart; the first button gets this margin too.
        layoutParams.setMargins(ExtKt.dp(10), 0, 0, 0);

        radioButton.setLayoutParams(layoutParams);
        radioButton.setPadding(ExtKt.dp(12), ExtKt.dp(7), ExtKt.dp(12), ExtKt.dp(7));
        radioButton.setText(text);
        radioButton.setTextSize(12f);
        // If selectIndex is 0 or larger than the number of options, every button is left
        // unchecked.
        radioButton.setChecked(data.getSelectIndex() == pos);
        //1.去除单选框
        radioButton.setButtonDrawable(null);
        //2.设置背景色
        radioButton.setBackground(getDrawable());
        //3.设置对其方式
        radioButton.setGravity(Gravity.CENTER);
        //4.设置字体颜色
        radioButton.setTextColor(getColorStateList());
        // Stores the choice, requests the partial redraw so the buttons are rebuilt with the new
        // check, and then reports to checkChange. Nothing happens while the provider has no
        // adapter.
        radioButton.setOnClickListener(v -> {
            if (getAdapter() != null) {
                data.setSelectIndex(pos);
                if (getAdapter() != null) {
                    // The radio payload sends this redraw to the payload convert below, which
                    // rebuilds only the group.
                    getAdapter().notifyItemChanged(index, ConstantKt.ITEM_RADIO_PAYLOAD);
                }
                if (data.getCheckChange() != null) {
                    data.getCheckChange().invoke(pos, index);
                }
            }
        });
        return radioButton;
    }

    @Override
    public int getItemViewType() {
        return Radio.INSTANCE.getIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_setting_radio;
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    /**
     * Row taps do nothing; choices come from the button listeners.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @NotNull ListItemData data, int position) {
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item) {
        ((TextView) helper.getView(R.id.tvTypeName)).setText(item.getTypeName());
        final RadioGroup radioGroup = ((RadioGroup) helper.getView(R.id.voiceRadioGroup));
        // After setting the type name, the full bind builds the buttons the same way update does.
        radioGroup.removeAllViews();
        int index = 0;
        for (String s : item.getRadioText()) {
            index++;
            radioGroup.addView(newChild(index, s, item, helper.getAdapterPosition()));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ListItemData item, List<?> payloads) {
        // Only the radio payload triggers a rebuild, so a button tap redraws its own row through
        // this path.
        boolean add = false;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                add = ConstantKt.ITEM_RADIO_PAYLOAD == (int) payload;
                if (add) {
                    break;
                }
            }
        }
        if (add) {// 刷新RadioButton
            update(helper, item);
        }
    }
}
