/*
 * Shows a user's gender as an icon on a gender-coloured background, with an optional age label.
 * The constructor seeds age to "0" and gender to the male constant's name, inflates
 * view_user_gender, then applies the UserGender attributes through setAge, setShowAge and
 * setGender in that order. setGender picks the icon and background, then calls
 * hideViewIfGenderInvalid, which can hide the icon and make the whole view INVISIBLE. The age
 * label's visibility depends on both showAge and age but is recomputed only in setShowAge.
 */
package os.imlive.main.ui.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;

@SuppressLint("CustomViewStyleable")
public final class UserGenderView extends LinearLayout {

    public boolean showAge;
    public final Lazy ivGenderDelegate;
    public final Lazy tvGenderAgeDelegate;
    public String age;
    public String gender;

    public UserGenderView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UserGenderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public UserGenderView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // findViewById runs on first access, after the inflate below has added the children.
        this.ivGenderDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) UserGenderView.this.findViewById(R.id.ivGender);
            }
        });
        this.tvGenderAgeDelegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) UserGenderView.this.findViewById(R.id.tvGenderAge);
            }
        });
        // Missing attributes fall back to these same values in the lines below.
        this.age = "0";
        this.gender = Gender.male.name();
        View.inflate(context, R.layout.view_user_gender, this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UserGender);
        String ageValue = typedArray.getString(R.styleable.UserGender_ug_a_age);
        setAge(ageValue == null ? "0" : ageValue);
        // setAge must run first because setShowAge compares the stored age with "0"; reversed, the
        // check would see the default "0" and always hide the label.
        setShowAge(typedArray.getBoolean(R.styleable.UserGender_ug_c_show_age, false));
        String genderValue = typedArray.getString(R.styleable.UserGender_ug_b_gender);
        setGender(genderValue == null ? Gender.male.name() : genderValue);
        typedArray.recycle();
    }

    // Applies the default arguments selected by the bit mask.
    public UserGenderView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void hideViewIfGenderInvalid(String value) {
        ImageView ivGender = getIvGender();
        if (ivGender != null) {
            // Only the male and female constant names count; "unknown", null or any other string
            // hides the icon.
            ivGender.setVisibility((Intrinsics.areEqual(Gender.male.name(), value) || Intrinsics.areEqual(Gender.female.name(), value)) ? View.VISIBLE : View.GONE);
        }
        ImageView ivGender2 = getIvGender();
        // The whole view turns INVISIBLE, keeping its space, once the icon is not visible. If
        // the icon is absent, the view stays VISIBLE.
        setVisibility((ivGender2 != null && ivGender2.getVisibility() != View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
    }

    public final String getAge() {
        return this.age;
    }

    public final String getGender() {
        return this.gender;
    }

    public final ImageView getIvGender() {
        return (ImageView) this.ivGenderDelegate.getValue();
    }

    public final boolean getShowAge() {
        return this.showAge;
    }

    public final TextView getTvGenderAge() {
        return (TextView) this.tvGenderAgeDelegate.getValue();
    }

    public final void setAge(String value) {
        // Only the text changes; the label keeps the visibility from the last setShowAge, so
        // moving age away from "0" needs setShowAge again to show it.
        this.age = value;
        TextView tvGenderAge = getTvGenderAge();
        if (tvGenderAge != null) {
            tvGenderAge.setText(value);
        }
    }

    public final void setGender(String value) {
        // A null argument is stored as the male name, while any unmatched string is stored as
        // given.
        String resolved = value;
        if (resolved == null) {
            resolved = Gender.male.name();
        }
        this.gender = resolved;
        if (Intrinsics.areEqual(resolved, Gender.male.name())) {
            ImageView ivGender = getIvGender();
            if (ivGender != null) {
                ivGender.setImageResource(R.mipmap.icon_dynamic_male);
            }
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_dynamic_male));
        } else if (Intrinsics.areEqual(resolved, Gender.female.name())) {
            ImageView ivGender = getIvGender();
            if (ivGender != null) {
                ivGender.setImageResource(R.mipmap.icon_dynamic_female);
            }
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_dynamic_female));
        } else if (Intrinsics.areEqual(resolved, Gender.unknown.name())) {
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_dynamic_unknown));
        }
        // Receives the raw argument, so setGender(null) stores the male name yet hides the icon
        // and turns the view INVISIBLE.
        hideViewIfGenderInvalid(value);
    }

    public final void setShowAge(boolean showAge) {
        this.showAge = showAge;
        TextView tvGenderAge = getTvGenderAge();
        if (tvGenderAge != null) {
            // For example, showAge=true with age "25" gives VISIBLE, while age "0" gives GONE
            // whatever showAge is.
            tvGenderAge.setVisibility(showAge && !Intrinsics.areEqual(this.age, "0") ? View.VISIBLE : View.GONE);
        }
    }
}
