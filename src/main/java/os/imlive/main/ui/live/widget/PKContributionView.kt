/*
 * A LinearLayout widget that shows two horizontal rows of PK contributors: row A for the own
 * module and row B for the target module. initContribution attaches horizontal layouts, adapters
 * and click listeners, then seeds both rows with three placeholder seats. pkBegin stores the ids
 * and module types, then fetches each side's list through MixFightVM and pads it to three entries.
 * pkScore fetches again with the stored ids. pkResult and showMvp push win, MVP and kill-moment
 * state into both adapters and redraw them, while pkEnd clears the rows and hides them.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.databinding.LayoutPkContributionBinding
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.live.adapter.AudienceVSAdapter
import os.imlive.main.util.HideConfigUtil

/**
 * PK贡献榜
 */
class PKContributionView : LinearLayout {
    /**
     * Scoped to the hosting activity, so this view shares the MixFightVM instance with anything
     * else in that activity that asks for it.
     */
    private val vm by lazy {
        ViewModelProvider(fragmentActivity).get(MixFightVM::class.java)
    }
    /**
     * The cast throws ClassCastException if the view is inflated with a context that is not a
     * FragmentActivity.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    /**
     * Inflating with attachToRoot true adds the layout as this view's child the first time the
     * binding is accessed.
     */
    private val mBinding: LayoutPkContributionBinding by lazy {
        LayoutPkContributionBinding.inflate(fragmentActivity.layoutInflater, this, true)
    }
    /**
     * The two adapters differ only in the second argument (0 for row A, 1 for row B), the same
     * indices the click listeners pass to showContributionDialog.
     */
    private val mAudienceVSAdapterA by lazy {
        AudienceVSAdapter(fragmentActivity, 0)
    }
    private val mAudienceVSAdapterB by lazy {
        AudienceVSAdapter(fragmentActivity, 1)
    }

    /**
     * These are set by pkBegin and reused by pkScore and showContributionDialog. Before pkBegin
     * runs they keep their empty or zero defaults.
     */
    private var mPkId = ""
    private var anchorUid = 0L
    private var selfModuleType = ""
    private var selfUnModuleId = 0L
    private var targetModuleType = ""
    private var targetUnModuleId = 0L
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun fetchContributionList(
            unModuleId: Long,
            moduleType: String,
            fightUserResult: (MutableList<PKContribution>) -> Unit
    ) {
        // The error callback is empty, so a failed request leaves the row's entries and visibility
        // as they were.
        vm.getFightUserList(unModuleId, moduleType, error = {
        }, resp = {
            fightUserResult.invoke(it.toMutableList())
        })
    }

    private fun fillA(unModuleId: Long, moduleType: String, isWin: Boolean) {
        // The row frame is made visible only when livePkSeats is false. The fetched list is padded
        // to three before the adapter receives it.
        fetchContributionList(unModuleId, moduleType, fightUserResult = {
            if (!HideConfigUtil.instance.livePkSeats) {
                mBinding.flAudienceA.visibility = View.VISIBLE
            }
            mAudienceVSAdapterA.setWin(isWin)
            mAudienceVSAdapterA.setList(vsAdapterTemp(it ?: arrayListOf()))
        })
    }

    private fun fillB(unModuleId: Long, moduleType: String, isWin: Boolean) {
        fetchContributionList(unModuleId, moduleType, fightUserResult = {
            if (!HideConfigUtil.instance.livePkSeats) {
                mBinding.flAudienceB.visibility = View.VISIBLE
            }
            mAudienceVSAdapterB.setWin(isWin)
            mAudienceVSAdapterB.setList(vsAdapterTemp(it ?: arrayListOf()))
        })
    }

    private fun initContributionAdapter() {
        mBinding.rvAudienceA.layoutManager =
                LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvAudienceA.adapter = mAudienceVSAdapterA
        mAudienceVSAdapterA.setOnItemClickListener { adapter, view, position ->
            showContributionDialog(0)
        }
        mBinding.rvAudienceB.layoutManager =
                LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvAudienceB.adapter = mAudienceVSAdapterB
        mAudienceVSAdapterB.setOnItemClickListener { adapter, view, position ->
            showContributionDialog(1)
        }
    }

    /**
     * This clears MVP, kill-moment and win state on both adapters and redraws them, but leaves
     * their item lists untouched.
     */
    private fun resetAdapter() {
        mAudienceVSAdapterA.setMvpUid(-1, -1)
        mAudienceVSAdapterB.setMvpUid(-1, -1)
        mAudienceVSAdapterA.setKillMomentInfo("", false)
        mAudienceVSAdapterB.setKillMomentInfo("", false)
        mAudienceVSAdapterA.setWin(false)
        mAudienceVSAdapterB.setWin(false)
        mAudienceVSAdapterA.notifyDataSetChanged()
        mAudienceVSAdapterB.notifyDataSetChanged()
    }

