package os.imlive.main.kt;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import kotlin.jvm.internal.Intrinsics;

import app.util.m_2;

/**
 * Every callback only logs. Subclasses override what they need, and calling super keeps the log
 * line.
 */
public abstract class OnDownloadListener extends DownloadListener3 {

    @Override
    public void retry(DownloadTask downloadTask, ResumeFailedCause retryCause) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        Intrinsics.checkNotNullParameter(retryCause, "cause");
        m_2.g("Download", "Method: retry >>> id = " + downloadTask.getId() + ", cause = " + retryCause + "|||");
    }

    @Override
    public void connected(DownloadTask downloadTask, int blockCount, long currentOffset, long totalLength) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: connected >>> id = " + downloadTask.getId() + ", blockCount = " + blockCount + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
    }

    @Override
    public void error(DownloadTask downloadTask, Exception exception) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        Intrinsics.checkNotNullParameter(exception, "e");
        m_2.g("Download", "Method: error >>> id = " + downloadTask.getId() + ", exception = " + exception + " |||");
    }

    @Override
    public void warn(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: warn >>> id = " + downloadTask.getId() + " |||");
    }

    @Override
    public void completed(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: completed >>> id = " + downloadTask.getId() + " |||");
    }

    @Override
    public void canceled(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: canceled >>> id = " + downloadTask.getId() + " |||");
    }


    @Override
    public void progress(DownloadTask downloadTask, long currentOffset, long totalLength) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: progress >>> id = " + downloadTask.getId() + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
    }

    @Override
    public void started(DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "task");
        m_2.g("Download", "Method: started >>> id = " + downloadTask.getId() + " |||");
    }

}
