/*
 * Shows a tip text with an optional icon above it, plus a refresh text whose click listener
 * callers supply. The constructor inflates R.layout.emptyview into this layout and binds the tip,
 * refresh and container views with ButterKnife. The setters then change texts, visibility,
 * colours, size, background and the tip's top margin.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.R;

public class EmptyView extends LinearLayoutCompat {

    @BindView(R.id.empty_tv_tips)
    public AppCompatTextView mTipsTv;
    @BindView(R.id.empty_tv_refresh)
    public AppCompatTextView mRefreshTv;
    @BindView(R.id.empty_ll)
    public LinearLayoutCompat emptyLl;

    /**
     * The shorter constructors pass through to the three-argument one, so inflation and binding
     * happen exactly once whichever constructor is used.
     */
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views directly under this view;
        // the bound fields are null until ButterKnife.bind runs after it.
        View view = inflater.inflate(R.layout.emptyview, this);
        ButterKnife.bind(this, view);
    }

    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    public void setTips(CharSequence tip) {
        mTipsTv.setText(tip);
    }


    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }

    public void setRefreshTips(CharSequence text) {
        mRefreshTv.setText(text);
    }

    public void setIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is given its
        // own minimum size and shown above the tip text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTipsTv.setCompoundDrawables(null, drawable, null, null);
    }

    public void setRefreshVisible(boolean isVisible) {
        mRefreshTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTipsVisible(boolean isVisible) {
        mTipsTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        mRefreshTv.setOnClickListener(listener);
    }

    public void setTopMartin(int top) {
        // The cast works only while the tip view sits in a LinearLayoutCompat. top is in pixels,
        // and setLayoutParams makes the new margin apply.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mTipsTv.getLayoutParams();
        layoutParams.topMargin = top;
        mTipsTv.setLayoutParams(layoutParams);
    }

    public void reSetBg() {
        emptyLl.setBackgroundResource(R.drawable.bg_bottom_dialog_10);
    }

    public void setBgColor(int color) {
        emptyLl.setBackgroundColor(color);
    }

    public void setTipsColor(int color) {
        mTipsTv.setTextColor(color);
    }

    public void setTipsSize(int sp) {
        // The single-float setTextSize reads the value as scaled pixels (sp).
        mTipsTv.setTextSize(sp);
    }
}
