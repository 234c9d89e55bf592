/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a 24dp indeterminate spinner with 16dp
 * padding above and below. No header callbacks are overridden, so all header behaviour comes from
 * SimpleComponent.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import os.imlive.main.util.DensityUtil;

/**
 * 下拉刷新头：居中的加载圈
 */
public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {

    public CommonRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ProgressBar progressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(24);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // CENTER_IN_PARENT works because SimpleComponent is a RelativeLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int padding = DensityUtil.dp2px(16);
        // The vertical padding adds to the spinner's height, giving the header 56dp of content.
        setPadding(0, padding, 0, padding);
        addView(progressBar, params);
    }
}
