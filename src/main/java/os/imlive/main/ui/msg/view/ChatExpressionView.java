/*
 * Shows a strip of quick-reply phrases and expression images for one chat target, and keeps each
 * part hidden once the user closes it or sends a message. Setting tid starts a request through the
 * activity's RelationViewModel. Its observer decides whether the whole view shows, then fills two
 * RecyclerViews through BRV setup lambdas, each of which sets its own group's visibility. Taps on
 * a phrase or an expression reach the OnChatExpressionListener, with the other argument null. The
 * close handlers and sendAnyMsgSuccess write "do not show" flags to KV under keys made of a
 * constant plus the tid, and expressionCanShow and textCanShow read those flags back.
 */
package os.imlive.main.ui.msg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.param.ExpressionNew;
import os.imlive.main.data.http.param.QuitContent;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.vm.RelationViewModel;

import app.ext.ViewExtKt;
import app.util.GlideUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Views, the activity and the view model sit behind Kotlin Lazy fields. Each Find* lambda runs
 * once, on the first getValue, and its result is cached even when it is null.
 */
public final class ChatExpressionView extends ConstraintLayout {

    /**
     * Lookups run on first access, not when the Lazy is built, so no getter may run before inflate
     * in the constructor.
     */
    public final Lazy groupExpressionDelegate;

    private final Group getGroupExpression() {
        return (Group) this.groupExpressionDelegate.getValue();
    }

    public final Lazy groupTextDelegate;

    private final Group getGroupText() {
        return (Group) this.groupTextDelegate.getValue();
    }

    public final Lazy rvChatExpressionDelegate;

    private final RecyclerView getRvChatExpression() {
        return (RecyclerView) this.rvChatExpressionDelegate.getValue();
    }

    public final Lazy ivCloseExpressionDelegate;

    private final ImageView getIvCloseExpression() {
        return (ImageView) this.ivCloseExpressionDelegate.getValue();
    }

    public final Lazy rvChatTextDelegate;

    private final RecyclerView getRvChatText() {
        return (RecyclerView) this.rvChatTextDelegate.getValue();
    }

    public final Lazy ivCloseTextDelegate;

    private final ImageView getIvCloseText() {
        return (ImageView) this.ivCloseTextDelegate.getValue();
    }

    public final Lazy activityDelegate;

    /**
     * Used for three things: the image loading context, the LiveData lifecycle owner and the
     * ViewModelProvider owner. Because of the cast in ActivityFromContext, the view's context must
     * itself be a BaseActivity.
     */
    final BaseActivity getActivity() {
        return (BaseActivity) this.activityDelegate.getValue();
    }

    public final Lazy relationViewModelDelegate;

    private final RelationViewModel getRelationViewModel() {
        return (RelationViewModel) this.relationViewModelDelegate.getValue();
    }

    /**
     * Target id for the request and the suffix of both KV keys. It stays null until setTid, and
     * while it is null requestData does nothing and any key built from it ends in the text null.
     */
    public Long tid;

    /**
     * Read from the cev_type attribute. A value of 0 keeps the expression group hidden in every
     * path; any other value lets it show when its KV flag allows.
     */
    public int cevType;

    /**
     * May be null, in which case both click lambdas simply drop the tap.
     */
    public OnChatExpressionListener listener;

    // Sets up the phrase list: item layout, binding and click handling.
    static final class PhraseSetup extends Lambda<Unit> implements Function2<BindingAdapter, RecyclerView, Unit> {

        /**
         * Maps every String model to item_chat_text whatever the view type, so the phrase list has
         * a single item layout; one shared instance serves all setups.
         */
        static final class PhraseLayout extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

            final public static PhraseLayout INSTANCE;

            static {
                INSTANCE = new PhraseLayout();
            }

            PhraseLayout() {
                super(2);
            }

            @Override
            public Integer invoke(Object model, Integer viewType) {
                return R.layout.item_chat_text;
            }
        }

        static final class PhraseBind extends Lambda<Unit> implements Function1<BindingAdapter.BindingViewHolder, Unit> {

            final public static PhraseBind INSTANCE;

            static {
                INSTANCE = new PhraseBind();
            }

            PhraseBind() {
                super(1);
            }

            @Override
            public Unit invoke(BindingAdapter.BindingViewHolder onBind) {
                // The found view is cast to HTextView. A layout without tvChatText gives null and
                // the bind is skipped.
                TextView textView = (HTextView) onBind.findView(R.id.tvChatText);
                if (textView != null) {
                    textView.setText((CharSequence) onBind.getModel());
                }
                return Unit.INSTANCE;
            }
        }

