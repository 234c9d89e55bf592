/*
 * Shows topic suggestion strings in a RecyclerView under a refresh icon. Construction inflates
 * view_beloved_topic_assistant, attaches a handler to ivTopicChange through b.b and calls
 * requestData right away, so a fetch starts as soon as the view is built, including when it is
 * inflated from XML. requestData asks the activity-scoped BelovedVoiceVM for topics. Its callback
 * feeds setTopicAssistantList, which stores the list and, when the list is non-null, rebuilds the
 * adapter in initView and hands the list to it as models.
 */
package os.imlive.main.ui.voice1v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.vm.BelovedVoiceVM;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;

public final class BelovedTopicAssistantView extends ConstraintLayout {

    public BelovedTopicAssistantView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and defStyleAttr fall back to null
        // and 0.
        this(context, null, 0, 6, null);
    }

    public BelovedTopicAssistantView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Created on first use from a ViewModelProvider on the activity, so it is shared with the
     * activity and any other view that asks the same way.
     */
    public final Lazy belovedVoiceVMDelegate;

    public BelovedTopicAssistantView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Lazy lookups must first be read after the inflate below; a read before it would cache
        // null permanently.
        this.rvTopicAssistantDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public RecyclerView invoke() {
                return (RecyclerView) findViewById(R.id.rvTopicAssistant);
            }
        });
        this.ivTopicChangeDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.ivTopicChange);
            }
        });
        // This cast runs during construction, because requestData needs the view model and the
        // view model needs the activity; a Context that is not an AppCompatActivity throws
        // ClassCastException while the view is being created.
        this.activityDelegate = LazyKt.lazy(new Function0<AppCompatActivity>() {
            @Override
            public AppCompatActivity invoke() {
                return (AppCompatActivity) context;
            }
        });
        this.belovedVoiceVMDelegate = LazyKt.lazy(new Function0<BelovedVoiceVM>() {
            @Override
            public BelovedVoiceVM invoke() {
                return new ViewModelProvider(getActivity()).get(BelovedVoiceVM.class);
            }
        });
        View.inflate(context, R.layout.view_beloved_topic_assistant, this);
        // Read only after inflation, so the lazy caches the real view; if the id is absent, no
        // refresh handler is attached.
        ImageView ivTopicChange = getIvTopicChange();
        if (ivTopicChange != null) {
            ViewExtKt.clickNoRepeat(ivTopicChange, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    // Each run starts another request, and each result that arrives replaces
                    // whatever list is shown.
                    requestData();
                    return Unit.INSTANCE;
                }
            });
        }
        // The first load happens here, without waiting for any user action.
        requestData();
    }

    // Kotlin default-arguments constructor: mask bit 2 defaults attributeSet, bit 4 defaults defStyleAttr.
    public BelovedTopicAssistantView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Lazy activityDelegate;

    final AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activityDelegate.getValue();
    }

    private final BelovedVoiceVM getBelovedVoiceVM() {
        return (BelovedVoiceVM) this.belovedVoiceVMDelegate.getValue();
    }

    private final ImageView getIvTopicChange() {
        return (ImageView) this.ivTopicChangeDelegate.getValue();
    }

    private final RecyclerView getRvTopicAssistant() {
        return (RecyclerView) this.rvTopicAssistantDelegate.getValue();
    }

    private final void initView(List<String> list) {
        BindingAdapter adapter;
        // Without the RecyclerView the adapter stays null, so the stored list is never shown.
        RecyclerView rvTopicAssistant = getRvTopicAssistant();
        if (rvTopicAssistant != null) {
            // Every initView call passes this configuration block again; the returned
            // BindingAdapter is the one that receives the models below.
            adapter = com.drake.brv.utils.RecyclerUtilsKt.setup(rvTopicAssistant, new Function2<BindingAdapter, RecyclerView, Unit>() {
                @Override
                public Unit invoke(BindingAdapter bindingAdapter, RecyclerView recyclerView) {
                    // Registers item_simple_text as the layout for String models
                    if (Modifier.isInterface(String.class.getModifiers())) {
                        bindingAdapter.addInterfaceType(String.class, new Function2<Object, Integer, Integer>() {
                            @Override
                            public Integer invoke(Object model, Integer position) {
                                return R.layout.item_simple_text;
                            }
                        });
                    } else {
                        // String is a class, not an interface, so this branch is the one that
                        // runs, and the type pool maps every String position to item_simple_text.
                        bindingAdapter.getTypePool().put(String.class, new Function2<Object, Integer, Integer>() {
                            @Override
                            public Integer invoke(Object model, Integer position) {
                                return R.layout.item_simple_text;
                            }
                        });
                    }
                    bindingAdapter.onBind(new Function1<BindingAdapter.BindingViewHolder, Unit>() {
                        @Override
                        public Unit invoke(BindingAdapter.BindingViewHolder holder) {
                            // The models come from a List<String>, so the cast holds; the item
                            // layout must contain R.id.text, or setText throws a
                            // NullPointerException.
                            String text = (String) holder.getModel();
                            TextView textView = (TextView) holder.findView(R.id.text);
                            textView.setText(text);
                            // The white colour is resolved from the activity on every bind.
                            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        } else {
            adapter = null;
        }
        if (adapter != null) {
            // Replaces the shown items with the new list; an empty list leaves the RecyclerView
            // with no rows.
            adapter.setModels(list);
        }
    }

    private final void requestData() {
        // The callback's list goes straight into setTopicAssistantList, null included.
        getBelovedVoiceVM().topicAssistant(new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> list) {
                setTopicAssistantList(list);
                return Unit.INSTANCE;
            }
        });
    }

    public final List<String> getTopicAssistantList() {
        return this.topicAssistantList;
    }

    public final void setTopicAssistantList(List<String> list) {
        this.topicAssistantList = list;
        // A null list is stored, but the RecyclerView keeps showing the previous items.
        if (list != null) {
            initView(list);
        }
    }

    public final Lazy ivTopicChangeDelegate;
    /**
     * Assigning this field directly skips initView, so nothing on screen changes.
     */
    public List<String> topicAssistantList;

    public final Lazy rvTopicAssistantDelegate;
}
