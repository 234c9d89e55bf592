/*
 * Shows a bottom dialog with two swipeable contribution lists for a cross-room PK, one for each
 * side, both loaded through the activity's MixFightVM. The constructor builds the pager and wires
 * the header taps, then judgeShow starts both loads, attaches the inflated binding to the window,
 * shows it and selects a page. Each load goes through fetchContributionList, whose success
 * callback pads the result to at least three entries with vsAdapterTemp before fillA or fillB puts
 * it into its list view. The two header labels and underline views mark the current page, and both
 * swipes and header taps keep them in step.
 */
package os.imlive.main.ui.live.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.databinding.DialogContributionBinding;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.rank.adapter.CloseRankAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;

/**
 * 跨房PK贡献值进度
 *
 */
public final class CrossPkContributionDialog extends Dialog {
    /**
     * Host activity: it supplies the inflater and the context for both list views, and it is the
     * scope in which the view model is looked up.
     */
    public final FragmentActivity context;

    /**
     * The self type and id feed page 0 and the target pair feeds page 1; fetchGiftRanks reads all
     * four again on every judgeShow.
     */
    public final String selfModuleType;

    public final String targetModuleType;

    public final long selfUnModuleId;

    public final long targetUnModuleId;

    /**
     * Inflated on first access, and initView in the constructor is that first access, so the view
     * tree already exists when judgeShow sets it as window content.
     */
    public final Lazy mBindingDelegate = LazyKt.lazy(new BindingFactory());

    /**
     * Page 0 list for the own side, created once and reused, so each judgeShow refills the same
     * view.
     */
    public final Lazy mSelfRankFragmentDelegate = LazyKt.lazy(new SelfRankListFactory());

    /**
     * Page 1 list for the opposing side.
     */
    public final Lazy mCounterRankFragmentDelegate = LazyKt.lazy(new CounterRankListFactory());

    public final String glamourUnit;

    /**
     * Resolved on the first fetch rather than at construction.
     */
    public final Lazy vmDelegate = LazyKt.lazy(new VmFactory());

    /**
     * Page size sent with every request; fetchContributionList always asks from offset 0, so only
     * the first page of contributors is loaded.
     */
    public final int mLimit;

    /**
     * Page to select: the constructor sets it, judgeShow overwrites it, and the delayed selection
     * posted in initView reads it.
     */
    public int position;

    /**
     * Creates a new instance of {@link CrossPkContributionDialog}.
     *
     * @param context the context
     */
    public CrossPkContributionDialog(FragmentActivity context,String selfModuleType, String targetModuleType, long selfUnModuleId, long targetUnModuleId, int position) {
        // TranDialogStyle sets the theme only; window size, gravity and animation are applied
        // later in judgeShow.
        super(context, R.style.TranDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(selfModuleType, "selfModuleType");
        Intrinsics.checkNotNullParameter(targetModuleType, "targetModuleType");
        this.context = context;
        this.selfModuleType = selfModuleType;
        this.targetModuleType = targetModuleType;
        this.selfUnModuleId = selfUnModuleId;
        this.targetUnModuleId = targetUnModuleId;
        String string = context.getResources().getString(R.string.diamond_unit);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.diamond_unit)");
        this.glamourUnit = string;
        this.mLimit = 20;
        this.position = position;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Both calls reach getMBinding, so the layout is inflated here, and the Handler made in
        // initView needs the calling thread to have a Looper.
        this.initView();
        this.onViewClicked();
    }

    /**
     * Creates the view binding from the activity's inflater; the lazy delegate runs it once.
     */
    private final class BindingFactory extends Lambda<DialogContributionBinding> implements Function0<DialogContributionBinding> {
        BindingFactory() {
            super(0);
        }

        @Override
        public final DialogContributionBinding invoke() {
            return DialogContributionBinding.inflate(LayoutInflater.from(context));
        }
    }

    private final class SelfRankListFactory extends Lambda<ContributionListView> implements Function0<ContributionListView> {
        SelfRankListFactory() {
            super(0);
        }

        @Override
        public final ContributionListView invoke() {
            return new ContributionListView(context);
        }
    }

    private final class CounterRankListFactory extends Lambda<ContributionListView> implements Function0<ContributionListView> {
        CounterRankListFactory() {
            super(0);
        }

        @Override
        public final ContributionListView invoke() {
            return new ContributionListView(context);
        }
    }

    /**
     * Looks up MixFightVM in the activity's ViewModelStore, so an instance already held there is
     * returned instead of a new one.
     */
    private final class VmFactory extends Lambda<MixFightVM> implements Function0<MixFightVM> {
        VmFactory() {
            super(0);
        }

        @Override
        public final MixFightVM invoke() {
            ViewModel model = new ViewModelProvider(context).get(MixFightVM.class);
            return (MixFightVM) model;
        }
    }

    /**
     * Asks for the first mLimit contributors of one module; failures go to the shared error
     * callback, which drops them, while a success is padded and passed to callback. Nothing is
     * returned; results arrive whenever the view model calls back.
     */
    private final void fetchContributionList(final long unModuleId,
                                             final String moduleType,
                                             Function1<? super List<PKContribution>, Unit> callback){
        getVm().getFightUserList(unModuleId,
                moduleType,
                0,
                mLimit,
                ContributionFetchErrorCallback.INSTANCE,
                new ContributionFetchSuccessCallback(callback, this));
    }

    /**
     * Starts both loads back to back without waiting, so each page fills on its own, in whatever
     * order the replies come.
     */
    private final void fetchGiftRanks(){
        fillA(
                selfUnModuleId,
                selfModuleType
        );
        fillB(
                targetUnModuleId,
                targetModuleType
        );
    }

