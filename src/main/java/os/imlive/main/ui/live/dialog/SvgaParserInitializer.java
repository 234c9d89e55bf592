/*
 * Builds a new SVGAParser for the stored context each time it is invoked. GuidePopupWindow passes
 * it to LazyKt.lazy, so the parser is created only on first access.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SvgaParserInitializer
extends Lambda<SVGAParser> implements Function0<SVGAParser> {
    public final Context context;

    @Override
    public final SVGAParser invoke() {
        return new SVGAParser(this.context);
    }

    public SvgaParserInitializer(Context context) {
        super(0);
        this.context = context;
    }
}
