/*
 * Fills a family list row's actvTitle with the UserTitle's title. FamilyAboutActivity uses it as a
 * shared singleton.
 */
package os.imlive.main.ui.me.info.activity;

import android.widget.TextView;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;
import os.imlive.main.data.model.UserTitle;

public final class FamilyAboutTitleBinder extends Lambda<Unit> implements Function1<BindingAdapter.BindingViewHolder, Unit> {

    public static final FamilyAboutTitleBinder INSTANCE = new FamilyAboutTitleBinder();

    public FamilyAboutTitleBinder() {
        super(1);
    }

    @Override
    public Unit invoke(BindingAdapter.BindingViewHolder onBind) {
        // The cast relies on UserTitle being the only model type that FamilyAboutActivity
        // registers.
        UserTitle userTitle = (UserTitle) onBind.getModel();
        TextView actvTitle = onBind.findView(R.id.actvTitle);
        String title = userTitle.getTitle();
        // A null title is shown as empty text, so a reused row never keeps an old title.
        actvTitle.setText(title == null ? "" : title);
        return Unit.INSTANCE;
    }

}
