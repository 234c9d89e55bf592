/*
 * Holds the views of a custom-styled gift row (live, room or union gift): head with headwear, the text bubble with its background and the six border icons.
 * PubAdapter fills them in its binder for this holder.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

public class PubGiftCustomViewHolder extends PubCustomRowViewHolder {

    public PubGiftCustomViewHolder(View view) {
        super(view);
    }
}
