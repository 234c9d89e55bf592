// the data setter of BRVAH adapters is internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package os.imlive.main.ui.me.info.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.File
import com.liulishuo.okdownload.DownloadTask
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.http.param.DecorateDateParam
import os.imlive.main.data.http.param.DecorateParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.dp
import os.imlive.main.kt.downloadToAssets
import os.imlive.main.kt.getUrlName
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.MyDecorateChildAdapter
import os.imlive.main.util.DrawableBuild
import os.imlive.main.vm.MyPropsViewModel
import app.util.DateUtils
import app.util.LogUtil

/**
 * Shows the owned and not-owned decorations in two three-column grids above a preview area, which
 * plays a card's PAG animation when it has one. A single selected card drives the preview, and a
 * button lets the user wear an owned card or take it off. Grid clicks, server loads and wear
 * changes all end in updateTopData, which redraws the preview from selectModel or from the card
 * just changed.
 */
class DecorateFragment : BaseFragment() {
    private var fragmentActivity: FragmentActivity? = null
    private var pagView:PAGView?=null
    /**
     * Holds the listener most recently added to pagView, so that the next animation load can
     * remove it before adding its own. Without this, one listener would pile up per card shown.
     */
    private var pagListener: PAGView.PAGViewListener? = null

    private  var imvDecorateDefault: ImageView? = null
    private  var imvDecorate: ImageView? = null

    private  var llTip: LinearLayout? = null
    private  var tvState: TextView? = null
    private  var tvName: TextView? = null
    private  var tvType: TextView? = null
    private  var tvTime: TextView? = null
    private  var tvBt: TextView? = null

    private  var llCollection: LinearLayout? = null
    private  var rvCollection: RecyclerView? = null
    private  var llNone: LinearLayout? = null
    private  var rvNone: RecyclerView? = null

    /**
     * Both adapters are given the fragment's own lists in initViews. The lists are then cleared,
     * refilled and reordered in place, followed by notifyDataSetChanged, rather than replaced.
     */
    private var adapterCollection = MyDecorateChildAdapter<DecorateParam>(true)

    private var adapterNone = MyDecorateChildAdapter<DecorateParam>(false)

    private val viewModel by viewModels<MyPropsViewModel>()

    private var ownerDatas = mutableListOf<DecorateParam>()
    private var unOwnerDatas = mutableListOf<DecorateParam>()
    /**
     * The one card whose isClick flag is set: an item click clears the flag on the old card before
     * setting it on the new one. It stays null until a click, or until a load finds the first
     * owned card in use.
     */
    private var selectModel: DecorateParam? = null

    override fun getLayoutID(): Int =
        R.layout.fragment_my_props_child

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    /**
     * The view must be non-null and contain rl_img and fl_pag, because the two casts below throw
     * on null. The image preview is hidden in favour of the PAG container.
     */
    override fun initViews(view: View?) {

        (view?.findViewById<View>(R.id.rl_img) as View).visibility = View.GONE
        (view?.findViewById<View>(R.id.fl_pag) as View).visibility = View.VISIBLE
        pagView = view?.findViewById(R.id.pagView)

        imvDecorateDefault =view?.findViewById(R.id.imv_decorate_default)
        imvDecorate =view?.findViewById(R.id.imv_decorate)

        llTip =view?.findViewById(R.id.ll_tip)
        tvState =view?.findViewById(R.id.tv_state)
        tvName =view?.findViewById(R.id.tv_name)
        tvType =view?.findViewById(R.id.tv_type)
        tvTime =view?.findViewById(R.id.tv_time)
        tvBt =view?.findViewById(R.id.tv_bt)

        llCollection = view?.findViewById(R.id.ll_collection)
        rvCollection =view?.findViewById(R.id.rv_collection)
        llNone =view?.findViewById(R.id.cl_none)
        rvNone =view?.findViewById(R.id.rv_none)

        // The details, the button and both sections start hidden. loadData and updateTopData
        // reveal them once there is data or a selection.
        tvName?.visibility = View.GONE
        tvType?.visibility = View.GONE
        tvTime?.visibility = View.GONE
        tvBt?.visibility = View.GONE
        llCollection?.visibility = View.GONE
        llNone?.visibility = View.GONE

        tvBt?.setOnClickListener(topBtnClick)

        //收藏
        val collectionLayoutManager = GridLayoutManager(
            fragmentActivity,
            3
        )
        rvCollection?.layoutManager = collectionLayoutManager
        rvCollection?.isNestedScrollingEnabled = false
        adapterCollection.setNewInstance(ownerDatas)
        rvCollection?.adapter = adapterCollection
        // Both grids share one listener, which tells them apart by comparing the adapter it
        // receives with adapterCollection.
        adapterCollection.setOnItemClickListener(collectionItemClick)
        //非收藏
        val noneLayoutManager = GridLayoutManager(
            fragmentActivity,
            3
        )
        rvNone?.layoutManager = noneLayoutManager
        rvNone?.isNestedScrollingEnabled = false
        adapterNone.setNewInstance(unOwnerDatas)
        rvNone?.adapter = adapterNone
        adapterNone.setOnItemClickListener(collectionItemClick)
    }

