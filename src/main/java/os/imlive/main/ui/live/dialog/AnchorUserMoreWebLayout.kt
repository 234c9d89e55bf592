/*
 * Hosts a web page for the live room's "more tools" panel. initView loads a URL that it first
 * extends with the user's uid, token, app version and an id that depends on the type. Taps in the
 * page arrive through handlePageRouterClick, which maps each tool name to a MoreOnClickListener
 * callback, a LiveViewModel request or a routing dialog; getToolState sends state back by running
 * a JavaScript function in the page. The LiveViewModel results are observed on the hosting
 * activity, and a success usually hands data to the listener and hides the panel. When the server
 * returns F_NOT_TO_STANDARD, a CommDialog offers a purchase that runs the matching buy method.
 */
package os.imlive.main.ui.live.dialog

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.CuteFaceResourceList
import os.imlive.main.data.model.FaceEffectListInfo
import os.imlive.main.data.model.User
import os.imlive.main.data.model.WishListInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.util.ProcessControl
import os.imlive.main.ui.widget.RoundLolliWebView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.AppUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.LiveViewModel

import app.util.LogUtil
import app.util.ToastUtils

/**
 * 主播更多功能
 */
class AnchorUserMoreWebLayout : FrameLayout {
    val TAG = "AnchorUserMoreWebLayout"
    /**
     * Starts as the caller's address; initView rewrites it in place with query parameters, and
     * setGuideType appends to that rewritten form.
     */
    private var url: String = ""
    /**
     * Selects which extra id initView puts in the query: anchorUid as tid for LIVE, mUnRoomId for
     * VOICE, unLiveId for UNION.
     */
    private var type = Type.LIVE
    private var cover: String? = null
    /**
     * Lifecycle owner for every LiveData observer here and the context for dialogs, routing and
     * intents; it is nullable, so each use checks it first.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * 0 means the panel belongs to the user's own live room: no tid goes into the URL and the
     * constructor preloads face effects.
     */
    private var anchorUid: Long = 0
    private var mUnRoomId: Long = 0
    private var unLiveId: Long = 0
    private var isFlash = false
    private var isFront = false
    private var isMirror = false
    private var mIsRoom = false
    private var mIsVoice = false
    private var mIsPK = false

    @JvmField
    @BindView(R.id.webView)
    var webView: RoundLolliWebView? = null


    @JvmField
    @BindView(R.id.mFlWebView)
    var mFlWebView: FrameLayout? = null

    /**
     * Created lazily and reused by both purchase prompts, so the face-effect and wish-list offers
     * share one dialog instance.
     */
    private var commDialog: CommDialog? = null
    /**
     * Comes from the activity's ViewModelProvider, so it is the same instance other views of that
     * activity get.
     */
    private var mLiveViewModel: LiveViewModel? = null

    private var moreOnClickListener: MoreOnClickListener? = null

    /**
     * Stores every argument before inflating, because initView reads type, anchorUid and the ids
     * while it builds the URL. Inflating with this as root attaches the layout to the frame,
     * ButterKnife then fills the bound fields, and only after that can initView reach the WebView.
     */
    constructor(
        fragmentActivity: FragmentActivity,
        url: String,
        anchorUid: Long = 0,
        mUnRoomId: Long = 0,
        unLiveId: Long = 0,
        type: Type = Type.LIVE,
        isFlash: Boolean = false,
        isFront: Boolean = false,
        isMirror: Boolean = false
    ) : super(fragmentActivity) {
        this.fragmentActivity = fragmentActivity
        this.url = url
        this.anchorUid = anchorUid
        this.mUnRoomId = mUnRoomId
        this.unLiveId = unLiveId
        this.isFlash = isFlash
        this.isFront = isFront
        this.isMirror = isMirror
        this.type = type
        mLiveViewModel =
            ViewModelProvider(fragmentActivity).get(LiveViewModel::class.java)
        val inflate =
            LayoutInflater.from(fragmentActivity).inflate(R.layout.view_banner_web_anchor_more, this)
        ButterKnife.bind(this, inflate)
        initView()
        // Only the host's own LIVE panel preloads; with isOpen false the result only updates the
        // effect status and opens nothing.
        if (Type.LIVE == type && anchorUid == 0L) {
            //获取美颜 资源
            getFaceEffect(false)
        }
    }

