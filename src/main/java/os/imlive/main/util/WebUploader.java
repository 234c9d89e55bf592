/*
 * Bridges a WebView file-chooser request to a take-photo / choose-from-album dialog and hands the
 * picked image back to the page. onShowFileChooser stores the WebView callback and shows the
 * two-item dialog. Picking an item goes through moreOperation, which requests the camera or
 * storage permission and then starts PhotoSelector, whose listener delivers the file to
 * onPhotoSelected. The shared flags effectiveClick and isDestroy decide whether
 * cancelFilePathCallback answers the pending callback with null. A dismissal, a permission denial
 * or a non-OK activity result cancels the request unless an operation is already under way. The
 * class relies on the host forwarding onActivityResult and onDestroy to it.
 */
package os.imlive.main.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.widget.dialog.CommListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 描述：  webView上传文件
 */
public final class WebUploader {

    /**
     * Sets up the dialog labels and the photo listener once. The labels built here are later
     * matched by their text in moreOperation, so both must come from the same string resources.
     */
    public WebUploader(AppCompatActivity context) {
        this.context = context;

        operations = Arrays.asList(context.getString(R.string.take_photo), context.getString(R.string.choose_from_album));
        photoSelector = new PhotoSelector(this.context);
        if (photoSelector != null) {
            // Every photo picked by PhotoSelector is routed to onPhotoSelected, which answers
            // whichever WebView callback is still pending.
            photoSelector.setListener((localMedia) -> onPhotoSelected(this, localMedia));
        }
    }

    public final AppCompatActivity context;
    /**
     * True from the moment an operation is chosen until the photo is delivered or the attempt
     * fails. While it is true, cancelFilePathCallback does nothing, so closing the dialog does not
     * cancel a request that is still being served.
     */
    public boolean effectiveClick;
    /**
     * Set by onDestroy; once it is true, pending callbacks are no longer answered with null.
     */
    public boolean isDestroy;
    public PhotoSelector photoSelector;
    public CommListDialog coverCommListDialog;

    /**
     * Single-Uri callback; it is answered only when uploadMessageAboveL is null, because
     * onPhotoSelected and cancelFilePathCallback both check the array form first.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public final List<String> operations;

    /**
     * Answers the pending request with null so WebView treats the choice as cancelled, then drops
     * the reference so the request is answered at most once. Only one of the two callbacks is
     * answered per call.
     */
    private final void cancelFilePathCallback() {
        if (isDestroy || effectiveClick) {
            return;
        }
        if (uploadMessageAboveL != null) {
            ValueCallback<Uri[]> valueCallback = uploadMessageAboveL;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
            }

            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            ValueCallback<Uri> valueCallback = uploadMessage;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
            }

