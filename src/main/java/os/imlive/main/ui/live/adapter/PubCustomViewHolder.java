/*
 * Holds the views of a custom-styled chat row: head with headwear, the text bubble with its background and the six border icons.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

public class PubCustomViewHolder extends PubCustomRowViewHolder {

    public PubCustomViewHolder(View view) {
        super(view);
    }
}
