/*
 * Supplies the anti-aliased Paint behind RoomFightResultProgressView's left lazy delegate, and
 * init then sets the left gradient on it.
 */
package os.imlive.main.ui.live.widget;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomFightResultProgressViewPaintLeftInitializer extends Lambda<Paint> implements Function0<Paint> {
    /**
     * Being stateless, one instance serves every view.
     */
    public static final RoomFightResultProgressViewPaintLeftInitializer INSTANCE = new RoomFightResultProgressViewPaintLeftInitializer();

    public RoomFightResultProgressViewPaintLeftInitializer() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }

    @Override
    public final Paint invoke() {
        // The lazy delegate builds this paint once per view, on first use.
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
