/*
 * Runs one popup step in a chain of windows. When started, it asks MiscViewModel for an
 * activity-rank notice URL and observes the reply against the stored activity. With a usable URL
 * it opens that page through PageRouter and raises the shared showing flag, then passes control to
 * the next window after a countdown. Otherwise it passes control on at once. A context must be
 * set, directly or through initChain, before start does anything.
 */
package os.imlive.main.ui.widget.window

import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.PageRouter
import os.imlive.main.vm.MiscViewModel

/**
 * 活动排名-活动排行榜
 */
class RankPopWindow : IWindow<WindowInfo> {
    /**
     * Stays null until setContext or initChain supplies an activity; while null, start does
     * nothing and never calls showNext.
     */
    private var context: AppCompatActivity? = null
    private var chain: IChain<WindowInfo>? = null

    // The chain's Java interface, as the other windows implement it.
    override fun getType(): String = "RANK_POP"
    override fun getContext(): AppCompatActivity? = context
    override fun setContext(appCompatActivity: AppCompatActivity?) { context = appCompatActivity }
    override fun getChain(): IChain<WindowInfo>? = chain
    override fun setChain(iChain: IChain<WindowInfo>?) { chain = iChain }
    override fun initChain(iChain: IChain<WindowInfo>?, appCompatActivity: AppCompatActivity?) =
        IWindow.DefaultImpls.initChain(this, iChain, appCompatActivity)
    override fun showNext() = IWindow.DefaultImpls.showNext(this)

    /**
     * The data argument is not read; the URL comes only from the view model.
     */
    override fun start(data: String) {
        context?.let { context ->
            ViewModelProvider(context).get(MiscViewModel::class.java).getActRankNoticeUrl()
                .observe(context, {
                    // A failed call, null data or empty url each falls through to showNext, so the
                    // chain moves on instead of stalling here.
                    if (it.succeed() && it.data != null && !TextUtils.isEmpty(it.data?.url)) {
                        PageRouter.jumpIsolatePromoview(
                            context,
                            it.data?.url, false
                        )
                        // The flag stays true until the countdown of 1 finishes, and then clears
                        // just before the next window is asked to show.
                        IWindowKt.setShowing(true)
                        countDownCoroutines(1, lifecycleScope = null, onFinish = {
                            IWindowKt.setShowing(false)
                            showNext()
                        })
                    } else {
                        showNext()
                    }
                })
        }
    }
}
