package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The beloved-voice banner at the top of the recommend tab (item type 13); it carries no data.
 */
public class HomeBelovedBanner implements MultiItemEntity {
    public static final int ITEM_TYPE = 13;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
