// Stand-in for the Umeng/agoo vivo push channel (org.android.agoo.vivo.VivoRegister). No push service: it
// registers nothing.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "register");
    }
}
