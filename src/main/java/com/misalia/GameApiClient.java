// The HTTP client of the game server. The base URL is the serverUrl given to CFGameSDK.initSDK (set by GameEngine);
// no address is fixed here.
package com.misalia;

import com.google.gson.Gson;
import com.misalia.gamelibrary.utils.CFL;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class GameApiClient {
    public static final String TAG = LogTagBuilder.build("CFGame_", "GameApiClient");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final Gson gson = new Gson();
    public static final OkHttpClient httpClient = new OkHttpClient();
    public static String baseUrl = "";

    private GameApiClient() {
    }

    /** The games of a get_game_list answer: "data" as an array, or the "list" it holds; empty when there is none. */
    public static JSONArray gameList(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            JSONArray list = json.optJSONArray("data");
            if (list == null && json.optJSONObject("data") != null) {
                list = json.optJSONObject("data").optJSONArray("list");
            }
            return list == null ? new JSONArray() : list;
        } catch (Exception e) {
            CFL.error(TAG, "game list parse failed: " + e.getMessage());
            return new JSONArray();
        }
    }

    /** Reads a response body as a string; null when there is none or it can't be read. */
    static String bodyOf(Response response) {
        try {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            CFL.error(TAG, "read body failed: " + e.getMessage());
            return null;
        }
    }
}
