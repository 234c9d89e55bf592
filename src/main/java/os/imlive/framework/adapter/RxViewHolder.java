package os.imlive.framework.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder of the framework adapters; finds and caches the row's views by id (getView).
 */
public class RxViewHolder extends BaseViewHolder {

    public RxViewHolder(@NonNull View view) {
        super(view);
    }
}
