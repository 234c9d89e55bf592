/*
 * Shows the top three entries of a ranking as a header, each slot with an avatar, a name, a gender
 * icon, a label list and a formatted count, grouped so the whole slot can be hidden. The
 * constructor inflates the layout into this view. The child views are looked up lazily on first
 * use, so they resolve only after inflation has run. Callers pass up to three RankListInfo objects
 * to updateUI, which fills or hides each slot on its own.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.loader.ImageLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.Gender
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RankListInfo
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.util.NumberFormater

class UnionProfileHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each slot's views are resolved once, on first access, by id within the inflated layout; the
     * Top1, Top2 and Top3 sets differ only by their ids.
     */
    private val rivTop1 by lazy { findViewById<RoundImageView>(R.id.rivTop1) }
    private val actvNameTop1 by lazy { findViewById<AppCompatTextView>(R.id.actvNameTop1) }
    private val acivGenderTop1 by lazy { findViewById<AppCompatImageView>(R.id.acivGenderTop1) }
    private val rvLabelTop1 by lazy { findViewById<RecyclerView>(R.id.rvLabelTop1) }
    private val actvValueTop1 by lazy { findViewById<AppCompatTextView>(R.id.actvValueTop1) }

    private val rivTop2 by lazy { findViewById<RoundImageView>(R.id.rivTop2) }
    private val actvNameTop2 by lazy { findViewById<AppCompatTextView>(R.id.actvNameTop2) }
    private val acivGenderTop2 by lazy { findViewById<AppCompatImageView>(R.id.acivGenderTop2) }
    private val rvLabelTop2 by lazy { findViewById<RecyclerView>(R.id.rvLabelTop2) }
    private val actvValueTop2 by lazy { findViewById<AppCompatTextView>(R.id.actvValueTop2) }

    private val rivTop3 by lazy { findViewById<RoundImageView>(R.id.rivTop3) }
    private val actvNameTop3 by lazy { findViewById<AppCompatTextView>(R.id.actvNameTop3) }
    private val acivGenderTop3 by lazy { findViewById<AppCompatImageView>(R.id.acivGenderTop3) }
    private val rvLabelTop3 by lazy { findViewById<RecyclerView>(R.id.rvLabelTop3) }
    private val actvValueTop3 by lazy { findViewById<AppCompatTextView>(R.id.actvValueTop3) }

    /**
     * Each Group switches the visibility of all views in one slot together, so an absent entry
     * hides that whole position instead of leaving the previous values on screen.
     */
    private val gpDataTop1 by lazy { findViewById<Group>(R.id.gpDataTop1) }
    private val gpDataTop2 by lazy { findViewById<Group>(R.id.gpDataTop2) }
    private val gpDataTop3 by lazy { findViewById<Group>(R.id.gpDataTop3) }

    /**
     * This runs before updateUI can trigger any lazy lookup, so the ids above exist inside this
     * view when they are first read.
     */
    init {
        inflate(context, R.layout.view_union_profile_head_view, this)
    }

    /**
     * Three identical blocks handle the slots independently. Calling with no arguments hides all
     * three, and updateUI(a, null, c) shows the first and third slots while hiding the second.
     * Each call overwrites what a shown slot displayed before.
     */
    fun updateUI(top1Info: RankListInfo? = null, top2Info: RankListInfo? = null, top3Info: RankListInfo? = null) {
        if (top1Info == null) {
            gpDataTop1?.visibility = View.GONE
        } else {
            gpDataTop1?.visibility = View.VISIBLE
            ImageLoader.load(context, top1Info.user.avatar, rivTop1)
            actvNameTop1?.text = top1Info.user.name
            actvValueTop1?.text = NumberFormater.format2(top1Info.count, "E", "W")
            actvValueTop1.fontDIN()
            // Labels are collected in a fixed order, the rich label before the VIP label, each
            // only if present. The list therefore holds zero, one or two items when it is handed
            // to loadLabel.
            val list = mutableListOf<LabelInfo>()
            top1Info.user.richLabel?.let { list.add(it) }
            top1Info.user.vipLabel?.let { list.add(it) }
            rvLabelTop1.loadLabel(list)
            // Only an exact match with Gender.female.name selects the lady icon; any other gender
            // string, including null, falls back to the man icon.
            acivGenderTop1?.setImageResource(if (Gender.female.name == top1Info.user.gender)
                R.mipmap.lady_icon else R.mipmap.man_icon)
        }
        if (top2Info == null) {
            gpDataTop2?.visibility = View.GONE
        } else {
            gpDataTop2?.visibility = View.VISIBLE
            ImageLoader.load(context, top2Info.user.avatar, rivTop2)
            actvNameTop2?.text = top2Info.user.name
            actvValueTop2?.text = NumberFormater.format2(top2Info.count, "E", "W")
            actvValueTop2.fontDIN()
            val list = mutableListOf<LabelInfo>()
            top2Info.user.richLabel?.let { list.add(it) }
            top2Info.user.vipLabel?.let { list.add(it) }
            rvLabelTop2.loadLabel(list)
            acivGenderTop2?.setImageResource(if (Gender.female.name == top2Info.user.gender)
                R.mipmap.lady_icon else R.mipmap.man_icon)
        }
        if (top3Info == null) {
            gpDataTop3?.visibility = View.GONE
        } else {
            gpDataTop3?.visibility = View.VISIBLE
            ImageLoader.load(context, top3Info.user.avatar, rivTop3)
            actvNameTop3?.text = top3Info.user.name
            actvValueTop3?.text = NumberFormater.format2(top3Info.count, "E", "W")
            actvValueTop3.fontDIN()
            val list = mutableListOf<LabelInfo>()
            top3Info.user.richLabel?.let { list.add(it) }
            top3Info.user.vipLabel?.let { list.add(it) }
            rvLabelTop3.loadLabel(list)
            acivGenderTop3?.setImageResource(if (Gender.female.name == top3Info.user.gender)
                R.mipmap.lady_icon else R.mipmap.man_icon)
        }
    }
}
