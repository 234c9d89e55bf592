package os.imlive.main.data.model

/** A page of the anchors one can cooperate with. */
data class PartnerParam(val limit: Int, val offset: Int)
