/*
 * Feeds a list of CityBean.CityListDTO entries to a picker wheel, showing each entry's name. The
 * list must be set, through the list constructor or setMList, before any wheel call, since
 * getMList throws UninitializedPropertyAccessException while it is null.
 */
package os.imlive.main.ui.me.info.adapter;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import os.imlive.main.data.model.CityBean;
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter;

public final class CityAdapter implements WheelAdapter {

    public List<CityBean.CityListDTO> mList;

    public CityAdapter()  {
    }

    public CityAdapter(List<CityBean.CityListDTO> mList)  {
        this();
        setMList(mList);
    }

    @Override
    public int getItemsCount() {
        return this.getMList().size();
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1 yields an empty label, not an exception; getItemDataName
        // below indexes directly instead.
        if (index >= 0 && index < this.getMList().size()) {
            CityBean.CityListDTO item = this.getMList().get(index);
            return item.getName();
        } else {
            return "";
        }
    }

    @Override
    public int getMaximumLength() {
        return this.getMList().size();
    }

    public final List<CityBean.CityListDTO> getMList() {
        List<CityBean.CityListDTO> list = this.mList;
        if (list != null) {
            return list;
        }
        throw new UninitializedPropertyAccessException("mList");
    }

    public final void setMList(List<CityBean.CityListDTO> mList) {
        this.mList = mList;
    }

    public final String getItemDataName(int index){
        return getMList().get(index).getName();
    }
}
