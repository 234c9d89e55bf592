/*
 * Success handler for one contribution request: it turns a null result into an empty list, pads it
 * to at least three entries through the dialog, then passes it to fightUserResult.
 */
package os.imlive.main.ui.live.widget;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.model.PKContribution;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContributionFetchSuccessCallback extends Lambda<Unit> implements Function1<List<? extends PKContribution>, Unit> {
    @Override
    public final Unit invoke(List<? extends PKContribution> list) {
        // A null result therefore reaches the list view as three blank entries.
        this.fightUserResult.invoke(this.dialog.vsAdapterTemp((List<PKContribution>) (list == null ? new ArrayList<PKContribution>() : list)));
        return Unit.INSTANCE;
    }

    public final Function1<List<PKContribution>, Unit> fightUserResult;

    public final CrossPkContributionDialog dialog;

    public ContributionFetchSuccessCallback(Function1<? super List<PKContribution>, Unit> fightUserResult, CrossPkContributionDialog dialog) {
        super(1);
        this.fightUserResult = (Function1)fightUserResult;
        this.dialog = dialog;
    }
}
