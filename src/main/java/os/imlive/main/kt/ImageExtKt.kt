/*
 * Extension helpers for a social-feed UI that open preview screens for images, albums and moment
 * videos, and that drive the like button's animated state. The like functions all end in like(),
 * which takes an icon, a PAG animation view and a count label as a Triple. like() swaps the icon
 * and the animation view, plays the animation, and afterwards picks the final icon from the
 * adapter item at the given position. The video launchers first go through checkNeedCloseRoom,
 * which can defer the launch behind a room-exit prompt.
 */
@file:JvmName("ImageExtKt")

package os.imlive.main.kt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.extras.putExtras
import app.util.LogUtil
import com.drake.brv.BindingAdapter
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.activity.VideoPlayActivity
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.me.info.activity.AlbumListActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PhotoSelector
import os.imlive.main.util.VibratorUtil

/**
 * Runs function right away when inRoom is false. Otherwise it hands function to checkRoomState as
 * onStart, so it runs only when that flow starts, and not at all if the prompt never triggers it.
 */
fun FragmentActivity.checkNeedCloseRoom(inRoom: Boolean, function: () -> Unit) {
    if (inRoom) {
        val quickEnter = getString(R.string.voice_room_enter_quick)
        val enterWait = getString(R.string.voice_room_enter_wait)
        this.checkRoomState(content = "是否立即退出房间，并观看视频", title = "观看视频", confirmText = quickEnter, cancelText = enterWait, onStart = { function.invoke() })
    } else {
        function.invoke()
    }
}

/**
 * 点赞评论
 */
fun Triple<ImageView, PAGView, TextView>.isCommentLike(like: Boolean, isUserAction: Boolean = false, bindingAdapter: BindingAdapter,
                                                       position: Int, fromVideo: Boolean = false) {
    // Reports the comment-like event with the DynamicDetailActivity instance fetched from the
    // application, then shares the same animation path as isLike.
    MobAgent.pushCommentLiked(FloatingApplication.getInstance().getActivity(DynamicDetailActivity::class.java))
    like(like, isUserAction, bindingAdapter, position, fromVideo)
}

//点赞动画
fun Triple<ImageView, PAGView, TextView>.isLike(like: Boolean, isUserAction: Boolean = false,
                                                adapter: BindingAdapter? = null,
                                                position: Int=0,isVideo:Boolean=false) {
    // Thin alias: it forwards every argument unchanged to like().
    like(like, isUserAction, adapter, position,isVideo)
}
//点赞动画
fun Triple<ImageView, PAGView, TextView>.like(like: Boolean, isUserAction: Boolean = false,
                                              adapter: BindingAdapter? = null,
                                              position: Int=0,
                                              fromVideo:Boolean=false) {
    // first is the static like icon, second the PAG animation shown in its place, third the
    // like-count text whose colour follows the state.
    val likeView = first
    val pagView = second
    val likeCount = third
    val icon = likeView
    if (like) {
        // Only a user tap plays the animation and vibrates. A non-user like, such as state
        // restored on bind, just shows the liked icon at once.
        if (isUserAction) {
            icon.visibility = View.INVISIBLE
            pagView.visibility = View.VISIBLE
            val pagPath = "pag/dynamic_like_love.pag"
            val context = pagView.context
            if (pagPath.isNotEmpty() && context != null) {
                // 先从assets加载，失败再按路径加载
                val file: PAGFile? = PAGFile.Load(context.assets, pagPath) ?: PAGFile.Load(pagPath)
                if (file == null) {
                    LogUtil.logErrorWithTag("PAG", "pag load error file = $file")
                } else {
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)
                    pagView.setComposition(composition)
                    // Plays the animation once rather than looping, so onAnimationEnd fires and
                    // restores the static icon.
                    pagView.setRepeatCount(1)
                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationEnd(view: PAGView?) {
                            // Each call adds a new listener, so it removes itself on end or cancel
                            // to keep listeners from piling up on a reused view.
                            pagView.removeListener(this)
                            // With no adapter the icon is set to liked no matter what. With an
                            // adapter the current item's like flag is read again, so a toggle
                            // during the animation is honoured.
                            if (adapter == null) {
                                icon.setImageResource(R.mipmap.icon_like)
                            } else {
                                val item = adapter.models?.getOrNull(position)
                                val moment: Moment? = item as? Moment
                                moment?.let {
                                    // For a Moment: liked gives icon_like, otherwise fromVideo
                                    // gives the white unliked icon, else the normal one. An item
                                    // that is neither Moment nor Comment leaves the icon
                                    // unchanged.
                                    icon.setImageResource(if (it.like) R.mipmap.icon_like
                                    else if (fromVideo) R.mipmap.icon_unlike_white
                                    else R.mipmap.icon_unlike)
                                }
                                val comment: Comment? = item as? Comment
                                comment?.let {
                                    // Same choice for a Comment, except the non-video unliked icon
                                    // is the comment-specific one.
                                    icon.setImageResource(if (it.like) R.mipmap.icon_like
                                    else if (fromVideo) R.mipmap.icon_unlike_white
                                    else R.mipmap.icon_unlike_comment)
                                }
                            }
                            pagView.visibility = View.INVISIBLE
                            icon.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                            pagView.removeListener(this)
                        }

                        override fun onAnimationRepeat(view: PAGView?) {}

                        override fun onAnimationStart(view: PAGView?) {}

                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    pagView.play()
                }
            }
            // Vibrates on a user like even when the PAG file failed to load.
            VibratorUtil.vibrateOne(50L)
        } else {
            pagView.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
            icon.setImageResource(R.mipmap.icon_like)
        }
        likeCount.setTextColor(R.color.color_FFFF3C3B.getResColor())
    } else {
        pagView.visibility = View.INVISIBLE
        icon.visibility = View.VISIBLE
        // The item can be null when there is no adapter or position is out of range; it then falls
        // to icon_unlike unless fromVideo.
        val moment = adapter?.models?.getOrNull(position)
        // fromVideo is checked before the Comment type, so an unliked comment in video mode shows
        // the white icon.
        icon.setImageResource(if (fromVideo)R.mipmap.icon_unlike_white else if (moment is Comment)R.mipmap.icon_unlike_comment else R.mipmap.icon_unlike)
        // Unliked text is white on video screens and the common light colour elsewhere, matching
        // the icon choice above.
        likeCount.setTextColor(if (fromVideo)R.color.white.getResColor()else  R.color.color_text_common_light4.getResColor())
    }
}

