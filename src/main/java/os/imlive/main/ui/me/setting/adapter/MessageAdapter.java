/*
 * Shows a settings list of switch rows separated by spacer rows, where a null element in the list
 * marks a spacer. getItemViewType maps null to INTERVAL and anything else to ITEM_SWITCH, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills title, content and
 * switch state, checking each view for null because the spacer layout may not contain it. Switch
 * toggles are passed to the optional OnClickListener with the row's adapter position at the time
 * of the toggle.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.SettingModel;
import os.imlive.main.ui.widget.SlideSwitch;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    public Context context;
    public List<SettingModel> list;
    /**
     * View type codes: switch rows use 1, and spacer rows use INTERVAL, which is 0 by default.
     */
    public final int ITEM_SWITCH = 1;
    public int INTERVAL = 0;

    public final int getINTERVAL() {
        return this.INTERVAL;
    }

    public final int getITEM_SWITCH() {
        return this.ITEM_SWITCH;
    }

    public MessageAdapter.OnClickListener listener;

    public MessageAdapter(Context context, List<SettingModel> date) {
        super();
        this.context = context;
        this.list = date;
    }

    public int getItemViewType(int position) {
        List<SettingModel> list = this.list;

        // The element itself is the marker, so the list may hold nulls and each null becomes a
        // spacer row.
        if (list.get(position) == null) {
            return this.INTERVAL;
        } else {
            return this.ITEM_SWITCH;
        }
    }

    public int getItemCount() {
        List<SettingModel> list = this.list;

        return list.size();
    }

    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MessageAdapter.ViewHolder holder;
        Context context;
        if (viewType == this.INTERVAL) {
            context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.item_interval, parent, false);
            holder = new MessageAdapter.ViewHolder(view);
        } else if (viewType == this.ITEM_SWITCH) {
            context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false);
            holder = new MessageAdapter.ViewHolder(view);
        } else {
            // An unknown view type falls back to the switch layout instead of failing.
            context = this.context;
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_switch, parent, false);
            holder =new MessageAdapter.ViewHolder(view);
        }
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Each holder view is null-checked because findViewById returns null for ids the inflated
        // layout lacks. A null model produces a null title.
        TextView textView = holder.getTvTitle();
        if (textView != null) {
            List<SettingModel> settings = this.list;
            SettingModel titleModel = settings.get(position);
            textView.setText(titleModel != null ? titleModel.getTitle() : null);
        }

        textView = holder.getTvContent();
        boolean isEmpty;
        List<SettingModel> settings;
        if (textView != null) {
            settings = this.list;
            SettingModel visibilityModel = settings.get(position);
            CharSequence content = visibilityModel != null ? visibilityModel.getContent() : null;
            // The content line is hidden when its text is null or empty and shown
            // otherwise; for example, an empty string hides the line. Its text is
            // filled in just below.
            if (content != null && content.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        textView = holder.getTvContent();
        if (textView != null) {
            settings = this.list;

            SettingModel contentModel = settings.get(position);
            textView.setText(contentModel != null ? contentModel.getContent() : null);
        }

        SlideSwitch switchBtn = holder.getSwitchBtn();
        if (switchBtn != null) {
            settings = this.list;

            SettingModel stateModel = settings.get(position);
            // A null model leaves the switch in the off state.
            switchBtn.setState(stateModel != null ? stateModel.getState() : false);
        }

        switchBtn = holder.getSwitchBtn();
        if (switchBtn != null) {
            // The callbacks call getAbsoluteAdapterPosition when they fire instead of capturing
            // the bound position, so the reported index matches the row's position at toggle time
            // even after items shift. When no listener is set, toggles are ignored.
            switchBtn.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void close() {
                    OnClickListener listener = MessageAdapter.this.getListener();
                    if (listener != null) {
                        listener.onClose(holder.getAbsoluteAdapterPosition());
                    }

                }

                @Override
                public void open() {
                    OnClickListener listener = MessageAdapter.this.getListener();
                    if (listener != null) {
                        listener.onOpen(holder.getAbsoluteAdapterPosition());
                    }

                }
            });
        }
    }

    public final MessageAdapter.OnClickListener getListener() {
        return this.listener;
    }

    public final void setListener( MessageAdapter.OnClickListener listener) {
        this.listener = listener;

    }


    /**
     * Inner holder that caches the title, content and switch views. Any of them may be null,
     * depending on which layout was inflated.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final TextView tvContent;
        public final SlideSwitch switchBtn;

        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        public final TextView getTvContent() {
            return this.tvContent;
        }

        public final SlideSwitch getSwitchBtn() {
            return this.switchBtn;
        }

        public ViewHolder(View view) {
            super(view);


            this.tvTitle = view.findViewById(R.id.tv_title);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.switchBtn = view.findViewById(R.id.switch_btn);
        }
    }

    /**
     * Receives the adapter position of a switch when it is turned off (onClose) or on (onOpen).
     */
    public interface OnClickListener {
        void onClose(int position);

        void onOpen(int position);
    }

}
