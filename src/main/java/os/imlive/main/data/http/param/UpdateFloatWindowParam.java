/*
 * Holds one boolean close flag. The no-argument constructor leaves it false, and it can be read or
 * changed through the getter and setter.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateFloatWindowParam {
	public boolean close;

	public UpdateFloatWindowParam(boolean close) {
		super();
		this.close = close;
	}

	// Default-value constructor: bit 0 of mask replaces the argument with false
	public UpdateFloatWindowParam(boolean close, int mask, DefaultConstructorMarker marker) {
		// Only a set bit 0 forces false; with mask 0 the given value is kept.
		this((mask & 1) != 0 ? false : close);
	}

	public UpdateFloatWindowParam() {
		// Mask 1 sets close to false whatever the first argument is.
		this(false, 1, null);
	}

	public final boolean getClose() {
		return this.close;
	}


	public final void setClose(boolean close) {
		this.close = close;
	}
}
