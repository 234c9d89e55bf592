/*
 * Vertical header of three rows made once in the constructor, each labelled with its rank. update
 * only rewrites the name, score and head of those rows and never adds or removes views.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightScore
import os.imlive.main.util.NumberFormater

/**
 * 混战多人贡献榜的头部：前三名（列表从第 4 名开始）
 */
class MixFightMultiContributionHeadView(context: Context) : LinearLayout(context) {

    private val rows: List<View>

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        // Rows are kept in rank order, so row index 0 is rank 1 and update can match rows to list
        // positions directly.
        rows = (1..TOP_COUNT).map { rank ->
            inflater.inflate(R.layout.item_mix_fight_multi_contribution, this, false).also {
                it.findViewById<AppCompatTextView>(R.id.actvNumber).text = "$rank"
                addView(it)
            }
        }
    }

    /**
     * Shows the first three scores; a place without a score shows the default head, no name and 0.
     */
    fun update(list: List<RoomFightScore>) {
        rows.forEachIndexed { index, row ->
            val score = list.getOrNull(index)
            row.findViewById<AppCompatTextView>(R.id.actvName).text = score?.name ?: ""
            NumberFormater.thousandFormatNumber((score?.score ?: 0L).toDouble(), row.findViewById<AppCompatTextView>(R.id.actvValue))
            GlideUtils.loadWithPlaceholderId(context, score?.head, row.findViewById<ImageView>(R.id.rivHead), R.mipmap.default_head_photo)
        }
    }

    companion object {
        const val TOP_COUNT = 3
    }
}