fun String.loadLargeImage(): BigImageView {
    // The view is built on the application context and is not attached anywhere; the caller must
    // add the returned view to a layout.
    val view = BigImageView(FloatingApplication.getInstance())
    view.setImageViewFactory(GlideImageViewFactory())
    view.setProgressIndicator(ProgressPieIndicator())
    view.showImage(Uri.parse(this))
    return view
}

/**
 * 预览图片 kotlin 扩展方法
 *
 */
fun List<LocalMedia>.preview(position: Int, context: Context) {
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
            .putExtra("list", this as Serializable)
            .putExtra("position", position)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on Android,
    // so it is added only in that case.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}


fun Moment.previewMomentVideo(context: AppCompatActivity, loadMore: Boolean = true, uuid: Long = 0L,
                              position: Int = 0, onlyShowFocus: Boolean = false) {
    // loadMore is passed as the inRoom flag, so the room-exit prompt can appear only when loadMore
    // is true.
    context.checkNeedCloseRoom(loadMore) {
        val intent = Intent(context, ViewPager2Activity::class.java)
        // Passes the whole Moment object, while the id-based overload below passes only
        // "momentId"; ViewPager2Activity receives one key or the other.
        intent.putExtras("moment" to this, "loadMore" to loadMore, "uuid" to uuid, "position" to position, "onlyShowFocus" to onlyShowFocus)
        context.startActivity(intent)
    }
}


/**
 * PictureSelector video preview
 */
fun LocalMedia.previewVideo(context: Context) {
    // Opens the picker's preview at index 0 with a one-element list holding only this media item.
    PhotoSelector.openPreview(context, 0, arrayListOf(this))
}


/**
 * 预览图片 kotlin 扩展方法
 * @param position 预览图片的位置 默认从0开始
 */
fun List<String>.urlPreview(position: Int, view: View, context: Activity) {
    // No new-task flag is needed here because the context is always an Activity.
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
            .putExtra("list", this as Serializable)
            .putExtra("position", position)
    context.startActivity(intent)
}

//动态视频界面
@JvmOverloads
fun previewMomentVideo(context: FragmentActivity, momentId: Long, loadMore: Boolean = false,
                       uuid: Long = 0L, position: Int = 0, onlyShowFocus: Boolean = false) {
    // Ids of zero or below are rejected. For example, momentId 0 shows a toast, logs the same text
    // and returns without starting anything.
    if (momentId <= 0L) {
        "动态视频id错误:$momentId".toast()
        "动态视频id错误:$momentId".loge()
        return
    }
    context.checkNeedCloseRoom(loadMore) {
        val intent = Intent(context, ViewPager2Activity::class.java)
        intent.putExtras("momentId" to momentId, "loadMore" to loadMore, "uuid" to uuid, "position" to position, "onlyShowFocus" to onlyShowFocus)
        context.startActivity(intent)
    }

}

/**
 * Opens VideoPlayActivity for this path. seekTime and the width and height default to 0 and are
 * passed through as extras.
 */
fun String.previewVideo(context: AppCompatActivity, seekTime: Long = 0L, videoWidth: Int = 0, videoHeight: Int = 0) {
    val intent = Intent(context, VideoPlayActivity::class.java)
    intent.putExtras("video_path" to this, "seekTime" to seekTime, "videoWidth" to videoWidth, "videoHeight" to videoHeight)
    context.startActivity(intent)
}

fun List<LocalMedia>.preview(position: Int, view: View, context: Activity) {
    // Converts each LocalMedia to its path and reuses the URL-based preview, so both open
    // AlbumListActivity with a list of strings.
    map { it.path }.urlPreview(position, view, context)
}


/**
 * Same launch as the urlPreview above with the arguments in a different order; the list and
 * position keys match the other two album launchers.
 */
fun List<String>.urlPreview(context: Activity, position: Int) {
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
            .putExtra("list", this as Serializable)
            .putExtra("position", position)
    context.startActivity(intent)
}
