/*
 * Checks that SavedResourceLoader reads the file ResourceReader keeps for a container id and
 * passes its bytes to the callback, and that it reports a failure for an id with no saved file.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedResourceLoaderTest {

    @Test
    public void savedResourceIsReadOrFailsWithCodeOne() throws Exception {
        ResourceReader reader = new ResourceReader(new ServiceContext(RuntimeEnvironment.getApplication(), null));
        File saved = reader.getResourceFile("GTM-ABC");
        Files.write(saved.toPath(), new byte[] {1, 2, 3});
        AssetTaskTest.Recorder recorder = new AssetTaskTest.Recorder();

        // Both loaders run on the test thread and report into the same recorder in call order, so
        // the bytes come first and the failure entry with code 1 second.
        new SavedResourceLoader(reader, "GTM-ABC", recorder).run();
        new SavedResourceLoader(reader, "GTM-NONE", recorder).run();

        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) recorder.heard.get(0));
        assertEquals("failure 0,1", recorder.heard.get(1));
    }
}
