/*
 * Connects a RoomProfileDialog to the views of an already inflated layout, and later detaches
 * them. The constructor looks up each view by resource id under the given source view and casts it
 * to its declared type. It then writes the view into a field of the dialog. Tappable views also
 * get a debouncing click listener that forwards to the dialog's onViewClicked, and are kept in
 * this binding's own fields so that unbind can clear both the dialog's fields and those listeners.
 * The constructor must run before the dialog reads its view fields, and unbind may run only once
 * after it.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.PrettyNumberView;

/**
 * Holds the dialog it filled and every view it gave a click listener; a non-null target marks the
 * binding as live.
 */
public class RoomProfileDialog_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind, which treats a null value here as proof that
     * it already ran.
     */
    public RoomProfileDialog target;
    /**
     * Views that were given a click listener, kept only so unbind can remove each listener. The
     * last three share names with dialog fields but are this object's own references to the same
     * views.
     */
    public View boundAvatar;      public View boundFollowLl;      public View boundOpenVip;      public View boundManage;      public View boundGuard;      public View boundTrueLove;      public View boundGift;      public View boundChat;      public View boundContact;      public View viewBgMedal;      public View viewBgGift;      public View viewBgVip;

    /**
     * Runs on the UI thread because it reads the view tree and sets listeners. An id absent from
     * source, or bound to a view of another class, makes the lookup throw. A layout change that
     * drops or retypes one of these views therefore fails here rather than later as a null field.
     */
    @UiThread
    public RoomProfileDialog_ViewBinding(
            final RoomProfileDialog target,
            View source) {
        // Stored before any lookup. The listeners below reach the dialog through the final
        // parameter, not through this field, so they keep calling it for as long as they stay
        // attached.
        this.target = target;

        // Scratch holder reused for each view that needs both a field and a listener, so one
        // lookup serves the cast, the saved reference and the listener.
        View view;
        // The description text names the field and the handler, and only shows up in the exception
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
        // Casting the view already found avoids a second lookup; the cast throws if the layout
        // declares the avatar as another view class.
        target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        this.boundAvatar = view;
        // The listeners here are debouncing ones. A second tap that arrives before the library
        // re-enables clicks on the main thread is dropped, so a fast double tap fires the action
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tappable views here all route to this one method, which receives the tapped view
                // as its only clue to which control fired.
                target.onViewClicked(v);
            }
        });
        // Views with no listener are found and cast in one call and kept only on the dialog, so
        // unbind clears them there and holds nothing for them here.
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
        target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
        target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
        target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mFollowTitleTv'", AppCompatTextView.class);
        target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCountTv'", AppCompatTextView.class);
        target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'mFansTitleTv'", AppCompatTextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansCountTv'", AppCompatTextView.class);
        target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
        target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
        target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
        target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
        target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
        target.followImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'followImg'", AppCompatImageView.class);
        target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
        // Same find, cast, remember, listen sequence as the avatar. Keeping the view in
        // boundFollowLl is what lets unbind detach its listener later.
        view = Utils.findRequiredView(source, R.id.profile_ll_follow, "field 'profile_ll_follow' and method 'onViewClicked'");
        target.profile_ll_follow = Utils.castView(view, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
        this.boundFollowLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
        target.openVipImg = Utils.castView(view, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
        this.boundOpenVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
        target.manageTv = Utils.castView(view, R.id.manage_tv, "field 'manageTv'", AppCompatImageButton.class);
        this.boundManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fetched as a plain View with no cast, so any view class in the layout satisfies it.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
        target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
        target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
        target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
        target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
        // The gender field is typed as TextView, so the layout must use a TextView or subclass at
        // this id or the cast throws.
        target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
        target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
        this.boundGuard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
        target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_guard_count, "field 'tvGuardCount'", TextView.class);
        target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tv_guard_unit, "field 'tvGuardUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
        target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
        this.boundTrueLove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_true_love_title, "field 'tvTrueLoveTitle'", TextView.class);
        target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_true_love_count, "field 'tvTrueLoveCount'", TextView.class);
        target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_true_love_unit, "field 'tvTrueLoveUnit'", TextView.class);
        target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_tv_gift, "field 'tvGift' and method 'onViewClicked'");
        target.tvGift = Utils.castView(view, R.id.profile_tv_gift, "field 'tvGift'", TextView.class);
        this.boundGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoto = Utils.findRequiredViewAsType(source, R.id.profile_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.profile_tv_chat, "field 'tvChat' and method 'onViewClicked'");
        target.tvChat = Utils.castView(view, R.id.profile_tv_chat, "field 'tvChat'", AppCompatTextView.class);
        this.boundChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_tv_contact, "field 'tvContact' and method 'onViewClicked'");
        target.tvContact = Utils.castView(view, R.id.profile_tv_contact, "field 'tvContact'", AppCompatTextView.class);
        this.boundContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the divider above, these two are plain Views with no type check beyond existing.
        target.viewLineTable = Utils.findRequiredView(source, R.id.view_line_table, "field 'viewLineTable'");
        target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        // The PAG animation view is only bound here; starting or stopping its playback is left to
        // the dialog.
        target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag, "field 'bgPag'", PAGView.class);
        target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.spaceBottom, "field 'spaceBottom'", Space.class);
        // For the three background views, the dialog field holds the uncast View. The same view is
        // also kept here under a matching name, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.viewBgMedal, "field 'viewBgMedal' and method 'onViewClicked'");
        target.viewBgMedal = view;
        this.viewBgMedal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewBgGift, "field 'viewBgGift' and method 'onViewClicked'");
        target.viewBgGift = view;
        this.viewBgGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewBgVip, "field 'viewBgVip' and method 'onViewClicked'");
        target.viewBgVip = view;
        this.viewBgVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining labels and the VIP icon are display-only and get no listener.
        target.actvMedal = Utils.findRequiredViewAsType(source, R.id.actvMedal, "field 'actvMedal'", AppCompatTextView.class);
        target.actvGift = Utils.findRequiredViewAsType(source, R.id.actvGift, "field 'actvGift'", AppCompatTextView.class);
        target.acivVip = Utils.findRequiredViewAsType(source, R.id.acivVip, "field 'acivVip'", AppCompatImageView.class);
        target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actvMedalTitle, "field 'actvMedalTitle'", AppCompatTextView.class);
        target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actvGiftTitle, "field 'actvGiftTitle'", AppCompatTextView.class);
        target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actvVipTitle, "field 'actvVipTitle'", AppCompatTextView.class);
    }

    /**
     * Subclasses that override it must call this. A second call throws, so callers should drop the
     * binding after the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomProfileDialog target = this.target;
        // A null target means unbind already ran, or the constructor never stored one.
        if(target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Cleared first, so any later call hits the check above even if something below fails.
        this.target = null;
        // Nulling each dialog field drops its reference to the view tree. Afterwards the dialog
        // must not read these fields until a new binding fills them.
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.prettyNumberView = null;
        target.mGenderIv = null;
        target.mBioTv = null;
        target.mFollowTitleTv = null;
        target.mFollowCountTv = null;
        target.mFansTitleTv = null;
        target.mFansCountTv = null;
        target.mGainTv = null;
        target.mSendTv = null;
        target.profileTvGainUnit = null;
        target.profileTvSendUnit = null;
        target.mFollowTv = null;
        target.followImg = null;
        target.mActionLl = null;
        target.profile_ll_follow = null;
        target.openVipImg = null;
        target.manageTv = null;
        target.viewLine1 = null;
        target.profileTvCity = null;
        target.contentLl = null;
        target.mHeadwear = null;
        target.mAvatarBorder = null;
        target.rlyMain = null;
        target.rvTableList = null;
        target.ivGenderImg = null;
        target.llyGuard = null;
        target.tvGuardTitle = null;
        target.tvGuardCount = null;
        target.tvGuardUnit = null;
        target.llyTrueLove = null;
        target.tvTrueLoveTitle = null;
        target.tvTrueLoveCount = null;
        target.tvTrueLoveUnit = null;
        target.llExpend = null;
        target.tvGift = null;
        target.tvGoto = null;
        target.tvChat = null;
        target.tvContact = null;
        target.viewLineTable = null;
        target.viewBg = null;
        target.bgPag = null;
        target.spaceBottom = null;
        target.viewBgMedal = null;
        target.viewBgGift = null;
        target.viewBgVip = null;
        target.actvMedal = null;
        target.actvGift = null;
        target.acivVip = null;
        target.actvMedalTitle = null;
        target.actvGiftTitle = null;
        target.actvVipTitle = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the dialog through the captured parameter. Only the views stored in the bound
        // fields need this, since the others never got a listener.
        this.boundAvatar.setOnClickListener(null);
        this.boundAvatar = null;
        this.boundFollowLl.setOnClickListener(null);
        this.boundFollowLl = null;
        this.boundOpenVip.setOnClickListener(null);
        this.boundOpenVip = null;
        this.boundManage.setOnClickListener(null);
        this.boundManage = null;
        this.boundGuard.setOnClickListener(null);
        this.boundGuard = null;
        this.boundTrueLove.setOnClickListener(null);
        this.boundTrueLove = null;
        this.boundGift.setOnClickListener(null);
        this.boundGift = null;
        this.boundChat.setOnClickListener(null);
        this.boundChat = null;
        this.boundContact.setOnClickListener(null);
        this.boundContact = null;
        // These three are this binding's own fields, not the same-named dialog fields already
        // nulled above.
        this.viewBgMedal.setOnClickListener(null);
        this.viewBgMedal = null;
        this.viewBgGift.setOnClickListener(null);
        this.viewBgGift = null;
        this.viewBgVip.setOnClickListener(null);
        this.viewBgVip = null;
    }
}
