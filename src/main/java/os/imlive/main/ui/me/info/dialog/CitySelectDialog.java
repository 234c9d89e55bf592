/*
 * Bottom-anchored two-wheel province and city picker. The constructor inflates dialog_city_select,
 * and initView parses city_data.json, read through ResourceUtil, into a CityBean list that feeds
 * the province wheel. A province change rebuilds the city wheel from that province's city list.
 * The confirm button reads both wheels' current texts, passes them to the callback as two
 * arguments, province first, and dismisses. showDialog sizes the window and shows it unless the
 * owner activity is finishing.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.CityBean;
import os.imlive.main.ui.me.info.adapter.CityAdapter;
import os.imlive.main.ui.me.info.adapter.ProvinceAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.ResourceUtil;

/**
 * 选择城市的dialog
 *
 */
public final class CitySelectDialog extends Dialog {

    public List<CityBean.CityListDTO> mList = new ArrayList<>();

    public CitySelectCallback callback;

    public int currentItem;

    public CitySelectDialog(Context context, CitySelectCallback callback) {
        super(context, R.style.MyDialogStyle);
        // Only an Activity context is recorded as owner, and showDialog later checks that owner
        // for finishing.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city_select, null);
        setContentView(view);
        initView(view);
    }

    public CitySelectCallback getCallback() {
        return callback;
    }

    public void setCallback(CitySelectCallback callback) {
        this.callback = callback;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public interface CitySelectCallback {
        void getValue(Object... args);
    }

    public List<CityBean.CityListDTO> getMList() {
        return mList;
    }

    public void setMList(List<CityBean.CityListDTO> mList) {
        this.mList = mList;
    }

    public void initView(View view) {

        WheelView provinceWheelView = view.findViewById(R.id.provinceWheelView);
        WheelView cityWheelView = view.findViewById(R.id.cityWheelView);
        // TEXT_SIZE is assigned in pixels, converted from 18sp for the current density.
        provinceWheelView.TEXT_SIZE = DensityUtil.sp2px(18);
        cityWheelView.TEXT_SIZE = DensityUtil.sp2px(18);

        //解析数据
        String json = ResourceUtil.getJson(getContext(), "city_data.json");
        List<CityBean> bean = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());

        //设置省的数据
        provinceWheelView.setAdapter(new ProvinceAdapter(bean));
        // The start index is set before the change listener exists, so this first move cannot
        // reach it.
        provinceWheelView.setCurrentItem(1);

        provinceWheelView.addChangingListener((wheel, oldIndex, newIndex) -> {
            // The city wheel always restarts at its first entry when the province changes, and
            // newIndex indexes straight into the parsed list.
            cityWheelView.setAdapter(new CityAdapter(bean.get(newIndex).getCityList()));
            cityWheelView.setCurrentItem(0);
        });

        // After 100 ms the wheel moves from 1 to 0 with the listener attached. This is the first
        // point where the city wheel gets an adapter, and the province wheel is also made visible
        // here.
        provinceWheelView.postDelayed(() -> {
            provinceWheelView.setCurrentItem(0);
            provinceWheelView.setVisibility(View.VISIBLE);
        }, 100);


        //操作
        TextView ok = view.findViewById(R.id.sure_tv);
        TextView cancel = view.findViewById(R.id.cancel_tv);

        ok.setOnClickListener(v -> {
            // Texts are looked up by each wheel's current index at click time.
            String province = provinceWheelView.getAdapter().getItem(provinceWheelView.getCurrentItem());
            String city = cityWheelView.getAdapter().getItem(cityWheelView.getCurrentItem());

            if (callback != null) {
                callback.getValue(province, city);
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        // Each attribute is set only when the window exists; the width fills the screen and the
        // content sits at the bottom.
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        if (window != null) {
            window.setAttributes(params);
        }
        // An owner activity that is finishing gets no show() call. Any other context always
        // shows.
        if (getOwnerActivity() != null) {
            if (!getOwnerActivity().isFinishing()) {
                show();
            }
        } else {
            show();
        }
    }
}
