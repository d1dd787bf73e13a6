/*
 * Shows that ContainerLoadTask does no loading on the calling thread and instead posts the work
 * through the executor the ContainerLoader was given; running the posted Runnable then reads the
 * stored resource file and hands its bytes to the callback.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerLoadTaskTest {

    @Test
    public void loadIsRepostedOntoTheLoadersExecutor() throws Exception {
        ResourceReader reader = new ResourceReader(new ServiceContext(RuntimeEnvironment.getApplication(), null));
        // Writes a single byte to the file ResourceReader keeps for this container id, so the load
        // has content to find.
        Files.write(reader.getResourceFile("GTM-ABC").toPath(), new byte[] {9});
        AssetTaskTest.Recorder recorder = new AssetTaskTest.Recorder();
        List<Runnable> posted = new ArrayList<>();

        new ContainerLoadTask(new ContainerLoader(reader, "GTM-ABC", recorder, posted::add)).run();
        assertTrue("nothing loads on the calling thread", recorder.heard.isEmpty());

        assertEquals(1, posted.size());
        posted.get(0).run();
        assertArrayEquals(new byte[] {9}, (byte[]) recorder.heard.get(0));
    }
}
