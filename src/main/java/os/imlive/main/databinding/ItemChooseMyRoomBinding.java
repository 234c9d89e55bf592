/*
 * Binds the item_choose_my_room layout to a MyRoom model and exposes the title text, the root
 * ConstraintLayout, a label and a rounded image as typed fields. Every static inflate and bind
 * factory reaches the ViewDataBinding base with the item_choose_my_room layout id. The subclass
 * implements setM to push the room data into those views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.MyRoom;

public abstract class ItemChooseMyRoomBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView actvTitle;
    @NonNull
    public final ConstraintLayout clMyRoom;
    @NonNull
    public final HTextView htvLabel;
    @NonNull
    public final RoundImageView rivHead;
    /**
     * The room shown by this item. It may be null, and the subclass then leaves the title and
     * image null and sets the label to an empty string.
     */
    @Bindable
    public MyRoom mM;

    /**
     * Receives views the subclass has already resolved. The subclass passes 0 observable fields
     * because MyRoom changes are not observed.
     */
    public ItemChooseMyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView actvTitle, ConstraintLayout clMyRoom, HTextView htvLabel, RoundImageView rivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actvTitle = actvTitle;
        this.clMyRoom = clMyRoom;
        this.htvLabel = htvLabel;
        this.rivHead = rivHead;
    }

    @Nullable
    public MyRoom getM() {
        return mM;
    }

    public abstract void setM(@Nullable MyRoom myRoom);

    /**
     * Uses the default binding component. attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, like the other overloads that take an explicit component. Both inflate
     * paths end at inflateInternal with item_choose_my_room.
     */
    @Deprecated
    @NonNull
    public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_choose_my_room, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the layout is inflated detached and without parent layout params.
     */
    @NonNull
    public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_choose_my_room, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_choose_my_room, using the default component.
     */
    public static ItemChooseMyRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseMyRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChooseMyRoomBinding)bind(component, view, R.layout.item_choose_my_room);
    }
}
