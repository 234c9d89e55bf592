// Stand-in for the NetEase Yidun one-click login SDK class LoginUiHelper (its custom-view callback).
package com.netease.nis.quicklogin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class LoginUiHelper {

    public interface CustomViewListener {
        void onClick(Context context, Activity activity, View view);
    }
}
