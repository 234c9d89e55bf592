/*
 * Callback that reports whether a rank flag shows and delivers a banner list.
 */
package os.imlive.main.ui.callback;

import java.util.List;

import os.imlive.main.data.model.Banner;

public interface OnRankFlagCallBack {
    void getRankFlag(boolean show);

    void getBannerList(List<? extends Banner> bannerList);
}
