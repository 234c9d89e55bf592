/*
 * Holds the view, context and reload listener for a WebView error page, and persists a list of H5
 * callback paths. saveH5CallbackPath serialises the list to JSON through GsonTools and stores it
 * in KV under "h5CallbackPaths", writing "[]" when the list is null or serialisation gives null.
 * The static method and the Companion singleton share that one implementation.
 */
package os.imlive.main.kt;

import android.content.Context;
import android.view.View;

import java.util.List;

import os.imlive.main.data.repository.KV;

import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.main.util.GsonTools;

/**
 * webView错误或超时显示内容
 */


public final class WebErrorAgent {

     public  final View emptyView;
     public  final Context context;
    public  final OnReloadListener reload;

    public WebErrorAgent(View emptyView,Context context, OnReloadListener reload) {
        this.emptyView = emptyView;
        this.context = context;
        this.reload = reload;

    }

    public Context getContext() {
        return context;
    }

    public View getEmptyView(){
        return emptyView;
    }

    public OnReloadListener getReload() {
        return reload;
    }

    public static void saveH5CallbackPath(List<String> list) {
        Companion.saveH5CallbackPath(list);
    }

    public void refreshWebView() {
    }


    /**
     * Returns false for every url.
     */
    public boolean matchH5CallbackPath(String url) {
        return false;
    }

    public void showErrorPage() {

    }

    public  void hideErrorPage(){

    }

    /**
     * Single shared instance; the static saveH5CallbackPath forwards to it.
     */
    public  static final Companion Companion=new Companion(null);

    public static final class Companion {
        public Companion(){}

        public void saveH5CallbackPath(List<String> list){
            String json=list==null ? null : GsonTools.toJson(list);
            if (json==null){
                json="[]";
            }
            KV.setString("h5CallbackPaths",json);
        }

        /**
         * The marker argument is ignored; this just runs the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
