/*
 * Centered modal that shows a live-streaming agreement: tapping the agreement text opens its URL
 * in WebViewActivity, and the confirm button reports agreement through LiveViewModel, then on
 * success calls the caller's listener and closes. Every view and value comes from a Kotlin Lazy
 * built in the constructor but first read in onCreateDialog, so fragmentActivity, captured in
 * onCreate, must be set before any of them is used. The URL comes from the arguments bundle that
 * newInstance fills.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.LiveViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class LiveAgreementDialog extends BaseDialog {
    /**
     * Holds the factory as a Kotlin-style companion object; the static newInstance at the end
     * delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Inflated on first access with fragmentActivity as context; the text and button delegates
     * read through getRootView, so they trigger this inflation first.
     */
    public final Lazy rootViewDelegate;

    public final Lazy actvAgreementDelegate;

    public final Lazy htvSureDelegate;

    /**
     * Activity-scoped view model; its delegate throws if fragmentActivity is still null when first
     * read.
     */
    public final Lazy liveViewModelDelegate;

    public final Lazy agreementUrlDelegate;

    /**
     * Optional; when null, a successful agreement only closes the dialog.
     */
    public Function0<Unit> _agreeListener;

    public FragmentActivity fragmentActivity;

    public static final class Companion {
        public final LiveAgreementDialog newInstance(String agreementUrl) {
            LiveAgreementDialog dialog=new LiveAgreementDialog();
            Bundle bundle=new Bundle();
            // The key must match the one agreementUrlDelegate reads.
            bundle.putString("agreementUrl",agreementUrl);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public LiveAgreementDialog() {
    	super();
    	// Each lambda reads fragmentActivity when its value is first requested, not here, where
    	// the field is still null.
    	rootViewDelegate=LazyKt.lazy(() -> View.inflate(fragmentActivity, R.layout.dialog_live_agreement,null));

    	actvAgreementDelegate=LazyKt.lazy(() -> (AppCompatTextView) getRootView().findViewById(R.id.actvAgreement));

    	htvSureDelegate=LazyKt.lazy(() -> (HTextView) getRootView().findViewById(R.id.htvSure));

    	liveViewModelDelegate=LazyKt.lazy(() -> {
	        FragmentActivity activity=fragmentActivity;
	        Intrinsics.checkNotNull(activity);
	        return new ViewModelProvider(activity).get(LiveViewModel.class);
	    });

    	// A missing arguments bundle gives an empty URL instead of null.
    	agreementUrlDelegate=LazyKt.lazy(() -> {
	        Bundle arguments=getArguments();
	        String url=null;
	        if (arguments!=null) {
		        // The default also covers a missing key, so the URL is "" in that case as well.
		        url=arguments.getString("agreementUrl","");
	        }
	        return url == null ? "" : url;
		});

    }

    private final View getRootView() {
        return (View) rootViewDelegate.getValue();
    }

    private final AppCompatTextView getActvAgreement() {
        return (AppCompatTextView) actvAgreementDelegate.getValue();
    }

    private final HTextView getHtvSure() {
        return (HTextView) htvSureDelegate.getValue();
    }

    private final LiveViewModel getLiveViewModel() {
        return (LiveViewModel) liveViewModelDelegate.getValue();
    }

    private final String getAgreementUrl() {
        return (String) agreementUrlDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captured here because onCreateDialog and every delegate read this field rather than
        // calling getActivity.
        fragmentActivity=getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity=fragmentActivity;
        Intrinsics.checkNotNull(activity);
        Dialog dialog=new Dialog(activity,R.style.Dialog);
        // Passing the root view here is the first access, so this is where the layout is inflated.
        dialog.setContentView(getRootView());
        Window window=dialog.getWindow();
        if (window!=null) {
	        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window2=dialog.getWindow();
        if (window2!=null) {
	        window2.setGravity(Gravity.CENTER);
        }
        Window window3=dialog.getWindow();
        if (window3!=null) {
	        window3.setDimAmount(0.5f);
        }
        // Listeners are attached after the content is set, on the views already inflated for this
        // dialog.
        initViewData();
        return dialog;
    }

    private final void initViewData() {
        TextView actvAgreement=getActvAgreement();
        if (actvAgreement!=null) {
	        actvAgreement.setOnClickListener(view -> {
	            Activity activity=fragmentActivity;
	            if (activity!=null) {
		            activity.startActivity(WebViewActivity.newIntent(activity,getAgreementUrl()));
	            }
	        });
        }
        TextView htvSure=getHtvSure();
        if (htvSure!=null) {
	        htvSure.setOnClickListener(view -> {
	            // The request is observed with this dialog as lifecycle owner; a failed reply does
	            // nothing, leaving the dialog open so the button can be tapped again.
	            getLiveViewModel().liveAgreementAgree().observe(LiveAgreementDialog.this, response -> {
		            if (response.succeed()) {
		                Function0<Unit> it=_agreeListener;
		                if(it!=null) {
				           it.invoke();
		                }
		                dismiss();
		            }
		        });
	        });
        }
    }

    /**
     * Accepts a Kotlin function so Kotlin callers can pass a lambda; set it before the user taps
     * confirm.
     */
    public final void setAgreeListener(Function0<Unit> function0) {
        _agreeListener=function0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** Kotlin callers write LiveAgreementDialog.newInstance(agreementUrl). */
    public static LiveAgreementDialog newInstance(String agreementUrl) {
        return Companion.newInstance(agreementUrl);
    }
}
