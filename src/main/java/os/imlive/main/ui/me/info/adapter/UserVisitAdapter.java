/*
 * Binds each visit record into an item_user_visit row: the click action, hidden-user background,
 * name, avatar, headwear, label strip, visit time and visit count all come from the record and its
 * nested user info. A record counts as a hidden user only when its user info exists and
 * getHideUser() is true. That flag switches the text colours and blocks opening the profile.
 * getNeedFullInfo() replaces the name with a fixed string and also blocks the profile. The bold
 * numeric typeface for the count is built once per adapter through a lazy delegate on first use.
 */
package os.imlive.main.ui.me.info.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VisitRecordListBean;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.util.DateUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.GlideUtils;

public final class UserVisitAdapter extends BaseQuickAdapter<VisitRecordListBean, BaseViewHolder> {

    /**
     * Kotlin's lazy reads the asset font on the first getValue call and returns that same Typeface
     * afterwards, so only rows that show a count ever trigger the asset read.
     */
    public final Lazy<Typeface> typefaceFontDelegate = LazyKt.lazy(new TypefaceFont());

    private final Typeface getTypefaceFont() {
        Object value = typefaceFontDelegate.getValue();
        return (Typeface) value;
    }

    public UserVisitAdapter() {
        super(R.layout.item_user_visit, null);
    }