        static final class PhraseClick extends Lambda<Unit> implements Function2<BindingAdapter.BindingViewHolder, Integer, Unit> {
            public PhraseClick(ChatExpressionView chatExpressionView) {
                super(2);
                this.chatExpressionView = chatExpressionView;
            }

            @Override
            public Unit invoke(BindingAdapter.BindingViewHolder onClick, Integer viewId) {
                // The listener is read at tap time, not at setup, so a listener set after the list
                // was built still receives taps.
                String phrase = (String) onClick.getModel();
                OnChatExpressionListener listener = this.chatExpressionView.getListener();
                if (listener != null) {
                    listener.onClick(phrase, null);
                }
                return Unit.INSTANCE;
            }

            final ChatExpressionView chatExpressionView;
        }

        public PhraseSetup(ChatExpressionView chatExpressionView) {
            super(2);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        public Unit invoke(BindingAdapter init, RecyclerView it) {
            // String is a final class, not an interface, so this test is false and the else branch
            // puts String straight into the adapter's type pool.
            if (
                    Modifier.isInterface(String.class.getModifiers())
            ) {
                init.addInterfaceType(String.class, PhraseLayout.INSTANCE);
            } else {
                init.getTypePool().put(String.class, PhraseLayout.INSTANCE);
            }

            init.onBind(PhraseBind.INSTANCE);
            init.onClick(R.id.tvChatText, new PhraseClick(this.chatExpressionView));
            return Unit.INSTANCE;
        }

        final ChatExpressionView chatExpressionView;
    }

    /**
     * A null or empty list returns at once and leaves the text group as it was. Otherwise it
     * installs the adapter, loads the phrases and shows the group unless the KV flag for this tid
     * is set.
     */
    private final void initPhraseRv(List<String> list) {
        if (list != null && !list.isEmpty()) {
            RecyclerView rv = getRvChatText();
            // RecyclerUtilsKt.setup attaches an adapter configured by PhraseSetup and returns it,
            // and the models go into that returned adapter.
            BindingAdapter init = rv != null ? RecyclerUtilsKt.setup(rv, new PhraseSetup(this)) : null;
            if (init != null) {
                init.setModels(list);
            }

            Group group = getGroupText();
            if (group != null) {
                // Unlike the expression group, the text group needs no cevType; only the KV flag
                // decides.
                group.setVisibility(textCanShow() ? View.VISIBLE : View.GONE);
            }
        }
    }

    // Sets up the expression list: item layout, binding and click handling.
    static final class ExpressionSetup extends Lambda<Unit> implements Function2<BindingAdapter, RecyclerView, Unit> {

        static final class ExpressionLayout extends Lambda<Integer> implements Function2<Object, Integer, Integer> {

            final public static ExpressionLayout INSTANCE;

            static {
                INSTANCE = new ExpressionLayout();
            }

            ExpressionLayout() {
                super(2);
            }

            @Override
            public Integer invoke(Object model, Integer viewType) {
                return R.layout.item_chat_expression;
            }
        }

        static final class ExpressionBind extends Lambda<Unit> implements Function1<BindingAdapter.BindingViewHolder, Unit> {

            ExpressionBind(ChatExpressionView chatExpressionView) {
                super(1);
                this.chatExpressionView = chatExpressionView;
            }

            @Override
            public Unit invoke(final BindingAdapter.BindingViewHolder onBind) {
                // The model is cast to ExpressionNew without a check, so only ExpressionNew items
                // may be loaded into this list.
                ExpressionNew en = (ExpressionNew) onBind.getModel();
                SimpleDraweeView icon = (SimpleDraweeView) onBind.findView(R.id.ivChatExpression);
                String dynamicImage = en.getDynamicImage();
                String url;
                // Falls back to the static image when there is no animated one
                if (dynamicImage == null || dynamicImage.length() == 0) {
                    url = en.getStaticImage();
                } else {
                    url = dynamicImage;
                }
                // Example: with an empty dynamic image and a static image s.png, s.png is loaded.
                // When both are set, the dynamic one wins.
                GlideUtils.loadImage(this.chatExpressionView.getActivity(), url, icon);
                return Unit.INSTANCE;
            }

            final ChatExpressionView chatExpressionView;
        }

