/*
 * newInstance puts the anchor uid and the start tab into the arguments, and onCreate reads them
 * back, resetting an out-of-range tab to 0. onCreateView builds a ViewPager with one
 * SubRankFragment page per RankActivity.TAB_TITLES entry. It then links the pager to a TabLayout
 * and jumps to the stored tab without animation. onStart sizes the dialog window: full width,
 * docked at the bottom, with a height derived from the screen width.
 */
package os.imlive.main.ui.rank.dialog;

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
import os.imlive.main.ui.rank.activity.RankActivity;
import os.imlive.main.ui.rank.fragment.SubRankFragment;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

/**
 * The rank lists of RankActivity in a half-screen dialog over the live room, opened on one tab
 * (0 charm, 1 wealth, 2 family, 3 bag).
 */
public class LiveRankDialog extends BaseDialog {

    public static final String KEY_ANCHOR_UID = "anchorUid";
    public static final String KEY_INDEX = "index";

    public long mAnchorUid;
    public int mIndex;

    public static LiveRankDialog newInstance(long anchorUid, int index) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_UID, anchorUid);
        bundle.putInt(KEY_INDEX, index);
        LiveRankDialog dialog = new LiveRankDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorUid = bundle.getLong(KEY_ANCHOR_UID);
            mIndex = bundle.getInt(KEY_INDEX);
        }
        // Example: an index of -1, or any index equal to or above TAB_TITLES.length, becomes 0, so
        // setCurrentItem always receives an existing page.
        if (mIndex < 0 || mIndex >= RankActivity.TAB_TITLES.length) {
            mIndex = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_rank, container, false);
        ViewPager viewPager = view.findViewById(R.id.rank_view_pager);
        // A limit equal to the page count keeps every page attached once created, so switching
        // tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(RankActivity.TAB_TITLES.length);
        // Child fragment manager, because the pages live inside this dialog fragment; this
        // behaviour resumes only the visible page and holds the others at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page is told its position, so page order must match the order of
                // TAB_TITLES.
                return SubRankFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return RankActivity.TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(RankActivity.TAB_TITLES[position]);
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.rank_tab_layout);
        // Tabs are created from getPageTitle, one per page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mIndex, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog or window yet, leaving the default size.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 4/3 of the screen width, truncated: on a 1080px-wide screen it is 1440px.
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.75);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
