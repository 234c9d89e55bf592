/*
 * Builds the PropsInfoAdapter for the props grid with an item width of (screen width − 33 dp) / 2.
 * For example, a 1080 px screen with 33 dp as 99 px gives about 490 px per item.
 */
package os.imlive.main.ui.me.info.fragment;

import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.me.info.adapter.PropsInfoAdapter;
import os.imlive.main.util.DensityUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropsInfoAdapterSupplier extends Lambda<PropsInfoAdapter> implements Function0<PropsInfoAdapter> {
    public static final PropsInfoAdapterSupplier INSTANCE = new PropsInfoAdapterSupplier();

    public PropsInfoAdapterSupplier() {
        super(0);
    }

    @Override
    public final PropsInfoAdapter invoke() {
        return new PropsInfoAdapter((int) ((DensityUtil.getScreenWidth() - ExtKt.getDp2px(33.0f)) / 2));
    }
}
