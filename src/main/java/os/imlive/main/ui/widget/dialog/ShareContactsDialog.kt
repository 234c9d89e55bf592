package os.imlive.main.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.databinding.DialogShareContactsBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toast
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.msg.fragment.ShareContactsFragment
import os.imlive.main.vm.RelationViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 分享给通讯录里的人：好友、关注、粉丝三页，勾选后一次发给所有选中的人
 */
class ShareContactsDialog : BaseDialog2<RelationViewModel, DialogShareContactsBinding>() {

    private val shareInfo: ChatShareInfo? by lazy { arguments?.getParcelable<ChatShareInfo>(KEY_SHARE_INFO) }

    /** Friends, follows and fans, in the order of the tab titles. */
    private val pages: List<ShareContactsFragment> by lazy {
        listOf(
            ShareContactsFragment.newInstance(0),
            ShareContactsFragment.newInstance(1),
            ShareContactsFragment.newInstance(2),
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_share_contacts

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = getDp(520)

    override fun initView() {
        val titles = arrayOf(
            os.imlive.main.kt.getString(R.string.friend),
            os.imlive.main.kt.getString(R.string.following),
            os.imlive.main.kt.getString(R.string.fans),
        )
        pages.forEach { it.setItemClickListener { refreshShareButton() } }
        mViewBind.pagerContacts.adapter = PropsTabAdapter(childFragmentManager, titles, pages.map { it as Fragment })
        mViewBind.pagerContacts.offscreenPageLimit = pages.size
        mViewBind.tabContacts.setViewPager(mViewBind.pagerContacts)
        refreshShareButton()
        mViewBind.hViewBgSure.clickNoRepeat { share() }
    }

    /** The same user may be checked on more than one page; each is sent once. */
    private fun selectedUsers() = pages.flatMap { it.selectedUsers }.distinctBy { it.id }

    private fun refreshShareButton() {
        val enabled = selectedUsers().isNotEmpty()
        mViewBind.hViewBgSure.alpha = if (enabled) 1f else 0.5f
        mViewBind.actvShare.alpha = if (enabled) 1f else 0.5f
    }

    private fun share() {
        val info = shareInfo ?: return
        val users = selectedUsers()
        if (users.isEmpty()) {
            toast("请选择要分享的人")
            return
        }
        val activity = requireActivity() as AppCompatActivity
        var sent = 0
        users.forEach { user ->
            mViewModel.sendChatMsg(activity, user, info) {
                sent++
                if (sent == users.size) toast(activity.getString(R.string.share_to_friend_success))
            }
        }
        dismiss()
    }

    companion object {
        private const val KEY_SHARE_INFO = "shareInfo"

        fun newInstance(info: ChatShareInfo): ShareContactsDialog =
            ShareContactsDialog().apply {
                arguments = Bundle().apply { putParcelable(KEY_SHARE_INFO, info) }
            }
    }
}
