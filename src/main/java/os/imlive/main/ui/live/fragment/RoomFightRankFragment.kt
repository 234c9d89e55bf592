/*
 * Shows the sender ranking carried by a RoomFightEndIM as a vertical list, with an empty-state
 * group when there are no members. The message travels in the fragment arguments set by
 * newInstance, is read lazily on first use and is bound once the view exists. Tapping a row opens
 * the user info dialog for that member, using the host activity captured in onCreate.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.RoomFightRankAdapter

class RoomFightRankFragment : Fragment() {

    /**
     * Set in onCreate and used as the layout manager context and the receiver of
     * showUserInfoDialog; null before onCreate runs.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * Looked up in the current view on each access, so a recreated view gets its own list; null
     * while there is no view.
     */
    private val rvRank get() = view?.findViewById<RecyclerView>(R.id.rvRank)

    private val gpEmptyRank get() = view?.findViewById<Group>(R.id.gpEmptyRank)

    /**
     * The key must match the one written in newInstance; if the fragment was built without it this
     * is null, and the list stays empty with the empty-state group shown.
     */
    private val roomFightEndIM by lazy { arguments?.getParcelable<RoomFightEndIM>("roomFightEndIM") }

    companion object {

        /**
         * The message goes into arguments rather than a field, so it is still there when the
         * system recreates the fragment.
         */
        fun newInstance(im: RoomFightEndIM): RoomFightRankFragment {

            val args = Bundle().apply {
                putParcelable("roomFightEndIM", im)
            }

            val fragment = RoomFightRankFragment()

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        fragmentActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_room_fight_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initViewData()
    }

    private fun initViewData() {

        rvRank?.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false)

        val adapter = RoomFightRankAdapter(R.layout.item_room_fight_rank)

        rvRank?.adapter = adapter

        // The position indexes the adapter's current list, which is filled from the message a few
        // lines below.
        adapter.setOnItemClickListener { _, _, position ->

            val item = adapter.getItem(position)

            fragmentActivity.showUserInfoDialog(
                item.uid,
                item.isHideUser,
                item.head,
                item.name
            )
        }

        // A null message or a null member list both become an empty list, so setList never
        // receives null.
        adapter.setList(roomFightEndIM?.sendRankMembers ?: emptyList())

        // The empty-state group is shown only when there are no rank members
        gpEmptyRank?.visibility =
            if (roomFightEndIM?.sendRankMembers.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
