/*
 * Fills the three view fields of ShangMaiApplicationFragment from its inflated layout and sets
 * them back to null in unbind. After unbind, the fragment's list callback finds refreshView null
 * and ignores the response.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class ShangMaiApplicationFragment_ViewBinding implements Unbinder {
    public ShangMaiApplicationFragment target;

    @UiThread
    public ShangMaiApplicationFragment_ViewBinding(ShangMaiApplicationFragment shangMaiApplicationFragment, View view) {
        this.target = shangMaiApplicationFragment;
        shangMaiApplicationFragment.rlyEmpty = Utils.findRequiredViewAsType(view, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        shangMaiApplicationFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        shangMaiApplicationFragment.refreshView = Utils.findRequiredViewAsType(view, R.id.fresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShangMaiApplicationFragment shangMaiApplicationFragment = this.target;
        if (shangMaiApplicationFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shangMaiApplicationFragment.rlyEmpty = null;
        shangMaiApplicationFragment.rvList = null;
        shangMaiApplicationFragment.refreshView = null;
    }
}
