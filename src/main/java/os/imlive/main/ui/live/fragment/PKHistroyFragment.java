/*
 * Shows the history in a plain RecyclerView created in code. onCreateView builds the list and
 * adapter, reads the anchor uid and live id from the arguments set by newInstance, and asks the
 * view model for the records. The observer fills the adapter on success and shows the server
 * message on failure.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.ui.live.adapter.PKHistroyListAdapter;
import os.imlive.main.vm.PKViewModel;

/** The PK panel's page of the anchor's past PKs (/live/pk/list/record): the rival, when, and who won. */
public class PKHistroyFragment extends Fragment {

    public RecyclerView rv;
    public PKHistroyListAdapter mAdapter;

    public static PKHistroyFragment newInstance(long anchorUid, long liveId) {
        Bundle bundle = new Bundle();
        bundle.putLong("anchorUid", anchorUid);
        bundle.putLong("liveId", liveId);
        PKHistroyFragment fragment = new PKHistroyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rv = new RecyclerView(inflater.getContext());
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new PKHistroyListAdapter(inflater.getContext());
        rv.setAdapter(mAdapter);
        // Throws if the fragment was made without arguments, as happens when newInstance is
        // bypassed.
        Bundle args = requireArguments();
        // The request is made each time the view is created. Observing with the view's lifecycle
        // owner stops updates once that view is destroyed.
        new ViewModelProvider(this).get(PKViewModel.class)
                .fetchPKHistroyList(0, 20, args.getLong("anchorUid"), args.getLong("liveId"))
                .observe(getViewLifecycleOwner(), response -> {
                    // A success with null data leaves the list as it is and shows no message.
                    if (response.succeed() && response.getData() != null) {
                        mAdapter.setList(response.getData().getList());
                    } else if (!response.succeed()) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
        return rv;
    }
}
