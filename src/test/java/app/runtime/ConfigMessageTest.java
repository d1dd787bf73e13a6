/*
 * Checks ConfigMessage's default instance and its dynamicMethod dispatch by integer code,
 * MetadataBuilder's setters and their copy on write once built, and the range check of
 * ValueTypeVerifier. Code 1 gives a byte flag, 3 a RawMessageInfo around the default instance, 4 a
 * new message, 5 a builder and 6 the default instance itself.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class ConfigMessageTest {

    @Test
    public void defaultsAndDispatch() {
        ConfigMessage message = ConfigMessage.getDefaultInstance();
        assertFalse(message.hasMode());
        // Mode reads 1 while hasMode is false, so an unset mode reads as 1, not 0.
        assertEquals(1, message.getMode());
        assertEquals("", message.getName());
        assertEquals("", message.getLabel());
        assertTrue(message.getItemsList().isEmpty());

        assertEquals((byte) 1, message.dynamicMethod(1, null, null));
        RawMessageInfo info = (RawMessageInfo) message.dynamicMethod(3, null, null);
        assertSame(message, info.defaultInstance);
        assertTrue(Arrays.asList(info.objects).contains(ValueTypeVerifier.INSTANCE));
        Object created = message.dynamicMethod(4, null, null);
        assertTrue(created instanceof ConfigMessage);
        // Code 4 gives a new message, distinct from the default one that code 6 hands back.
        assertNotSame(message, created);
        assertTrue(message.dynamicMethod(5, null, null) instanceof ConfigMessageBuilder);
        assertSame(message, message.dynamicMethod(6, null, null));
    }

    @Test
    public void metadataBuilderSetsItsMessage() {
        MetadataBuilder builder = new MetadataBuilder().setTimestamp(42L).setName("n").setVersion("1.0");
        // builder.instance is the message the setters write into; it is read here without any
        // build step.
        Metadata built = (Metadata) builder.instance;
        assertEquals(42L, built.getTimestamp());
        assertEquals("n", built.getName());
        assertEquals("1.0", built.getVersion());
        assertEquals("", Metadata.getDefaultInstance().getName());

        // Once built, a change goes to a copy and the built message stays as it was.
        builder.isBuilt = true;
        builder.setName("m");
        assertFalse(builder.isBuilt);
        assertEquals("n", built.getName());
        assertEquals("m", ((Metadata) builder.instance).getName());
        assertEquals(42L, ((Metadata) builder.instance).getTimestamp());
    }

    @Test
    public void valueTypeVerifierAcceptsKnownNumbersOnly() {
        // Only known numbers pass: 0 is accepted, while -1 below the range and 1000 above it are
        // rejected.
        assertTrue(ValueTypeVerifier.INSTANCE.test(0));
        assertFalse(ValueTypeVerifier.INSTANCE.test(-1));
        assertFalse(ValueTypeVerifier.INSTANCE.test(1000));
    }
}
