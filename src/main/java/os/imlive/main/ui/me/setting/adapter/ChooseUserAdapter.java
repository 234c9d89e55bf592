/*
 * Lists the accounts a user can switch between, showing avatar, name and short ID, and marks the
 * row whose uid equals the logged-in uid as the current one. The chooseUser field is updated while
 * rows bind and read by each row's click handler. Tapping the current account finishes the hosting
 * Activity, and tapping another reports its uid through onClickListener and redraws the list. When
 * type is 2, no row is marked and each row instead shows the days left until the account's end
 * time.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ext.ViewExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.AccountBean;
import os.imlive.main.data.model.manager.UserManager;

public final class ChooseUserAdapter extends RecyclerView.Adapter<ChooseUserAdapter.ViewHolder> {
    public Context context;
    public List<AccountBean> mList;
    public onClickListener listener;

    /**
     * Position of the row marked as current, or -1 when no row is marked. It is set only as rows
     * bind, so it reflects only the rows bound so far.
     */
    public int chooseUser = -1;
    /**
     * Display mode: 2 clears the current-row mark and shows remaining days, and any other value
     * hides those fields.
     */
    public int type;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final List<AccountBean> getMList() {
        return mList;
    }


    public final void setMList(List<AccountBean> mList) {
        this.mList = mList;
    }

    public final onClickListener getListener() {
        return listener;
    }

    public final void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public ChooseUserAdapter(Context context, ArrayList<AccountBean> list,
                             int type) {
        super();

        this.setMList(list);
        this.setContext(context);
        this.type = type;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_user, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint(value = {"SetTextI18n"})
    public void onBindViewHolder(ChooseUserAdapter.ViewHolder holder, int position) {
        // Glide shows the default live background both while the head image loads and when loading
        // fails.
        Glide.with(holder.getMImvPhoto())
                .load(getMList().get(position).getHead())
                .error(R.mipmap.default_live_bg)
                .placeholder(R.mipmap.default_live_bg)
                .into(holder.getMImvPhoto());


        // The plain background and the hidden using label are applied first, because a recycled
        // holder may have been drawn as the current row.
        holder.getMClContent().setBackground(getContext().getDrawable(R.drawable.bg_divide_16));
        holder.getMTvUsing().setVisibility(View.GONE);

        // A matching uid stores this position. A non-matching row never resets the field, so the
        // value stays until another match or a type-2 bind.
        if (getMList().get(position).getUid() == UserManager.getInstance().getMyUid()){
            this.chooseUser = position;
        }



        // In type 2 the mark is cleared on every bind. No row is highlighted, and any tap goes to
        // the listener because no position equals -1.
        if (this.type==2){
            this.chooseUser = -1;
        }
        if (position == this.chooseUser && getMList().get(position).getUid() == UserManager.getInstance().getMyUid()) {
            holder.getMClContent().setBackground(getContext().getDrawable(R.drawable.bg_divide_main_stroke_16));
            holder.getMTvUsing().setVisibility(View.VISIBLE);
        }

        holder.getMTvId().setText("ID："+getMList().get(position).getShortId());
        holder.getMTvName().setText(getMList().get(position).getName());

        // 点击当前账号则关闭页面，否则回调切换到该账号
        ViewExtKt.clickWithDelay(holder.getMClContent(), new Function1() {

            public Object invoke(Object view) {
                this.invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                // chooseUser is read at tap time, not at bind time. The context must be an
                // Activity here or the cast throws.
                if (position == getChooseUser()) {
                    ((Activity) getContext()).finish();
                } else {
                    // The listener must be set before a non-current row is tapped.
                    // notifyDataSetChanged rebinds every row so the highlight is worked out again
                    // from the logged-in uid.
                    getListener().onClick(getMList().get(position).getUid());
                    notifyDataSetChanged();
                }
            }
        });


        if (type ==2){
            holder.getMTvCalm().setVisibility(View.VISIBLE);
            holder.getMTvCalmTime().setVisibility(View.VISIBLE);
            holder.getMTvCalmTime().setText(getCalmDay(getMList().get(position).getEndTime()));
        }else {
            holder.getMTvCalm().setVisibility(View.GONE);
            holder.getMTvCalmTime().setVisibility(View.GONE);
        }

    }

    public int getItemCount() {
        return getMList().size();
    }

    /**
     * Returns whole days left until endTime, in milliseconds, rounded down, and 0 for a past time.
     * For example, 90,000,000 ms left becomes 90,000 s, then 3,750 after dividing by 24, then 1
     * after dividing by 3,600, giving 1 with the day suffix.
     */
    private CharSequence getCalmDay(long endTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime>(endTime)){
            return "0天";
        }else {
           return ((endTime - currentTime)/1000/24/3600)+"天";
        }
    }

    public final static class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout mClContent;
        public final RoundImageView mImvPhoto;
        public final TextView mTvName;
        public final TextView mTvId;

        public final TextView mTvCalm;
        public final TextView mTvCalmTime;

        public final TextView mTvUsing;

        public final ConstraintLayout getMClContent() {
            return this.mClContent;
        }

        public final RoundImageView getMImvPhoto() {
            return this.mImvPhoto;
        }

        public final TextView getMTvName() {
            return this.mTvName;
        }

        public final TextView getMTvId() {
            return this.mTvId;
        }

        public final TextView getMTvCalm() {
            return mTvCalm;
        }

        public final TextView getMTvCalmTime() {
            return mTvCalmTime;
        }

        public final TextView getMTvUsing() {
            return mTvUsing;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.mClContent = itemView.findViewById(R.id.cl_content);
            this.mImvPhoto = itemView.findViewById(R.id.imv_photo);
            this.mTvName = itemView.findViewById(R.id.tv_name);
            this.mTvId = itemView.findViewById(R.id.tv_id);
            this.mTvCalm = itemView.findViewById(R.id.tv_calm);
            this.mTvCalmTime = itemView.findViewById(R.id.tv_calm_time);
            this.mTvUsing = itemView.findViewById(R.id.tv_using);
        }
    }


    public interface onClickListener {
        void onClick(long uid);
    }

    public final int getChooseUser() {
        return chooseUser;
    }

    public final void setChooseUser(int chooseUser) {
        this.chooseUser = chooseUser;
    }

}
