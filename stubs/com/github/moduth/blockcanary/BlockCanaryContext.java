// Stand-in for BlockCanary (com.github.markzhai:blockcanary-android, a main-thread block monitor) class
// BlockCanaryContext: the settings an app overrides, with BlockCanary's defaults. The stand-in monitors nothing.
package com.github.moduth.blockcanary;

import android.content.Context;

import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BlockCanaryContext {

    public String provideQualifier() {
        return "unknown";
    }

    public String provideUid() {
        return "uid";
    }

    public String provideNetworkType() {
        return "unknown";
    }

    public int provideMonitorDuration() {
        return -1;
    }

    public int provideBlockThreshold() {
        return 1000;
    }

    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    public String providePath() {
        return "/blockcanary/";
    }

    public boolean displayNotification() {
        return true;
    }

    public boolean zip(File[] src, File dest) {
        return false;
    }

    public void upload(File zippedFile) {
        throw new UnsupportedOperationException();
    }

    public List<String> concernPackages() {
        return null;
    }

    public boolean filterNonConcernStack() {
        return false;
    }

    public List<String> provideWhiteList() {
        List<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    public boolean deleteFilesInWhiteList() {
        return true;
    }

    public void onBlock(Context context, BlockInfo blockInfo) {
    }

    private static Context sApplicationContext;

    /** Keeps the application context that provideContext() hands out. */
    public static void init(Context context, BlockCanaryContext blockCanaryContext) {
        // The blockCanaryContext argument is dropped in this stub. BlockCanary also stores it as
        // the instance that its get() returns and that its monitor reads these settings from.
        sApplicationContext = context;
    }

    public Context provideContext() {
        return sApplicationContext;
    }
}
