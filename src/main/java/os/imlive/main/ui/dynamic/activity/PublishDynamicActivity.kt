/*
 * Runs the screen for writing a post from text plus picked photos or a video, keeping the picked
 * items in dynamicVM.medias, where entries with an empty path appear as the add tile of a
 * three-column grid. Picks arrive through mPhotoSelector's listener, which measures videos,
 * replaces medias and may call dynamicVM.initMedia again. On publish, text-only posts go straight
 * to dynamicVM.publishMoment; otherwise uploadVM uploads the files first, and its uploadState
 * observer hands the returned URLs to publish. The momentPublish observer then runs publishResp,
 * which clears the draft and finishes on success. Leaving with unsaved input offers to save or
 * delete a text draft that initVariables restores next time.
 */
package os.imlive.main.ui.dynamic.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ext.onTextChanged
import app.util.GlideUtils
import app.util.LogUtil
import app.util.ToastUtils
import butterknife.OnClick
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.ValueOf
import os.imlive.main.R
import os.imlive.main.kt.preview
import os.imlive.main.kt.previewVideo
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicGoTopEvent
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.main.ui.live.widget.voice.ItemData
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PhotoSelector
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.util.immersionBar
import org.greenrobot.eventbus.EventBus

class PublishDynamicActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PublishDynamicActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, PublishDynamicActivity::class.java)
            activity.startActivityForResult(intent, 1000)
        }
    }

    /**
     * Only the real picks: empty-path entries, shown as the add tile, are dropped, and a null
     * medias value gives an empty list.
     */
    private val mediaList: List<LocalMedia>
    get() = dynamicVM.medias.value.orEmpty().filter { it.path.isNotEmpty() }

    /**
     * Writes the display size into media, swapping width and height for rotation 90 or 270, so a
     * 1920x1080 clip with rotation 90 is stored as 1080x1920; on any failure it logs and leaves
     * media unchanged.
     */
    private fun getVideoSizeForUri(media: LocalMedia) {
        val retr = MediaMetadataRetriever()
        try {
            retr.setDataSource(this@PublishDynamicActivity, Uri.parse(media.path))
            val rotation = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
            var width = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            var height = ValueOf.toInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            retr.release()
            // Same as asking whether rotation is neither 90 nor 270; the zero test adds nothing.
            if (rotation == 0 || rotation != 90 && rotation != 270) {
                media.width = width
                media.height = height
            } else {
                val swap = width
                width = height
                height = swap
                media.width = width
                media.height = height
            }
        } catch (ex: Exception) {
            LogUtil.logError(ex.toString())
            // Needed because an exception thrown before the earlier release skips it.
            retr.release()
        }
    }

    val parent by lazy { findViewById<FrameLayout>(R.id.parent) }
    val btnPublish by lazy { findViewById<AppCompatImageView>(R.id.bt_publish) }
    val mContent: AppCompatEditText? by lazy {
        findViewById(R.id.et_content)
    }
    val ivTakePhoto by lazy {
        findViewById<ImageView>(R.id.ivTakePhoto)
    }
    val ivTakeVideo by lazy {
        findViewById<ImageView>(R.id.ivTakeVideo)
    }
    val rvPhoto by lazy {
        findViewById<RecyclerView>(R.id.rvPhoto)
    }
    val mPhotoSelector: PhotoSelector by lazy {
        PhotoSelector(this)
    }
    /**
     * Asks for storage permission and opens the picker only if granted, passing the current picks
     * so they stay selected; the result comes back in the listener set in initViews.
     */
    private fun goSelectMedia(isPhoto: Boolean) {
        requestPermission(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) { granted: Boolean ->
            if (granted) {
                mPhotoSelector.takePhotoMulti(isPhoto, mediaList)
            }
        }
    }

    /**
     * Clears the selected look of both pick buttons when the text box or background is tapped.
     */
    private fun hideSelectView() {
        ivTakePhoto?.isSelected = false
        ivTakeVideo?.isSelected = false
    }

    /**
     * Judges the whole list by its first item only; a null or empty list counts as no video.
     */
    private fun isSelectVideo(list: List<LocalMedia>? = dynamicVM.medias.value?:ArrayList()): Boolean {
        //已经加入图片或视频
        if (!list.isNullOrEmpty()) {
            //是否为视频
            if (PictureMimeType.isHasVideo(list[0].mimeType)) {
                return true
            }
        }
        return false
    }

    private fun isVideo(media: LocalMedia): Boolean {
        return PictureMimeType.isHasVideo(media.mimeType)
    }
    /**
     * For a video, the first URL is the video and its size and length come from the first media
     * item, with duration cut to Int; if no URLs came back it falls through to the text-and-images
     * call.
     */
    private fun publish(dynamic: String, resImgs: List<String> = emptyList()) {
        //创建动态
        if (isSelectVideo() && resImgs.isNotEmpty()) {
            dynamicVM.medias.value?.get(0)?.let { media ->
                dynamicVM.publishMoment(
                    content = dynamic,
                    videoUrl = resImgs[0],
                    videoWidth = media.width,
                    videoHeight = media.height,
                    videoSeconds = media.duration.toInt(),
                )
            }
        } else {
            dynamicVM.publishMoment(dynamic, resImgs)
        }
    }

    /**
     * Shows the progress dialog first; with picks, publishing resumes only in the uploadState
     * observer in initVariables.
     */
    private fun publishDynamic() {
        MobAgent.pushDiaryReleaseEntrance(this)
        showDialogWith(R.string.publishing)
        MobAgent.pushClickMomentsCreate(this)
        val photos = mediaList
        if (photos.isEmpty()) {
            // The trim predicate drops spaces and control characters at both ends.
            publish(mContent?.text.toString().trim { it <= ' ' })
        } else {
            //先去上传图片或视频
            uploadVM.upload("dynamic", photos)
        }
    }

    /**
     * On failure the screen stays open with its content, so the user can try again.
     */
    private fun publishResp(flag: Boolean) {
        if (flag) {
            cancelDialog()
            setResult(RESULT_OK)
            toast("动态内容审核中，通过审核后将自动进行展示")
            dynamicVM.deleteDraft()
            // The feeds (the moments tab, the user's own page) go back to the top with the new moment.
            EventBus.getDefault().post(DynamicGoTopEvent())
            finish()
        } else {
            cancelDialog()
            ToastUtils.showError(getString(R.string.publish_fail))
        }
    }

    /**
     * Item ids 0 and 1 map to photo and video picking.
     */
    fun showSelectDialog() {
        val btnList = arrayOf(
            ItemData(0, getString(R.string.choose_from_photo)),
            ItemData(1, getString(R.string.choose_from_video))
        )
        BaseItemAnyLayerDialog.showDialog(
            this,
            "",
            btnList.asList()
        ) { id: Int ->
            when (id) {
                0 -> {
                    goSelectMedia(true)
                }
                1 -> {
                    goSelectMedia(false)
                }
                else -> {}
            }
        }
    }

    private val dynamicVM: DynamicVM by viewModels()
    /**
     * Ignores color and dark and applies the immersive bar.
     */
    override fun setStatusBar(color: Int, dark: Boolean) {
        immersionBar()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_publish_dynamic
    }
    override fun initViews() {
        //说点什么改变监听
        mContent?.onTextChanged{ updatePublishBtn() }

        // The adapter is null if the RecyclerView is missing, and the observer below then only
        // updates the button.
        val adapter = rvPhoto?.grid(3, scrollEnabled = false)?.divider {
            setDrawable(R.drawable.divider_end_bottom)
            orientation = DividerOrientation.GRID
        }?.setup {
            addType<LocalMedia>(R.layout.item_publish_photo)
            onBind {
                val data = getModel<LocalMedia>()
                findView<View>(R.id.ivPlay).visibility = if (PictureMimeType.isHasVideo(data.mimeType)) View.VISIBLE else View.GONE
                // The add tile shows no remove button.
                findView<View>(R.id.ivRemove).visibility = if (data.path.isNotEmpty()) View.VISIBLE else View.GONE
                GlideUtils.loadImage(this@PublishDynamicActivity,
                    data.path.let { if (it.isNullOrEmpty()) R.mipmap.add_photo_bg_v2 else it },
                    findView(R.id.ivDynamicPhoto)
                )
            }
            // A real photo opens a preview of all real items at the tapped position, a video opens
            // the video player and the add tile opens the choice dialog.
            onClick(R.id.ivDynamicPhoto) {
                val data = getModel<LocalMedia>()
                if (data.path.isNotEmpty()) {
                    if (!PictureMimeType.isHasVideo(data.mimeType)) {
                        dynamicVM.medias.value?.filter { it.path.isNotEmpty() }?.let {
                            it.preview(adapterPosition, findView<View>(R.id.ivDynamicPhoto), this@PublishDynamicActivity)
                        }
                    } else {
                        data.previewVideo(this@PublishDynamicActivity)
                    }
                } else {
                    //选择添加图片还是视频
                    showSelectDialog()
                }
            }
            onClick(R.id.ivRemove){
                val data = getModel<LocalMedia>()
                dynamicVM.remove(data)
            }
        }
        // Seeds the list only when it holds an empty list; a null value is left as it is.
        if (dynamicVM.medias.value?.isEmpty() == true) dynamicVM.initMedia()
        // Each change of medias redraws the grid and rechecks the publish button.
        dynamicVM.medias.observe(this) {
            adapter?.models = it
            updatePublishBtn()
        }

        // Videos are measured before being stored so publish has their size; initMedia is called
        // again for an empty pick or fewer than nine photos, so four photos get it, and nine
        // photos or a video do not.
        mPhotoSelector.setMultiListener { list ->
            //获取视频的宽高
            list.forEach {
                if (isVideo(it)) getVideoSizeForUri(it)
            }
            dynamicVM.medias.value = list
            //是否可再次添加
            if (list.isEmpty()) {//未加入图片或视频
                dynamicVM.initMedia()
            } else {
                if (!isSelectVideo(list)) {
                    //可加入9次
                    if (list.size < 9) {
                        dynamicVM.initMedia()
                    }
                }
            }
        }
        updatePublishBtn()
    }

    /**
     * Enabled when the trimmed text or the real picks are non-empty, so a lone add tile does not
     * count.
     */
    private fun updatePublishBtn(){
        btnPublish?.isEnabled = !(mContent?.text.toString().trim { it <= ' ' }.isEmpty() && mediaList.isNullOrEmpty())
    }

    override fun initVariables(bundle: Bundle?) {
        // Fills the text box with the saved draft.
        mContent?.setText(dynamicVM.getDraft())

        // Publishes only when every returned URL is non-empty; otherwise the dialog just closes
        // and nothing is posted.
        uploadVM.uploadState.observe(this){ list ->
            cancelDialog()
            if (list.none { it.isEmpty() }) {
                publish(mContent?.text.toString().trim { it <= ' ' }, list)
            }
        }

        dynamicVM.momentPublish.observe(this) { success ->
            publishResp(success)
        }
    }

    override fun loadData() {}

    /**
     * Tapping the text box or background deselects the pick buttons, and a background tap also
     * hides the keyboard.
     */
    @OnClick
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.bt_publish -> {
                publishDynamic()
            }
            R.id.et_content -> {
                hideSelectView()
            }
            R.id.ivTakePhoto -> {
                goSelectMedia(true)
            }
            R.id.ivTakeVideo -> {
                goSelectMedia(false)
            }
            R.id.parent -> {
                hideSelectView()
                SoftInputUtil.hide(this, view)
            }
        }
    }


    private val uploadVM: MultiFileUploadVM by viewModels()
    /**
     * Leaves at once when there is no trimmed text and no real pick; otherwise it asks whether to
     * keep a draft, and both choices then leave.
     */
    override fun onBackPressed() {
        val content = mContent?.text?.toString()?.trim()
        if (content.isNullOrEmpty() && mediaList.isNullOrEmpty()) {
            super.onBackPressed()
        } else {
            showCommDialog("要保留草稿吗？", "提示",
                "保存", {
                    // Only the trimmed text is saved as the draft.
                    dynamicVM.saveDraft(content.orEmpty())
                    super.onBackPressed()
                }, "放弃", {
                    dynamicVM.deleteDraft()
                    super.onBackPressed()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放图片选择器
        mPhotoSelector.release()
    }

    override fun onResume() {
        // Adds nothing beyond the base call.
        super.onResume()
    }
}