    /**
     * On a failed response nothing changes. On success both lists are cleared and refilled from
     * the response, each section is shown only if its list is non-empty, and the preview and both
     * grids are refreshed.
     */
    override fun loadData() {
        val decorateList = viewModel.getDecorateList()
        // Like updateDecorate, this observes with this fragment's view as owner.
        decorateList.observe(
            viewLifecycleOwner,
            Observer { response: BaseResponse<*> ->
                val isSuccess = response.succeed()
                if (!isSuccess) {
                    return@Observer
                }

                val owners = (response.data as DecorateDateParam).ownedNameCardList
                val unOwners = (response.data as DecorateDateParam).notOwnedNameCardList

                ownerDatas.clear()
                unOwnerDatas.clear()

                if (owners.isNotEmpty()) {
                    // Only index 0 is checked for the card in use. updateDecorate moves a newly
                    // worn card to the front of ownerDatas, so that is where the worn card is
                    // looked for.
                    val decorateParam = (response.data as DecorateDateParam).ownedNameCardList[0]
                    if (decorateParam.using) {
                        decorateParam.isClick = true
                        // If the first owned card is not in use, selectModel keeps its earlier
                        // value. On the first load that is null, so updateTopData shows the
                        // placeholder.
                        selectModel = decorateParam
                    }

                    ownerDatas.addAll(owners)
                    llCollection?.visibility = View.VISIBLE
                } else {
                    llCollection?.visibility = View.GONE
                }

                if (unOwners.isNotEmpty()) {
                    unOwnerDatas.addAll(unOwners)
                    llNone?.visibility = View.VISIBLE
                } else {
                    llNone?.visibility = View.GONE
                }

                // The preview is redrawn for whatever is selected, with isCollection fixed to
                // true, so an owned selection shows its remaining time and button.
                updateTopData(selectModel, true)
                adapterCollection.notifyDataSetChanged()
                adapterNone.notifyDataSetChanged()
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves null when the host is not a FragmentActivity. The grids' layout
        // managers and the animation loads use it.
        fragmentActivity = context as? FragmentActivity
    }

    /**
     * Maps a button state to a gradient and label. State 0 is a grey left-to-right gradient with
     * the take-off label, state 1 a gold bottom-to-top gradient with the wear label, and state 2
     * an orange left-to-right gradient. All three have 11dp corners.
     */
    private fun setBtBackGround(state: Int, tvBt: TextView) {
        var drawable: GradientDrawable? = null
        var text: String? = null
        when (state) {
            0 -> {
                drawable = DrawableBuild()
                    .setColors(
                        intArrayOf(
                            Color.parseColor("#788595"),
                            Color.parseColor("#BEC5CF")
                        ),
                        GradientDrawable.Orientation.LEFT_RIGHT, 0
                    )
                    .setCornerRadius(11.dp().toFloat())
                    .build()
                text = "取消佩戴"
            }
            1 -> {
                drawable = DrawableBuild()
                    .setColors(
                        intArrayOf(
                            Color.parseColor("#EEC99F"),
                            Color.parseColor("#C09764")
                        ),
                        GradientDrawable.Orientation.BOTTOM_TOP, 0
                    )
                    .setCornerRadius(11.dp().toFloat())
                    .build()
                text = "佩戴"
            }
            2 -> {
                drawable = DrawableBuild()
                    .setColors(
                        intArrayOf(
                            Color.parseColor("#ED7538"),
                            Color.parseColor("#F2AD3E")
                        ),
                        GradientDrawable.Orientation.LEFT_RIGHT, 0
                    )
                    .setCornerRadius(11.dp().toFloat())
                    .build()
                text = "参与活动"
            }
        }
        // For any state other than 0, 1 or 2, text and drawable stay null, so the button's label
        // and background are cleared.
        tvBt.text = text
        tvBt.background = drawable
    }

    private val collectionItemClick =
        OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            val isCollection = adapter == adapterCollection
            // The position indexes into the list behind the clicked grid. For example, position 2
            // in the not-owned grid reads unOwnerDatas[2].
            val datas: MutableList<DecorateParam> =
                (if (isCollection) ownerDatas else unOwnerDatas)
            val param = datas[position]
            // A second click on the selected card does nothing. The match is by cardId, so a card
            // that was reloaded into a new object still counts as selected.
            if (selectModel != null && param.cardId == selectModel!!.cardId) {
                return@OnItemClickListener
            }
            if (selectModel != null) {
                selectModel!!.isClick = false
            }
            param.isClick = true
            selectModel = param
            updateTopData(param, isCollection)
            // Both grids are refreshed because the card that was just deselected may sit in the
            // other grid.
            adapterCollection.notifyDataSetChanged()
            adapterNone.notifyDataSetChanged()
        }

    /**
     * Chooses the action from the button's current label, as set by setBtBackGround. The state 1
     * label wears the card and the state 0 label takes it off. Any other label, or no selection,
     * does nothing.
     */
    private val topBtnClick = View.OnClickListener {
        val tv = tvBt?.text.toString()
        if (tv == "佩戴") {
            if (selectModel != null)
                updateDecorate(selectModel!!, 1)
        } else if (tv == "取消佩戴") {
            if (selectModel != null)
                updateDecorate(selectModel!!, 0)
        }
    }

    /**
     * Wearing sends the card's id and taking off sends 0L. For example, wearing card 42 calls
     * updateDecorate(42) and taking it off calls updateDecorate(0). The local lists change only
     * after the server reports success.
     */
    private fun updateDecorate(decorateParam: DecorateParam, state: Int) {
        val cardId = if (state == 1) decorateParam.cardId else 0L
        val updateDecorate = viewModel.updateDecorate(cardId)
        // The observer is bound to this fragment's view, so it is removed when the view is
        // destroyed.
        updateDecorate.observe(
            viewLifecycleOwner,
            Observer { response: BaseResponse<*> ->
                val isSuccess = response.succeed()
                if (!isSuccess){
                    return@Observer
                }

                // Clears the flag on the first owned card found in use. At most one card is
                // expected to be worn at a time.
                for (datum in ownerDatas) {
                    if (datum.using) {
                        datum.using = false
                        break
                    }
                }
                // The chosen card's flag is set after the loop, so wearing a card that was already
                // flagged leaves it flagged.
                decorateParam.using = state == 1//1: 佩戴, 0:取消佩戴

                // The preview is redrawn as an owned card, so the button flips between its wear
                // and take-off labels.
                updateTopData(decorateParam, true)

                //交换数据
                if (decorateParam.using) {
                    // A newly worn card is moved to index 0, which is where loadData looks for the
                    // card in use. A card that is taken off keeps its position. Only the owned
                    // grid is refreshed, as only ownerDatas changed.
                    ownerDatas.remove(decorateParam)
                    ownerDatas.add(0, decorateParam)
                }
                adapterCollection.notifyDataSetChanged()
            })
    }

    private fun updateTopData(decorateParam: DecorateParam?, isCollection: Boolean) {
        // With no selection, the animation is hidden and the default image and a wider name line
        // are shown as a placeholder. The action button is hidden.
        if (null == decorateParam) {
            pagView?.visibility = View.INVISIBLE

            imvDecorateDefault?.visibility= View.VISIBLE
            imvDecorate?.visibility= View.GONE

            tvName?.visibility = View.VISIBLE
            tvName?.maxEms = 7
            tvName?.text = "请选择一款装饰"
            tvState?.text = "预览区"

            tvBt?.visibility = View.GONE

            return
        }

        // Any running animation is stopped and hidden first, so a card without a .pag animation
        // leaves nothing from the previous card on screen.
        pagView?.stop()
        pagView?.visibility = View.INVISIBLE
        val anim = decorateParam.cardAnimationUrl
        // Only animation URLs ending in .pag are played; for any other card the PAG view stays
        // hidden.
        if (!anim.isNullOrEmpty()&& anim.endsWith(".pag")){
            pagView?.visibility = View.VISIBLE
            val view = pagView
            val context: Context? = fragmentActivity
            val url = decorateParam.cardAnimationUrl
            val immediatelyPlay = true
            val repeatCount = 0
            if (!url.isNullOrEmpty() && view != null) {
                // play the already downloaded file, otherwise download it first
                val urlName = url.getUrlName() ?: ""
                // The local copy is expected in the download directory under the name taken from
                // the URL. If no regular file is there, the branch below downloads it.
                val file = File(ResourceLoader.getDownloadPath() + urlName)
                if (file.exists() && file.isFile) {
                    val path = file.path
                    if (!path.isNullOrEmpty() && context != null) {
                        // Loading is tried through the asset manager first, then again from the
                        // plain file path. If both return null, the error is logged and nothing
                        // plays.
                        var pagFile: PAGFile? = PAGFile.Load(context.assets, path)
                        if (pagFile == null) {
                            pagFile = PAGFile.Load(path)
                        }
                        if (pagFile == null) {
                            LogUtil.logErrorWithTag("PAG", "pag load error file = $pagFile")
                        } else {
                            // The composition is sized to the loaded file, and the file is its
                            // only layer.
                            val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                            pagFile.setTimeStretchMode(0)
                            composition.addLayer(pagFile)
                            view.setComposition(composition)
                            view.setRepeatCount(0)
                            // The previous listener is removed before the new one is added, so
                            // pagView keeps a single listener across card changes.
                            pagListener?.let { view.removeListener(it) }
                            val listener = object : PAGView.PAGViewListener {
                                override fun onAnimationStart(animView: PAGView?) {}
                                override fun onAnimationEnd(animView: PAGView?) {}
                                override fun onAnimationCancel(animView: PAGView?) {}
                                override fun onAnimationRepeat(animView: PAGView?) {}
                                override fun onAnimationUpdate(animView: PAGView?) {}
                            }
                            pagListener = listener
                            view.addListener(listener)
                            view.play()
                        }
                    }
                } else if (context != null) {
                    // Loading runs only after the download completes. The result is shown in the
                    // pagView captured here, only if the same card is still selected by then.
                    context.downloadToAssets(url, object : OnDownloadListener() {
                        override fun completed(task: DownloadTask) {
                            // When the download finishes after the user has moved to another card,
                            // the result is dropped. This keeps a slow download from replacing the
                            // newer card's preview.
                            if (selectModel?.cardId != decorateParam.cardId) return
                            val downloaded = task.file
                            if (downloaded != null && downloaded.exists()) {
                                val path = downloaded.path
                                if (!path.isNullOrEmpty() && context != null && view != null) {
                                    var pagFile: PAGFile? = PAGFile.Load(context.assets, path)
                                    if (pagFile == null) {
                                        pagFile = PAGFile.Load(path)
                                    }
                                    if (pagFile == null) {
                                        LogUtil.logErrorWithTag("PAG", "pag load error file = $pagFile")
                                    } else {
                                        val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                                        pagFile.setTimeStretchMode(0)
                                        composition.addLayer(pagFile)
                                        view.setComposition(composition)
                                        view.setRepeatCount(repeatCount)
                                        pagListener?.let { view.removeListener(it) }
                                        val listener = object : PAGView.PAGViewListener {
                                            override fun onAnimationStart(animView: PAGView?) {}
                                            override fun onAnimationEnd(animView: PAGView?) {}
                                            override fun onAnimationCancel(animView: PAGView?) {}
                                            override fun onAnimationRepeat(animView: PAGView?) {}
                                            override fun onAnimationUpdate(animView: PAGView?) {}
                                        }
                                        pagListener = listener
                                        view.addListener(listener)
                                        // immediatelyPlay is fixed to true above, so a completed
                                        // download always starts playing.
                                        if (immediatelyPlay) {
                                            view.play()
                                        } else {
                                            view.flush()
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }

        // The text below is filled in for every non-null card, whether or not its animation is
        // played or still downloading.
        imvDecorateDefault?.visibility= View.GONE
        imvDecorate?.visibility= View.VISIBLE

        tvName?.visibility = View.VISIBLE
        tvTime?.visibility = View.VISIBLE
        var text = ""
        // cardType values 1 to 4 each add a label suffix after the name. Any other value leaves
        // the type line empty.
        when (decorateParam.cardType) {
            1 -> {
                text = "/普通名片"
            }
            2 -> {
                text = "/活动名片"
            }
            3 -> {
                text = "/稀有名片"
            }
            4 -> {
                text = "/贵族名片"
            }
        }
        tvType?.visibility = View.VISIBLE
        tvType?.text = text
        tvName?.maxEms = 5
        tvName?.text = decorateParam.cardName
        // For an owned card, the remaining time comes from expireTime and the button offers wear
        // or take off according to using. A not-owned card shows neither time nor button, so it
        // can only be previewed.
        if (isCollection) {
            val surplusDay = DateUtils.formatRemainingYears(decorateParam.expireTime)
            tvTime?.text = "剩余$surplusDay"

            if (!decorateParam.using) {
                tvBt?.let { setBtBackGround(1, it) }
                tvState?.text = "预览中"
            } else {
                tvBt?.let { setBtBackGround(0, it) }
                tvState?.text = "佩戴中"
            }
            tvTime?.visibility = View.VISIBLE
            tvBt?.visibility = View.VISIBLE
        } else {
            tvState?.text = "预览中"
            tvTime?.visibility = View.GONE
            tvBt?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