        static final class ExpressionClick extends Lambda<Unit> implements Function2<BindingAdapter.BindingViewHolder, Integer, Unit> {
            public ExpressionClick(ChatExpressionView chatExpressionView) {
                super(2);
                this.chatExpressionView = chatExpressionView;
            }

            @Override
            public Unit invoke(BindingAdapter.BindingViewHolder onClick, Integer viewId) {
                // The expression goes out with a null phrase, so the listener can tell the two
                // kinds of tap apart by which argument is non-null.
                ExpressionNew en = (ExpressionNew) onClick.getModel();
                OnChatExpressionListener listener = this.chatExpressionView.getListener();
                if (listener != null) {
                    listener.onClick(null, en);
                }
                return Unit.INSTANCE;
            }

            final ChatExpressionView chatExpressionView;
        }

        public ExpressionSetup(ChatExpressionView chatExpressionView) {
            super(2);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        public Unit invoke(BindingAdapter init, RecyclerView it) {
            // Same registration as for phrases, keyed by ExpressionNew. ExpressionBind is built
            // per setup because it needs this view to reach the activity.
            if (
                    Modifier.isInterface(ExpressionNew.class.getModifiers())
            ) {
                init.addInterfaceType(ExpressionNew.class, ExpressionLayout.INSTANCE);
            } else {
                init.getTypePool().put(ExpressionNew.class, ExpressionLayout.INSTANCE);
            }

            init.onBind(new ExpressionBind(this.chatExpressionView));
            init.onClick(R.id.ivChatExpression, new ExpressionClick(this.chatExpressionView));
            return Unit.INSTANCE;
        }

        final ChatExpressionView chatExpressionView;
    }

    /**
     * Sets the group visibility before loading the models, which is the reverse of initPhraseRv. A
     * null or empty list returns early, and since the observer has already hidden the group, it
     * stays gone.
     */
    private final void initExpressionRv(List<ExpressionNew> list) {
        if (list != null && !list.isEmpty()) {
            Group group = getGroupExpression();
            if (group != null) {
                // Example: cevType 1 with no KV flag gives VISIBLE. cevType 0 gives GONE whatever
                // the flag. cevType 1 after the user closed the group gives GONE.
                group.setVisibility(cevType == 0 || !this.expressionCanShow() ? View.GONE : View.VISIBLE);
            }

            RecyclerView rv = getRvChatExpression();
            BindingAdapter init = rv != null ? RecyclerUtilsKt.setup(rv, new ExpressionSetup(this)) : null;
            if (init != null) {
                init.setModels(list);
            }
        }
    }

    /**
     * Hides the expression group and stores 1 under CHAT_EX_NOT_SHOW plus the tid.
     * expressionCanShow then returns false, so later loads for the same tid keep the group hidden.
     */
    static final class CloseExpressionClick extends Lambda<Unit> implements Function1<View, Unit> {

        public CloseExpressionClick(ChatExpressionView chatExpressionView) {
            super(1);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        public Unit invoke(View it) {
            Group group = this.chatExpressionView.getGroupExpression();
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            // The key is built by string concatenation. Example: tid 42 gives the constant
            // followed by 42, and a null tid gives the constant followed by null.
            KV.setInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + this.chatExpressionView.getTid(), 1);
            return Unit.INSTANCE;
        }

        final ChatExpressionView chatExpressionView;
    }

    /**
     * Text counterpart of CloseExpressionClick. It writes CHAT_TX_NOT_SHOW plus the tid, which
     * textCanShow reads.
     */
    static final class CloseTextClick extends Lambda<Unit> implements Function1<View, Unit> {

        public CloseTextClick(ChatExpressionView chatExpressionView) {
            super(1);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        public Unit invoke(View it) {
            Group group = this.chatExpressionView.getGroupText();
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            // Only the text flag is written, so closing phrases leaves the expression group free
            // to show on the next load.
            KV.setInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + this.chatExpressionView.getTid(), 1);
            return Unit.INSTANCE;
        }

        final ChatExpressionView chatExpressionView;
    }

    /**
     * Wires both close buttons and skips any that the layout lacks. It must run after inflate,
     * because the first getter call here is what performs the lookup.
     */
    private final void initView() {
        ImageView closeButton = getIvCloseExpression();
        if (closeButton != null) {
            ViewExtKt.clickWithDelay(closeButton, new CloseExpressionClick(this));
        }

        closeButton = getIvCloseText();
        if (closeButton != null) {
            ViewExtKt.clickWithDelay(closeButton, new CloseTextClick(this));
        }

    }

