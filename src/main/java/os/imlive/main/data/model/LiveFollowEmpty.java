/*
 * Marker list item with no data that reports a fixed view type.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveFollowEmpty implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 9;
    }

}
