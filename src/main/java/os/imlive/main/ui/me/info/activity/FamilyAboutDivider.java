/*
 * Divider setup used as a shared singleton by FamilyAboutActivity. It puts a transparent one-unit
 * gap between rows, measured in dp because of the true flag.
 */
package os.imlive.main.ui.me.info.activity;

import com.drake.brv.DefaultDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;

public final class FamilyAboutDivider extends Lambda<Unit> implements Function1<DefaultDecoration, Unit> {

    public static final FamilyAboutDivider INSTANCE = new FamilyAboutDivider();

    public FamilyAboutDivider() {
        super(1);
    }

    @Override
    public Unit invoke(DefaultDecoration divider) {
        divider.setDivider(1, true);
        divider.setColorRes(R.color.transparent);
        return Unit.INSTANCE;
    }
}
