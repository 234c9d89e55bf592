/*
 * Shows a two-item gender wheel (0 and 1 with their labels) on CommonWheelPickerDialog and
 * forwards the chosen index and label to the caller. Picks that CommonUtils.isMultipleClicks
 * reports as repeated clicks are dropped.
 */
package os.imlive.main.ui.me.info.dialog;

import android.content.Context;

import os.imlive.main.ui.widget.dialog.CommonWheelPickerDialog;
import os.imlive.main.util.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * 性别选择
 */
public final class GenderDialogKt {

    public final static CommonWheelPickerDialog showGenderDialog(Context context, Function2<? super Integer, ? super String, Unit> click) {
        return new CommonWheelPickerDialog(context).setTitle("").showDateDialog(CollectionsKt.listOf(new PickerItem(0, "男"), new PickerItem(1, "女")), new GenderClick(click));
    }

    private static final class GenderClick extends Lambda<Unit> implements Function2<Integer, String, Unit> {

        private final Function2<Integer, String, Unit> click;

        GenderClick(final Function2<? super Integer, ? super String, Unit> click) {
            super(2);
            this.click = (Function2<Integer, String, Unit>) click;
        }

        @Override
        public Unit invoke(Integer num, String str) {
            // The boxed Integer from the Function2 bridge is unboxed and handed to the primitive
            // overload.
            invoke(num.intValue(), str);
            return Unit.INSTANCE;
        }

        public final void invoke(int gender, String text) {

            // When the click counts as a repeat, the caller's function is not called at all.
            if (!CommonUtils.isMultipleClicks()) {
                click.invoke(gender, text);
            }
        }

    }


}
