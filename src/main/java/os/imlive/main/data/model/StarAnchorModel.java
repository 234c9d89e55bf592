/*
 * Wraps a list of anchors as one row of a multi-type list, reporting item type 15 so the adapter
 * can pick that row's layout.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public final class StarAnchorModel implements MultiItemEntity {
  public List<? extends Anchor> starLiveList;

  @Override
  public int getItemType() {
    return 15;
  }

  /**
   * @return List<Anchor> return the starLiveList
   */
  public final List<Anchor> getStarLiveList() {
    // The unchecked cast returns the same list object, typed as List<Anchor>.
    return (List<Anchor>) starLiveList;
  }

  /**
   * @param starLiveList the starLiveList to set
   */
  public final void setStarLiveList(List<? extends Anchor> starLiveList) {
    this.starLiveList = starLiveList;
  }
}
