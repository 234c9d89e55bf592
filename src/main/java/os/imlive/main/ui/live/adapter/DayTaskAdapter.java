/*
 * Binds daily task rows. Each row shows a circular icon, a name with progress over target, a
 * description, a progress bar, and a gold amount in a DIN font. It also shows one of three action
 * states taken from the task's state code. The typeface and resources are fetched once in the
 * constructor and shared by every row.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.loader.ImageLoader;

public class DayTaskAdapter extends BaseQuickAdapter<DayTaskInfo, BaseViewHolder> {
    public Resources resources;
    public Typeface typeface;

    public DayTaskAdapter(Context context) {
        super(R.layout.item_task);
        this.resources = context.getResources();
        // Loaded once per adapter from the app assets, not on each bind. The asset file must
        // exist, or construction fails.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DayTaskInfo item) {
        AppCompatImageView taskIconImg = helper.getView(R.id.task_icon_img);
        ProgressBar taskProgress = helper.getView(R.id.task_progress);
        TextView taskOperationTv = helper.getView(R.id.task_operation_tv);
        TextView hasGetTv = helper.getView(R.id.has_get_tv);
        TextView goldTv = helper.getView(R.id.gold_tv);

        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getTaskIcon(), taskIconImg);

        // A null name or description becomes an empty string, so the row never shows the text
        // "null".
        String name = item.getName() == null ? "" : item.getName();
        // Full-width parentheses wrap the counts. A task named Watch with progress 2 and target 5
        // reads "Watch（2/5）".
        helper.setText(R.id.task_name_progress_tv, new StringBuffer().append(name).append("（")
                .append(item.getProgress()).append("/").append(item.getTarget()).append("）").toString());

        String dec = item.getDescription() == null ? "" : item.getDescription();
        helper.setText(R.id.task_dec_tv, dec);

        // The maximum is set before the progress. A recycled bar with a smaller old maximum would
        // otherwise clamp the new progress.
        taskProgress.setMax(item.getTarget());
        taskProgress.setProgress(item.getProgress());

        // Appending "" sends a string to setText rather than an int resource id.
        goldTv.setText(item.getGold() + "");
        goldTv.setTypeface(typeface);
        // State 2 shows only the claimed label, state 1 a get-reward button, and any other value a
        // go-finish button.
        if (item.getState() == 2) {//任务完成，奖励已发放
            hasGetTv.setVisibility(View.VISIBLE);
            taskOperationTv.setVisibility(View.GONE);
        } else if (item.getState() == 1) {//任务已经完成，奖励未发放
            hasGetTv.setVisibility(View.GONE);
            taskOperationTv.setVisibility(View.VISIBLE);
            taskOperationTv.setText(resources.getString(R.string.get_reward));
        } else {//任务未完成
            hasGetTv.setVisibility(View.GONE);
            taskOperationTv.setVisibility(View.VISIBLE);
            taskOperationTv.setText(resources.getString(R.string.go_finish));

        }

    }

}
