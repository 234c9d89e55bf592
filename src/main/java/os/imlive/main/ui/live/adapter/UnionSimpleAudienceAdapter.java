/*
 * The union room's row of audience avatars: the same row as the single-anchor room's.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;

public class UnionSimpleAudienceAdapter extends SimpleAudienceAdapter {

    public UnionSimpleAudienceAdapter(Context context) {
        super(context);
    }
}
