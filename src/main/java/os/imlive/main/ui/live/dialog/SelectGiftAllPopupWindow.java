/*
 * Builds a fixed-width popup holding a list of SelectGiftAllModel rows, each showing its selection
 * text in color_7E24FF when selected and in white otherwise. The constructor sets up the list only
 * when the model list is non-empty, then passes the first already-selected row, or row 0, to the
 * adapter. When a row becomes checked, the window records that model's isAllType value, hands the
 * model to the optional listener, refreshes the rows and closes itself. A second constructor takes
 * a mask that swaps in replacement arguments for the list and the listener.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;
import java.util.List;

import com.drake.brv.utils.RecyclerUtilsKt;

import os.imlive.main.R;
import os.imlive.main.data.model.SelectGiftAllModel;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.util.LogUtil;

@SuppressLint("NotifyDataSetChanged")
public final class SelectGiftAllPopupWindow extends PopupWindow {

    /**
     * Starts at 1 and is overwritten only when a row is checked, taking that row's isAllType
     * value; it keeps its last value after the window closes.
     */
    public int isAllType = 1;

    public SelectGiftAllPopupWindow(
            @NonNull FragmentActivity fragmentActivity,
            @NonNull List<SelectGiftAllModel> selectGiftAllModelList,
            @Nullable OnItemSelectedListener listener) {
        super(fragmentActivity);
        // Width is fixed at 146dp converted to pixels, while height wraps the list.
        setWidth(DensityUtil.dp2px(146));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(View.inflate(fragmentActivity, R.layout.pop_select_gift_all, null));
        // With an empty list the RecyclerView is never configured, so the window shows only the
        // inflated layout.
        if (!selectGiftAllModelList.isEmpty()) {
            RecyclerView rvSelectGiftAllModel = getContentView().findViewById(R.id.rvSelectGiftAll);
            RecyclerUtilsKt.linear(rvSelectGiftAllModel);
            RecyclerUtilsKt.setup(rvSelectGiftAllModel, new Function2() {
                public void invoke(final BindingAdapter adapter, RecyclerView recyclerView) {
                    // Both branches register the same item_select_gift_all layout for
                    // SelectGiftAllModel. The callback ignores the item and position, so every row
                    // uses that layout whichever branch runs.
                    if (Modifier.isInterface(SelectGiftAllModel.class.getModifiers())) {
                        adapter.addInterfaceType(SelectGiftAllModel.class, new Function2() {
                            @Override
                            public Object invoke(Object item, Object position) {
                                return R.layout.item_select_gift_all;
                            }
                        });
                    } else {
                        adapter.getTypePool().put(SelectGiftAllModel.class, new Function2() {
                            @Override
                            public Object invoke(Object item, Object position) {
                                return R.layout.item_select_gift_all;
                            }
                        });
                    }
                    adapter.onChecked(new Function3() {
                        // Receives each check-state change. setSelected runs for both states, so a
                        // row losing its check has its flag cleared, but the remaining steps run
                        // only for the row being checked.
                        public final void invoke(int position, boolean checked, boolean longClick) {
                            LogUtil.logDebugWithTag("RoomSendGiftDialog", "checked=" + checked + " position=" + position);
                            SelectGiftAllModel model = (SelectGiftAllModel) adapter.getModel(position);
                            model.setSelected(checked);
                            if (checked) { // 选中后才处理
                                // Stored before the listener is called, so the window's isAllType
                                // already holds the new value while the listener runs.
                                SelectGiftAllPopupWindow.this.isAllType = model.isAllType();
                                if (listener != null) {
                                    listener.itemSelected(model);
                                }
                                adapter.notifyDataSetChanged();
                                SelectGiftAllPopupWindow.this.dismiss();
                            }
                        }

                        @Override
                        public Object invoke(Object position, Object checked, Object longClick) {
                            invoke(((Number) position).intValue(), ((Boolean) checked).booleanValue(), ((Boolean) longClick).booleanValue());
                            return Unit.INSTANCE;
                        }
                    });
                    int[] clickIds = new int[1];
                    clickIds[0] = R.id.tvTitle;
                    adapter.onBind(new Function1() {
                        public final void invoke(final BindingAdapter.BindingViewHolder holder) {
                            AppCompatTextView tvTitle = (AppCompatTextView) holder.findView(R.id.tvTitle);
                            SelectGiftAllModel model = (SelectGiftAllModel) holder.getModel();
                            tvTitle.setText(model.getSelection());
                            // The colour follows the model's selected flag, which the check
                            // callback above updates before the rows are refreshed.
                            if (model.getSelected()) {
                                ExtKt.color(tvTitle, R.color.color_7E24FF);
                            } else {
                                ExtKt.color(tvTitle, R.color.white);
                            }
                        }

                        @Override
                        public Object invoke(Object p1) {
                            invoke((BindingAdapter.BindingViewHolder) p1);
                            return Unit.INSTANCE;
                        }
                    });
                    adapter.onClick(clickIds, new Function2() {
                        public final void invoke(BindingAdapter.BindingViewHolder holder, int viewId) {
                            // A tap on the title passes the row's current adapter position, with
                            // true, to the same adapter call that marks the initial row below.
                            adapter.setChecked(holder.getAdapterPosition(), true);
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            invoke((BindingAdapter.BindingViewHolder) p1, ((Number) p2).intValue());
                            return Unit.INSTANCE;
                        }
                    });
                    adapter.setSingleMode(true);
                    adapter.setModels(selectGiftAllModelList);

                    // Defaults to 0, so if no model is marked selected the first row is passed
                    // instead. For three models with only the last one selected, the loop stops at
                    // index 2.
                    int firstSelectPosition = 0;

                    final int size = selectGiftAllModelList.size();
                    for (int i = 0; i < size; i++) {
                        if (selectGiftAllModelList.get(i).getSelected()) {
                            firstSelectPosition = i;
                            break;
                        }
                    }
                    adapter.setChecked(firstSelectPosition, true);
                }

                @Override
                public Object invoke(Object adapter, Object recyclerView) {
                    invoke((BindingAdapter) adapter, (RecyclerView) recyclerView);
                    return Unit.INSTANCE;
                }
            });
        }
        // 窗口背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SelectGiftAllPopupWindow(FragmentActivity fragmentActivity, List list, OnItemSelectedListener onItemSelectedListener, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of mask replaces the list argument with an empty list, and bit 4 replaces the listener
        // with null. With mask 6 both are replaced, and only fragmentActivity is used as given.
        this(fragmentActivity, (mask & 2) != 0 ? CollectionsKt.emptyList() : list, (mask & 4) != 0 ? null : onItemSelectedListener);
    }

    public interface OnItemSelectedListener {
        void itemSelected(SelectGiftAllModel model);
    }
}
