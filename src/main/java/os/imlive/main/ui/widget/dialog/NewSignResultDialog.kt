/*
 * Shows the result of a sign-in reward in a skinned dialog and lets the user act on it.
 * showSignResultDialog puts the reward into the arguments, initData reads it back, and initView
 * fills the texts and picks the button label from the reward type. The button then equips the
 * item, jumps to a room through popoUrl, or just closes. The goRoom flag, set before any dismiss
 * on the room path, keeps onDismissListener from firing when the user leaves for a room.
 */
package os.imlive.main.ui.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.SignSkinX
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.databinding.DialogSignResultNewBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.util.GsonTools
import os.imlive.main.util.SkinUtils
import os.imlive.main.vm.UserViewModel

class NewSignResultDialog : BaseDialog2<UserViewModel, DialogSignResultNewBinding>() {

    /**
     * Null when no "data" argument was supplied; the texts in initView then get null through the
     * safe calls.
     */
    @JvmField
    var mData: SignListInfo.SignResultInfo? = null
    @JvmField
    var userViewModel: UserViewModel? = null
    /**
     * Assigned directly or through setOnDismissListener, and read only inside dismiss, so it can
     * be set after show.
     */
    @JvmField
    var onDismissListener: OnDismissListener? = null
    /**
     * Turned true at the start of goRoom(), so every dismiss from that point on skips the
     * listener.
     */
    @JvmField
    var goRoom = false

    override fun initData() {
        super.initData()
        // The key "data" must match the one written by showSignResultDialog.
        mData = arguments?.getSerializable("data") as SignListInfo.SignResultInfo?
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun getImplLayoutId() = R.layout.dialog_sign_result_new

    override fun getWidth() = 261f.dp2px.toInt()

    override fun getHeight() = 357.5f.dp2px.toInt()


    override fun initView() {
        mViewBind.tvNum.text = mData?.name
        mViewBind.tipsTv.text = mData?.desc
        GlideUtils.loadWithFallback(FloatingApplication.getInstance(),mData?.imgUrl,mViewBind.ivImage)

        System.out.println("签到数据：" + GsonTools.toJson(mData))

        // Picks the label and acceptTv visibility. Types 4 and 7 get the dress-up label. Types 6
        // and 8 get the ok label with acceptTv hidden when popoUrl is empty, for example type 8
        // with popoUrl "", and the give label otherwise. Every other type keeps the layout's label
        // and hides acceptTv.
        val type = mData?.type
        if (type == 4 || type == 7) {
            mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.str_sign_dress_up)
        }else if(type == 6 || type == 8){
            if (TextUtils.isEmpty(mData?.popoUrl)) {
                mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.sign_in_ok)
                mViewBind.acceptTv.visibility = View.GONE
            } else {
                mViewBind.tvOk.text = os.imlive.main.kt.getString(R.string.str_sign_give)
            }
        } else {
            mViewBind.acceptTv.visibility = View.GONE
        }

        mViewBind.tvOk.setOnClickListener {

            // Mirrors the label choice above, so a change to one branch set must be made in the
            // other to keep the text matching the action.
            when (mData?.type) {
                4 -> { // 4 头像框
                    updateHeadProps(mData!!.awardId)
                }

                7 -> { // 7 座驾
                    updateCar(mData!!.awardId)
                }

                6, 8 -> { // 6、8：popoUrl 为空则关闭，否则进房间
                    if (TextUtils.isEmpty(mData?.popoUrl)) {
                        dismiss()
                    } else {
                        goRoom()
                    }
                }


                else -> dismiss()
            }
        }

        // Only reachable for type 6 or 8 with a popoUrl, because every other case hides this view;
        // it closes without entering the room.
        mViewBind.acceptTv.setOnClickListener {
            dismiss()
        }

