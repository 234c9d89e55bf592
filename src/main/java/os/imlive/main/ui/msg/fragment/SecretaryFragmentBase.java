/*
 * Dialog fragment that lists the secretary messages with the oldest at the top. onCreate reads the
 * fromLive flag. onCreateView inflates the layout the subclass names, wires the back button and
 * builds the row adapter, then observes ChatViewModel's secretary LiveData and asks it to fetch.
 * Each emission is reversed in showMessages, replaces the whole list and scrolls to the last row.
 * fromLive decides whether back closes only this dialog or the hosting activity.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.util.DateUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.ChatViewModel;

/**
 * 小秘书消息列表：本地保存的小秘书消息，按时间从早到晚显示。子类只给出布局（整屏或直播间里的半屏）。
 */
public abstract class SecretaryFragmentBase extends BaseDialog {

    public boolean fromLive;
    public RecyclerView rv;
    public BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> secretaryAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, so a fragment without arguments finishes its activity
            // on back.
            fromLive = bundle.getBoolean("fromLive");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), getLayoutID(), null);
        TextView title = view.findViewById(R.id.actvTitle);
        title.setText(R.string.msg_conversation_secretary);
        view.findViewById(R.id.back_img).setOnClickListener(v -> {
            if (fromLive) {
                dismissAllowingStateLoss();
            } else {
                requireActivity().finish();
            }
        });
        secretaryAdapter = new BaseQuickAdapter<YoYoChatMsg, BaseViewHolder>(R.layout.list_item_chat_system) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, YoYoChatMsg item) {
                holder.setText(R.id.time_tv, DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm"));
                holder.setText(R.id.msg_text_tv, item.getContent() == null ? "" : item.getContent());
                // The system-message block is always hidden for these rows, so only the time and
                // the text show.
                holder.setGone(R.id.ll_system_message, true);
            }
        };
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(secretaryAdapter);

        ChatViewModel chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // The observer is tied to the view's lifecycle, so updates stop after onDestroyView; the
        // fetch below fills the LiveData.
        chatViewModel.getSecretaryLiveData().observe(getViewLifecycleOwner(), this::showMessages);
        chatViewModel.fetchSecretaryList();
        return view;
    }

    /** The dao gives the newest first; the list reads from the oldest down to the newest. */
    private void showMessages(List<YoYoChatMsg> messages) {
        List<YoYoChatMsg> list = new ArrayList<>();
        if (messages != null) {
            // Example: input [c, b, a] is read from index 2 down to 0, giving [a, b, c].
            for (int i = messages.size() - 1; i >= 0; i--) {
                list.add(messages.get(i));
            }
        }
        // A null emission shows an empty list rather than keeping the old rows.
        secretaryAdapter.setList(list);
        if (!list.isEmpty()) {
            // Jumps to the newest message at the bottom; skipped on an empty list, where position
            // -1 would be invalid.
            rv.scrollToPosition(list.size() - 1);
        }
    }

    /**
     * The layout must contain actvTitle, back_img and rv, which onCreateView looks up without null
     * checks.
     */
    public abstract int getLayoutID();
}
