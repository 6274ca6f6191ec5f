/*
 * Starts StubServer on the loopback address with port 0, so any free port is used, and requests
 * each /files/ path that follows {host} in data.json. Each must answer 200 with a PNG that ImageIO
 * decodes or an MP4 with "ftyp" at bytes 4 to 8; two unnamed paths must answer 404.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The pictures and clips that the stub server's data names are served; other paths are not. */
public class StubServerFilesTest {
    @Test
    public void servesEveryNamedFileAndNoOther() throws Exception {
        StubServer server = StubServer.start("127.0.0.1", 0);
        String data = new Scanner(StubServer.class.getResourceAsStream("/stubserver/data.json"), "UTF-8").useDelimiter("\\A").next();
        // The group captures the path from /files/ up to the closing quote.
        Matcher named = Pattern.compile("\\{host}(/files/[^\"]+)").matcher(data);
        while (named.find()) {
            HttpURLConnection file = (HttpURLConnection) new URL(server.url() + named.group(1)).openConnection();
            assertEquals(named.group(1), 200, file.getResponseCode());
            try (InputStream in = file.getInputStream()) {
                if (named.group(1).endsWith(".png")) {
                    assertEquals("image/png", file.getContentType());
                    assertNotNull(named.group(1), ImageIO.read(in));
                } else {
                    assertEquals("video/mp4", file.getContentType());
                    // ISO-8859-1 maps each byte to one char, so chars 4 to 8 are the box type
                    // after the 4-byte size.
                    assertEquals("ftyp", new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().substring(4, 8));
                }
            }
        }
        assertEquals(404, ((HttpURLConnection) new URL(server.url() + "/files/banner/banner9.png").openConnection()).getResponseCode());
        assertEquals(404, ((HttpURLConnection) new URL(server.url() + "/files/video").openConnection()).getResponseCode());
        server.stop();
    }
}
