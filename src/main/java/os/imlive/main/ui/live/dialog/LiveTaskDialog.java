/*
 * Bottom sheet listing the day's tasks through a DayTaskAdapter, fed by the LiveViewModel it
 * shares with the host activity. onViewCreated starts the first load. Each tap on a row's
 * operation view goes to onTaskClick, which either claims the reward and reloads the list, or
 * hands the task type to taskOperationListener and closes the sheet. Window width, height and
 * gravity are applied in onStart.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.ui.live.adapter.DayTaskAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.LiveViewModel;

/**
 * 直播间任务: the day's tasks from /live/assignment. A finished task's button takes its reward
 * (/live/assignment/reward) and reloads the list; an open task's button closes the dialog and asks
 * the room, through TaskOperationListener, to start what the task needs.
 */
public class LiveTaskDialog extends BaseDialog {
    /** DayTaskInfo.type: what finishing the task takes. */
    public static final int TYPE_DYNAMIC_PUBLISH = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_SHARE = 3;

    public TaskOperationListener taskOperationListener;
    public LiveViewModel mLiveViewModel;
    public DayTaskAdapter mAdapter;
    public RecyclerView rvTask;

    public void setTaskOperationListener(TaskOperationListener taskOperationListener) {
        this.taskOperationListener = taskOperationListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // Scoped to the activity, so this dialog shares the view model with the room instead of
        // getting its own.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_task, container, false);
        rvTask = view.findViewById(R.id.rv_task);
        mAdapter = new DayTaskAdapter(requireContext());
        // Only clicks on task_operation_tv are reported to the child click listener, which maps
        // the position back to its task.
        mAdapter.addChildClickViewIds(R.id.task_operation_tv);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.task_operation_tv) {
                onTaskClick(mAdapter.getItem(position));
            }
        });
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTask.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchTaskList();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Set in onStart because the dialog window exists by then; the sheet spans the full
            // width and wraps its content at the bottom.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void fetchTaskList() {
        // Observed with the view lifecycle owner, so an answer arriving after the view is gone is
        // not delivered; a failure keeps the current list and shows the server message.
        mLiveViewModel.fetchTaskList().observe(getViewLifecycleOwner(), response -> {
            if (response.succeed()) {
                mAdapter.setList(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /** State 1: the task is done and its reward not yet taken; state 2 (reward paid) shows no button. */
    private void onTaskClick(DayTaskInfo task) {
        if (task.getState() == 1) {
            // The toast shows the server message whether or not the claim succeeded; only success
            // reloads the list.
            mLiveViewModel.getTaskReward(task.getTid()).observe(getViewLifecycleOwner(), response -> {
                if (response.succeed()) {
                    fetchTaskList();
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });
            return;
        }
        // A claimed task, or a missing listener, ends the tap with the dialog still open.
        if (task.getState() == 2 || taskOperationListener == null) {
            return;
        }
        switch (task.getType()) {
            case TYPE_DYNAMIC_PUBLISH:
                taskOperationListener.showDynamicPublish();
                break;
            case TYPE_GIFT:
                taskOperationListener.showGift();
                break;
            case TYPE_SHARE:
                taskOperationListener.showShare();
                break;
            // An unknown type returns before dismiss, so the dialog stays open; a task of type 4,
            // for example, does nothing.
            default:
                return;
        }
        // Reached only after one of the three listener calls has run.
        dismiss();
    }

    /** What the room opens for an unfinished task. */
    public interface TaskOperationListener {
        void showDynamicPublish();

        void showGift();

        void showShare();
    }
}
