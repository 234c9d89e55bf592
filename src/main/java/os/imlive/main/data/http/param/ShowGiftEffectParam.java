/*
 * Holds one integer gift-effect flag. The no-argument constructor sets it to 0, and it can be read
 * or changed through the getter and setter.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowGiftEffectParam {
	public int showGiftEffect;

	public ShowGiftEffectParam(int showGiftEffect) {
		this.showGiftEffect = showGiftEffect;
	}

	// Default-value constructor: bit 0 of mask replaces the argument with 0
	public ShowGiftEffectParam(int showGiftEffect, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : showGiftEffect);
	}

	public ShowGiftEffectParam() {
		// Mask 1 drops the placeholder 0, so the field ends as 0.
		this(0, 1, null);
	}


	public final int getShowGiftEffect() {
		return showGiftEffect;
	}


	public final void setShowGiftEffect(int showGiftEffect) {
		this.showGiftEffect = showGiftEffect;
	}
}
