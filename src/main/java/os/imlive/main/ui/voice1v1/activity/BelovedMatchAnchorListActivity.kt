/*
 * Shows the queue of callers waiting for a voice connection, fetched through the view model and
 * listed with one row per CallQueue entry. Each non-empty fetch replaces the rows and restarts a
 * one-second ticker that raises every row's wait time and redraws the list, so durations count up
 * locally between fetches. A row's connect button runs belovedConnect, and a true result requests
 * that user; success opens the calling screen and posts a BelovedCloseVo, while an error reloads
 * the queue.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.GlideUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import os.imlive.main.R
import os.imlive.main.data.model.CallQueue
import os.imlive.main.databinding.ActivityBelovedMatchAnchorListBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.vm.BelovedVoiceVM
import org.greenrobot.eventbus.EventBus

class BelovedMatchAnchorListActivity : BaseViewBindingActivity<BelovedVoiceVM, ActivityBelovedMatchAnchorListBinding>() {

    /**
     * Shared by startTime and onDestroy; stays null until the first non-empty queue arrives.
     */
    var mDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BelovedMatchAnchorListActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initEmptyView()
        mViewBind.backIv.setOnClickListener { finish() }
        mViewBind.refreshIv.setOnClickListener { callQueue() }
        mViewBind.recycleView.linear().setup {
            addType<CallQueue>(R.layout.item_beloved_match_anchor_list)
            onBind {
                val item = getModel<CallQueue>()
                GlideUtils.loadWithFallback(
                    context,
                    item.userHead,
                    findView(R.id.userHeadIv)
                )
                (findView<TextView>(R.id.userNameTv)).text = item.userName
                // The wait seconds fill the string resource's format placeholder and are redrawn
                // on every tick.
                findView<TextView>(R.id.userWaitDurationTv).text =
                    String.format(
                        R.string.str_beloved_match_list_wait_duration.getString(),
                        item.waitSecond
                    )
            }
            ///连麦
            onClick(R.id.immediatelyConnectTv) {
                // The user is requested only when belovedConnect's callback passes true; the row's
                // model is read at click time.
                belovedConnect(this@BelovedMatchAnchorListActivity) {
                    if (it)
                        callSelect(getModel<CallQueue>().userId)
                }
            }
        }
        callQueue()
    }

    private fun callQueue() {
        mViewModel.callQueue {
            // A null and an empty result are treated alike: only the empty view is shown.
            if (!it.isNullOrEmpty()) {
                mViewBind.recycleView.models = it
                startTime()
                mViewBind.emptyView.visibility = View.GONE
            } else {
                mViewBind.emptyView.visibility = View.VISIBLE
            }
        }
    }

    private fun callSelect(userId: Long) {
        // On error the queue is fetched again, so the list reflects who is still waiting.
        mViewModel.callSelect(userId, resp = {
            BelovedCallingActivity.start(
                this,
                1,
                callAccept = it
            )
            BelovedCloseVo().apply {
                EventBus.getDefault().post(this)
            }
        }, error = {
            callQueue()
        })
    }

    private fun initEmptyView() {
        mViewBind.emptyView.apply {
            setIcon(R.mipmap.default_empty_view_icon)
            setTips(R.string.no_data)
            setRefreshVisible(false)
        }
    }

    /**
     * Ticks once per second, adding one second to every queued caller's wait time.
     */
    private fun startTime() {
        // Disposing first keeps one ticker; otherwise each refresh would add another and wait
        // times would rise several seconds per tick.
        mDisposable?.dispose()
        // With zero initial delay the first tick fires at once: a row fetched with 10 shows 11
        // immediately and 12 a second later.
        mDisposable = io.reactivex.Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .subscribe({
                mViewBind.recycleView.models?.forEach { model ->
                    model as CallQueue
                    model.waitSecond = model.waitSecond + 1
                }
                mViewBind.recycleView.bindingAdapter?.notifyDataSetChanged()

            }, {
                it.printStackTrace()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker from touching the list after the activity is destroyed.
        mDisposable?.dispose()
    }

}
