/*
 * Shows pending knock applicants in a list, each row with a remaining-time counter, avatar,
 * optional headwear, name, label chips, and pass and agree buttons. startCountDown runs one
 * coroutine countdown sized to the largest remainTime. Each tick decrements every entry, drops
 * expired entries from the shared list, and tells the listener about each drop. Surviving rows get
 * a payload update that refreshes only their counter. The context is cast to ViewModelStoreOwner,
 * AppCompatActivity and LifecycleOwner in different places, so it must be all three.
 */
package os.imlive.main.ui.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import app.util.ToastUtils
import kotlinx.coroutines.Job
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.KnockUserBase
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.live.dialog.KnockDialog
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.vm.RoomViewModel

class KnockListAdapter(
    dialog: KnockDialog,
    context: Context,
    list: ArrayList<KnockUserBase>
) :
    RecyclerView.Adapter<KnockListAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var list: ArrayList<KnockUserBase>
    var listener: onChangeListener? = null
    lateinit var dialog: KnockDialog
    /**
     * Holds the running countdown so that a repeated startCountDown cancels the old job first, and
     * entries are not decremented twice per tick.
     */
    var countDownJob: Job? = null
    /**
     * Built from the constructor's context, so construction fails if that context is not a
     * ViewModelStoreOwner. The ViewModel is shared with anything else scoped to the same owner.
     */
    private val roomViewModel: RoomViewModel =
        ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)


    init {
        this.context = context
        this.list = list
        this.dialog = dialog
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnChangeListener(listener: onChangeListener) {
        this.listener = listener
    }

    /**
     * Counts down from the longest remaining time, ticking every applicant and
     * dropping those whose time has run out.
     */
    fun startCountDown() {
        // Returning here also keeps maxOf from running on an empty list, where it would throw.
        if (list.isNullOrEmpty()) return
        (countDownJob)?.run { cancel() }
        // Example: remaining times 5, 12 and 3 give a 12-tick countdown, long enough for the last
        // applicant to expire.
        list.maxOf {
            it.remainTime
        }.countDownCoroutines(context as AppCompatActivity,
            onTick = { _,
                       _ ->
                val i = list.iterator()
                var need = false
                var postion = 0
                while (i.hasNext()) {
                    val knockUserBase = i.next()
                    knockUserBase.remainTime -= 1
                    if (knockUserBase.remainTime <= 0) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked. Each expiry then reports -1 to the listener instead of a
                        // row index.
                        i.remove()
                        listener?.onChange(-1)
                        need = true
                    } else {
                        // Passing the entry as a payload routes to the three-argument
                        // onBindViewHolder, which only rewrites the counter instead of reloading
                        // images and labels.
                        notifyItemChanged(postion, knockUserBase)
                    }
                    postion++
                }
                if (need) {
                    // After any removal, every row is rebound against the shortened list.
                    notifyDataSetChanged()
                }
            },
            onFinish = {

            }).apply {
            countDownJob = this
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvCountDown by lazy { view.findViewById<TextView>(R.id.tv_count_down) }
        val mRlHead by lazy { view.findViewById<RelativeLayout>(R.id.rl_head) }
        val mImvHeadwear by lazy { view.findViewById<ImageView>(R.id.imv_headwear) }
        val mImvHead by lazy { view.findViewById<RoundImageView>(R.id.imv_head) }
        val mTvName by lazy { view.findViewById<TextView>(R.id.tv_name) }
        val mRvLabel by lazy { view.findViewById<RecyclerView>(R.id.rv_label) }
        val mLlBt by lazy { view.findViewById<LinearLayout>(R.id.ll_bt) }
        val mBtPass by lazy { view.findViewById<HTextView>(R.id.bt_pass) }
        val mBtAgree by lazy { view.findViewById<HTextView>(R.id.bt_agree) }
    }

    /**
     * onChange receives -1 for expired entries and the current row index after a successful pass
     * or agree. clickHead receives the user whose avatar was tapped.
     */
    interface onChangeListener {
        fun onChange(position: Int)
        fun clickHead(user: KnockUserBase)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.item_knock_list, parent, false)
        return ViewHolder(inflate)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val knockUserBase = list[position]
        bindView(holder, knockUserBase)
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload means a countdown tick, so only the counter text changes. Without a payload,
        // the whole row is bound again.
        if (!payloads.isNullOrEmpty()) {
            val knockUserBase = payloads[0] as KnockUserBase
            holder.mTvCountDown.text = knockUserBase.remainTime.toString()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindView(holder: ViewHolder, base: KnockUserBase) {
        holder.mTvCountDown.text = base?.remainTime.toString()
        GlideUtils.loadCircleCrop(context,base?.head,holder.mImvHead)
        holder.mImvHead.setOnClickListener {
            listener?.clickHead(base)
        }
        // INVISIBLE rather than GONE keeps the headwear's space, so rows with and without headwear
        // line up.
        if (!TextUtils.isEmpty(base?.headwearUrl)) {
            holder.mImvHeadwear.visibility = View.VISIBLE
            GlideUtils.loadWithFallback(context,base?.headwearUrl,holder.mImvHeadwear)
        }else{
            holder.mImvHeadwear.visibility = View.INVISIBLE
        }
        holder.mTvName.text = base?.name

        // A fresh label adapter is made on every bind. The rich label is added before the VIP
        // label, and either may be absent.
        val labelAdapter = LabelInfoAdapter(context)
        val labels=ArrayList<os.imlive.main.data.model.LabelInfo>()
        base?.richLabel?.let {
            labels.add(it)
        }
        base?.vipLabel?.let {
            labels.add(it)
        }

        if (!labels.isNullOrEmpty()) {
            labelAdapter.addData(labels)
            val ms = LinearLayoutManager(context)
            ms.orientation = LinearLayoutManager.HORIZONTAL
            holder.mRvLabel.layoutManager = ms
            holder.mRvLabel.adapter = labelAdapter
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous user's chips.
            holder.mRvLabel.adapter = null
        }

        holder.mBtPass.setOnClickListener {
            // Code 2 is sent for pass and 1 for agree, together with the room id from
            // LiveVoiceManager. The result is observed with the context as LifecycleOwner, so the
            // observer ends with that lifecycle. A failed result shows its message as a toast.
            roomViewModel.handleKnockApply(base.uid, 2,
                LiveVoiceManager.getInstance().unRoomId).observe(context as LifecycleOwner,{
                    if (it.succeed()){
                        // The position is looked up when the result arrives, so it reflects rows
                        // removed since binding. A row that is already gone is not reported again.
                        val index = list.indexOf(base)
                        if (index >= 0) listener?.onChange(index)
                    }else{
                        ToastUtils.showLongToast(it.msg)
                    }
            })

        }

        holder.mBtAgree.setOnClickListener {
            roomViewModel.handleKnockApply(base.uid, 1,
                LiveVoiceManager.getInstance().unRoomId).observe(context as LifecycleOwner,{
                if (it.succeed()){
                    // Same lookup as for pass: the index is found when the result arrives, and a
                    // row that is already gone is skipped.
                    val index = list.indexOf(base)
                    if (index >= 0) listener?.onChange(index)
                }else{
                    ToastUtils.showLongToast(it.msg)
                }
            })


        }
    }
}
