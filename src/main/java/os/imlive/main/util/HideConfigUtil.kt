/*
 * Keeps one shared set of hide flags that decide which ranking, list and PK features are hidden.
 * init makes an activity observe the LiveViewModel hideConfig result. A success copies the flags
 * from HideConfigInfo and replaces the database cache. A failure reloads the flags from that cache
 * and shows the error message. Every flag stays false until a result arrives, so readers should
 * wait for the init callback.
 */
package os.imlive.main.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.imlive.main.data.db.HideConfigDataBase
import os.imlive.main.data.model.HideConfigDataInfo
import os.imlive.main.data.model.HideConfigInfo
import os.imlive.main.vm.LiveViewModel

/**
 * The flags are plain fields with no locking. init writes them on the main thread, either in the
 * observer or in a lifecycleScope coroutine that resumes on the main dispatcher.
 */
class HideConfigUtil {

    // 是否隐藏后台该功能密友榜模块
    var intimateListVal = false

    // 是否隐藏后台该功能密友榜入口
    var intimateListEntrance = false

    // 是否隐藏后台该功能密友榜说明
    var intimateListRules = false

    // 是否隐藏后台该功能直播间贡献榜模块
    var liveContributeVal = false

    // 是否隐藏后台该功能直播间贡献榜入口
    var liveContributeEntrance = false

    // 是否隐藏后台该功能守护榜入口
    var liveGuardEntrance = false

    // 是否隐藏后台该功能守护榜说明
    var liveGuardRules = false

    // 是否隐藏后台该功能房间人员列表入口
    var roomPopListEntrance = false

    // 是否隐藏后台该功能房间顶部贡献榜
    var roomContributeVal = false

    // 是否隐藏后台该功能联运贡献榜
    var unionContributeInfoVal = false

    // 是否隐藏后台该功能PK积分
    var livePkSeats = false

    // 是否隐藏后台该功能频道 管理员 流数
    var roomMikeCount = false

    /**
     * 是否隐藏后台该功能 公用守护榜单
     */
    var liveGuardVal = false

    /**
     * 是否隐藏后台该功能 联运 房间人员列表内 贡献榜
     */
    var unionLiveContributeRules = false

    /**
     * 是否隐藏后台该功能 联运 房间人员列表内 人员列表
     */
    var unionLivePopListRules = false
    /**
     * Only an AppCompatActivity is handled; for any other context nothing is observed and callback
     * is never called. The observer follows the activity lifecycle and runs again for each value
     * the LiveData emits, so callback can fire more than once.
     */
    fun init(context: Context, callback: (() -> Unit)?){
        if (context is AppCompatActivity){
            // The view model is scoped to the activity, so this is the same LiveViewModel instance
            // that other code in that activity uses.
            val viewModel = ViewModelProvider(context)[LiveViewModel::class.java]
            val mCache = HideConfigDataBase.getInstance(context)

            viewModel.hideConfig.observe(context) {
                if (it.succeed()) {
                    val data = it.data as HideConfigInfo
                    intimateListVal = data.isIntimateListVal
                    intimateListEntrance = data.isIntimateListEntrance
                    intimateListRules = data.isIntimateListRules

                    liveContributeVal = data.isLiveContributeVal
                    liveContributeEntrance = data.isLiveContributeEntrance

                    liveGuardEntrance = data.isLiveGuardEntrance
                    liveGuardRules = data.isLiveGuardRules

                    roomPopListEntrance = data.isRoomPopListEntrance

                    roomContributeVal = data.isRoomContributeVal
                    unionContributeInfoVal = data.isUnionContributeInfoVal

                    livePkSeats = data.isLivePkSeats
                    roomMikeCount = data.isRoomMikeCount
                    liveGuardVal = data.isLiveGuardVal

                    // The cache write runs off the main thread in the activity's scope and is
                    // cancelled if the activity is destroyed first. The callback below does not
                    // wait for it.
                    context.lifecycleScope.launch(Dispatchers.IO) {
                        // Clearing before inserting makes this snapshot the first row that the
                        // failure path reads back.
                        mCache.hideConfigDao().deleteAllConfig()
                        val dbBean = HideConfigDataInfo(data)
                        mCache.hideConfigDao().insertConfig(dbBean)
                    }
                } else {
                    context.lifecycleScope.launch {
                        val configList = withContext(Dispatchers.IO) { mCache.hideConfigDao().getConfig() }
                        // Cached flags are stored as integers and only 1 means hidden, so 0 and 2
                        // both give false. With an empty cache the flags keep their current
                        // values, which are false on first use.
                        if (configList.isNotEmpty()) {
                            val bean = configList[0]
                            intimateListVal = bean.intimateListVal == 1
                            intimateListEntrance = bean.intimateListEntrance == 1
                            intimateListRules = bean.intimateListRules == 1

                            liveContributeVal = bean.liveContributeVal == 1
                            liveContributeEntrance = bean.liveContributeEntrance == 1

                            liveGuardEntrance = bean.liveGuardEntrance == 1
                            liveGuardRules = bean.liveGuardRules == 1

                            roomPopListEntrance = bean.roomPopListEntrance == 1

                            roomContributeVal = bean.roomContributeVal == 1
                            unionContributeInfoVal = bean.unionContributeInfoVal == 1

                            livePkSeats = bean.livePkSeats == 1
                            roomMikeCount = bean.roomMikeCount == 1
                            liveGuardVal = bean.liveGuardVal == 1
                        }
                        callback?.invoke()
                    }
                    // The toast is shown at once, before the cached flags finish loading.
                    ToastUtils.showToast(it.msg)
                }
                // On failure, callback runs on the main thread once the cached flags are applied.
                if (it.succeed()) callback?.invoke()
            }
        }
    }

    companion object {

        /**
         * Created on the first use and reused by every later one.
         */
        val instance: HideConfigUtil by lazy { HideConfigUtil() }

        /**
         * The Java getter of instance is already named getInstance, so this function needs another
         * JVM name to avoid a signature clash.
         */
        @JvmName("getInstanceKt")
        fun getInstance(): HideConfigUtil = instance
    }
}
