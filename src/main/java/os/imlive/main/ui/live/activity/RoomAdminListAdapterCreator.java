/*
 * Singleton lambda that a lazy holder uses to build the list adapter; it constructs a new
 * RoomAdminListAdapter each time invoke is called.
 */
package os.imlive.main.ui.live.activity;

import os.imlive.main.ui.me.info.adapter.RoomAdminListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomAdminListAdapterCreator extends Lambda<RoomAdminListAdapter> implements Function0<RoomAdminListAdapter> {
    public static final RoomAdminListAdapterCreator INSTANCE = new RoomAdminListAdapterCreator();

    public RoomAdminListAdapterCreator() {
        super(0);
    }

    @Override
    public final RoomAdminListAdapter invoke() {
        return new RoomAdminListAdapter();
    }
}
