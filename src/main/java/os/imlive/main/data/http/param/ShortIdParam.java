/*
 * Holds a list of short ids. A no-argument constructor supplies an empty list, so the list field
 * starts out non-null.
 */
package os.imlive.main.data.http.param;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShortIdParam {
	public List<Long> shortIds;

	public ShortIdParam(List<Long> shortIds) {
		// A null list is rejected here with an exception, before the field is set; the setter
		// checks the same way.
		Intrinsics.checkNotNullParameter(shortIds, "shortIds");
		this.shortIds = shortIds;
	}


	public final List<Long> getShortIds() {
		return shortIds;
	}


	public final void setShortIds(List<Long> shortIds) {
		Intrinsics.checkNotNullParameter(shortIds, "<set-?>");
		this.shortIds = shortIds;
	}

	// Default-value constructor: bit 0 of mask replaces the list with an empty one
	public ShortIdParam(List shortIds, int mask, DefaultConstructorMarker marker) {
		// Bit 0 is tested before the list reaches the null check, so a null list with mask 1 is
		// accepted.
		this((mask & 1) != 0 ? CollectionsKt.emptyList() : shortIds);
	}

	public ShortIdParam() {
		// Passes null with mask 1, so the list becomes an empty list and the null check passes.
		this(null, 1, null);
	}
}
