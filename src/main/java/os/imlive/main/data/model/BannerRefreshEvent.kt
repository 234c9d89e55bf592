package os.imlive.main.data.model

/** New home banners, passed from the entertain tab to the recommend tab. */
class BannerRefreshEvent(val bannerList: List<Banner>)
