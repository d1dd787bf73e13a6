/*
 * Runs HttpNetworkClient against an in-process JDK HttpServer whose request path chooses the
 * response status, so no outside network is needed. A 200 yields the body stream, which closing
 * the client shuts. A 404 maps to FileNotFoundException and a 503 to ServiceUnavailableException.
 * Any other error code becomes a plain IOException whose message carries the code.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpNetworkClientTest {

    private HttpServer server;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path after the slash is the status to answer with; for example, /404 answers 404
            // with the body "status 404".
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = ("status " + code).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(int code) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + code;
    }

    @Test
    public void okGivesTheBodyAndCloseClosesTheStream() throws IOException {
        HttpNetworkClient client = new HttpNetworkClient();
        InputStream in = client.openStream(url(200));

        assertEquals("status 200", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        client.close();
        // Reading after close fails, so closing the client also closes the stream it handed out.
        assertThrows(IOException.class, in::read);
    }

    @Test
    public void badStatusesThrowTheirExceptions() {
        assertThrows(FileNotFoundException.class, () -> new HttpNetworkClient().openStream(url(404)));
        assertThrows(ServiceUnavailableException.class, () -> new HttpNetworkClient().openStream(url(503)));
        HttpNetworkClient client = new HttpNetworkClient();
        IOException other = assertThrows(IOException.class, () -> client.openStream(url(500)));
        // assertThrows accepts subclasses, so the exact class is checked here.
        assertSame(IOException.class, other.getClass());
        assertEquals("Bad response: 500", other.getMessage());
        client.close();
    }
}