            uploadMessage = null;
        }
    }

    private final void moreOperation(String operation) {
        // The flag is set before the dialog is dismissed, so cancelFilePathCallback returns early
        // and a dismissal reached from this path keeps the request open for the coming photo.
        effectiveClick = true;
        CommListDialog dialog = coverCommListDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The chosen item is matched by its displayed text. Text matching neither label leaves
        // effectiveClick true without starting anything.
        if (Intrinsics.areEqual(operation, this.context.getString(R.string.take_photo))) {
            // Permission result callback: takes a photo once the camera permission is granted
            final class TakePhotoCallback extends Lambda implements Function1 {
                TakePhotoCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object granted) {
                    this.invoke(((Boolean) granted).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean granted) {
                    // On denial effectiveClick is cleared and the pending request is answered
                    // with null, so the page can open the chooser again.
                    if (granted) {
                        PhotoSelector selector = photoSelector;
                        if (selector != null) {
                            selector.takePhoto(false);
                        }
                    } else {
                        effectiveClick = false;
                        cancelFilePathCallback();
                    }
                }
            }
            PermissionExtKt.requestPermission(
                    context, new String[]{"android.permission.CAMERA"}, new TakePhotoCallback());
        } else if (Intrinsics.areEqual(operation, this.context.getString(R.string.choose_from_album))) {
            // Permission result callback: opens the gallery once the storage permission is granted
            final class OpenGalleryCallback extends Lambda implements Function1 {
                OpenGalleryCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object granted) {
                    this.invoke(((Boolean) granted).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean granted) {
                    if (granted) {
                        PhotoSelector selector = photoSelector;
                        if (selector != null) {
                            selector.openGallery(false);
                        }
                    } else {
                        effectiveClick = false;
                        cancelFilePathCallback();
                    }
                }
            }
            // The storage permission gates openGallery. A denial clears effectiveClick and cancels
            // the request, just as in the camera branch.
            PermissionExtKt.requestPermission(
                    context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new OpenGalleryCallback());
        }
    }

    public final AppCompatActivity getContext() {
        return this.context;
    }

    public final boolean getEffectiveClick() {
        return this.effectiveClick;
    }

    public final void setEffectiveClick(boolean effectiveClick) {
        this.effectiveClick = effectiveClick;
    }

    public final boolean isDestroy() {
        return this.isDestroy;
    }

    public final void setDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    /**
     * -1 is Activity.RESULT_OK. Any other code, such as a cancelled camera or gallery screen,
     * clears effectiveClick and answers the pending request with null. requestCode and data are
     * not read.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean resultOk;
        if (resultCode == -1) {
            resultOk = true;
        } else {
            resultOk = false;
        }

        this.effectiveClick = resultOk;
        if (!resultOk) {
            this.cancelFilePathCallback();
        }

    }

    /**
     * Marks the uploader destroyed first, so later dismiss callbacks cannot answer the WebView. It
     * then releases the selector and dismisses the dialog, clearing both references.
     */
    public final void onDestroy() {
        this.isDestroy = true;
        PhotoSelector photoSelector = this.photoSelector;
        if (photoSelector != null) {
            photoSelector.release();
        }

        this.photoSelector = null;
        CommListDialog dialog = this.coverCommListDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        this.coverCommListDialog = null;
    }

    /**
     * Stores the new callback, replacing any earlier one without answering it. The dialog is
     * created lazily on first use, so its listeners are registered only once.
     */
    public final void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        if (coverCommListDialog == null) {
            coverCommListDialog = new CommListDialog(context, (pos, text) -> onOperationSelected(this, pos, text));
            if (coverCommListDialog != null) {
                coverCommListDialog.setOnItemDismissListener(() -> onOperationDismissed(this));
            }
        }


        CommListDialog dialog = this.coverCommListDialog;
        if (dialog != null) {
            dialog.showDialogList(operations);
        }
    }

    /**
     * Does nothing if no request is pending. Otherwise it turns the picked media into a file Uri
     * and answers the array callback in preference to the single one, then clears that callback.
     * Finally it resets effectiveClick so a later dismissal can cancel again.
     */
    public static final void onPhotoSelected(WebUploader uploader, LocalMedia media) {
        if (uploader.uploadMessage == null && uploader.uploadMessageAboveL == null) {
            return;
        }

        PhotoSelector selector = uploader.photoSelector;
        Uri uri = Uri.fromFile(selector != null ? selector.getFile(media) : null);
        ValueCallback<Uri[]> aboveLCallback = uploader.uploadMessageAboveL;
        if (aboveLCallback != null) {
            Uri[] uris = new Uri[]{uri};
            aboveLCallback.onReceiveValue(uris);
            uploader.uploadMessageAboveL = null;
        } else {
            ValueCallback<Uri> messageCallback = uploader.uploadMessage;
            if (messageCallback != null) {
                messageCallback.onReceiveValue(uri);
                uploader.uploadMessage = null;
            }
        }

        uploader.effectiveClick = false;
    }

    public static final void onOperationSelected(WebUploader uploader, int position, String text) {
        uploader.moreOperation(text);
    }

    /**
     * A dialog dismissal cancels the request unless an operation has already set effectiveClick.
     */
    public static final void onOperationDismissed(WebUploader uploader) {
        uploader.cancelFilePathCallback();
    }
}
