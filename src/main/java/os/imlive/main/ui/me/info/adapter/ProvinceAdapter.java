/*
 * Lets a wheel picker read CityBean names by index. The list comes in through the constructor or
 * setMList and must be set before the wheel queries the adapter.
 */
package os.imlive.main.ui.me.info.adapter;

import java.util.List;

import os.imlive.main.data.model.CityBean;
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter;

public final class ProvinceAdapter implements WheelAdapter {
    public List<CityBean> mList;


    @Override
    public String getItem(int index) {
        // An index outside the list returns an empty string. For a list of 5 items, index 5 or -1
        // gives "".
        if (index >= 0 && index < getMList().size()) {
            return getItemDataName(index);
        }
        return "";
    }

    /**
     * No bounds check here. getItem is the guarded entry point.
     */
    public final String getItemDataName(int index) {
        return this.getMList().get(index).getName();
    }

    @Override
    public int getItemsCount() {
        return this.getMList().size();
    }

    @Override
    public int getMaximumLength() {
        // Returns the list size, the same value as getItemsCount.
        return this.getMList().size();
    }


    public ProvinceAdapter() {
    }

    public ProvinceAdapter(List<CityBean> mList) {
        this();
        this.setMList(mList);
    }

    public final List<CityBean> getMList() {
        return this.mList;
    }

    public final void setMList(List<CityBean> mList) {
        this.mList = mList;
    }
}
