package os.imlive.main.mvvm.data.model.bean

/** A change of an item's collected state, posted through EventViewModel.collectEvent. */
data class CollectBus(val id: Long, val collect: Boolean)