        // 动态设置皮肤
        changeSkin()
    }

    private fun changeSkin() {
        val skinConfig = SkinUtils.getSkinConfig()
        // Falls back to SignSkinX.default() when there is no skin config or it has no signSkin.
        val signSkin = skinConfig?.signSkin ?: SignSkinX.default()

        GlideUtils.loadWithCallbacks(
            context,
            signSkin.alertBgImg,
            mViewBind.ivBg,
            0,
            0
        ) {
            // rlBg is made visible from the callback passed to loadWithCallbacks.
            mViewBind.rlBg.visibility = View.VISIBLE
        }

        GlideUtils.loadDrawable(context, signSkin.alertBtnBgImg) {
            mViewBind.tvOk.background = it
        }

        mViewBind.tvTitle.setTextColor(
            signSkin.themeTextColor.parseColor(
                R.color.signln_tips_text
            )
        )
        // Title and count share themeTextColor, while tips and accept share descTextColor.
        mViewBind.tvNum.setTextColor(
            signSkin.themeTextColor.parseColor(
                R.color.signln_tips_text
            )
        )
        val colorTxt = signSkin.descTextColor.parseColor(R.color.sign_desc_text_color)
        mViewBind.tipsTv.setTextColor(colorTxt)
        mViewBind.acceptTv.setTextColor(colorTxt)
        mViewBind.tvOk.setTextColor(
            signSkin.btnTextColor.parseColor(
                R.color.white
            )
        )
    }

    private fun goRoom() {
        goRoom = true;
        if (mData == null) {
            dismiss()
            return;
        }

        // When UserManager holds no user, one is loaded from UserRepo and stored back, and its uid
        // is saved under YOUTH_MODE_USER_ID.
        var loginUser = UserManager.getInstance().getUser();
        if (loginUser == null) {
            // 账号管理中没有 user 时，从 UserRepo 加载
            loginUser = UserRepo().load();
        }

        if (loginUser != null) {
            UserManager.getInstance().setUser(loginUser);
            AppConfigSharedPreferences.setAppInfoLong(
                requireContext(),
                AppConfigSharedPreferences.YOUTH_MODE_USER_ID,
                loginUser.getUid()
            );
        }

        // 标记从签到领奖进入房间
        AppConfigSharedPreferences.setAppInfoBoolean(
            requireContext(),
            AppConfigSharedPreferences.IS_SIGN_SHOW,
            true
        );
        // The reward is stored as JSON, together with IS_SIGN_SHOW, before PageRouter.jump is
        // called.
        AppConfigSharedPreferences.setAppInfoString(
            requireContext(),
            AppConfigSharedPreferences.SIGN_GIFT_DATA,
            GsonTools.toJson(mData)
        );

        // The entry origin is set before the jump so it is already in place when navigation
        // starts.
        setCurrOriginInfo(EnterInfo(EnterOriginType.SIGN));
        // 去房间
        PageRouter.jump(requireActivity(),mData!!.popoUrl)

        dismiss()
    }


    private fun getUserInfo() {
        // Does nothing when there is no logged-in user or userViewModel is null.
        UserManager.getInstance().getUser()?.uid ?.let {uid ->
            val liveData = userViewModel?.fetchUserInfo(uid) ?: return@let
            // lateinit lets the observer lambda refer to itself so it can unregister after the
            // first result.
            lateinit var observer: Observer<BaseResponse<UserInfo>>
            observer = Observer { result ->
                liveData.removeObserver(observer)
                handleUserInfoResponse(result)
            }
            // observeForever does not depend on this dialog's lifecycle, which matters because
            // updateHeadProps dismisses right after calling this.
            liveData.observeForever(observer)
        }
    }

    private fun handleUserInfoResponse(result: BaseResponse<UserInfo>) {
        // A failed response is ignored. A successful one updates FloatingApplication, the
        // preferences and, when userBase is present, UserManager.
        if (result.succeed()) {
            val userInfo = result.data
            FloatingApplication.getInstance().setUserInfo(userInfo)
            UserInfoSharedPreferences.setUserPrivacy(userInfo.userPrivacy)
            userInfo.userBase?.let { userBase ->
                val avatar = userBase.avatar
                UserManager.getInstance().updateAvatar(avatar)
                UserManager.getInstance().updateHeadwear(userBase.headwearUrl)
                val name = userBase.name
                UserManager.getInstance().updateName(name)
                UserInfoSharedPreferences.setUserInfoMe(userBase)


            }
        }
    }

    fun setOnDismissListener(onSignInListener: OnDismissListener) {
        this.onDismissListener = onSignInListener;
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    // 更新头像框
    private fun updateHeadProps(id: Long) {
        // The observer is bound to this dialog's lifecycle. Any response ends in dismiss, and a
        // success first starts getUserInfo to refresh the avatar and headwear.
        mViewModel.updateHeadProps2(id, 1).observe(this) { response ->
            if (response.succeed()) {
                toast("佩戴成功")
                getUserInfo()
            } else {
                toast(response.getMsg())
            }
            dismiss()
        }
    }


    /**
     * 更新座驾
     */
    private fun updateCar(id: Long) {
        // toInt() keeps only the low 32 bits of the Long, so ids outside the Int range change
        // value.
        mViewModel.update(id.toInt(), 1).observe(this) { response ->
            if (response.succeed()) {
                toast("装备成功")
            } else {
                toast(response.getMsg())
            }
            dismiss()
        }
    }



    /**
     * The listener runs only when the dismiss is not part of the room path.
     */
    override fun dismiss() {
        if (!goRoom) {
            onDismissListener?.also{
                it.onDismiss()
            }
        }
        super.dismiss()
    }


    companion object {

        fun showSignResultDialog(manager: FragmentManager, signInResult: SignListInfo.SignResultInfo): NewSignResultDialog {
            val dialog = NewSignResultDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", signInResult)
            dialog.arguments = bundle
            // The class simple name is the fragment tag, and the returned dialog lets the caller
            // attach a listener after it is shown.
            dialog.show(manager, NewSignResultDialog::class.simpleName)
            return dialog
        }
    }
}