    /**
     * Registered by requestData with the activity as lifecycle owner, so LiveData delivers changes
     * only while that activity is active and drops the observer when it is destroyed.
     */
    static final class QuitExpressionObserver implements Observer<BaseResponse<QuitContent>> {
        public QuitExpressionObserver(ChatExpressionView chatExpressionView) {
            this.chatExpressionView = chatExpressionView;
        }

        /**
         * A failed response or null data changes nothing, so the view keeps its current
         * visibility. On success the expression group is hidden first, then both lists are filled.
         */
        @Override
        public void onChanged(BaseResponse<QuitContent> response) {
            // The view is visible only when at least one of its groups can show.
            if (response.succeed() && response.getData() != null) {
                // Either list may be null. Each init method treats null the same as empty and does
                // nothing.
                Collection expressions = ((QuitContent) response.getData()).getExpressions();
                Collection phrase = ((QuitContent) response.getData()).getPhrase();
                // The view stays visible while there are expressions or phrases that can show
                boolean visible = (expressions != null && !expressions.isEmpty()
                        && this.chatExpressionView.cevType != 0 && this.chatExpressionView.expressionCanShow())
                        || (phrase != null && !phrase.isEmpty() && this.chatExpressionView.textCanShow());

                // Example: cevType 1, two expressions, no flag and no phrases gives VISIBLE.
                // cevType 0 with only expressions gives GONE, even though the lists are still
                // loaded.
                this.chatExpressionView.setVisibility(visible ? View.VISIBLE : View.GONE);
                // Hiding the expression group here means an empty expression list, which makes
                // initExpressionRv return early, still leaves the group gone.
                Group group = this.chatExpressionView.getGroupExpression();
                if (group != null) {
                    group.setVisibility(View.GONE);
                }

                // Expressions are loaded before phrases. Each group is shown only by its own init
                // method.
                this.chatExpressionView.initExpressionRv(((QuitContent) response.getData()).getExpressions());
                this.chatExpressionView.initPhraseRv(((QuitContent) response.getData()).getPhrase());
            }
        }

        final ChatExpressionView chatExpressionView;
    }

    /**
     * With a null tid this does nothing, as in the constructor, so the first load comes from
     * setTid.
     */
    private final void requestData() {
        Long tid = this.tid;
        if (tid != null) {
            // getQuitExpression takes the tid as a primitive long, so the null check above has to
            // come first.
            getRelationViewModel().getQuitExpression(tid.longValue()).observe(getActivity(), new QuitExpressionObserver(this));
        }

    }

    public final Long getTid() {
        return this.tid;
    }

    /**
     * True unless the stored value is exactly 1. A missing key reads as the default 0, so the
     * group shows until the user closes it or a message is sent.
     */
    private final boolean expressionCanShow() {
        return KV.getInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + tid, 0) != 1;
    }

