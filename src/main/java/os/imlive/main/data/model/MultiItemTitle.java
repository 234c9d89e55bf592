package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title in the search results (item type 1).
 */
public class MultiItemTitle implements MultiItemEntity {
    public static final int ITEM_TYPE = 1;

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
