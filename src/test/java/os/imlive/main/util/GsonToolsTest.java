/*
 * Plain JUnit with no Robolectric. Checks that GsonTools writes an object to JSON and reads it
 * back, that it parses a JSON array into a typed list, and that EmptyUtil treats null and empty
 * collections the same.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** JSON round trips of IM payloads and cached lists; null lists count as empty. */
public class GsonToolsTest {

    /**
     * Package-private fields with no accessors. Gson reads and writes fields by reflection, so the
     * round trip works without getters.
     */
    static class Ack {
        String id;
        int count;
    }

    @Test
    public void objectRoundTrip() {
        Ack ack = new Ack();
        ack.id = "42";
        ack.count = 3;
        Ack back = GsonTools.fromJson(GsonTools.toJson(ack), Ack.class);
        assertEquals("42", back.id);
        assertEquals(3, back.count);
    }

    @Test
    public void listOfStrings() {
        List<String> history = GsonTools.toList("[\"a\",\"b\"]", String.class);
        assertEquals(Arrays.asList("a", "b"), history);
        // An empty string gives null rather than an empty list, so callers must check for null.
        assertNull(GsonTools.toList("", String.class));
    }

    @Test
    public void nullAndEmptyCollectionsAreEmpty() {
        // Null counts as empty, so no null check is needed before calling this.
        assertTrue(EmptyUtil.isEmpty(null));
        assertTrue(EmptyUtil.isEmpty(Collections.emptyList()));
        assertFalse(EmptyUtil.isEmpty(Collections.singletonList(1)));
        assertTrue(EmptyUtil.isNotEmpty(Collections.singletonList(1)));
    }
}
