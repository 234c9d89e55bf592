/*
 * Wraps recommended anchors as one row of a multi-type list; getItemType returns 1, the value the
 * adapter uses to pick its layout.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SystemRecommendAnchor implements MultiItemEntity {
    public List<Anchor> recommendAnchor;

    public List<Anchor> getRecommendAnchor() {
        return recommendAnchor;
    }

    public void setRecommendAnchor(List<Anchor> recommendAnchor) {
        this.recommendAnchor = recommendAnchor;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