    /**
     * Loads one module's list into the page 0 view; fillB does the same for the page 1 view.
     */
    private final void fillA(final long unModuleId, final String moduleType){
        fetchContributionList(
                unModuleId,
                moduleType,
                new Function1<List<PKContribution>, Unit>() {
                    @Override
                    public Unit invoke(final List<PKContribution> list){
                        CrossPkContributionDialog.this.getMSelfRankFragment().setData(
                                list
                        );
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    private final void fillB(final long unModuleId, final String moduleType){
        fetchContributionList(
                unModuleId,
                moduleType,
                new Function1<List<PKContribution>, Unit>() {
                    @Override
                    public Unit invoke(final List<PKContribution> list){
                        CrossPkContributionDialog.this.getMCounterRankFragment().setData(
                                list
                        );
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    private final ContributionListView getMCounterRankFragment() {
        return (ContributionListView)this.mCounterRankFragmentDelegate.getValue();
    }

    private final ContributionListView getMSelfRankFragment() {
        return (ContributionListView)this.mSelfRankFragmentDelegate.getValue();
    }

    private final MixFightVM getVm() {
        return (MixFightVM)this.vmDelegate.getValue();
    }

    /**
     * Sets up both list views, puts them into the pager and starts with page 0's header
     * highlighted.
     */
    private final void initView() {
        getMSelfRankFragment().init(this.context, 0L, 0,true);
        getMCounterRankFragment().init(this.context, 0L, 1,true);

        // Order matters: index 0 must be the self list and index 1 the counter list, because
        // onPageSelected and the header taps use those indices.
        List<? extends ContributionListView> titles1 = CollectionsKt.listOf(new ContributionListView[]{getMSelfRankFragment(),getMCounterRankFragment()});
        getMBinding().viewPage.setAdapter(new CloseRankAdapter(titles1));
        getMBinding().viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the header in step when the user swipes; an index other than 0 or 1 leaves it
            // unchanged.
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        getMBinding().subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                        getMBinding().subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                        getMBinding().viewRankRbDay.setVisibility(View.VISIBLE);
                        getMBinding().viewRankRbWeek.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        getMBinding().subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                        getMBinding().subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                        getMBinding().viewRankRbDay.setVisibility(View.INVISIBLE);
                        getMBinding().viewRankRbWeek.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        Handler handler = new Handler();
        // Runs 1000 ms later and reads the field at that point, so a position passed to judgeShow
        // within that second is the one selected.
        handler.postDelayed(() -> {
            getMBinding().viewPage.setCurrentItem(CrossPkContributionDialog.this.position);
        }, 1000);
        // The starting header state matches page 0, which the pager shows by default.
        getMBinding().subRankRbDay
                .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
        getMBinding().subRankRbWeek
                .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
        getMBinding().viewRankRbDay.setVisibility(View.VISIBLE);
        getMBinding().viewRankRbWeek.setVisibility(View.INVISIBLE);
    }

    // Pads the list with empty entries so that it holds at least three items
    final List<PKContribution> vsAdapterTemp(List<PKContribution> list) {
        // Pads in place and returns the same list, so the list must accept add. For example, a
        // size 1 list gets 2 blank entries, each a new PKContribution with an empty UserBase, and
        // a size 5 list comes back untouched.
        int listSize = list.size();
        if (listSize < 3) {
            int size = 3 - listSize;

            for (int i = 0; i < size; ++i) {
                PKContribution obj = new PKContribution();
                obj.setUser(new UserBase());
                list.add(obj);
            }
        }

        return list;
    }

    public final DialogContributionBinding getMBinding() {
        return (DialogContributionBinding)this.mBindingDelegate.getValue();
    }

    /**
     * Every call fetches both lists again. Without a window nothing is shown, but the page is
     * still selected.
     */
    public final void judgeShow(int position) {
        this.position = position;
        this.fetchGiftRanks();
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(this.getMBinding().getRoot());
            // Full width, with the height wrapped to content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog sits at the foot of the screen and enters with BottomAnim.
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomAnim;
            // Clears the decor view's default padding so the content reaches the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            this.show();
        }
        // Selects the requested page straight after showing; the post from initView may select
        // this.position again later.
        getMBinding().viewPage.setCurrentItem(position);
    }

    /**
     * Wires the close button and the two header taps; each tap sets the page and repaints the
     * header itself, the same way onPageSelected does.
     */
    public final void onViewClicked() {
        AppCompatImageView ivClose = this.getMBinding().ivClose;
        ViewExtKt.clickNoRepeat(ivClose, new Function1<View, Unit>() {
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CrossPkContributionDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        LinearLayout partView = this.getMBinding().llOurPart;
        ViewExtKt.clickNoRepeat(partView, new Function1<View, Unit>() {
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Page 0 is the self list, as ordered in initView.
                getMBinding().viewPage.setCurrentItem(0);
                getMBinding().subRankRbDay
                        .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                getMBinding().subRankRbWeek
                        .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                getMBinding().viewRankRbDay.setVisibility(View.VISIBLE);
                getMBinding().viewRankRbWeek.setVisibility(View.INVISIBLE);
                return Unit.INSTANCE;
            }
        });
        partView = this.getMBinding().counterPart;
        ViewExtKt.clickNoRepeat(partView, new Function1<View, Unit>() {
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getMBinding().viewPage.setCurrentItem(1);
                getMBinding().subRankRbDay
                        .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                getMBinding().subRankRbWeek
                        .setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                getMBinding().viewRankRbDay.setVisibility(View.INVISIBLE);
                getMBinding().viewRankRbWeek.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
        });
    }
}
