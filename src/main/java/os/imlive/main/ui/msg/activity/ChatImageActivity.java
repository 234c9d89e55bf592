/*
 * Shows one image full screen from a URL passed in the intent, and closes itself when the URL is
 * empty or the photo is tapped.
 */
package os.imlive.main.ui.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.XStatusBarHelper;

import uk.co.senab.photoview.PhotoView;

public class ChatImageActivity extends BaseActivity {

    public String url;

    public PhotoView imageView;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // This is null when the intent has no "url" extra; initViews treats null and empty the
        // same way.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.imageView);
        if (TextUtils.isEmpty(url)) {
            // An empty URL closes the screen instead of loading anything, and the tap listener
            // below is still attached afterwards.
            finish();
        } else {
            ImageLoader.load(FloatingApplication.getInstance(), url, imageView);
        }
        imageView.setOnPhotoTapListener((view, x, y) -> finish());
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_image;
    }

    @Override
    public void setStatusBar(int style, boolean isHide) {
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