    /**
     * Most tool taps and server results reach the host only through this listener, so before it is
     * set they do nothing visible.
     */
    fun setMoreOnClickListener(moreOnClickListener: MoreOnClickListener?) {
        this.moreOnClickListener = moreOnClickListener
    }

    fun setCover(cover: String?) {
        this.cover = cover
    }

    private fun setFlipClick(type: Int) {
    }

    private fun setFaceEffectStatus(type: Int) {
    }


    private fun setFlashClick(type: Int) {
    }

    private fun setMountClick(type: Int) {
    }

    private fun setMirrorStatus(type: Boolean) {
    }

    /**
     * 购买特效
     */
    private fun buyFaceEffect(dialog: CommDialog?) {
        if (fragmentActivity != null && mLiveViewModel != null) {
            val faceEffect = mLiveViewModel!!.buyFaceEffect()
            if (faceEffect != null) {
                // The observer is bound to the activity's lifecycle rather than to this view, so
                // it keeps running while the activity lives even if the panel is hidden.
                faceEffect.observe(fragmentActivity!!, { response->
                    if (response.succeed()) {
                        if (moreOnClickListener != null && response.data != null) {
                            if ((response.data as FaceEffectListInfo).list != null) {
                                setFaceEffectStatus(1);
                                val faceEffectListInfo = response.data as FaceEffectListInfo?;
                                faceEffectListInfo?.list?.let {
                                    if (moreOnClickListener != null) {
                                        moreOnClickListener!!.faceEffectClick(it)
                                    }
                                }
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                // Hiding happens only when the listener and the list are both
                                // present; otherwise the panel stays up behind the toast.
                                this.visibility = View.GONE;
                            }
                        }
                        FloatingApplication.getInstance().showLongToast(response.msg)
                    } else {
                        if (ResponseCode.F_BALANCE == response.code) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.msg)
                        }
                    }
                })
            }
        }
    }

    /**
     * 购买愿望单
     */
    private fun buyWishList(dialog: CommDialog?) {
        if (fragmentActivity != null && mLiveViewModel != null) {
            val wishList = mLiveViewModel!!.buyWishList()
            if (wishList != null) {
                wishList.observe(fragmentActivity!!, { response->
                    if (response.succeed()) {
                        if (moreOnClickListener != null && response.data != null && response.data != null) {
                            if (moreOnClickListener != null) {
                                moreOnClickListener!!.wishListClick(response.data)
                            }
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            this.visibility = View.GONE;
                        }
                        FloatingApplication.getInstance().showLongToast(response.msg)
                    } else {
                        if (ResponseCode.F_BALANCE == response.code) {
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.msg)
                        }
                    }
                })
            }
        }
    }

    /**
     * 获取美颜列表资源
     */
    private fun getFaceEffect(isOpen: Boolean) {
        if (fragmentActivity != null && mLiveViewModel != null) {
            val faceEffect = mLiveViewModel!!.getFaceEffect()
            if (faceEffect != null) {
                faceEffect.observe(fragmentActivity!!, { response->
                    if (response.succeed()) {
                        setFaceEffectStatus(1);

                        if (isOpen) {
                            if (moreOnClickListener != null) {
                                if (moreOnClickListener != null) {
                                    moreOnClickListener!!.faceEffectClick((response.data as FaceEffectListInfo).list)
                                }
                            }
                            this.visibility = View.GONE;
                        }
                    } else {
                        setFaceEffectStatus(0);

                        if (isOpen) {
                            if (response.code == ResponseCode.F_NOT_TO_STANDARD) {
                                if (commDialog == null) {
                                    commDialog = CommDialog(fragmentActivity)
                                }
                                if (commDialog != null) {
                                    // The confirm click passes commDialog itself on, so
                                    // buyFaceEffect can dismiss the same prompt once the purchase
                                    // result arrives.
                                    commDialog!!.showDialogComm(View.OnClickListener {
                                        buyFaceEffect(
                                            commDialog
                                        )
                                    }, response.msg,
                                        null,
                                        fragmentActivity?.resources?.getString(R.string.cancel),
                                        fragmentActivity?.resources?.getString(R.string.sure_pay),
                                        fragmentActivity?.resources?.getString(R.string.remind)
                                    )
                                }
                            }
                            // Runs for every failed open, whatever the code, after the prompt has
                            // been shown.
                            if (moreOnClickListener != null) {
                                if (moreOnClickListener != null) {
                                    moreOnClickListener!!.closeEffectClick()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Falls back to an empty token when no user can be found, so the token parameter is still
     * present in the query.
     */
    private fun getMyToken(): String {
        val user = user
        return user?.token ?: ""
    }

    /**
     * Falls back to uid 0 when no user can be found.
     */
    private fun getMyUid(): Long {
        val user = user
        return user?.uid ?: 0
    }

    /**
     * Reads the in-memory user and, if it is absent, loads it from UserRepo and stores it back in
     * UserManager, so later reads skip the repository.
     */
    private val user: User?
        get() {
            var user = UserManager.getInstance().user
            if (user == null) {
                val storedUser = UserRepo().load()
                if (storedUser != null) {
                    UserManager.getInstance().user = storedUser
                    user = storedUser
                }
            }
            return user
        }

    /**
     * Binds the WebView settings first, then builds the query. It appends with & when the address
     * already has a ? and starts a query with ? otherwise. For example, type VOICE with uid 7 and
     * mUnRoomId 42 turns an address ending in /more into
     * /more?uid=7&token=…&unRoomId=42&version=…&app=plpl. An empty url skips the rewrite but is
     * still passed to loadUrl.
     */
    private fun initView() {
        initWidget()
        if (!TextUtils.isEmpty(url)) {
            when (type) {
                // For LIVE, anchorUid 0 sends no tid; any other value adds it as tid after the
                // token.
                Type.LIVE -> if (anchorUid == 0L) {
                    url =
                        if (url.contains("?")) url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl" else url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl"
                } else {
                    url =
                        if (url.contains("?")) url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + anchorUid + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl" else url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + anchorUid + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl"
                }
                Type.VOICE -> {
                    url =
                        if (url.contains("?")) url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&unRoomId=" + mUnRoomId + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl" else url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&unRoomId=" + mUnRoomId + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl"
                }
                Type.UNION -> {
                    url =
                        if (url.contains("?")) url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&unLiveId=" + unLiveId + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl" else url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&unLiveId=" + unLiveId + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl"
                }
                else -> {
                    url =
                        if (url.contains("?")) url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl" else url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        ) + "&app=plpl"
                }
            }
        }
        // 查询参数中带有 token，日志只记录地址部分
        Log.e("AnchorUserMoreWebLayout","url=${url.substringBefore("?")}")

        Log.e(TAG, "url = ${url.substringBefore("?")}")
        webView?.loadUrl(url)
    }

    /**
     * Configures the WebView before any load. The background is transparent so the panel overlays
     * the room, JavaScript and DOM storage are on for the page and for getToolState calls, zoom is
     * off, and LOAD_NO_CACHE makes each load fetch the page again.
     */
    private fun initWidget() {
        webView?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        webView?.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView?.overScrollMode = WebView.OVER_SCROLL_NEVER
        webView?.isScrollbarFadingEnabled = true
        webView?.isVerticalScrollBarEnabled = false

        val settings = webView?.settings
        settings?.javaScriptEnabled = true //设置为可以支持js
        settings?.builtInZoomControls = false //禁用缩放
        settings?.setSupportZoom(false) //禁用缩放
        settings?.displayZoomControls = false //禁用缩放
        settings?.domStorageEnabled = true //支持DOM存储
        settings?.useWideViewPort = true //将图片调整到适合webview的大小，设置此属性
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        settings?.setLoadWithOverviewMode(true) //缩放至屏幕的大小
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // mixedContentMode exists only from Lollipop on, hence the version check; compatibility
        // mode lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {}
            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e(
                    "chrome",
                    "errorCode=" + errorCode + "description=" + description + "failingUrl" + failingUrl
                )
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // 证书有误时取消加载
                super.onReceivedSslError(view, handler, error)
            }

            // Every branch returns true, so the WebView never follows a link by itself. popolive
            // links go to PageRouter, and other schemes that are not http go to the system as
            // ACTION_VIEW. Addresses starting with http, which includes https, are loaded
            // explicitly into the same view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, url)
                } else if (!url.startsWith("http")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        if (fragmentActivity != null) {
                            fragmentActivity!!.startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e(TAG, "shouldOverrideUrlLoading -> url = $url")
                    view.loadUrl(url)
                }
                return true
            }
        }
        webView?.setDownloadListener(MyWebViewDownLoadListener())
    }

    /**
     * Downloads are not handled in the WebView. The address goes to the system as ACTION_VIEW so
     * another app can open it, and a failure to start that app is swallowed.
     */
    inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String, userAgent: String, contentDisposition: String,
            mimetype: String, contentLength: Long
        ) {
            try {
                val uri: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (fragmentActivity != null) {
                    fragmentActivity!!.startActivity(intent)
                }
            } catch (ignore: java.lang.Exception) {
            }
        }

    }

    enum class Type {
        LIVE, VOICE, UNION
    }

    /**
     * Calls the page's getToolState function with both values quoted as strings. For type
     * "flashlamp" and state 1 it loads javascript:getToolState('flashlamp','1'). It does nothing
     * while the WebView is unbound.
     */
    fun getToolState(type: String, state: Int) {
        if (webView == null) {
            return
        }
        val jsMethodUrl = "javascript:getToolState(" +
                "\'" + type + "\'," +
                "\'" + state + "\'" +
                ")"
        Log.e(TAG, "url = $jsMethodUrl")
        webView?.loadUrl(jsMethodUrl)
        Log.e(
            "PageRouter",
            "getToolState:type=$type state=$state jsMethodUrl=$jsMethodUrl"
        )
    }


    /**
     * 路由点击收到的工具条
     *
     * @param tooltype
     */
    fun handlePageRouterClick(tooltype: String, state: Int) {
        // Entry point for tool taps forwarded from the page; tooltype picks the action and state
        // carries that tool's current value.
        LogUtil.logErrorWithTag("PageRouterAnchorDialog", "tooltype" + tooltype + " state" + state)
        // Names without a branch fall through to a "not yet open" toast, so a new tool in the page
        // needs its own branch here.
        when (tooltype) {
            "consumption_limit" -> {
                (fragmentActivity as AppCompatActivity).showConsumeDialog()
            }

            //摄像头翻转
            "flip" ->
            {
                // PK mode, then voice mode, each block the flip with its own toast before the
                // listener is reached.
                if (mIsPK) {
                    ToastUtils.showToastRes(R.string.camera_change_tips_pk)
                    return
                }
                if (mIsVoice) {
                    ToastUtils.showToastRes(R.string.camera_change_tips_voice)
                    return
                }
                if (moreOnClickListener != null) {
                    setFlashClick(state)
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.cameraClick()
                    }
                }
            }

            //连麦设置
            "mike" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.lianMaiClick()
                    }
                }
            }

            //网络设置
            "net" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.netControlClick()
                    }
                }
            }

            //镜像
            "image" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.mirrorClick()
                    }
                }
            }
            //任务
            "task" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.taskClick()
                    }
                }
            }
            //大字
            "largefont" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.fontClick()
                    }
                    // Large font is the only listener tool that also hides the panel, and it does
                    // so only when a listener is set.
                    this.visibility = View.GONE;
                }
            }
            //美颜
            "beauty" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.beautyClick()
                    }
                }
            }
            //闪光灯
            "flashlamp" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        // Only state 1 counts as on; any other value is passed as off.
                        moreOnClickListener!!.flashClick(state == 1)
                    }
                }
            }
            //礼物特效
            "gifteffect" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        // Passes the flipped state: 0 becomes 1 and any other value becomes 0.
                        moreOnClickListener!!.giftEffectClick(if (state == 0) 1 else 0)
                    }
                }
            }
            "wish_list" -> {
                //判断是否有愿望单
                listAnchorWish()
            }
            "trickery" -> {
                // Runs the same wish-list lookup as the wish_list tool.
                listAnchorWish()
            }
            "live_share" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener!!.shareClick()
                    }
                }
            }
            "myotee" -> {
                // Logs the entry tap, then fetches effects with isOpen true, so the result either
                // opens the list or offers a purchase.
                MobAgent.pushClickRoomMaskEntrance(fragmentActivity)
                getFaceEffect(true)
            }
            "carconfig" -> {
                if (moreOnClickListener != null) {
                    if (moreOnClickListener != null) {
                        // Same flip as gifteffect: 0 becomes 1 and anything else becomes 0.
                        moreOnClickListener!!.mountClick(if (state == 0) 1 else 0)
                    }
                }
            }
            //切换模式
            "speed_mode" ->
                fragmentActivity?.let { ProcessControl.changeSpeedModeDialog(it) }
            //多人pk
            "roomfight" -> fragmentActivity?.let { it.roomFightEntry() }
            //直播背景
            "livepicture" -> getLiveFrames()
            else -> {
                toast("此功能暂未开放")
            }
        }
    }

    /**
     * 加载webview
     */
    fun loadUrl(url: String?) {
        // A null address loads an empty string. The address is used as given, without the query
        // that initView builds.
        if (webView != null) {
            Log.e(TAG, "url = $url")
            webView?.loadUrl(url ?: "")
        }
    }


    //点击关闭
    @OnClick(R.id.iv_finish, R.id.tv_cancel)
    fun onViewClicked(view: View?) {
        // Both close controls only hide the panel, and the WebView keeps its current page.
        this.visibility = View.GONE;
    }

    /**
     * Callbacks the host implements. Results from server requests reach it through LiveData
     * observers on the main thread.
     */
    interface MoreOnClickListener {
        //赠送愿望单
        fun wishListClick(wishList: WishListInfo.WishListSetList)

        fun faceEffectClick(faceEffectList: List<FaceEffectListInfo.FaceEffectInfo>)

        fun mirrorClick()

        fun cameraClick()

        fun flashClick(isOn: Boolean)

        fun netControlClick()

        fun lianMaiClick()

        fun closeEffectClick()

        fun taskClick()

        fun fontClick()

        fun beautyClick()

        fun shareClick()

        fun giftEffectClick(type: Int)

        fun liveFramesClick(list: List<CuteFaceResourceList>)

        fun mountClick(state: Int)
    }


    /**
     * 获取直播间背景
     */
    private fun getLiveFrames() {
        // The server call only decides whether the list may be opened; on success the list comes
        // from the application's preloaded resources and is passed on only when it is non-empty.
        // This path never hides the panel, and a failure shows the server message.
        if (fragmentActivity != null && mLiveViewModel != null) {
            val resourceList =
                mLiveViewModel!!.canSetBackground()
            if (resourceList != null) {
                resourceList.observe(fragmentActivity!!, { response->
                    if (response.succeed()) {
                        val preloadResource =
                            FloatingApplication.getInstance().preloadResource
                        if (moreOnClickListener != null && preloadResource != null) {
                            if (preloadResource.liveBackgroundResourceList != null && preloadResource.liveBackgroundResourceList!!.size > 0) {
                                preloadResource.liveBackgroundResourceList?.let { list ->
                                    if(moreOnClickListener!=null){
                                        moreOnClickListener!!.liveFramesClick(list)
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToastWithDuration(context, response.msg, false)
                    }
                })
            }
        }
    }

    /**
     * 获取主播愿望单
     */
    private fun listAnchorWish() {
        // On success the wish list goes to the listener and the panel hides even when no listener
        // is set. F_NOT_TO_STANDARD shows the purchase prompt, whose confirm runs buyWishList;
        // other failures show nothing.
        if (fragmentActivity != null && mLiveViewModel != null) {
            val wishList =
                mLiveViewModel!!.listAnchorWish()
            if (wishList != null) {
                wishList.observe(fragmentActivity!!, { response->
                    if (response.succeed()) {
                        if (moreOnClickListener != null) {
                            if (moreOnClickListener != null) {
                                moreOnClickListener!!.wishListClick(response.data)
                            }
                        }
                        this.visibility = View.GONE;
                    } else if (response.code == ResponseCode.F_NOT_TO_STANDARD) {
                        if (commDialog == null) {
                            commDialog = CommDialog(fragmentActivity)
                        }
                        if (commDialog != null) {
                            commDialog!!.showDialogComm(View.OnClickListener {
                                buyWishList(
                                    commDialog
                                )
                            }, response.msg,
                                null,
                                fragmentActivity?.resources?.getString(R.string.cancel),
                                fragmentActivity?.resources?.getString(R.string.sure_pay),
                                fragmentActivity?.resources?.getString(R.string.remind)
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * A null or empty guideType reloads the URL that initView built. Otherwise the parameter is
     * appended with &, which relies on initView having already given the address a query string.
     */
    fun setGuideType(guideType: String?) {
        if (guideType.isNullOrEmpty()) {
            webView?.loadUrl(url)
        } else {
            val url1 = "$url&guideType=$guideType"
            webView?.loadUrl(url1)
            Log.d("url", "setGuideType:url=${url1.substringBefore("?")}")
        }
        // In both branches the current page is reloaded 100 ms after the load starts.
        postDelayed({
            if(webView!=null){
                webView!!.reload()
            }
        }, 100)
    }
}
