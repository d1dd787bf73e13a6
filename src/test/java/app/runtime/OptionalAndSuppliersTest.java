/*
 * Checks PresentOptional's value, equality by content, hash and text, and that ServiceRegistry and
 * ValueSource each return the same object on repeated gets.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionalAndSuppliersTest {

    @Test
    public void presentOptionalEqualityHashAndText() {
        Optional optional = new PresentOptional("a");
        assertTrue(optional.isPresent());
        assertEquals("a", optional.get());
        // A separate String with equal content still matches, so equality compares values with
        // equals, not by identity.
        assertEquals(new PresentOptional(new String("a")), optional);
        assertNotEquals(new PresentOptional("b"), optional);
        assertNotEquals("a", optional);
        // The hash is the value's hash plus a fixed offset, so equal values give equal hashes.
        assertEquals("a".hashCode() + 1502476572, optional.hashCode());
        assertEquals("Optional.of(a)", optional.toString());
    }

    @Test
    public void suppliersGiveOneMemoizedValue() {
        assertTrue(ServiceRegistry.warmUp());
        assertSame(ServiceRegistry.INSTANCE.get(), ServiceRegistry.INSTANCE.get());
        Object value = ValueSource.INSTANCE.get();
        assertTrue(value instanceof SourceValue);
        assertSame(value, ValueSource.INSTANCE.get());
    }
}