    /**
     * Same rule as expressionCanShow, applied to the phrase flag.
     */
    private final boolean textCanShow() {
        return KV.getInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + tid, 0) != 1;
    }

    /**
     * Acts only if at least one group is visible; when both are already hidden, KV is not touched.
     * Otherwise it hides both groups and sets both flags, even for a group that was not showing,
     * so neither part returns for this tid.
     */
    public final void sendAnyMsgSuccess() {
        if ((getGroupExpression() != null && getGroupExpression().getVisibility() == View.VISIBLE)
                || (getGroupText() != null && getGroupText().getVisibility() == View.VISIBLE)) {
            Group group = getGroupExpression();
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            group = getGroupText();
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            KV.setInt(AppConfigSharedPreferences.CHAT_EX_NOT_SHOW + tid, 1);
            KV.setInt(AppConfigSharedPreferences.CHAT_TX_NOT_SHOW + tid, 1);
        }

    }

    /**
     * The field is set before requestData because requestData reads it, and the observer builds
     * its KV keys from it.
     */
    public final void setTid(Long value) {
        this.tid = value;
        this.requestData();
    }

    public final OnChatExpressionListener getListener() {
        return this.listener;
    }

    /**
     * Stored only; the click lambdas look it up on every tap.
     */
    public final void setListener(OnChatExpressionListener listener) {
        this.listener = listener;
    }

    public ChatExpressionView(Context context) {
        this(context, null, 0);
    }

    public ChatExpressionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of steps matters: the lazy delegates are built first, then the layout is inflated,
     * then cev_type is read, the view is hidden, and finally the close buttons are wired.
     */
    public ChatExpressionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only lambdas are stored here. No view is looked up until a getter runs, which happens
        // after inflate.
        this.groupExpressionDelegate = LazyKt.lazy(new FindGroupExpression(this));
        this.groupTextDelegate = LazyKt.lazy(new FindGroupText(this));
        this.rvChatExpressionDelegate = LazyKt.lazy(new FindRvChatExpression(this));
        this.ivCloseExpressionDelegate = LazyKt.lazy(new FindIvCloseExpression(this));
        this.rvChatTextDelegate = LazyKt.lazy(new FindRvChatText(this));
        this.ivCloseTextDelegate = LazyKt.lazy(new FindIvCloseText(this));
        this.activityDelegate = LazyKt.lazy(new ActivityFromContext(context));
        this.relationViewModelDelegate = LazyKt.lazy(new CreateRelationViewModel(this));
        inflate(context, R.layout.view_chat_expression, this);
        // A null attrs, as passed by the one-argument constructor, makes cev_type fall back to its
        // default of 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatExpressionView);
        // The cev_type attribute, default 0. A cevType of 0 keeps the expression group hidden in
        // initExpressionRv.
        this.cevType = typedArray.getInt(R.styleable.ChatExpressionView_cev_type, 0);
        typedArray.recycle();
        // Starts hidden; only a successful response in QuitExpressionObserver can make the view
        // visible.
        this.setVisibility(View.GONE);
        // tid is always null at this point, so this call has no effect.
        this.requestData();
        this.initView();
    }

    /**
     * Each Find* lambda holds this view and does one findViewById, cast to the expected type. It
     * returns null when the id is absent from the inflated layout.
     */
    static final class FindGroupExpression extends Lambda<Group> implements Function0<Group> {
        public FindGroupExpression(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public Group invoke() {
            return (Group) this.chatExpressionView.findViewById(R.id.groupExpression);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class FindGroupText extends Lambda<Group> implements Function0<Group> {
        public FindGroupText(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public Group invoke() {
            return (Group) this.chatExpressionView.findViewById(R.id.groupText);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class FindRvChatExpression extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        public FindRvChatExpression(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public RecyclerView invoke() {
            return (RecyclerView) this.chatExpressionView.findViewById(R.id.rvChatExpression);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class FindIvCloseExpression extends Lambda<ImageView> implements Function0<ImageView> {
        public FindIvCloseExpression(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public ImageView invoke() {
            return (ImageView) this.chatExpressionView.findViewById(R.id.ivCloseExpression);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class FindRvChatText extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        public FindRvChatText(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public RecyclerView invoke() {
            return (RecyclerView) this.chatExpressionView.findViewById(R.id.rvChatText);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class FindIvCloseText extends Lambda<ImageView> implements Function0<ImageView> {
        public FindIvCloseText(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public ImageView invoke() {
            return (ImageView) this.chatExpressionView.findViewById(R.id.ivCloseText);
        }

        final ChatExpressionView chatExpressionView;
    }

    static final class ActivityFromContext extends Lambda<BaseActivity> implements Function0<BaseActivity> {
        public ActivityFromContext(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        final public BaseActivity invoke() {
            // A direct cast of the constructor's context. A context that is not a BaseActivity,
            // such as a ContextWrapper, throws ClassCastException on the first getActivity.
            return (BaseActivity) this.context;
        }

        final Context context;
    }

    static final class CreateRelationViewModel extends Lambda<RelationViewModel> implements Function0<RelationViewModel> {
        public CreateRelationViewModel(ChatExpressionView chatExpressionView) {
            super(0);
            this.chatExpressionView = chatExpressionView;
        }

        @Override
        final public RelationViewModel invoke() {
            // The provider is keyed to the activity, so every view in the same activity gets the
            // same RelationViewModel instance.
            ViewModel viewModel = (new ViewModelProvider(this.chatExpressionView.getActivity())).get(RelationViewModel.class);
            return (RelationViewModel) viewModel;
        }

        final ChatExpressionView chatExpressionView;
    }

    public interface OnChatExpressionListener {
        /**
         * In every call from this view exactly one argument is non-null: the phrase for a phrase
         * tap, or the expression for an expression tap.
         */
        void onClick(String phrase, ExpressionNew expression);
    }
}
