/*
 * Bottom dialog that hosts three PK pages in a tabbed pager. newInstance packs the live id, anchor
 * uid, both avatars and the matching flag into arguments. onCreate copies them into fields before
 * onCreateView runs, and the pager's adapter builds each page from those fields when it is first
 * needed. The tab strip is linked to the pager, so titles come from TAB_TITLES and taps switch
 * pages. onStart then sizes the window against the bottom of the screen.
 */
package os.imlive.main.ui.live.fragment;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

/**
 * Half-screen panel of the happy PK: a system match page (SystemMatchFragment, with both avatars
 * and the current matching state), a page of anchors to invite (FocusAnchorFragment) and the past PKs
 * (PKHistroyFragment).
 */
public class PKHappyFragmentHalf extends BaseDialog {

    public static final String KEY_LIVE_ID = "liveId";
    public static final String KEY_ANCHOR_UID = "anchorUid";
    public static final String KEY_AVATAR_A = "avatarA";
    public static final String KEY_AVATAR_B = "avatarB";
    public static final String KEY_IS_MATCHING = "isMatching";

    /**
     * The order must match getItem: 0 match, 1 invite, 2 history. The array's length is also the
     * page count.
     */
    public static final int[] TAB_TITLES = {R.string.pk_happy_tab_match, R.string.pk_happy_tab_invite, R.string.pk_happy_tab_history};

    public long mLiveId;
    public long mAnchorUid;
    public String mAvatarA;
    public String mAvatarB;
    public boolean mIsMatching;

    public static PKHappyFragmentHalf newInstance(long liveId, long anchorUid, String avatarA, String avatarB,
                                                  boolean isMatching) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LIVE_ID, liveId);
        bundle.putLong(KEY_ANCHOR_UID, anchorUid);
        bundle.putString(KEY_AVATAR_A, avatarA);
        bundle.putString(KEY_AVATAR_B, avatarB);
        bundle.putBoolean(KEY_IS_MATCHING, isMatching);
        PKHappyFragmentHalf fragment = new PKHappyFragmentHalf();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: zero ids, null avatars and not
        // matching.
        if (bundle != null) {
            mLiveId = bundle.getLong(KEY_LIVE_ID);
            mAnchorUid = bundle.getLong(KEY_ANCHOR_UID);
            mAvatarA = bundle.getString(KEY_AVATAR_A);
            mAvatarB = bundle.getString(KEY_AVATAR_B);
            mIsMatching = bundle.getBoolean(KEY_IS_MATCHING);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pk_happy_half, container, false);
        ViewPager viewPager = view.findViewById(R.id.vp_pk_happy);
        // With this behaviour only the page on screen is resumed; the others stay only started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return SystemMatchFragment.newInstance(mAvatarA, mAvatarB, mIsMatching);
                }
                if (position == 2) {
                    return PKHistroyFragment.newInstance(mAnchorUid, mLiveId);
                }
                // Position 1, and any position other than 0 and 2, gets the invite page.
                return FocusAnchorFragment.newInstance(null);
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tl_pk_happy);
        // Builds one tab per page and takes each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no window the size is left as it is.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen width divided by 0.9, so a 1080 px wide screen gives 1200 px.
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.9);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
