package os.imlive.main.data.model

/** Removes the beloved-voice banner from the recommend tab. */
class BelovedBannerRemoveEvent
