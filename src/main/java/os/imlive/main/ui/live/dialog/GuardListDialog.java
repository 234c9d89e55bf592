/*
 * Lists the users who guard a streamer in a bottom dialog, and shows the viewer's own guard status
 * with a button to open or renew it. newInstance packs the streamer uid and an anchor flag into
 * arguments, and onCreate reads them back and gets a LiveViewModel. onCreateDialog builds the
 * window and wires the views, then starts two requests whose LiveData results fill the list and
 * the bottom panel. Only successful responses update the screen. The bottom bar is hidden for the
 * anchor, and both purchase buttons open the web page URL carried by the guard status message.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.adapter.GuardListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import app.util.GlideUtils;

public class GuardListDialog extends BaseDialog {


    @BindView(R.id.civ_head_photo)
    public CircleImageView civHeadPhoto;
    @BindView(R.id.iv_guard)
    public AppCompatImageView ivGuard;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView ivHeadWear;
    @BindView(R.id.tv_guard_num)
    public TextView tvGuardNum;
    @BindView(R.id.guard_rv)
    public RecyclerView guardRv;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.lly_bottom)
    public LinearLayout llyBottom;
    @BindView(R.id.lly_immediately_open)
    public LinearLayout llyImmediatelyOpen;
    @BindView(R.id.lly_renew)
    public LinearLayout llyRenew;
    @BindView(R.id.iv_hint)
    public ImageView imvHint;
    @BindView(R.id.iv_anchor_head)
    public CircleImageView ivAnchorHead;
    @BindView(R.id.iv_user_head)
    public CircleImageView ivUserHead;
    @BindView(R.id.tv_guard_day)
    public TextView tvGuardDay;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.tv_surplus_guard_day)
    public TextView tvSurplusGuardDay;

    public long mAnchorUid;
    public GuardListAdapter mAdapter;
    public FragmentActivity context;
    public boolean isAnchor;
    public String hintUrl;
    public List<LiveGuardList.LiveGuardInfo> data;
    public GuardUserMessage guardUserMessage;
    public LiveViewModel liveViewModel;
    public Unbinder mUnbinder;

    /**
     * These keys must match the ones read in onCreate.
     */
    public static GuardListDialog newInstance(long anchorUid, boolean isAnchor) {
        Bundle args = new Bundle();
        args.putLong("anchorUid", anchorUid);
        args.putBoolean("isAnchor", isAnchor);
        GuardListDialog fragment = new GuardListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorUid = bundle.getLong("anchorUid");
            // Without arguments, the uid stays 0 and isAnchor stays false.
            isAnchor = bundle.getBoolean("isAnchor", false);
        }
        // Cached activity, used as the Dialog context and for page jumps.
        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_guard_list, null);
        // Views must be bound before initView and the requests below, because all of them write to
        // the bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Height is the screen width divided by 0.65, then truncated: 1080 / 0.65 = 1661.5 gives
        // 1661 px. A dim amount of 0 leaves the screen behind undarkened.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.65));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        initView();
        // Requests start after initView, so the adapter already exists when results are delivered.
        getGuardUsers();
        getGuardUserMessage();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clears the bound view fields when the view is destroyed.
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.tv_immediately_open, R.id.tv_renew, R.id.iv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hint:
                // hintUrl is set only once the guard list has loaded, so a tap before that does
                // nothing.
                if(!TextUtils.isEmpty(hintUrl)){
                    PageRouter.jump(context, hintUrl);
                }
                break;
            case R.id.tv_renew:
                MobAgent.pushClickRoomGuardRenew(context);
                // Renew and open each log their own click event, then go to the same H5 page. The
                // dialog is dismissed even when the status message has not loaded and no page
                // opens.
                if(guardUserMessage!=null){
                    PageRouter.jump(context, guardUserMessage.getH5Url());
                }
                dismiss();
                break;
            case R.id.tv_immediately_open:
                MobAgent.pushClickRoomGuardPurchase(context);
                if(guardUserMessage!=null){
                    PageRouter.jump(context, guardUserMessage.getH5Url());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initView() {
        mAdapter = new GuardListAdapter();
        guardRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // Reads the item from data, the same list the adapter shows, then opens that user's
            // profile dialog and closes this one.
            LiveGuardList.LiveGuardInfo item = data.get(position);
            if (item != null) {
                ModuleExtKt.showUserInfoDialog(context, item.getUserUid(), item.isHideUser(), item.getHeadUrl(), item.getUserName());
                dismiss();
            }
        }));
        guardRv.setAdapter(mAdapter);
        // When isAnchor is true, the open/renew bar is hidden.
        llyBottom.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // The hint icon is hidden when HideConfigUtil's live guard rules flag is true.
        if(HideConfigUtil.Companion.getInstance().getLiveGuardRules()){
            imvHint.setVisibility(View.GONE);
        }
    }

    private void getGuardUsers() {
        liveViewModel.getGuardUsers(mAnchorUid).observe(this, listResponse -> {
            if (listResponse.succeed()) {
                setGuardDate(listResponse.getData());
            }
        });
    }

    private void getGuardUserMessage() {
        liveViewModel.getGuardUserMessage(mAnchorUid).observe(this, listResponse -> {
            if (listResponse.succeed()) {
                setUserAnchorMessage(listResponse.getData());
            }
        });
    }



    /**
     * Returns 0 when UserManager holds no user.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }


    private void setGuardDate(LiveGuardList liveGuardList) {
        // A null payload shows the empty image and leaves the header and hint text unchanged.
        if(liveGuardList==null){
            ivEmpty.setVisibility(View.VISIBLE);
            guardRv.setVisibility(View.GONE);
        }else{
            // The same list object is reused, cleared and then refilled, so the adapter and the
            // click handler keep sharing one list.
            if (data == null) {
                data = new ArrayList<>();
            } else {
                data.clear();
            }
            hintUrl = liveGuardList.getH5Url();
            if (liveGuardList.getList() != null) {
                data.addAll(liveGuardList.getList());
            }
            // Both header images fall back to bundled drawables when the server sends no URL.
            if (!TextUtils.isEmpty(liveGuardList.getGuardStarUrl())) {
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), liveGuardList.getGuardStarUrl(), ivHeadWear);
            } else {
                ivHeadWear.setImageResource(R.drawable.guard_frame);
            }
            if (!TextUtils.isEmpty(liveGuardList.getGuardStarUserUrl())) {
                GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(),
                        liveGuardList.getGuardStarUserUrl(), civHeadPhoto);
            } else {
                civHeadPhoto.setImageResource(R.drawable.icon_big_defalut_guard_logo);
            }
            tvHint.setText(liveGuardList.getRemark());
            // The count comes from getSize, not from the rows received, so it can differ from the
            // list length.
            tvGuardNum.setText("守护（" + liveGuardList.getSize() + "）");
            // The adapter gets new data only when rows exist. An empty result shows the empty
            // image instead.
            if (data.size() > 0) {
                mAdapter.setNewData(data);
                ivEmpty.setVisibility(View.GONE);
                guardRv.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                guardRv.setVisibility(View.GONE);
            }
        }
    }

    private void setUserAnchorMessage(GuardUserMessage guardUserMessage) {
        if (guardUserMessage != null) {
            this.guardUserMessage = guardUserMessage;
            // A positive guard type fills and shows the renew panel. Zero, a negative value or a
            // null message shows the open panel. A null message also leaves any earlier
            // guardUserMessage in place.
            if (guardUserMessage.getGuardType() > 0) {
                setRenewData(guardUserMessage);
            } else {
                llyImmediatelyOpen.setVisibility(View.VISIBLE);
                llyRenew.setVisibility(View.GONE);
            }
        } else {
            llyImmediatelyOpen.setVisibility(View.VISIBLE);
            llyRenew.setVisibility(View.GONE);
        }
    }

    private void setRenewData(GuardUserMessage guardUserMessage) {
        if (!TextUtils.isEmpty(guardUserMessage.getAnchorHeadUrl())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), guardUserMessage.getAnchorHeadUrl(),
                    ivAnchorHead);
        } else {
            ivAnchorHead.setImageResource(R.mipmap.default_head_photo);
        }
        if (!TextUtils.isEmpty(guardUserMessage.getUserHeadUrl())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), guardUserMessage.getUserHeadUrl(),
                    ivUserHead);
        } else {
            ivUserHead.setImageResource(R.mipmap.default_head_photo);
        }
        String name="";
        if(!TextUtils.isEmpty(guardUserMessage.getUserName())){
            // Names longer than 8 characters are cut with an ellipsis; for example, a 10-character
            // name keeps its first 8 characters plus "...". An empty name shows as blank.
            if(guardUserMessage.getUserName().length()>8){
                name = guardUserMessage.getUserName().substring(0,8) + "...";
            }else{
                name = guardUserMessage.getUserName();
            }
        }

        tvName.setText(name);
        int w = DensityUtil.dp2px(47);
        int h = DensityUtil.dp2px(14);
        // The medal image is loaded into a fixed 47 x 14 dp box.
        GlideUtils.loadFixedHeight(FloatingApplication.getInstance(),guardUserMessage.getGuardMedal(),w,h,ivGuard,true);

        // Concatenating with "" turns the number into text. This avoids the setText(int) overload,
        // which treats the int as a resource id.
        tvGuardDay.setText(guardUserMessage.getGuardTime() + "");

        // A positive remaining time shows how many days are left until expiry. Zero or less shows
        // that it expires today.
        if (guardUserMessage.getRemainTime() > 0) {
            tvSurplusGuardDay.setText("（" + guardUserMessage.getRemainTime() + "天后到期" + "）");
        } else {
            tvSurplusGuardDay.setText("（今天到期" + "）");
        }

        // The panels are switched last so that only one of open and renew is visible.
        llyImmediatelyOpen.setVisibility(View.GONE);
        llyRenew.setVisibility(View.VISIBLE);
    }


}
