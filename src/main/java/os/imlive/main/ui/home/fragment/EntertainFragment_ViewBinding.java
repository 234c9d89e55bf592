/*
 * Binds the fragment's four view fields by id from the given root view and clears them again in
 * unbind, which throws if called twice.
 */
package os.imlive.main.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class EntertainFragment_ViewBinding implements Unbinder {
    public EntertainFragment target;

    @UiThread
    public EntertainFragment_ViewBinding(EntertainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description when the id is absent or
        // the view has another type.
        target.srlEntertain = Utils.findRequiredViewAsType(source, R.id.srl_entertain, "field 'srlEntertain'", SmartRefreshLayout.class);
        target.mTabPage = Utils.findRequiredViewAsType(source, R.id.tab_page, "field 'mTabPage'", SlidingScaleTabLayout.class);
        target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
        target.mIntoRoomRv = Utils.findRequiredViewAsType(source, R.id.into_room_recyclerview, "field 'mIntoRoomRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before nulling the fields, so a second unbind hits the check above.
        this.target = null;


        target.srlEntertain = null;
        target.mTabPage = null;
        target.mVpLive = null;
        target.mIntoRoomRv = null;
    }
}
