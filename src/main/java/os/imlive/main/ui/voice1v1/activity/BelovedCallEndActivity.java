/*
 * Shows the summary screen after a call ends, built from an EndCall that Companion.start puts
 * under the "endCall" extra. initView wires the back button and then runs bind on the launching
 * intent. onNewIntent runs bind again, so a reused instance shows the newer call. bind uses the
 * caller's role to pick the report arguments, the report label and whether the judge view shows,
 * and it also fills the duration text and the child views.
 */
package os.imlive.main.ui.voice1v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.main.R;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.databinding.ActivityBelovedCallEndBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.BaseVM;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;

import app.util.LogUtil;

public final class BelovedCallEndActivity extends BaseViewBindingActivity<BaseVM, ActivityBelovedCallEndBinding> {
    public static final String TAG = "BelovedCallEndActivity";

    public static final Companion Companion = new Companion(null);

    private void bind(Intent intent) {
        // A null intent and a missing extra both give null, and bind then returns without touching
        // any view, so an intent with no data leaves the previous call's contents on screen.
        final EndCall endCall = intent != null ? intent.getParcelableExtra("endCall") : null;
        if (endCall == null) {
            return;
        }
        // role 1 is the anchor
        final boolean isAnchor = endCall.getMyselfRole() == 1;
        TextView tvReport = getMViewBind().tvReport;
        ViewExtKt.clickNoRepeat(tvReport, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Both branches open the report screen with endCall's user id as tid, the
                // heartbeatLine type and the record id as contentId; only the non-anchor branch
                // adds assessment 1.
                if (isAnchor) {
                    ReportActivityKt.goReport(BelovedCallEndActivity.this,
                        TuplesKt.to("tid", Long.valueOf(endCall.getUserId())),
                        TuplesKt.to("type", ReportType.heartbeatLine),
                        TuplesKt.to("contentId", Long.valueOf(endCall.getRecordId())));
                } else {
                    ReportActivityKt.goReport(BelovedCallEndActivity.this,
                        TuplesKt.to("tid", Long.valueOf(endCall.getUserId())),
                        TuplesKt.to("type", ReportType.heartbeatLine),
                        TuplesKt.to("contentId", Long.valueOf(endCall.getRecordId())),
                        TuplesKt.to("assessment", 1));
                }
                return Unit.INSTANCE;
            }
        });
        // The line duration is formatted by toHHMMSS before display.
        getMViewBind().tvDuration.setText(ExtKt.toHHMMSS(endCall.getLineDuration()));
        getMViewBind().userInfoView.setEndCall(endCall);
        getMViewBind().judgeView.setEndCall(endCall);
        View judgeView = getMViewBind().judgeView;
        // The judge view is hidden for the anchor.
        judgeView.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // The whole EndCall also goes to the layout's binding variable, besides the two child
        // views that were given it above.
        getMViewBind().setM(endCall);
        // The label follows the same role check as the click handler: anchors see the report
        // string and everyone else sees the complaint string.
        getMViewBind().tvReport.setText(ExtKt.getString(Integer.valueOf(isAnchor ? R.string.report : R.string.complaint)));
    }

    @Override
    public void initView(Bundle bundle) {
        ImageView ivBack = getMViewBind().ivBack;
        ViewExtKt.clickNoRepeat(ivBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onBackClick(view);
                return Unit.INSTANCE;
            }

            public final void onBackClick(View it) {
                BelovedCallEndActivity.this.finish();
            }
        });
        bind(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bind(intent);
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        // Both arguments are ignored, and the status bar is made immersive whatever colour or
        // darkness is requested.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null EndCall shows a toast and logs an error under TAG instead of launching, so this
         * entry point never opens the screen without call data.
         */
        public static void start(Context context, EndCall endCall) {
            if (endCall == null) {
                ExtKt.toast("通话结束数据异常");
                LogUtil.logErrorWithTag(BelovedCallEndActivity.TAG, "通话结束数据异常: endCall == null");
                return;
            }
            Intent intent = new Intent(context, BelovedCallEndActivity.class);
            // The key must match the "endCall" name that bind reads back.
            intent.putExtra("endCall", endCall);
            context.startActivity(intent);
        }
    }
}
