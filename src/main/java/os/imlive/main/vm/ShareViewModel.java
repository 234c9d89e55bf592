/*
 * Holds share progress for screens in mShareState, a MutableLiveData exposed both as a public
 * field and through getShareState, so every observer and writer shares one instance. The Activity
 * and Fragment overloads of shareToFacebook discard their host argument and forward the ShareInfo
 * to a single private method.
 */
package os.imlive.main.vm;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.ShareState;

public class ShareViewModel extends ViewModel {
    /**
     * Starts with no value, so observers receive nothing until a ShareState is set or posted.
     */
    public MutableLiveData<ShareState> mShareState = new MutableLiveData<>();

    public MutableLiveData<ShareState> getShareState() {
        return mShareState;
    }

    public void shareToFacebook(FragmentActivity activity, ShareInfo shareInfo) {
        shareToFacebook(shareInfo);
    }

    public void shareToFacebook(Fragment fragment, ShareInfo shareInfo) {
        shareToFacebook(shareInfo);
    }

    private void shareToFacebook(ShareInfo shareInfo) {

    }

    public void shareToGoogle(FragmentActivity activity, ShareInfo item) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
