/*
 * Shows the user's owned items as five fragment pages in a ViewPager, and plays a full-screen
 * mount animation over those pages when showMountAnimation is called. Tapping a tab label or
 * swiping goes through selectMount, which switches the page and swaps the tab strip's background
 * image to match. An animation plays in one of three forms (SVGA, animated WebP or video), chosen
 * from the CarParam type string. Each form inflates its own view into the llyMount container,
 * sizes it from the CarParam dimensions, shows llyMount and llyBg, and hides them again when
 * playback ends. The shared isAnimation flag is set when a play starts and cleared on finish, on
 * failure or on stopAnimation, so overlapping requests are ignored. Views are found lazily with
 * findViewById on first use, so none of the view getters may run before the layout is in place.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.util.LogUtil;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CarParam;
import os.imlive.main.data.http.param.PropsType;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.StringExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.me.info.fragment.DecorateFragment;
import os.imlive.main.ui.me.info.fragment.MedalChildFragment;
import os.imlive.main.ui.me.info.fragment.MyPropsChildFragment;
import os.imlive.main.ui.me.info.fragment.PropFragment;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.MyPropsViewModel;

public final class MyPropsActivity extends BaseActivity {
    /**
     * Each view delegate calls findViewById the first time its value is read and keeps that
     * result, including null, for every later call.
     */
    public final Lazy titleTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.title_tv));
        }
    });
    public final Lazy tvMountDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_mount));
        }
    });
    public final Lazy tvHeadWearDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_head_wear));
        }
    });
    public final Lazy medalTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_medal));
        }
    });
    public final Lazy decorateTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_decorate));
        }
    });
    public final Lazy propTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return ((AppCompatTextView) MyPropsActivity.this.findViewById(R.id.tv_prop));
        }
    });
    public final Lazy propsVprPagerDelegate = LazyKt.lazy(new Function0<ViewPager>() {
        @Override
        public final ViewPager invoke() {
            return ((ViewPager) MyPropsActivity.this.findViewById(R.id.props_vpr_pager));
        }
    });
    public final Lazy llyMountDelegate = LazyKt.lazy(new Function0<LinearLayoutCompat>() {
        @Override
        public final LinearLayoutCompat invoke() {
            return ((LinearLayoutCompat) MyPropsActivity.this.findViewById(R.id.lly_mount));
        }
    });
    public final Lazy llyBgDelegate = LazyKt.lazy(new Function0<LinearLayoutCompat>() {
        @Override
        public final LinearLayoutCompat invoke() {
            return ((LinearLayoutCompat) MyPropsActivity.this.findViewById(R.id.lly_bg));
        }
    });
    public final Lazy backImgDelegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public final AppCompatImageView invoke() {
            return ((AppCompatImageView) MyPropsActivity.this.findViewById(R.id.back_img));
        }
    });
    public final Lazy manageTabLLDelegate = LazyKt.lazy(new Function0<HLinearLayout>() {
        @Override
        public final HLinearLayout invoke() {
            return ((HLinearLayout) MyPropsActivity.this.findViewById(R.id.manage_tab_ll));
        }
    });
    /**
     * Page order here is the index used by selectMount and the tab listeners: 0 props child, 1
     * mount child, 2 medal, 3 decorate, 4 prop. initViews fills the list, and the same list object
     * is passed to the tab adapter.
     */
    public final List<Fragment> fragmentList = new ArrayList();
    /**
     * The fragment delegates build each fragment once, so the instance added to fragmentList is
     * the one every later getter returns.
     */
    public final Lazy myPropsFragmentDelegate = LazyKt.lazy(new Function0<MyPropsChildFragment>() {
        @Override
        public final MyPropsChildFragment invoke() {
            MyPropsChildFragment myPropsChildFragment = new MyPropsChildFragment();
            myPropsChildFragment.setType(PropsType.PROPS);
            return myPropsChildFragment;
        }
    });
    public final Lazy myMountFragmentDelegate = LazyKt.lazy(new Function0<MyPropsChildFragment>() {
        @Override
        public final MyPropsChildFragment invoke() {
            MyPropsChildFragment myPropsChildFragment = new MyPropsChildFragment();
            myPropsChildFragment.setType(PropsType.CAR);
            return myPropsChildFragment;
        }
    });
    public final Lazy myDecorateFragmentDelegate = LazyKt.lazy(new Function0<DecorateFragment>() {
        @Override
        public final DecorateFragment invoke() {
            return new DecorateFragment();
        }
    });
    public final Lazy myPropFragmentDelegate = LazyKt.lazy(new Function0<PropFragment>() {
        @Override
        public final PropFragment invoke() {
            return new PropFragment();
        }
    });
    /**
     * The adapter is built on first access, which happens in initViews after fragmentList has been
     * filled.
     */
    public final Lazy propsTabAdapterDelegate = LazyKt.lazy(new Function0<PropsTabAdapter>() {
        @Override
        public final PropsTabAdapter invoke() {
            return new PropsTabAdapter(MyPropsActivity.this.getSupportFragmentManager(), MyPropsActivity.this.fragmentList);
        }
    });
    /**
     * One SVGA parser is created with this activity as its context and reused for every SVGA play.
     */
    public final Lazy svgaParserDelegate = LazyKt.lazy(new Function0<SVGAParser>() {
        @Override
        public final SVGAParser invoke() {
            return new SVGAParser(MyPropsActivity.this);
        }
    });
    /**
     * Starting page index, read once from the launch intent's "position" extra; it falls back to 0
     * when the extra or the intent is missing.
     */
    public final Lazy positionDelegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            Intent intent = MyPropsActivity.this.getIntent();
            return intent != null ? Integer.valueOf(intent.getIntExtra("position", 0)) : 0;
        }
    });
    /**
     * The view model is scoped to this activity's ViewModelStore and built with the default
     * factory the first time its value is read.
     */
    public final Lazy myPropsViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MyPropsViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            return MyPropsActivity.this.getViewModelStore();
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            return MyPropsActivity.this.getDefaultViewModelProviderFactory();
        }
    });
    /**
     * True while a mount animation is in progress; showMountAnimation ignores new requests until
     * one of the finish, error or stop paths sets it back to false.
     */
    public boolean isAnimation;
    public boolean isMount;
    /**
     * Overwritten by initViews (with 500dp added to the height), init and initVideo, so it holds
     * whatever the last of these calls stored.
     */
    public int screenHeight;
    public int screenWidth;
    public SVGAImageView svgaView;
    public final String TAG = MyPropsActivity.class.getSimpleName();
    /**
     * Added to the animation height in init.
     */
    public int statusBarHeight;
    /**
     * These three fields keep the most recently inflated animation view even after llyMount drops
     * it, which is what lets stopAnimation stop a video or SVGA that is still running.
     */
    public GiftVideoView videoView;
    public SimpleDraweeView webpView;

    /**
     * Downloads the video into a temporary file, then renames it to filePath and plays it from
     * there. A loading dialog stays up until the download completes or fails.
     */
    private final void downVideo(String videoUrl, final String filePath, final GiftVideoView videoView) {
        String fileName;
        showDialog();
        // The temporary path comes from the URL with "_temp" appended, so it stays separate from
        // the final cache path that setLocalVideo checks.
        final String tempPath = ResourceLoader.getVideoFilePath(videoUrl + "_temp");
        // Default file name taken from the URL; it becomes "" when the URL is null or no name can
        // be taken from it.
        if (videoUrl == null || (fileName = DownloadExtKt.getUrlName(videoUrl)) == null) {
            fileName = "";
        }
        String downloadPath = ResourceLoader.getDownloadPath();
        // When the temporary path has a directory part, element 0 of the split is used as the
        // download directory and element 1 as the file name, replacing the defaults above.
        if (tempPath.length() > 0) {
            if (StringsKt.contains(tempPath, File.separatorChar, false)) {
                List<String> listSplitLast = StringExtKt.splitLast(tempPath, File.separatorChar);
                if (!listSplitLast.isEmpty()) {
                    fileName = listSplitLast.get(1);
                    downloadPath = listSplitLast.get(0);
                }
            }
        } else if ("".length() > 0) {
            fileName = "";
            downloadPath = "";
        }
        DownloadExtKt.download(this, videoUrl, fileName, downloadPath, new DownloadListener3() {
            @Override
            public void canceled(DownloadTask task) {
                LogUtil.logErrorWithTag("Download", "Method: canceled >>> id = " + task.getId() + " |||");
            }

            @Override
            public void completed(DownloadTask task) {
                // The dialog is dismissed before the finishing check, so it is closed even when
                // the activity is going away.
                MyPropsActivity.this.cancelDialog();
                if (MyPropsActivity.this.isFinishing()) {
                    return;
                }
                File file = task.getFile();
                // A completed task with no file on disk is only logged; nothing is played.
                if ((file == null || !file.exists()) == true) {
                    LogUtil.logErrorWithTag(MyPropsActivity.this.TAG, "下载结束但文件不存在: tempPath=" + tempPath);
                    return;
                }
                LogUtil.logErrorWithTag(MyPropsActivity.this.TAG, "下载完成: tempPath=" + tempPath);
                File downloadedFile = task.getFile();
                // Only the rename gives the file its final cache name, so setLocalVideo's exists
                // check never mistakes a partial download for a cached file. If the rename fails,
                // the downloaded file stays at its temporary name and nothing is played.
                if (!((downloadedFile != null && true == downloadedFile.renameTo(new File(filePath))) == true)) {
                    LogUtil.logErrorWithTag(MyPropsActivity.this.TAG, "重命名失败: tempPath=" + tempPath + ", filePath=" + filePath);
                    return;
                }
                LogUtil.logErrorWithTag(MyPropsActivity.this.TAG, "重命名完成, 开始播放: filePath=" + filePath);
                if (videoView != null) {
                    // Playback is posted to the view's queue, not started inside the download
                    // callback, and the activity is checked again before the file is handed to the
                    // player.
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (MyPropsActivity.this.isFinishing()) {
                                return;
                            }
                            videoView.setVideoFromSD(filePath);
                        }
                    }, 0);
                }
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                LogUtil.logErrorWithTag("Download", "Method: connected >>> id = " + task.getId() + ", blockCount = " + blockCount + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
            }

            @Override
            public void error(DownloadTask task, Exception e2) {
                // A failed download dismisses the dialog and goes through stopAnimation, which
                // clears the container and resets isAnimation.
                MyPropsActivity.this.cancelDialog();
                MyPropsActivity.this.stopAnimation();
                LogUtil.logErrorWithTag(MyPropsActivity.this.TAG, "Method: error >>> id = " + task.getId() + ", exception = " + e2 + " |||");
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                LogUtil.logErrorWithTag("Download", "Method: progress >>> id = " + task.getId() + ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||");
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
                LogUtil.logErrorWithTag("Download", "Method: retry >>> id = " + task.getId() + ", cause = " + cause + "|||");
            }

            @Override
            public void started(DownloadTask task) {
                LogUtil.logErrorWithTag("Download", "Method: started >>> id = " + task.getId() + " |||");
            }

            @Override
            public void warn(DownloadTask task) {
                LogUtil.logErrorWithTag("Download", "Method: warn >>> id = " + task.getId() + " |||");
            }
        });
    }

    private final AppCompatImageView getBackImg() {
        return (AppCompatImageView) this.backImgDelegate.getValue();
    }

    private final AppCompatTextView getDecorateTv() {
        return (AppCompatTextView) this.decorateTvDelegate.getValue();
    }

    private final PropFragment getMyPropFragment() {
        return (PropFragment) this.myPropFragmentDelegate.getValue();
    }

    private final MyPropsViewModel getMyPropsViewModel() {
        return (MyPropsViewModel) this.myPropsViewModelDelegate.getValue();
    }

    /**
     * The lazy value is a boxed Integer; this unboxes it.
     */
    private final int getPosition() {
        return ((Number) this.positionDelegate.getValue()).intValue();
    }

    private final AppCompatTextView getPropTv() {
        return (AppCompatTextView) this.propTvDelegate.getValue();
    }

    private final PropsTabAdapter getPropsTabAdapter() {
        return (PropsTabAdapter) this.propsTabAdapterDelegate.getValue();
    }

    private final ViewPager getPropsVprPager() {
        return (ViewPager) this.propsVprPagerDelegate.getValue();
    }

    private final SVGAParser getSvgaParser() {
        return (SVGAParser) this.svgaParserDelegate.getValue();
    }

    private final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTvDelegate.getValue();
    }

    private final AppCompatTextView getTvHeadWear() {
        return (AppCompatTextView) this.tvHeadWearDelegate.getValue();
    }

    private final AppCompatTextView getTvMount() {
        return (AppCompatTextView) this.tvMountDelegate.getValue();
    }

    /**
     * Sizes the WebP view to fill the screen height; when webpMillis is 0 it returns without any
     * sizing. A zero width or height from the CarParam falls back to plain screen-sized params.
     */
    private final void init(int webpHeight, int webpWidth, long webpMillis, View gifImageView) {
        if (webpMillis == 0) {
            return;
        }
        this.screenHeight = DensityUtil.getScreenHeight();
        this.screenWidth = DensityUtil.getScreenWidth();
        if (webpHeight == 0 || webpWidth == 0) {
            gifImageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(this.screenWidth, this.screenHeight));
            return;
        }
        // Height the image would have if scaled to the screen width. Example: screen 1080x2340 and
        // image 750x1334 gives 1080*1334/750 = 1920 in integer division.
        int heightAtScreenWidth = (this.screenWidth * webpHeight) / webpWidth;
        int width = this.screenWidth;
        int height;
        // Both branches set height to screenHeight + statusBarHeight; only width differs. In the
        // example, 1920 < 2340, so width becomes 2340*750/1334 = 1315, wider than the 1080 screen.
        // When the scaled height already reaches the screen, width stays at the screen width.
        if (heightAtScreenWidth >= this.screenHeight) {
            height = this.screenHeight + this.statusBarHeight;
        } else {
            height = this.statusBarHeight + this.screenHeight;
            width = (this.screenHeight * webpWidth) / webpHeight;
        }
        gifImageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, height));
    }

    /**
     * Scales the animation to the full screen width while keeping the CarParam aspect ratio, then
     * applies that size both to llyMount and to the given animation view. Missing dimensions give
     * the view full-screen params and leave llyMount as it is.
     */
    private final void initVideo(CarParam liveMount, View gifImageView) {
        RelativeLayout.LayoutParams mountParams;
        int webpWidth = liveMount.getWebpWidth();
        int webpHeight = liveMount.getWebpHeight();
        this.screenWidth = DensityUtil.getScreenWidth();
        this.screenHeight = DensityUtil.getScreenHeight();
        LogUtil.logInfoWithTag(this.TAG, "动画宽高：webpWidth = " + webpWidth + ", webpHeight = " + webpHeight);
        if (webpWidth != 0 && webpHeight != 0) {
            int width = this.screenWidth;
            // Example: a 1080-wide screen and a 750x1334 animation give height 1334*1080/750 =
            // 1920.
            int height = (webpHeight * width) / webpWidth;
            LogUtil.logInfoWithTag(this.TAG, "动画适配后宽高：width = " + width + ", height = " + height);
            ViewGroup llyMount = getLlyMount();
            ViewGroup.LayoutParams params = llyMount != null ? llyMount.getLayoutParams() : null;
            // The width, height and bottom rule are applied only when llyMount's current params
            // are RelativeLayout params; any other type is treated as null here.
            if (!(params instanceof RelativeLayout.LayoutParams)) {
                params = null;
            }
            mountParams = (RelativeLayout.LayoutParams) params;
            if (mountParams != null) {
                mountParams.width = width;
            }
            if (mountParams != null) {
                mountParams.height = height;
            }
            if (mountParams != null) {
                // The scaled container sits at the bottom of its parent.
                mountParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            ViewGroup llyMount2 = getLlyMount();
            if (llyMount2 != null) {
                llyMount2.setLayoutParams(mountParams);
            }
            // LinearLayoutCompat params are used because the animation view is added as a child of
            // llyMount, which is a LinearLayoutCompat.
            ViewGroup.LayoutParams viewParams = new LinearLayoutCompat.LayoutParams(width, height);
            if (gifImageView != null) {
                gifImageView.setLayoutParams(viewParams);
                return;
            }
            return;
        }
        ViewGroup.LayoutParams fullScreenParams = new LinearLayoutCompat.LayoutParams(this.screenWidth, this.screenHeight);
        if (gifImageView != null) {
            gifImageView.setLayoutParams(fullScreenParams);
        }
    }

    /**
     * Maps a page index to the tab strip background and moves the pager to that page. Index 4, and
     * any index other than 0 to 3, falls through to the prop background.
     */
    private final void selectMount(int position) {
        if (position == 0) {
            LinearLayout manageTabLL = getManageTabLL();
            if (manageTabLL != null) {
                manageTabLL.setBackgroundResource(R.mipmap.ic_bg_manage_headwear);
            }
        } else if (position == 1) {
            LinearLayout manageTabLL = getManageTabLL();
            if (manageTabLL != null) {
                manageTabLL.setBackgroundResource(R.mipmap.ic_bg_manage_mount);
            }
        } else if (position == 2) {
            LinearLayout manageTabLL = getManageTabLL();
            if (manageTabLL != null) {
                manageTabLL.setBackgroundResource(R.mipmap.ic_bg_manage_medal);
            }
        } else if (position != 3) {
            LinearLayout manageTabLL = getManageTabLL();
            if (manageTabLL != null) {
                manageTabLL.setBackgroundResource(R.mipmap.ic_bg_manage_prop);
            }
        } else {
            LinearLayout manageTabLL = getManageTabLL();
            if (manageTabLL != null) {
                manageTabLL.setBackgroundResource(R.mipmap.ic_bg_manage_decorate);
            }
        }
        // An index past the last page only changes the background. Example: 7 with five pages
        // gives the prop background and leaves the page as it is.
        if (this.fragmentList.size() > position) {
            ViewPager propsVprPager = getPropsVprPager();
            // Skips setCurrentItem when the pager is already on that page, so the call coming back
            // from onPageSelected does not set the page again.
            if (!(propsVprPager != null && propsVprPager.getCurrentItem() == position)) {
                ViewPager propsVprPager2 = getPropsVprPager();
                if (propsVprPager2 != null) {
                    propsVprPager2.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * Shows the containers, parses filePath as a java.net.URL and decodes the SVGA from it,
     * starting playback once decoding completes. A malformed string clears isAnimation and returns
     * before any decode is started.
     */
    private final void setLocalSVGA(final String filePath, final SVGAImageView svgaView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (svgaView != null) {
            svgaView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        if (svgaView != null) {
            // One loop, so onFinished runs after a single pass and the callback below can hide the
            // views.
            svgaView.setLoops(1);
        }
        URL url;
        try {
            url = new URL(filePath);
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            url = null;
        }
        if (url == null) {
            this.isAnimation = false;
            return;
        }
        getSvgaParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // A decode that finishes after the activity has started finishing is dropped, not
                // drawn.
                if (MyPropsActivity.this.isFinishing()) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if (svgaView != null) {
                    svgaView.setImageDrawable(drawable);
                }
                if (svgaView != null) {
                    svgaView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A decode failure goes through stopAnimation, which removes the view and resets
                // isAnimation.
                MyPropsActivity.this.stopAnimation();
            }
        }, null);
        if (svgaView != null) {
            // The callback is attached after the decode request has been made; it is what hides
            // the containers and clears isAnimation when the single loop ends.
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    if (MyPropsActivity.this.getLlyMount() == null) {
                        return;
                    }
                    if (svgaView != null) {
                        svgaView.setVisibility(View.GONE);
                    }
                    LinearLayoutCompat llyMount2 = MyPropsActivity.this.getLlyMount();
                    if (llyMount2 != null) {
                        llyMount2.setVisibility(View.GONE);
                    }
                    LinearLayoutCompat llyBg2 = MyPropsActivity.this.getLlyBg();
                    if (llyBg2 != null) {
                        llyBg2.setVisibility(View.GONE);
                    }
                    MyPropsActivity.this.isAnimation = false;
                }

                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int frame, double percentage) {
                }
            });
        }
    }

    /**
     * Shows the containers, registers the video view's listeners, then plays from the local cache
     * if the file is there and otherwise downloads it first through downVideo.
     */
    private final void setLocalVideo(String url, GiftVideoView videoView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setOnVideoStartedListener(() -> {
            });
        }
        if (videoView != null) {
            // Errors are only logged; the listener returns false and takes no further action here.
            videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                LogUtil.logErrorWithTag(TAG, "onError ->>> what=" + what + ", extra=" + extra);
                return false;
            });
        }
        if (videoView != null) {
            // When playback ends, the player is stopped and every container hidden. The finishing
            // check skips this work once the activity is going away.
            videoView.setOnVideoEndedListener(() -> {
                LogUtil.logInfoWithTag(TAG, "动画播放结束");
                if (isFinishing()) {
                    return;
                }
                isAnimation = false;
                videoView.stop();
                videoView.setVisibility(View.GONE);
                LinearLayoutCompat llyMount2 = getLlyMount();
                if (llyMount2 != null) {
                    llyMount2.setVisibility(View.GONE);
                }
                LinearLayoutCompat llyBg2 = getLlyBg();
                if (llyBg2 != null) {
                    llyBg2.setVisibility(View.GONE);
                }
            });
        }
        String filePath = ResourceLoader.getVideoFilePath(url);
        LogUtil.logInfoWithTag(this.TAG, "文件指定本地缓存位置: filePath = " + filePath);
        // An empty cache path still goes to downVideo, which then works out its own temporary
        // location from the URL.
        if (TextUtils.isEmpty(filePath)) {
            downVideo(url, filePath, videoView);
            return;
        }
        if (new File(filePath).exists()) {
            LogUtil.logInfoWithTag(this.TAG, "本地缓存文件存在: 调用 setVideoFromSD() 开始播放");
            if (videoView != null) {
                videoView.setVideoFromSD(filePath);
                return;
            }
            return;
        }
        LogUtil.logInfoWithTag(this.TAG, "本地缓存文件不存在: 开始从 " + url + " 下载");
        downVideo(url, filePath, videoView);
    }

    /**
     * Loads the animated WebP from the local file through Fresco with autoplay off, starts it by
     * hand, and hides everything after webpMillis milliseconds.
     */
    private final void setLocalWebp(final String webpUrl, final String filePath, final long webpMillis, final SimpleDraweeView webpView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (webpView != null) {
            webpView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        Uri uriParse = Uri.parse("file://" + filePath);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uriParse);
        // Autoplay is off so the animation is started only in onFinalImageSet, where the hide
        // timer is scheduled at the same moment.
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // The cached file could not be shown: drop it and load from the network instead
                ResourceLoader.deleteFile(filePath);
                // The network load uses the same duration and view, so the fallback plays the
                // animation the same way.
                MyPropsActivity.this.setNetWebp(webpUrl, webpMillis, webpView);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // When the decoded image is not animated, no timer is scheduled.
                if (animatable != null) {
                    animatable.start();
                    // A Handler built with no arguments posts to the looper of the thread running
                    // this callback; the delay is webpMillis in milliseconds.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (MyPropsActivity.this.isFinishing()) {
                                return;
                            }
                            if (webpView != null) {
                                webpView.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyMount = MyPropsActivity.this.getLlyMount();
                            if (llyMount != null) {
                                llyMount.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyBg = MyPropsActivity.this.getLlyBg();
                            if (llyBg != null) {
                                llyBg.setVisibility(View.GONE);
                            }
                            animatable.stop();
                            MyPropsActivity.this.isAnimation = false;
                        }
                    }, webpMillis);
                }
            }
        });
        AbstractDraweeController controller = builder.build();
        if (webpView != null) {
            webpView.setController(controller);
        }
    }

    /**
     * Inflates a fresh SVGA view into llyMount and sizes it before checking the URL, so an empty
     * URL still leaves a sized, empty view in the container while isAnimation is cleared.
     */
    private final void showSVGA(CarParam liveMount) {
        this.svgaView = (SVGAImageView) View.inflate(this, R.layout.include_mount_svga, null).findViewById(R.id.svga_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.svgaView);
        }
        initVideo(liveMount, this.svgaView);
        if (TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
            this.isAnimation = false;
            return;
        }
        setLocalSVGA(liveMount.getCarAnimationUrl(), this.svgaView);
    }

    /**
     * WebP path: inflates a fresh view, sizes it with init, then loads from the local cache path
     * when ResourceLoader returns one and from the network otherwise.
     */
    private final void showVideoAnimation(CarParam liveMount) {
        this.webpView = (SimpleDraweeView) View.inflate(this, R.layout.include_mount_webp, null).findViewById(R.id.webp_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.webpView);
        }
        if (this.webpView != null) {
            init(liveMount.getWebpHeight(), liveMount.getWebpWidth(), liveMount.getWebpMillis(), this.webpView);
        }
        String filePath = ResourceLoader.getFilePath(liveMount.getCarAnimationUrl());
        // A non-empty path is taken whether or not a file exists there; a failed local load is
        // what triggers the network fallback in setLocalWebp.
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveMount.getCarAnimationUrl(), liveMount.getWebpMillis(), this.webpView);
        } else {
            setLocalWebp(liveMount.getCarAnimationUrl(), filePath, liveMount.getWebpMillis(), this.webpView);
        }
    }

    public final boolean getIsAnimation() {
        return this.isAnimation;
    }

    public final SVGAImageView getSvgaView() {
        return this.svgaView;
    }

    public final GiftVideoView getVideoView() {
        return this.videoView;
    }

    public final SimpleDraweeView getWebpView() {
        return this.webpView;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    /**
     * Wires the back button and the five tab labels to selectMount, fills the page list and sets
     * up the pager. The tab-to-index mapping is head wear 0, mount 1, medal 2, decorate 3, prop 4.
     */
    @Override
    public void initViews() {
        AppCompatImageView backImg = getBackImg();
        if (backImg != null) {
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.finish();
                }
            });
        }
        AppCompatTextView tvMount = getTvMount();
        if (tvMount != null) {
            tvMount.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.selectMount(1);
                }
            });
        }
        AppCompatTextView tvHeadWear = getTvHeadWear();
        if (tvHeadWear != null) {
            tvHeadWear.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.selectMount(0);
                }
            });
        }
        AppCompatTextView medalTv = getMedalTv();
        if (medalTv != null) {
            medalTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.selectMount(2);
                }
            });
        }
        AppCompatTextView decorateTv = getDecorateTv();
        if (decorateTv != null) {
            decorateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.selectMount(3);
                }
            });
        }
        AppCompatTextView propTv = getPropTv();
        if (propTv != null) {
            propTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.selectMount(4);
                }
            });
        }
        // This order must match the indices used by selectMount and the tab listeners.
        this.fragmentList.add(getMyPropsFragment());
        this.fragmentList.add(getMyMountFragment());
        this.fragmentList.add(MedalChildFragment.Companion.newInstance());
        this.fragmentList.add(getMyDecorateFragment());
        this.fragmentList.add(getMyPropFragment());
        ViewPager propsVprPager = getPropsVprPager();
        if (propsVprPager != null) {
            propsVprPager.setAdapter(getPropsTabAdapter());
        }
        ViewPager propsVprPager2 = getPropsVprPager();
        if (propsVprPager2 != null) {
            // A limit of 5 is more than the four other pages, so no page fragment is torn down
            // while the user swipes.
            propsVprPager2.setOffscreenPageLimit(5);
        }
        ViewPager propsVprPager3 = getPropsVprPager();
        if (propsVprPager3 != null) {
            propsVprPager3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab strip background in step when the page changes by swipe, not
                    // by tap.
                    MyPropsActivity.this.selectMount(position);
                }
            });
        }
        // Must run after the list is filled and the adapter set, because selectMount moves the
        // page only when the index is below fragmentList.size().
        selectMount(getPosition());
        // The background overlay is made 500dp taller than the screen.
        this.screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(500);
        this.screenWidth = DensityUtil.getScreenWidth();
        LinearLayoutCompat llyBg = getLlyBg();
        ViewGroup.LayoutParams layoutParams = llyBg != null ? llyBg.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.width = this.screenWidth;
        }
        if (layoutParams != null) {
            layoutParams.height = this.screenHeight;
        }
        LinearLayoutCompat llyBg2 = getLlyBg();
        if (llyBg2 != null) {
            llyBg2.setLayoutParams(layoutParams);
        }
        LinearLayoutCompat llyBg3 = getLlyBg();
        if (llyBg3 != null) {
            // Tapping the overlay cuts short any running animation.
            llyBg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MyPropsActivity.this.stopAnimation();
                }
            });
        }
    }

    @Override
    public void loadData() {
        AppCompatTextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(R.string.my_props);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_props;
    }

    /**
     * Both parameters are ignored; the status bar is always set to immersive with true.
     */
    @Override
    public void setStatusBar(int color, boolean isBlack) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    public final void setSvgaView(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    public final void setVideoView(GiftVideoView videoView) {
        this.videoView = videoView;
    }

    public final void setWebpView(SimpleDraweeView webpView) {
        this.webpView = webpView;
    }

    /**
     * Entry point for playing a mount animation. The call is dropped while isAnimation is set;
     * otherwise the flag is set and any leftover views are removed from llyMount.
     */
    public final void showMountAnimation(CarParam liveMount) {
        LogUtil.logInfoWithTag(this.TAG, "是否存在播放动画：isAnimation = " + this.isAnimation);
        if (this.isAnimation) {
            return;
        }
        this.isAnimation = true;
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.removeAllViews();
        }
        LogUtil.logInfoWithTag(this.TAG, "动画类型：liveMount.carAnimationType = " + liveMount.getCarAnimationType());
        LogUtil.logInfoWithTag(this.TAG, "动画url：liveMount.carAnimationUrl = " + liveMount.getCarAnimationUrl());
        // The type must equal "svga", "webp" or "video" exactly; a null or any other value only
        // resets isAnimation. The literal is on the left of equals, so a null type does not throw.
        if ("svga".equals(liveMount.getCarAnimationType())) {
            showSVGA(liveMount);
        } else if ("webp".equals(liveMount.getCarAnimationType())) {
            showVideoAnimation(liveMount);
        } else if ("video".equals(liveMount.getCarAnimationType())) {
            showVideo(liveMount);
        } else {
            this.isAnimation = false;
        }
    }

    /**
     * Video path: inflates a GiftVideoView into llyMount, sizes it and starts cache-or-download
     * playback. Unlike showMountAnimation it neither checks nor sets isAnimation, though it clears
     * the flag when the URL is empty.
     */
    public final void showVideo(CarParam liveMount) {
        this.videoView = (GiftVideoView) View.inflate(this, R.layout.include_mount_video, null).findViewById(R.id.gv_view);
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.addView(this.videoView);
        }
        initVideo(liveMount, this.videoView);
        if (TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
            this.isAnimation = false;
            return;
        }
        setLocalVideo(liveMount.getCarAnimationUrl(), this.videoView);
    }

    /**
     * Ends any animation at once: removes the animation views, hides both containers, stops
     * whichever video and SVGA views the fields still hold, and clears isAnimation.
     */
    public final void stopAnimation() {
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.removeAllViews();
        }
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.GONE);
        }
        LinearLayoutCompat llyMount2 = getLlyMount();
        if (llyMount2 != null) {
            llyMount2.setVisibility(View.GONE);
        }
        if (this.videoView != null) {
            this.videoView.stop();
        }
        if (this.svgaView != null) {
            this.svgaView.stopAnimation();
        }
        this.isAnimation = false;
    }

    private final AppCompatTextView getMedalTv() {
        return (AppCompatTextView) this.medalTvDelegate.getValue();
    }

    /**
     * Package-private so the callbacks defined in this class can reach the container.
     */
    final LinearLayoutCompat getLlyMount() {
        return (LinearLayoutCompat) this.llyMountDelegate.getValue();
    }

    final LinearLayoutCompat getLlyBg() {
        return (LinearLayoutCompat) this.llyBgDelegate.getValue();
    }

    private final HLinearLayout getManageTabLL() {
        return (HLinearLayout) this.manageTabLLDelegate.getValue();
    }

    private final DecorateFragment getMyDecorateFragment() {
        return (DecorateFragment) this.myDecorateFragmentDelegate.getValue();
    }

    private final MyPropsChildFragment getMyMountFragment() {
        return (MyPropsChildFragment) this.myMountFragmentDelegate.getValue();
    }

    private final MyPropsChildFragment getMyPropsFragment() {
        return (MyPropsChildFragment) this.myPropsFragmentDelegate.getValue();
    }

    /**
     * Same flow as setLocalWebp, but it loads webpUrl straight from the network. On failure only
     * isAnimation is cleared; there is no further fallback.
     */
    final void setNetWebp(String webpUrl, long webpMillis, SimpleDraweeView webpView) {
        LinearLayoutCompat llyBg = getLlyBg();
        if (llyBg != null) {
            llyBg.setVisibility(View.VISIBLE);
        }
        if (webpView != null) {
            webpView.setVisibility(View.VISIBLE);
        }
        LinearLayoutCompat llyMount = getLlyMount();
        if (llyMount != null) {
            llyMount.setVisibility(View.VISIBLE);
        }
        Uri uriParse = Uri.parse(webpUrl);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uriParse);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                MyPropsActivity.this.isAnimation = false;
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (animatable != null) {
                    animatable.start();
                    Handler handler = new Handler();
                    // After webpMillis milliseconds the view and containers are hidden and the
                    // animation is stopped, unless the activity is finishing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (MyPropsActivity.this.isFinishing()) {
                                return;
                            }
                            if (webpView != null) {
                                webpView.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyMount = MyPropsActivity.this.getLlyMount();
                            if (llyMount != null) {
                                llyMount.setVisibility(View.GONE);
                            }
                            LinearLayoutCompat llyBg = MyPropsActivity.this.getLlyBg();
                            if (llyBg != null) {
                                llyBg.setVisibility(View.GONE);
                            }
                            animatable.stop();
                            MyPropsActivity.this.isAnimation = false;
                        }
                    }, webpMillis);
                }
            }
        });
        AbstractDraweeController controller = builder.build();
        if (webpView != null) {
            webpView.setController(controller);
        }
    }
}
