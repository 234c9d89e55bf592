/*
 * Lists expressions in a RecyclerView, each row with an image and a name. A tap passes the
 * expression, the user's current seat index and the room id to the registered OnClickListener.
 * When canClick is false, the tap shows a toast instead. The constructor also fetches
 * ExpressionViewModel from the passed context.
 */
package os.imlive.main.ui.live.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import app.util.GlideUtils
import app.util.ToastUtils

import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.ExpressionViewModel

@Suppress("IMPLICIT_CAST_TO_ANY")
class ExpressionItemAdapter(
    context: Context,
    list: ArrayList<ExpressionNew>
) : RecyclerView.Adapter<ExpressionItemAdapter.ViewHolder>() {
    lateinit var mContext: Context
    lateinit var mList: ArrayList<ExpressionNew>
    var listener: OnClickListener? = null
    /**
     * This flag is read when the tap happens, not at bind time, so toggling it takes effect
     * without rebinding the rows.
     */
    var canClick: Boolean = true //是否允许点击
    var expressionViewModel: ExpressionViewModel?
    init {
        mContext = context
        mList = list
        // The context must also be a ViewModelStoreOwner, such as an activity, or this cast
        // throws.
        expressionViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }

    fun canClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    interface OnClickListener {
        fun onClickExpression(expression: ExpressionNew, seatIndex: Int, roomId: Long)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Only rows with a non-empty dynamicImage load an image, and they load staticImage. Other
        // rows clear the image so a recycled view doesn't keep the previous picture.
        if (mList[i].dynamicImage.isNotEmpty() && mList[i].dynamicImage != null) {
            GlideUtils.loadImage(mContext, mList[i].staticImage, holder.acivExpression)
        } else {
            holder.acivExpression.setImageDrawable(null)
        }
        holder.mTvName.text = mList[i].name//表情名称
        // The item comes from position i captured at bind time, while the seat index and room id
        // are read from the managers at tap time.
        holder.itemView.setOnClickListener {
            if(canClick) {
                Log.d("canClick", "{" + canClick + "}")
               // With no listener set, a tap does nothing.
               listener?.onClickExpression(
                        mList[i],
                        LiveVoiceLinkerManager.getInstance().getMySeatIndex(),
                        LiveVoiceManager.getInstance().unRoomId
                    )
            }else {
                ToastUtils.showToast("别发送太快啦~")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_expression, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder on first access, then reused across binds.
         */
        val acivExpression by lazy { view.findViewById<AppCompatImageView>(R.id.acivExpression) }
        val mTvName by lazy { view.findViewById<TextView>(R.id.tv_name) }
    }
}
