// Stand-in for Alibaba Sophix hot-fix (com.taobao.sophix) class SophixApplication: the stub application of a hot-fix
// set-up. The stand-in loads no patches and starts no other application: it is a plain Application.
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
