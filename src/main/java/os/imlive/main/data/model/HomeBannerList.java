/*
 * Wraps a banner list as one multi-item row whose item type is always 5, so an adapter that
 * switches on getItemType can place it among other rows.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The banner strip as one row of the home lists (item type 5).
 */
public class HomeBannerList implements MultiItemEntity {
    public static final int ITEM_TYPE = 5;

    public List<Banner> banners;

    /**
     * Leaves banners null until setBanners is called.
     */
    public HomeBannerList() {
    }

    public HomeBannerList(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
