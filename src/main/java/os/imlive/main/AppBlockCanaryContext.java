/*
 * Configures BlockCanary main-thread block monitoring. It uses a one-second threshold, shows
 * notifications and deletes white-listed logs. It neither zips nor uploads reports, and each
 * report is tagged with the app version, channel and current user id.
 */
package os.imlive.main;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.WalleUtil;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public List<String> concernPackages() {
        return null;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public int provideBlockThreshold() {
        // Milliseconds a main-thread message may run before BlockCanary records it as a block.
        return 1000;
    }

    @Override
    public int provideDumpInterval() {
        // The stack sampling interval reuses the threshold, so changing the threshold changes both
        // values.
        return provideBlockThreshold();
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public String provideQualifier() {
        // Produces a tag such as version=<name>:channel=<channel>, built from the version name and
        // the channel reported by WalleUtil.
        return "version=" + AppUtil.getVersionName(provideContext())
                + ":" + "channel=" + WalleUtil.Companion.get();
    }

    @Override
    public String provideUid() {
        // Concatenating with an empty string turns the uid into text, whatever its numeric type.
        return UserManager.getInstance().getMyUid() + "";
    }

    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        // Block stacks matching this prefix fall in the white list, and their log files are
        // deleted because deleteFilesInWhiteList returns true.
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
    }

    @Override
    public boolean zip(File[] src, File dest) {
        return false;
    }

    @Override
    public void upload(File zippedFile) {
        throw new UnsupportedOperationException();
    }

}
