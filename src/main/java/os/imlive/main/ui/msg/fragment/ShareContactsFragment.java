/*
 * Paged list of contacts to pick for sharing, from one of three sources chosen by the type
 * argument. onViewCreated loads page 0 unless rows are already kept; reaching the bottom while
 * idle asks for the next page when the last one was full. loadContacts turns each source's
 * response into a list of UserBase and hands it to onContacts, which converts them to ChatUser
 * rows, replacing them on page 0 and appending otherwise. The loading flag blocks a second request
 * while one is in flight, and hasMore stops paging after a page shorter than the limit.
 */
package os.imlive.main.ui.msg.fragment;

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

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.me.info.adapter.ShareContactsAdapter;
import os.imlive.main.vm.RelationViewModel;

/**
 * 分享给联系人：联系人列表的页面；列表行的勾选通过 {@link ItemClickListener} 通知。
 */
public class ShareContactsFragment extends Fragment {

    /** A row's check state changed; the receiver reads the selection from the items. */
    public interface ItemClickListener {
        void onClick();
    }

    /** 列表类型：0 好友，1 我的关注，2 我的粉丝 */
    private static final String KEY_TYPE = "type";
    /**
     * Page size; the offset sent is page * LIMIT, so page 2 starts at 60.
     */
    private static final int LIMIT = 30;

    private final ShareContactsAdapter adapter = new ShareContactsAdapter();
    private RelationViewModel relationViewModel;
    /** The page of the last response; the next page is asked only when the last one was full. */
    private int page;
    /**
     * True from a request until its response arrives or the view is destroyed.
     */
    private boolean loading;
    /**
     * Starts false, so scroll paging begins only after a page comes back with a full LIMIT of
     * rows.
     */
    private boolean hasMore;

    public static ShareContactsFragment newInstance(int type) {
        ShareContactsFragment fragment = new ShareContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is held by the adapter, so it can be set before or after the view exists.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }

    /** The rows checked on this page. */
    public List<ChatUser> getSelectedUsers() {
        List<ChatUser> selected = new ArrayList<>();
        for (ChatUser user : adapter.getData()) {
            if (user.isSelected()) {
                selected.add(user);
            }
        }
        return selected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The list is the whole view of the fragment, built in code with no layout file.
        RecyclerView rvContacts = new RecyclerView(inflater.getContext());
        rvContacts.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rvContacts.setAdapter(adapter);
        rvContacts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) false means the bottom is reached; a load starts only
                // when idle, not already loading and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loading && hasMore) {
                    loadContacts(page + 1);
                }
            }
        });
        return rvContacts;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        // A page kept by the pager keeps its rows and their check state.
        if (adapter.getData().isEmpty()) {
            loadContacts(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer of a request in flight goes with the view; the page is asked again on scroll.
        loading = false;
    }

    private void loadContacts(int page) {
        // Set before the request so scroll events arriving meanwhile do not start another.
        loading = true;
        // Missing arguments or a missing key fall back to the friend list.
        int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE, 0);
        if (type == 0) {
            // The friend call takes limit then offset, the other two offset then limit; each
            // observer lives as long as the view.
            relationViewModel.getFriendList(LIMIT, page * LIMIT).observe(getViewLifecycleOwner(),
                    response -> onContacts(page, response, response.getData()));
        } else {
            // Follows and fans are asked for the signed-in user.
            long myUid = UserManager.getInstance().getMyUid();
            (type == 1 ? relationViewModel.fetchFollows(myUid, page * LIMIT, LIMIT)
                    : relationViewModel.fetchFans(myUid, page * LIMIT, LIMIT))
                    .observe(getViewLifecycleOwner(), response -> {
                        // Data arrives as LiveUser wrappers; entries without a user are dropped,
                        // and null data stays null.
                        List<UserBase> users = null;
                        if (response.getData() != null) {
                            users = new ArrayList<>();
                            for (LiveUser liveUser : response.getData()) {
                                if (liveUser.getUser() != null) {
                                    users.add(liveUser.getUser());
                                }
                            }
                        }
                        onContacts(page, response, users);
                    });
        }
    }

    private void onContacts(int page, BaseResponse<?> response, @Nullable List<UserBase> users) {
        loading = false;
        // On failure the rows, page and hasMore stay as they were; loading is already cleared so a
        // later scroll can retry.
        if (!response.succeed()) {
            ExtKt.toast(response.getMsg());
            return;
        }
        // The page advances only on success, so a failed page N+1 is asked for again next time.
        this.page = page;
        List<ChatUser> chatUsers = new ArrayList<>();
        if (users != null) {
            for (UserBase user : users) {
                chatUsers.add(CommShareDialogExtKt.generateChatUser(user));
            }
        }
        // Example: 30 rows keep paging on, 29 end it.
        hasMore = chatUsers.size() >= LIMIT;
        // Page 0 replaces the rows, clearing old check states; later pages append.
        if (page == 0) {
            adapter.setList(chatUsers);
        } else {
            adapter.addData(chatUsers);
        }
    }
}
