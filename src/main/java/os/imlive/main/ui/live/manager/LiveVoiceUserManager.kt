/*
 * Keeps one shared instance holding the current linker user and a list of listeners told when
 * gift-target selection changes. clearGiftUserAnim sends each listener an empty selection.
 * onSingleSelect passes one user's change on only while the ProcessControl SelectAnim switch is
 * on. onDestroy clears the user and drops the list, and the getter creates a new empty list on
 * next access.
 */
package os.imlive.main.ui.live.manager

import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.util.ProcessControl

class LiveVoiceUserManager private constructor() {

	object HolderInstance {
		val instance = LiveVoiceUserManager()
	}

	companion object {
		val instance: LiveVoiceUserManager
			get() = HolderInstance.instance

		/**
		 * The companion property's JVM getter is already named getInstance, so this function takes
		 * another JVM name to avoid a signature clash.
		 */
		@JvmName("getInstanceKt")
		fun getInstance(): LiveVoiceUserManager = instance
	}

	var linkerUser: UserBase? = null

	// Recreated on demand, since onDestroy() drops the list
	private var listeners: MutableList<OnRoomSelectGiftUserListener?>? = ArrayList()
		get() {
			if (field == null) field = ArrayList()
			return field
		}

	fun getUser(): UserBase? = linkerUser

	fun setUser(userBean: UserBase) {
		this.linkerUser = userBean
	}

	fun addOnRoomSelectGiftUserListener(listener: OnRoomSelectGiftUserListener?) {
		if (listeners != null && !listeners!!.contains(listener)) {
			listeners?.add(listener)
		}
	}

	fun clearGiftUserAnim() {
		listeners?.forEach { listener ->
			listener?.onSelect(emptySet())
		}
	}

	fun onDestroy() {
		linkerUser = null
		listeners?.clear()
		listeners = null
	}

	fun onSingleSelect(userId: Long?, isSelected: Boolean) {
		if (!ProcessControl.invoke(ProcessControl.ConfigName.SelectAnim)) {
			return
		}
		listeners?.forEach { listener ->
			listener?.onSingleSelect(userId, isSelected)
		}
	}

	fun removeRoomSelectGiftUserListener(listener: OnRoomSelectGiftUserListener?): Boolean {
		return listeners?.remove(listener) ?: true
	}

	interface OnRoomSelectGiftUserListener {
		fun onSelect(selectedIds: Set<Long>)
		fun onSingleSelect(userId: Long?, isSelected: Boolean)
	}
}
