/*
 * Plays short PAG animations that announce stages of a union PK match, one at a time: starts,
 * rounds and round results. A new request either replaces the animation on screen or waits in
 * queue. update picks an asset for each ViewType and loads it into the single pagViewBg through
 * loadPagAsset or loadPag. It fills named text and image layers from the message payload, then
 * restarts a countdown whose block calls onAnimEnd. onAnimEnd plays the oldest queued entry
 * through update again, or hides the view when nothing waits, so countdown, queue and visibility
 * together drive playback; while mini is true, update ignores every request.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.LogUtil
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionFightCrossRound
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult
import os.imlive.main.data.im.payload.live.UnionFightCrossStart
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength

class UnionPKStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, after init has inflated the layout. If the layout has no such id
     * this is null, and both loaders then load nothing, so no animation is shown.
     */
    private val pagViewBg: PAGView? by lazy {
        findViewById(R.id.pagViewBg)
    }

    /**
     * At most one countdown is live: update cancels the previous job before starting a new one,
     * and detaching cancels it, so only the most recent update's countdown reaches onAnimEnd.
     */
    private var countdownJobs: Job? = null

    /**
     * Remembers the listener last attached to pagViewBg so the next load can remove it before
     * adding another, keeping a single listener registered across loads.
     */
    private var pagListener: PAGView.PAGViewListener? = null

    init {
        inflate(context, R.layout.view_union_pk_start, this)
        // Starts hidden; only update makes it visible.
        visibility = View.GONE
    }

    /**
     * Chooses which asset update loads and which payload class it reads from data; also the key
     * type of queue.
     */
    enum class ViewType {
        START_SCUFFLE, START_TEAM, START_ROUND, NEXT_ROUND, RESULT_BLUE_ROUND, RESULT_RED_ROUND, RESULT_TIE_ROUND, PK_MIX_SCUFFLE
    }

    // Animations waiting until the one on screen has finished
    val queue: LinkedHashMap<ViewType, Any?> = linkedMapOf()
    /**
     * While true, update returns at once, so nothing new is shown and no countdown is started.
     * Setting it back to false does not reshow anything; the view stays GONE until the next
     * update, and entries already in queue are kept.
     */
    var mini: Boolean = false
        set(value) {
            field = value
            if (value) {
                visibility = View.GONE
            }
        }

    /**
     * Invoked with null from the countdown block in update. Entries are taken in insertion order,
     * one per call, so the queue drains one animation per countdown.
     */
    val onAnimEnd: (PAGView?) -> Unit = {
        if (queue.isNotEmpty()) {
            // Example: queue holds START_ROUND then NEXT_ROUND; START_ROUND is removed and played
            // now, and NEXT_ROUND waits for the countdown that this update starts.
            val entry = queue.entries.first()
            queue.remove(entry.key)
            // cover defaults to false, so the queued entry is shown immediately and update starts
            // a fresh countdown, which continues the chain until queue is empty.
            update(entry.key, entry.value)
        } else {
            // Nothing left to play: hide the view and strip the layers from the current
            // composition so the last animation is not kept in the view.
            visibility = View.GONE
            (pagViewBg ?: null)?.composition?.removeAllLayers()
        }
    }

    /**
     * With cover true, the request is deferred only while the view is visible; if the view is
     * hidden, or cover is false, the new animation takes over at once, replacing whatever is
     * playing and restarting the countdown.
     */
    fun update(viewType: ViewType, data: Any? = null, cover: Boolean = false) {
        if (mini) return
        if (cover && visibility == View.VISIBLE) {
            // queue is keyed by ViewType, so queuing a type that is already waiting overwrites its
            // data but keeps its original position; NEXT_ROUND(a), RESULT_RED_ROUND, NEXT_ROUND(b)
            // leaves two entries, NEXT_ROUND with b first.
            queue[viewType] = data
            return
        } else {
            visibility = View.VISIBLE
        }
        // START_SCUFFLE, START_TEAM and PK_MIX_SCUFFLE use fixed assets with no layer edits, so
        // data is ignored for them.
        if (viewType == ViewType.START_SCUFFLE) {
            val path = "pag/union_pk_start_scuffle.pag"
            loadPagAsset(path)
        } else if (viewType == ViewType.START_TEAM) {
            val path = "pag/union_pk_start_team.pag"
            loadPagAsset(path)
        } else if (viewType == ViewType.START_ROUND) {
            // If data is not this payload, no file is loaded, yet the countdown below still
            // restarts, so the view shows whatever composition pagViewBg still holds until
            // onAnimEnd runs.
            if (data is UnionFightCrossStart) {
                val path = "pag/union_pk_start_round.pag"
                // Layer edits happen after loadPagAsset has already called play(); a null return
                // (load failure) skips every replacement.
                loadPagAsset(path)?.let { file ->
                    replaceLayerResource(file, "selfwin") {
                        // Each count is shown after its label, for example a win count of 3 gives
                        // "胜 3"; the draw label reads the tie field.
                        PAGResourceType.TEXT to "胜 ${data.selfFightResult.win}"
                    }
                    replaceLayerResource(file, "selfdraw") {
                        PAGResourceType.TEXT to "平 ${data.selfFightResult.tie}"
                    }
                    replaceLayerResource(file, "selflose") {
                        PAGResourceType.TEXT to "负 ${data.selfFightResult.lose}"
                    }
                    replaceLayerResource(file, "targetwin") {
                        PAGResourceType.TEXT to "胜 ${data.targetFightResult.win}"
                    }
                    replaceLayerResource(file, "targetdraw") {
                        PAGResourceType.TEXT to "平 ${data.targetFightResult.tie}"
                    }
                    replaceLayerResource(file, "targetlose") {
                        PAGResourceType.TEXT to "负 ${data.targetFightResult.lose}"
                    }
                    // getOrNull keeps short or null lists safe: with only two self anchors,
                    // selfhead3 receives an empty string, and anchors past the third are never
                    // shown.
                    replaceLayerResource(file, "selfhead1") {
                        PAGResourceType.IMAGE to (data.selfFightAnchorList?.getOrNull(0)?.head ?: "")
                    }
                    replaceLayerResource(file, "selfhead2") {
                        PAGResourceType.IMAGE to (data.selfFightAnchorList?.getOrNull(1)?.head ?: "")
                    }
                    replaceLayerResource(file, "selfhead3") {
                        PAGResourceType.IMAGE to (data.selfFightAnchorList?.getOrNull(2)?.head ?: "")
                    }
                    replaceLayerResource(file, "targethead1") {
                        PAGResourceType.IMAGE to (data.targetFightAnchorList?.getOrNull(0)?.head ?: "")
                    }
                    replaceLayerResource(file, "targethead2") {
                        PAGResourceType.IMAGE to (data.targetFightAnchorList?.getOrNull(1)?.head ?: "")
                    }
                    replaceLayerResource(file, "targethead3") {
                        PAGResourceType.IMAGE to (data.targetFightAnchorList?.getOrNull(2)?.head ?: "")
                    }
                }
            } else {
                visibility = View.VISIBLE
            }
        } else if (viewType == ViewType.NEXT_ROUND) {
            if (data is UnionFightCrossRound) {
                val path = "pag/union_pk_start_round_next.pag"
                // Only one anchor from each side is shown; loadPag writes the names and heads into
                // the selfname, targetname, selfhead and targethead layers.
                loadPag(path,
                    data.selfFightAnchor.name,
                    data.targetFightAnchor.name,
                    data.selfFightAnchor.head,
                    data.targetFightAnchor.head)
            } else {
                visibility = View.VISIBLE
            }
        } else if (viewType == ViewType.RESULT_BLUE_ROUND) {
            // Unchecked cast: any other payload, null included, throws ClassCastException here,
            // after the view was made visible and before the countdown is restarted.
            data as UnionFightCrossRoundResult
            val path = "pag/union_pk_result_round_blue.pag"
            loadPag(path,
                data.selfFightAnchor.name,
                data.targetFightAnchor.name,
                data.selfFightAnchor.head,
                data.targetFightAnchor.head)
        } else if (viewType == ViewType.RESULT_RED_ROUND) {
            data as UnionFightCrossRoundResult
            val path = "pag/union_pk_result_round_red.pag"
            loadPag(path,
                data.selfFightAnchor.name,
                data.targetFightAnchor.name,
                data.selfFightAnchor.head,
                data.targetFightAnchor.head)
        } else if (viewType == ViewType.RESULT_TIE_ROUND) {
            data as UnionFightCrossRoundResult
            val path = "pag/union_pk_result_round_tie.pag"
            loadPag(path,
                data.selfFightAnchor.name,
                data.targetFightAnchor.name,
                data.selfFightAnchor.head,
                data.targetFightAnchor.head)
        } else if (viewType == ViewType.PK_MIX_SCUFFLE) {
            // Fixed asset for the mixed-scuffle start; like START_SCUFFLE it has no layers to
            // fill.
            val path = "pag/union_pk_start_pk_mix_multi.pag"
            loadPagAsset(path)
        }
        // Reached by every request that was not deferred or blocked by mini, so each animation
        // shown gets its own countdown, and the block ends it by calling onAnimEnd.
        countdownJobs?.cancel()
        countdownJobs = countDownCoroutinesForSimple(2) {
            onAnimEnd.invoke(null)
        }
    }

    /**
     * Any result other than 1 or 2, including 0 or an unknown code, is shown as a tie. The default
     * cover of false makes the result interrupt the current animation instead of waiting in queue.
     */
    fun updateRoundResult(roundResult: UnionFightCrossRoundResult) {
        val path = when (roundResult.result) {
            1 -> { // 蓝方胜利
                ViewType.RESULT_BLUE_ROUND
            }
            2 -> { // 红方胜利
                ViewType.RESULT_RED_ROUND
            }
            else -> { // 平局
                ViewType.RESULT_TIE_ROUND
            }
        }
        return update(path, roundResult)
    }

    // Loads the PAG file from the assets (falling back to a file path) and starts it once
    private fun loadPagAsset(path: String): PAGFile? {
        // Tries the bundled asset first, then treats path as a file-system path. Returns null when
        // the view is missing or both loads fail, and callers use that null to skip layer edits.
        val pagView = pagViewBg
        var pagFile: PAGFile? = null
        if (path.isNotEmpty() && context != null && pagView != null) {
            pagFile = PAGFile.Load(context.assets, path)
            if (pagFile == null) {
                pagFile = PAGFile.Load(path)
            }
            if (pagFile != null) {
                // Wraps the file in a composition of the file's own width and height, so the view
                // renders it at the file's dimensions.
                val rootLayer = PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(0)
                rootLayer.addLayer(pagFile)
                pagView.composition = rootLayer
                pagView.setRepeatCount(0)
                // The old listener is removed before a new one is added. All callbacks here have
                // empty bodies, so the end of an animation is decided only by the countdown in
                // update, not by playback.
                pagListener?.let { pagView.removeListener(it) }
                pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(pagView: PAGView?) {

                    }

                    override fun onAnimationEnd(pagView: PAGView?) {

                    }

                    override fun onAnimationCancel(pagView: PAGView?) {

                    }

                    override fun onAnimationRepeat(pagView: PAGView?) {

                    }

                    override fun onAnimationUpdate(pagView: PAGView?) {

                    }

                }.also { pagListener = it })
                // Playback starts here, before the caller edits any layers of the returned file.
                pagView.play()
            } else {
                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            }
        }
        return pagFile
    }

    // Puts the text or image given by resource into every layer called layerName
    private inline fun replaceLayerResource(
        file: PAGFile,
        layerName: String,
        resource: () -> Pair<PAGResourceType, String>
    ) {
        // Inline, so the resource lambda is inlined and evaluated once for each matching layer; if
        // no layer has that name, nothing happens. Each layer is wrapped in runCatching, so a
        // failure is logged through loge and the remaining layers are still processed.
        file
            .getLayersByName(layerName)
            .forEachIndexed { index, pagLayer ->
                kotlin.runCatching {
                    LogUtil.logInfoTagged(
                        "PAG",
                        "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                    )
                    val (type, data) = resource()
                    LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                    when (type) {
                        PAGResourceType.IMAGE -> {
                            // createPAGImage builds an image from data, and its callback writes it
                            // into this layer's editable index of the file.
                            createPAGImage(context, data) { pagImage ->
                                file.replaceImage(pagLayer.editableIndex(), pagImage)
                            }
                        }
                        PAGResourceType.TEXT -> {
                            // If the layer has no text data at its editable index, it is skipped.
                            // Otherwise the existing text object is reused with only its text
                            // changed, so its other settings carry over into replaceText.
                            file.getTextData(pagLayer.editableIndex())?.let { pagText ->
                                pagText.text = data
                                file.replaceText(pagLayer.editableIndex(), pagText)
                            }
                        }
                        else -> {}
                    }
                }.onFailure {
                    loge(it.toString(), "PAG")
                }
            }
    }

    /**
     * Loads and plays a file exactly like loadPagAsset, then fills four fixed layer names from the
     * arguments. It returns nothing, so callers cannot tell whether the load succeeded.
     */
    private fun loadPag(
        path: String,
        selfName: String?,
        targetName: String?,
        selfHead: String?,
        targetHead: String?
    ) {
        val pagView = pagViewBg
        var pagFile: PAGFile? = null
        if (path.isNotEmpty() && context != null && pagView != null) {
            pagFile = PAGFile.Load(context.assets, path)
            if (pagFile == null) {
                pagFile = PAGFile.Load(path)
            }
            if (pagFile != null) {
                val rootLayer = PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(0)
                rootLayer.addLayer(pagFile)
                pagView.composition = rootLayer
                pagView.setRepeatCount(0)
                pagListener?.let { pagView.removeListener(it) }
                pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(pagView: PAGView?) {

                    }

                    override fun onAnimationEnd(pagView: PAGView?) {

                    }

                    override fun onAnimationCancel(pagView: PAGView?) {

                    }

                    override fun onAnimationRepeat(pagView: PAGView?) {

                    }

                    override fun onAnimationUpdate(pagView: PAGView?) {

                    }

                }.also { pagListener = it })
                pagView.play()
            } else {
                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            }
        }
        // Layers are edited only when a file was loaded, and only after play() has started it.
        pagFile?.let { file ->
            file
                .getLayersByName("selfname")
                .forEachIndexed { index, pagLayer ->
                    kotlin.runCatching {
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                        )
                        // The pair's type is fixed to TEXT, so only the TEXT branch below runs;
                        // the name is first passed through maxLength(5).
                        val (type, data) = Pair(
                            PAGResourceType.TEXT,
                            selfName.maxLength(5)
                        )
                        LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                        when (type) {
                            PAGResourceType.IMAGE -> {
                                createPAGImage(context, data) { pagImage ->
                                    file.replaceImage(pagLayer.editableIndex(), pagImage)
                                }
                            }
                            PAGResourceType.TEXT -> {
                                file.getTextData(pagLayer.editableIndex())?.let { pagText ->
                                    pagText.text = data
                                    file.replaceText(pagLayer.editableIndex(), pagText)
                                }
                            }
                            else -> {}
                        }
                    }.onFailure {
                        loge(it.toString(), "PAG")
                    }
                }
            file
                .getLayersByName("targetname")
                .forEachIndexed { index, pagLayer ->
                    kotlin.runCatching {
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                        )
                        // Same as the self name: TEXT only, with targetName passed through
                        // maxLength(5).
                        val (type, data) = Pair(
                            PAGResourceType.TEXT,
                            targetName.maxLength(5)
                        )
                        LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                        when (type) {
                            PAGResourceType.IMAGE -> {
                                createPAGImage(context, data) { pagImage ->
                                    file.replaceImage(pagLayer.editableIndex(), pagImage)
                                }
                            }
                            PAGResourceType.TEXT -> {
                                file.getTextData(pagLayer.editableIndex())?.let { pagText ->
                                    pagText.text = data
                                    file.replaceText(pagLayer.editableIndex(), pagText)
                                }
                            }
                            else -> {}
                        }
                    }.onFailure {
                        loge(it.toString(), "PAG")

                    }
                }
            file
                .getLayersByName("selfhead")
                .forEachIndexed { index, pagLayer ->
                    kotlin.runCatching {
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                        )
                        // Type fixed to IMAGE, so only the image branch runs; a null selfHead
                        // becomes an empty string.
                        val (type, data) = Pair(
                            PAGResourceType.IMAGE,
                            selfHead ?: ""
                        )
                        LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                        when (type) {
                            PAGResourceType.IMAGE -> {
                                createPAGImage(context, data) { pagImage ->
                                    file.replaceImage(pagLayer.editableIndex(), pagImage)
                                }
                            }
                            PAGResourceType.TEXT -> {
                                file.getTextData(pagLayer.editableIndex())?.let { pagText ->
                                    pagText.text = data
                                    file.replaceText(pagLayer.editableIndex(), pagText)
                                }
                            }
                            else -> {}
                        }
                    }.onFailure {
                        loge(it.toString(), "PAG")

                    }
                }
            file
                .getLayersByName("targethead")
                .forEachIndexed { index, pagLayer ->
                    kotlin.runCatching {
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                        )
                        // Same as selfhead for the other side; a null targetHead becomes an empty
                        // string.
                        val (type, data) = Pair(
                            PAGResourceType.IMAGE,
                            targetHead ?: ""
                        )
                        LogUtil.logInfoTagged("PAG", "replaceResource type = $type, data = $data")
                        when (type) {
                            PAGResourceType.IMAGE -> {
                                createPAGImage(context, data) { pagImage ->
                                    file.replaceImage(pagLayer.editableIndex(), pagImage)
                                }
                            }
                            PAGResourceType.TEXT -> {
                                file.getTextData(pagLayer.editableIndex())?.let { pagText ->
                                    pagText.text = data
                                    file.replaceText(pagLayer.editableIndex(), pagText)
                                }
                            }
                            else -> {}
                        }
                    }.onFailure {
                        loge(it.toString(), "PAG")
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here keeps the countdown from calling onAnimEnd on a detached view. queue and
        // visibility are left untouched, so pending entries remain.
        countdownJobs?.cancel()
        countdownJobs = null
        super.onDetachedFromWindow()
    }
}