    @Override
    public void convert(BaseViewHolder holder, VisitRecordListBean item) {


        final boolean hideUser = item.getUserInfo() != null && item.getUserInfo().getHideUser() == true;

        // The checks run in order: a hidden user always gets the mystery toast even if full info
        // is also needed, and only a record passing both checks opens the profile.
        holder.itemView.setOnClickListener(v -> {
            if (hideUser) {
                ExtKt.toast(R.string.mystery_cant_visit_mystery_man);
            } else if (item.getNeedFullInfo()) {
                ExtKt.toast(R.string.str_perfect_information_look);
            } else {
                Context context = getContext();
                // When the adapter's context is not a FragmentActivity, null is passed on in place
                // of the activity.
                ModuleExtKt.jumpUserInfoActivity(context instanceof FragmentActivity ? (FragmentActivity) context : null, item.getUserInfo());
            }
        });

        // Every view touched below is set in both branches, because recycled holders keep whatever
        // the previous record left on them.
        holder.getView(R.id.acivBg).setVisibility(hideUser ? View.VISIBLE : View.GONE);

        //昵称
        AppCompatTextView actvName = holder.getView(R.id.actvName);
        // The placeholder string gets room for 10 ems, while real names are capped at 5.
        actvName.setMaxEms(item.getNeedFullInfo() ? 10 : 5);
        String name;
        if (item.getNeedFullInfo()) {
            name = ExtKt.getString(R.string.str_quietly_look_you);
        } else {
            // A missing user info or name shows as an empty string rather than leaving the
            // recycled holder's old text.
            name = item.getUserInfo() == null ? null : item.getUserInfo().getName();
            if (name == null) {
                name = "";
            }
        }
        actvName.setText(name);
        actvName.setTextColor(hideUser ? SpanBuilderKt.getResColor(R.color.white) : (SpanBuilderKt.getResColor(R.color.color_text_common)));

        FloatingApplication instance = FloatingApplication.getInstance();

        String avatar = item.getUserInfo() == null ? null : item.getUserInfo().getAvatar();

        // A missing avatar becomes an empty string, so the loader always gets a non-null URL
        // together with the comm_head_round placeholder.
        GlideUtils.loadWithPlaceholderId(instance, avatar == null ? "" : avatar, ((ImageView) holder.getView(R.id.rivHead)), R.drawable.comm_head_round);

        //关注在播显示
        holder.setVisible(R.id.gpFollowInto, item.getUserInfo() == null ? false : item.getUserInfo().isSubscribe());
        SimpleDraweeView sdvFollowInto = holder.getView(R.id.sdvFollowInto);
        ExtKt.loadLocal(sdvFollowInto, "asset:///icon_play.webp");

        SimpleDraweeView sdvHeadWear = holder.getView(R.id.sdvHeadWear);
        CharSequence headwearUrl = item.getUserInfo() == null ? null : item.getUserInfo().getHeadwearUrl();
        // INVISIBLE rather than GONE keeps the headwear's space in the layout when there is no
        // URL.
        if (headwearUrl == null || headwearUrl.length() == 0) {
            sdvHeadWear.setVisibility(View.INVISIBLE);
        } else {
            sdvHeadWear.setVisibility(View.VISIBLE);
            ExtKt.loadNoHolder(sdvHeadWear, item.getUserInfo() == null ? null : item.getUserInfo().getHeadwearUrl());
        }

        RecyclerView rvLabel = holder.getView(R.id.rvLabel);
        Collection listLabel = item.getUserInfo() == null ? null : item.getUserInfo().getListLabel();
        if (listLabel == null || listLabel.isEmpty()) {
            rvLabel.setVisibility(View.GONE);
        } else {
            rvLabel.setVisibility(View.VISIBLE);
            rvLabel.setLayoutManager(new LinearLayoutManager(rvLabel.getContext(), RecyclerView.HORIZONTAL, false));
            // A fresh label adapter is built on every bind, carrying the record's needFullInfo
            // flag.
            BlurLabelInfoAdapter labelInfoAdapter = new BlurLabelInfoAdapter(item.getNeedFullInfo());
            labelInfoAdapter.addData(item.getUserInfo() == null || item.getUserInfo().getListLabel() == null ? new ArrayList<LabelInfo>() :
                    item.getUserInfo().getListLabel());
            rvLabel.setAdapter(labelInfoAdapter);
        }

        //时间
        AppCompatTextView actvVisitTime = holder.getView(R.id.actvVisitTime);
        // The pattern gives month-day and 24-hour time, for example 03-05 14:07, after the fixed
        // prefix.
        actvVisitTime.setText("最近访问: " + DateUtil.getFormatDate(item.getVisitTime(), "MM-dd HH:mm"));
        actvVisitTime.setTextColor(SpanBuilderKt.getResColor(hideUser ? R.color.white_80 : R.color.color_text_common_light2));

        AppCompatTextView actvVisitTimes = holder.getView(R.id.actvVisitTimes);
        AppCompatTextView actvVisitTimesUnit = holder.getView(R.id.actvVisitTimesUnit);
        actvVisitTimes.setTextColor(hideUser ? SpanBuilderKt.getResColor(R.color.white) : (SpanBuilderKt.getResColor(R.color.color_main)));
        actvVisitTimesUnit.setTextColor(hideUser ? SpanBuilderKt.getResColor(R.color.white) : (SpanBuilderKt.getResColor(R.color.color_main)));
        // A single visit hides both the number and its unit. A count of 3 shows "3" in the lazy
        // typeface with the unit beside it.
        if (item.getVisitNum() > 1) {//访问次数
            actvVisitTimes.setVisibility(View.VISIBLE);
            actvVisitTimes.setTypeface(getTypefaceFont());
            actvVisitTimes.setText(String.valueOf(item.getVisitNum()));
            actvVisitTimesUnit.setVisibility(View.VISIBLE);
        } else {
            actvVisitTimes.setVisibility(View.GONE);
            actvVisitTimesUnit.setVisibility(View.GONE);
        }
        //头部背景
        holder.setVisible(R.id.sbvHeadBg, item.getNeedFullInfo());
    }


    /**
     * Kotlin function object of arity 0 that the lazy delegate calls once to read the font from
     * the adapter context's assets.
     */
    private class TypefaceFont extends Lambda<Typeface> implements Function0<Typeface> {
        TypefaceFont() {
            super(0);
        }

        @Override
        public final Typeface invoke() {
            return Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-AlternateBold.ttf");
        }
    }

}
