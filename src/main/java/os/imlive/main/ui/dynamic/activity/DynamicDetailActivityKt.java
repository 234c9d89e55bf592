/*
 * Opens DynamicDetailActivity with key-value Pairs copied into the intent extras, started from
 * either an activity or a fragment.
 */
package os.imlive.main.ui.dynamic.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.Pair;

import app.extras.IntentExtensionsKt;

public final class DynamicDetailActivityKt {
  public static final void goDynamicDetail(FragmentActivity activity,
      Pair<String, ? extends Object>... params) {
    // Copies the varargs into a raw Pair array, which is then copied again to pass as the
    // extension's varargs.
    Pair[] pairs = Arrays.copyOf(params, params.length);
    Intent intent = new Intent(activity, DynamicDetailActivity.class);
    IntentExtensionsKt.putExtras(intent, Arrays.copyOf(pairs, pairs.length));
    activity.startActivity(intent);
  }
  public static final void goDynamicDetail(Fragment fragment,
      Pair<String, ? extends Object>... params) {
    Pair[] pairs = Arrays.copyOf(params, params.length);
    FragmentActivity fragmentActivity = fragment.getActivity();
    // A fragment not attached to an activity has no context to start from, so the call does
    // nothing.
    if (fragmentActivity == null) {
      return;
    }
    Intent intent = new Intent(fragmentActivity, DynamicDetailActivity.class);
    IntentExtensionsKt.putExtras(intent, Arrays.copyOf(pairs, pairs.length));
    fragmentActivity.startActivity(intent);
  }

}
