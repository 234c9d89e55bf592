/*
 * Moves stored preferences into MMKV: for each of six preference file names, importFromSP copies
 * every entry of the Android SharedPreferences file into the MMKV instance with the same ID, then
 * empties the old file so later reads must go through MMKV. run walks the names in a fixed order
 * using the application instance as the Context.
 */
package os.imlive.main.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.ClearCacheSharedPreferences;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.VoiceSettingSharedPreferences;

public final class SPTask extends MainTask {

  public final void importFromSP(Context context, String id) {
    SharedPreferences sp = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    MMKV mmkv = MMKV.mmkvWithID(id);
    mmkv.importFromSharedPreferences(sp);
    // Clearing comes after the import; swapping the two steps would copy an empty file. apply()
    // writes the clear asynchronously.
    sp.edit().clear().apply();
  }

  @Override
  public void run() {
    FloatingApplication context = FloatingApplication.getInstance();
    // With no application instance nothing is migrated and the old files stay untouched.
    if (context != null) {
      importFromSP(context, AppConfigSharedPreferences.sharedPreference);
      importFromSP(context, ClearCacheSharedPreferences.sharedPreference);
      importFromSP(context, CustomerInfoSharedPreferences.sharedPreference);
      importFromSP(context, UserAppConfigSharedPreferences.sharedPreference());
      importFromSP(context, UserInfoSharedPreferences.sharedPreference);
      importFromSP(context, VoiceSettingSharedPreferences.sharedPreference);
    }
  }
}