    private fun resetData() {
        val listA = mutableListOf<PKContribution>()
        val listB = mutableListOf<PKContribution>()

        // vsAdapterTemp mutates its argument, so listA and listB each hold three placeholders when
        // setList receives them.
        vsAdapterTemp(listA)
        vsAdapterTemp(listB)
        mAudienceVSAdapterA.setMvpUid(-1, -1)
        mAudienceVSAdapterB.setMvpUid(-1, -1)
        mAudienceVSAdapterA.setList(listA)
        mAudienceVSAdapterB.setList(listB)
    }

    // Pads the list with empty placeholder entries up to three seats
    private fun vsAdapterTemp(listPKContribution: MutableList<PKContribution>): MutableList<PKContribution> {
        // For example, one contributor gives temp 2 and adds two placeholders. With three or more
        // contributors temp is zero or negative, the range is empty, and the list is returned
        // unchanged, not truncated.
        val temp = 3 - listPKContribution.size
        for (i in 0 until temp) {
            listPKContribution.add(PKContribution().apply {
                user = UserBase()
            })
        }
        return listPKContribution
    }

    fun initContribution() {
        initContributionAdapter()
        resetData()
    }

    fun pkBegin(
            pkId: String,
            anchorUid: Long,
            selfModuleType: String,
            targetModuleType: String,
            selfUnModuleId: Long,
            targetUnModuleId: Long,
            pkEnd: Boolean
    ) {
        mPkId = pkId
        this.anchorUid = anchorUid
        this.selfModuleType = selfModuleType
        this.targetModuleType = targetModuleType
        this.selfUnModuleId = selfUnModuleId
        this.targetUnModuleId = targetUnModuleId
        // The pkEnd flag is passed as the isWin state for both sides.
        fillA(selfUnModuleId, selfModuleType, pkEnd)
        fillB(targetUnModuleId, targetModuleType, pkEnd)
    }

    fun pkEnd() {
        // Data is reset first, the frames are hidden next, and adapter state is cleared last, so
        // both rows end up with placeholders and no win or MVP markers.
        resetData()
        mBinding.flAudienceA.visibility = View.GONE
        mBinding.flAudienceB.visibility = View.GONE
        resetAdapter()
    }

    fun pkResult(pkResultType: Int, isKillMoment: Boolean, killMomentIcon: String) {
        if (pkResultType > 0) {
            // pkResultType 1 maps to part 0 (side A), and any other positive value, such as 2,
            // maps to part 1. Zero or negative values take the reset branch instead.
            val part = if (pkResultType == 1) 0 else 1
            mAudienceVSAdapterA.setWinPart(part)
            mAudienceVSAdapterB.setWinPart(part)
            mAudienceVSAdapterA.setKillMomentInfo(killMomentIcon, isKillMoment)
            mAudienceVSAdapterB.setKillMomentInfo(killMomentIcon, isKillMoment)
            mAudienceVSAdapterA.setWin(true)
            mAudienceVSAdapterB.setWin(true)
            mAudienceVSAdapterA.notifyDataSetChanged()
            mAudienceVSAdapterB.notifyDataSetChanged()
        } else {
            resetAdapter()
        }
    }

    fun pkScore() {
        // This refetches both sides with the ids stored by pkBegin and always clears the win flag.
        fillA(selfUnModuleId, selfModuleType ?: "", false)
        fillB(targetUnModuleId, targetModuleType ?: "", false)
    }

    fun showContributionDialog(contributionType: Int) {
        // The dialog receives the stored module types and ids, plus 0 or 1 for the row that was
        // tapped.
        CrossPkContributionDialog(
                fragmentActivity, selfModuleType
                , targetModuleType
                , selfUnModuleId
                , targetUnModuleId, contributionType
        ).apply {
            judgeShow(contributionType)
        }
    }

    fun showMvp(uid: Long, part: Int) {
        // Part 1 becomes 0 and part 2 becomes 1. Any other value becomes -1, the same value the
        // reset methods use for "no MVP".
        val mvpPart = when (part) {
            1 -> 0
            2 -> 1
            else -> -1
        }
        mAudienceVSAdapterA.setMvpUid(uid, mvpPart)
        mAudienceVSAdapterB.setMvpUid(uid, mvpPart)
        mAudienceVSAdapterA.notifyDataSetChanged()
        mAudienceVSAdapterB.notifyDataSetChanged()
    }

    /**
     * This overload sets only the uid and passes no part to the adapters.
     */
    fun showMvp(uid: Long) {
        mAudienceVSAdapterA.setMvpUid(uid)
        mAudienceVSAdapterB.setMvpUid(uid)
        mAudienceVSAdapterA.notifyDataSetChanged()
        mAudienceVSAdapterB.notifyDataSetChanged()
    }
}
