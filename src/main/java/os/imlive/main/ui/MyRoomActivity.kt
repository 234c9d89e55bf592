/*
 * Shows the user's rooms and controls who may create a new one. loadData fetches a MyRoomList
 * through RoomViewModel and keeps it. It refills the list the adapter holds, marks the adapter for
 * guild users, and works out the next numeric suffix for a default room name. Identity info is
 * fetched through AuthModel at start and on restart. A create click needs a loaded list, a cap
 * that is not reached, and authStatus 1. Guild users pass the suffix to CreateRoomActivity, and an
 * OK result reloads the rooms.
 */
package os.imlive.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.regex.Matcher
import java.util.regex.Pattern
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.MyRoom
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.my.adapter.MyRoomAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.AuthModel
import os.imlive.main.vm.RoomViewModel

/**
 * 我的房间
 */
class MyRoomActivity : BaseActivity(), View.OnClickListener{

    companion object {
        const val CREATE_ROOM_CODE = 1000
        /**
         * Example with user name "A" and rooms "A的房间", "A的房间3" and "B": these map to 0, 3 and -1,
         * so the max is 3 and the result is "4". An empty or null list, or a list with no matching
         * names, gives "". A suffix too large for Int throws, is caught, and also gives "".
         */
        fun getName(list: List<MyRoom>?): String {
            var roomNameNum: String = ""
            // Pattern.quote treats regex characters in the user name as literal text. matches()
            // needs the whole room name to fit, so "A的房间3x" does not count.
            val pat: Pattern = Pattern.compile("^" + Pattern.quote(UserManager.getInstance().user.name + "的房间") + "([0-9]*)")//新房间名匹配正则
            try {
                val maxNum = list?.map {
                    var num = -1
                    val m2: Matcher = pat.matcher(it.roomName)
                    if (m2.matches()) {
                        // A name with no digits counts as 0, so the first numbered room becomes
                        // "1".
                        num = (m2.group(1) ?: "").run {
                            if (isEmpty()) 0 else toInt()
                        }
                    }
                    num
                }?.maxOrNull()
                maxNum?.let {
                    if (maxNum >= 0) {
                        roomNameNum = "${maxNum + 1}"
                    }
                }

            } catch (e: Throwable) {
                // unparsable number: no suffix
            }

            return roomNameNum

        }
    }


    lateinit var mRvMyRoom: RecyclerView
    lateinit var mRefresh: SmartRefreshLayout
    lateinit var mTvCreateRoom: TextView
    lateinit var mBtBack: ImageView
    /**
     * Stays null until a successful load; onClick treats null as a failure to get user info.
     */
    var myRoomList: MyRoomList? = null
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    val mList = mutableListOf<MyRoom>()
    private val mAdapter by lazy { MyRoomAdapter(this, mList) }
    /**
     * Filled asynchronously and replaced only on a successful fetch. A failed fetch keeps the
     * earlier value.
     */
    var identityInfo: IdentityInfo? = null //认证信息

    var roomNameNum =""
    private val authModel: AuthModel by viewModels()
    private val mRoomViewModel: RoomViewModel by viewModels()


    private fun getUserData() {
        authModel.fetchIdentityInfo().observe(this, Observer { resource ->
            if (resource.succeed()) {
                identityInfo = resource.data
            }
        })
    }

    /**
     * 获得是否签约公会状态
     */

    private fun getUserState() {
        // Only ever turns the adapter state on; nothing here turns it back off.
        myRoomList?.let {
            if (it.isGuildUser) {
                mAdapter.setShowState(true)
            }
        }
    }

    /**
     * 判断是否实名认证,成功-->true
     */

    private fun judgeIdentity(): Boolean {

        // Returns false and asks for the info again, so the user must tap again once the fetch
        // finishes.
        if (identityInfo == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            getUserData()
            return false
        }

        // Any authStatus other than 1 shows the dialog and returns false right away, whatever the
        // user picks.
        return if (identityInfo?.authStatus == 1) {
            true
        } else {
            val mCommDialog = CommDialog(this)
            mCommDialog.showDialogComm(View.OnClickListener { v ->
                mCommDialog.dismiss()
                val PhoneState = UserInfoSharedPreferences.getAppInfoString(
                    this,
                    UserInfoSharedPreferences.PHONE, ""
                )
                val jump2Intent: Intent
                // An empty stored phone, which is also the default, sends the user to bind a phone
                // first, with "isContinue" set to true.
                if (PhoneState == "") {
                    jump2Intent = Intent(this, BindPhoneActivity::class.java)
                    jump2Intent.putExtra("isContinue", true)
                } else {
                    jump2Intent = Intent(this, RealNameActivity::class.java)
                }
                startActivity(jump2Intent)
            }, R.string.un_real_name_create_room_tip, null, R.string.auth_later, R.string.real_name_auth, R.string.remind);
            false
        }
    }


    override fun onRestart() {
        super.onRestart()
        getUserData()
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        getUserData()
    }

    override fun initViews() {
        mRefresh = findViewById(R.id.refresh_layout)
        // Pull-to-refresh reloads the list. loadData ends the indicator on both success and
        // failure.
        mRefresh.setOnRefreshListener { loadData() }
        mTvCreateRoom = findViewById(R.id.tv_create_room)
        mTvCreateRoom.setOnClickListener(this)
        mBtBack = findViewById(R.id.bt_back)
        mBtBack.setOnClickListener(this)

        mRvMyRoom = findViewById(R.id.rv_my_room)

        // position indexes mList, which is the same list the adapter shows.
        mAdapter.setOnClickListener { position ->
            HideConfigUtil.instance.init(this@MyRoomActivity){
                LiveVoiceRoomActivity.start(this, mList[position].unRoomId)
            }

        }
        mAdapter.showEmptyView(true)
        mRvMyRoom.adapter = mAdapter
    }

    override fun loadData() {
        mRoomViewModel.getMyRoom().observe(this, Observer { resource ->
            if (resource.succeed()) {
                val data = resource.data
                myRoomList = data
                // If data or its list is null, the old rooms and roomNameNum stay as they were.
                data?.list?.run {
                    // 获得是否签约公会状态
                    getUserState()
                    mList.clear()
                    mList.addAll(this)
                    mAdapter.notifyDataSetChanged()
                    // Computed from the freshly loaded rooms, so the suffix follows the latest
                    // list.
                    roomNameNum = MyRoomActivity.getName(this)
                }
            } else {
                ToastUtils.showToast(resource.msg)
            }
            mRefresh.finishRefresh()
        })

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_my_room
    }

    override fun setStatusBar(isBlack: Int, isImmersive: Boolean) {
        immersionBar()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_create_room -> {
                myRoomList?.run {
                    // The checks run in order: the room cap first, then identity, and only then
                    // the launch.
                    if (isMaxFlag) {
                        ToastUtils.showToast(this.maxDescribe)
                        return
                    }
                    if (!judgeIdentity()) {
                        return
                    }
                    // Non-guild users get an empty suffix.
                    val roomNum = if (isGuildUser) roomNameNum else ""
                    val intent = Intent(this@MyRoomActivity, CreateRoomActivity::class.java)
                    intent.putExtra("roomNameNum", roomNum)
                    startActivityForResult(intent, CREATE_ROOM_CODE)
                } ?: ToastUtils.showToast("获取用户信息失败")

            }
            R.id.bt_back -> {
                onBackPressed()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without data, does not trigger a reload.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            CREATE_ROOM_CODE -> loadData()
        }
    }


}
