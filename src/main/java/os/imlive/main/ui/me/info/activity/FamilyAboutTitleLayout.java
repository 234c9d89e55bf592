/*
 * Layout selector that FamilyAboutActivity registers for UserTitle rows. It returns
 * item_live_about whatever the item or position.
 */
package os.imlive.main.ui.me.info.activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;
import os.imlive.main.data.model.UserTitle;

public final class FamilyAboutTitleLayout extends Lambda<Integer> implements Function2<UserTitle, Integer, Integer> {

    public static final FamilyAboutTitleLayout INSTANCE = new FamilyAboutTitleLayout();

    /**
     * Both arguments are ignored, so every UserTitle row gets the same layout.
     */
    public final Integer invoke(UserTitle userTitle, int index) {
        return R.layout.item_live_about;
    }

    @Override
    public Integer invoke(UserTitle userTitle, Integer index) {
        return invoke(userTitle, index.intValue());
    }

    public FamilyAboutTitleLayout() {
        // Arity 2 matches the item and index parameters.
        super(2);
    }
}
