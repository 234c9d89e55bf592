// Lists the games of CFGameSDK.getGameList and starts the chosen one full-window. Reads "data" (an array, or an
// object holding "list") of items with "game_id"/"id", "name" and "game_url"/"url".
package com.misalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFL;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the game list, shows the game names as a tappable list, and starts the tapped game
 * full-window with its id and URL.
 */
public class GameListDialog {
    private static final String TAG = LogTagBuilder.build("CFGame_", "GameListDialog");
    private final Activity activity;

    public GameListDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        CFGameSDK.getGameList(new ICFGameListCallback() {
            @Override
            public void onSuccess(String gameListJson) {
                // Hands showList to runInMainThread, because the dialog must be built and shown
                // from the main thread.
                CFCoreUtils.runInMainThread(() -> showList(gameListJson));
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is only logged, and the user sees no dialog.
                CFL.error(TAG, "game list failed: " + code + " " + msg);
            }
        });
    }

    private void showList(String gameListJson) {
        // Skips the dialog when the activity finished while the request was still out.
        if (activity.isFinishing()) {
            return;
        }
        // These three lists are parallel, and the dialog's which index selects the same game in
        // each. Non-object items are skipped in all three lists alike.
        final List<Integer> ids = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        List<String> names = new ArrayList<>();
        JSONArray list = GameApiClient.gameList(gameListJson);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // The id falls back from "game_id" to "id", then to 0, and the URL from "game_url" to
            // "url", then to "". For example, {"id":7,"url":"u","name":"A"} gives 7, "u" and "A".
            ids.add(item.optInt("game_id", item.optInt("id")));
            urls.add(item.optString("game_url", item.optString("url")));
            names.add(item.optString("name"));
        }
        // An empty list still shows a dialog, just with no rows.
        new AlertDialog.Builder(activity)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names),
                        (dialog, which) -> CFGameSDK.startFullWindowGame(activity, ids.get(which), urls.get(which)))
                .show();
    }
}
