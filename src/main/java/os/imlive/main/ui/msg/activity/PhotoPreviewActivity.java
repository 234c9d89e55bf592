/*
 * Previews one photo full screen. start() packs the photo string under PHOTO, initVariables reads
 * it back, initViews binds the views and makes a tap on the photo close the screen, and loadData
 * hands the string to ImageLoader.
 */
package os.imlive.main.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;

import os.imlive.main.util.StatusBarUtil;

public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and initVariables.
     */
    public static final String PHOTO = "photo";

    @BindView(R.id.photo_preview_pv_photo)
    public PhotoView mPhotoPv;

    public String mPhoto;

    public static void start(Context context, String photo) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class).putExtra(PHOTO, photo));
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the activity is started without the PHOTO extra.
        mPhoto = getIntent().getStringExtra(PHOTO);
    }

    @Override
    public void initViews() {

        // Binding has to come before the listener below, because it fills mPhotoPv and wires the
        // back button.
        ButterKnife.bind(PhotoPreviewActivity.this);

        mPhotoPv.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        ImageLoader.load(PhotoPreviewActivity.this, mPhoto, mPhotoPv);
    }

    /**
     * The binding class wires this method to iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void setStatusBar(int style, boolean isHide) {
        StatusBarUtil.setImmersiveStatusBar(this, false);
    }

}
