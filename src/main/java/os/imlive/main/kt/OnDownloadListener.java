/*
 * Base listener for okdownload tasks that logs each callback below through LogUtil.logErrorWithTag
 * under the "Download" tag. Each line has the form "Method: name >>> id = taskId", followed by the
 * values that callback carries. It does nothing else, so subclasses override the callbacks they
 * need and call super to keep the log line.
 */
package os.imlive.main.kt;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import kotlin.jvm.internal.Intrinsics;

import app.util.LogUtil;

public abstract class OnDownloadListener extends DownloadListener3 {

    @Override
    public void retry(DownloadTask downloadTask, ResumeFailedCause retryCause) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        Intrinsics.checkNotNullParameter(retryCause, "cause");
        LogUtil.logErrorWithTag("Download", "Method: retry >>> id = " + downloadTask.getId() + ", cause = " + retryCause + "|||");
    }

    @Override
    public void connected(DownloadTask downloadTask, int blockCount, long currentOffset, long totalLength) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: connected >>> id = " + downloadTask.getId() + ", blockCount = " + blockCount + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
    }

    @Override
    public void error(DownloadTask downloadTask, Exception exception) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        Intrinsics.checkNotNullParameter(exception, "e");
        LogUtil.logErrorWithTag("Download", "Method: error >>> id = " + downloadTask.getId() + ", exception = " + exception + " |||");
    }

    @Override
    public void warn(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: warn >>> id = " + downloadTask.getId() + " |||");
    }

    @Override
    public void completed(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: completed >>> id = " + downloadTask.getId() + " |||");
    }

    @Override
    public void canceled(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: canceled >>> id = " + downloadTask.getId() + " |||");
    }


    @Override
    public void progress(DownloadTask downloadTask, long currentOffset, long totalLength) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: progress >>> id = " + downloadTask.getId() + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
    }

    @Override
    public void started(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        LogUtil.logErrorWithTag("Download", "Method: started >>> id = " + downloadTask.getId() + " |||");
    }

}
