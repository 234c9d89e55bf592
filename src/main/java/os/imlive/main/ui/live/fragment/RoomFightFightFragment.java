/*
 * Shows the end-of-fight standings of a red and a blue team as two vertical lists, filled from a
 * RoomFightEndIM stored in the fragment arguments by Companion.newInstance. Each view is looked
 * up from the current getView on every access, and the argument once, through a lazy delegate
 * read from getArguments.
 * onViewCreated calls initViewData, which runs the same steps for each team: attach a vertical
 * layout manager and an adapter, load the members, and show an empty-state group when there are
 * none. Tapping a member opens that user's info screen with the activity captured in onCreate.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScore;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.live.adapter.RoomFightRankAdapter;

public final class RoomFightFightFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate and read for the layout managers and member clicks; it is null before
     * onCreate and whenever getActivity returns null.
     */
    public FragmentActivity fragmentActivity;
    // These delegates look up on first access and then cache; the view getters below read the
    // current view instead
    public final Lazy rvRedDelegate = LazyKt.lazy(() -> {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.rvRed) : null;
    });
    public final Lazy rvBlueDelegate = LazyKt.lazy(() -> {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.rvBlue) : null;
    });
    public final Lazy gpEmptyRedDelegate = LazyKt.lazy(() -> {
        View view = getView();
        return view != null ? (Group) view.findViewById(R.id.gpEmptyRed) : null;
    });
    public final Lazy gpEmptyBlueDelegate = LazyKt.lazy(() -> {
        View view = getView();
        return view != null ? (Group) view.findViewById(R.id.gpEmptyBlue) : null;
    });
    /**
     * The key must match the one written by Companion.newInstance; the value is null when the
     * fragment was created without arguments.
     */
    public final Lazy roomFightEndIMDelegate = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? (RoomFightEndIM) arguments.getParcelable("roomFightEndIM") : null;
    });

    private final Group getGpEmptyBlue() {
        View view = getView();
        return view != null ? (Group) view.findViewById(R.id.gpEmptyBlue) : null;
    }

    private final Group getGpEmptyRed() {
        View view = getView();
        return view != null ? (Group) view.findViewById(R.id.gpEmptyRed) : null;
    }

    private final RoomFightEndIM getRoomFightEndIM() {
        return (RoomFightEndIM) this.roomFightEndIMDelegate.getValue();
    }

    private final RecyclerView getRvBlue() {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.rvBlue) : null;
    }

    private final RecyclerView getRvRed() {
        View view = getView();
        return view != null ? (RecyclerView) view.findViewById(R.id.rvRed) : null;
    }

    /**
     * Must run after the layout is inflated, because every view reference comes from getView. Red
     * and blue are handled the same way, each with its own adapter instance.
     */
    private final void initViewData() {
        RecyclerView rvRed = getRvRed();
        if (rvRed != null) {
            // false means not reversed.
            rvRed.setLayoutManager(new LinearLayoutManager(this.fragmentActivity, RecyclerView.VERTICAL, false));
        }
        final RoomFightRankAdapter roomFightRankAdapter = new RoomFightRankAdapter(R.layout.item_room_fight_fight);
        RecyclerView rvRed2 = getRvRed();
        if (rvRed2 != null) {
            rvRed2.setAdapter(roomFightRankAdapter);
        }
        // The listener captures this adapter, so a tapped position is looked up in the red list
        // and not the blue one.
        roomFightRankAdapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
                onRedMemberClick(roomFightRankAdapter, this, baseQuickAdapter, view, i));
        RoomFightEndIM roomFightEndIM = getRoomFightEndIM();
        // A missing event or team list becomes an empty list, so the adapter is cleared rather
        // than given null.
        List<RoomFightScore> redTeamFightMembers = roomFightEndIM == null ? null : roomFightEndIM.getRedTeamFightMembers();
        if (redTeamFightMembers == null) {
            redTeamFightMembers = CollectionsKt.emptyList();
        }
        roomFightRankAdapter.setList(redTeamFightMembers);
        Group gpEmptyRed = getGpEmptyRed();
        if (gpEmptyRed != null) {
            RoomFightEndIM roomFightEndIM2 = getRoomFightEndIM();
            Collection<RoomFightScore> redTeamFightMembers2 = roomFightEndIM2 == null ? null : roomFightEndIM2.getRedTeamFightMembers();
            // The empty group shows for a null or empty team: 0
            // members shows it, 3 members hides it. The list's own visibility is never changed
            // here.
            gpEmptyRed.setVisibility((redTeamFightMembers2 == null || redTeamFightMembers2.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        RecyclerView rvBlue = getRvBlue();
        if (rvBlue != null) {
            rvBlue.setLayoutManager(new LinearLayoutManager(this.fragmentActivity, RecyclerView.VERTICAL, false));
        }
        // A second adapter instance is needed, since one adapter shared by both RecyclerViews
        // would show the same rows in each.
        final RoomFightRankAdapter roomFightRankAdapter2 = new RoomFightRankAdapter(R.layout.item_room_fight_fight);
        RecyclerView rvBlue2 = getRvBlue();
        if (rvBlue2 != null) {
            rvBlue2.setAdapter(roomFightRankAdapter2);
        }
        roomFightRankAdapter2.setOnItemClickListener((baseQuickAdapter, view, i) ->
                onBlueMemberClick(roomFightRankAdapter2, this, baseQuickAdapter, view, i));
        RoomFightEndIM roomFightEndIM3 = getRoomFightEndIM();
        List<RoomFightScore> blueTeamFightMembers = roomFightEndIM3 == null ? null : roomFightEndIM3.getBlueTeamFightMembers();
        if (blueTeamFightMembers == null) {
            blueTeamFightMembers = CollectionsKt.emptyList();
        }
        roomFightRankAdapter2.setList(blueTeamFightMembers);
        Group gpEmptyBlue = getGpEmptyBlue();
        if (gpEmptyBlue != null) {
            RoomFightEndIM roomFightEndIM4 = getRoomFightEndIM();
            Collection<RoomFightScore> blueTeamFightMembers2 = roomFightEndIM4 == null ? null : roomFightEndIM4.getBlueTeamFightMembers();
            gpEmptyBlue.setVisibility((blueTeamFightMembers2 == null || blueTeamFightMembers2.isEmpty()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resolves the tapped position against the red adapter and opens the member's user info,
     * passing the uid as a Long and the hide flag. Navigation uses the stored fragmentActivity,
     * not the clicked view's context.
     */
    public static final void onRedMemberClick(RoomFightRankAdapter roomFightRankAdapter, RoomFightFightFragment fragment, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RoomFightScore item = roomFightRankAdapter.getItem(position);
        ModuleExtKt.jumpUserInfoActivity(fragment.fragmentActivity, Long.valueOf(item.getUid()), item.isHideUser());
    }

    /**
     * Identical to onRedMemberClick except that the row comes from the blue adapter.
     */
    public static final void onBlueMemberClick(RoomFightRankAdapter roomFightRankAdapter, RoomFightFightFragment fragment, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RoomFightScore item = roomFightRankAdapter.getItem(position);
        ModuleExtKt.jumpUserInfoActivity(fragment.fragmentActivity, Long.valueOf(item.getUid()), item.isHideUser());
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentActivity = getActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_room_fight_fight, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // This is the first callback where getView is non-null, so the lazy view lookups in
        // initViewData resolve to real views.
        initViewData();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The event is stored under the key that roomFightEndIMDelegate reads back. A null event
         * leaves both lists empty with both empty groups shown.
         */
        public static RoomFightFightFragment newInstance(RoomFightEndIM roomFightEndIM) {
            RoomFightFightFragment roomFightFightFragment = new RoomFightFightFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("roomFightEndIM", roomFightEndIM);
            roomFightFightFragment.setArguments(bundle);
            return roomFightFightFragment;
        }
    }
}
