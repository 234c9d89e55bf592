/*
 * Supplies the two tab titles for BelovedRoleAndCallRecordActivity, first the rule explanation and
 * then the call record, read from string resources each time invoke runs; the activity's lazy
 * delegate calls it only once.
 */
package os.imlive.main.ui.voice1v1.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

public final class BelovedRoleAndCallRecordActivityTabTitlesInitializer extends Lambda<String[]> implements Function0<String[]> {
    public static final BelovedRoleAndCallRecordActivityTabTitlesInitializer INSTANCE = new BelovedRoleAndCallRecordActivityTabTitlesInitializer();

    public BelovedRoleAndCallRecordActivityTabTitlesInitializer() {
        super(0);
    }

    @Override
    public final String[] invoke() {
        return new String[]{ExtKt.getString(R.string.rule_explain), ExtKt.getString(R.string.call_record)};
    }
}
