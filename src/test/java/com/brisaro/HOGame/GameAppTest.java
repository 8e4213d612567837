/*
 * Runs the game activity under Robolectric against a local HTTP server and checks what
 * HttpClient's requests report. Depending on its arguments, a request reports either to GameApp's
 * loading screen or to NHelper log lines. The server's paths give text, an echo, a redirect, a
 * ranged file, a held response and failing responses. await pumps the main looper until a
 * condition holds.
 */
package com.brisaro.HOGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvivia.bietdoi.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallevex.ryfltandrsdk.DartSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The app's start, and the game's HTTP requests reported to GameApp ("WALL") or to NHelper. */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /**
     * 40000 bytes with distinct first and last bytes, so a truncated, shifted or duplicated copy
     * fails the byte comparison.
     */
    private static final byte[] CONTENT = new byte[40000];

    static {
        Arrays.fill(CONTENT, (byte) 'x');
        CONTENT[0] = 'a';
        CONTENT[CONTENT.length - 1] = 'z';
    }

    /**
     * Holds the /held response until the test counts it down, so a download can be cancelled while
     * it waits.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * volatile because the server's pool threads write it and the test thread reads it.
     */
    private volatile String lastRange;
    private HttpServer server;
    private DartSide dart;
    private GameApp game;
    private File target;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        dart = new DartSide();
        // No initSDK answer is set yet, so this start ends in a failed init.
        game = dart.startGame();
        target = new File(game.getFilesDir(), "pack.zip");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int code = 200;
        if (path.equals("/text")) {
            body = "hello".getBytes();
        } else if (path.equals("/echo")) {
            body = exchange.getRequestBody().readAllBytes();
        } else if (path.equals("/moved")) {
            exchange.getResponseHeaders().set("Location", url("/file"));
            code = 302;
        } else if (path.equals("/file") || path.equals("/held") || path.equals("/whole")) {
            if (path.equals("/held")) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            // The offset is the Range header with every non-digit removed, so "bytes=10000-" gives
            // 10000. /whole ignores Range and always sends the whole content from byte 0.
            int from = lastRange == null || path.equals("/whole") ? 0 : Integer.parseInt(lastRange.replaceAll("\\D", ""));
            body = Arrays.copyOfRange(CONTENT, from, CONTENT.length);
            // The status follows the offset: 416 at or past the end, 200 from byte 0, and 206 for
            // a part. For example, offset 40000 gives 416 with an empty body.
            code = from >= CONTENT.length ? 416 : from == 0 ? 200 : 206;
        } else {
            code = path.equals("/boom") ? 500 : 404;
        }
        // -1 tells HttpServer there is no body; otherwise the exact length is declared.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds, and idles the main looper each round
        // so that posts from HttpClient.handler run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("NHelper").stream().anyMatch(item -> item.msg.equals(message));
    }

    private String tip() {
        return ((TextView) game.findViewById(R.id.start_loading_tip)).getText().toString();
    }

    private boolean tipIs(int stringId) {
        return tip().equals(game.getString(stringId));
    }

    @Test
    public void appStartsTheSdkAndGoesOnByItsAnswer() {
        // start() began the game with no Dart answer to initSDK: notImplemented is a failed init.
        assertTrue(tipIs(R.string.Init_Failed));
        dart.answers.put("initSDK", DartSide.map("status", false));
        game = dart.startGame();
        assertTrue(tipIs(R.string.Init_Failed));
        assertTrue(dart.args("autoLogin").isEmpty());

        dart.answers.put("initSDK", DartSide.map("status", true));
        game = dart.startGame();
        assertEquals(1, dart.args("autoLogin").size());
    }

    @Test
    public void requestStringGetReportsToTheGameOrTheEngine() throws Exception {
        // The port was free and is now closed, so the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpClient.RequestStringGet("http://127.0.0.1:" + closedPort + "/text", false);
        await(() -> tipIs(R.string.CouldntConnect_Failed));
        HttpClient.RequestStringGet(url("/text"), false);
        await(() -> tip().equals("hello"));
        // With the flag false, a 500 shows the same connect-failure text as a refused connection.
        HttpClient.RequestStringGet(url("/boom"), false);
        await(() -> tipIs(R.string.CouldntConnect_Failed));

        // With the flag true, a 500 still reports error=false with the
        // ERROR=MOERROR_SERVER_EXCEPTION; text, while a 404 reports error=true with an empty
        // result.
        int ok = HttpClient.RequestStringGet(url("/text"), true);
        int boom = HttpClient.RequestStringGet(url("/boom"), true);
        int missing = HttpClient.RequestStringGet(url("/missing"), true);
        await(() -> logged("request " + ok + " error=false result=hello")
                && logged("request " + boom + " error=false result=ERROR=MOERROR_SERVER_EXCEPTION;")
                && logged("request " + missing + " error=true result="));
    }

    @Test
    public void requestStringPostSendsItsBody() throws InterruptedException {
        int id = HttpClient.RequestStringPost(url("/echo"), "a=1&b=2");
        await(() -> logged("request " + id + " error=false result=a=1&b=2"));
    }

    @Test
    public void downFileGetFollowsARedirectAndShowsProgress() throws Exception {
        // /moved answers 302 to /file, so the full content and 100% progress must arrive through
        // the redirect.
        HttpClient.DownFileGet(url("/moved"), "?v=1", target.getPath(), "", false, false);
        await(() -> tipIs(R.string.DownloadComplete));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
        assertEquals(100, ((ProgressBar) game.findViewById(R.id.start_loading_progress)).getProgress());
        assertEquals("100%", ((TextView) game.findViewById(R.id.progressText)).getText().toString());
    }

    @Test
    public void downFileGetResumesFromThePartialTempFileAndRestartsFromAWholeOne() throws Exception {
        // A 10000-byte partial in the .d temp file must be resumed with Range bytes=10000-, and
        // progress is counted against the full 40000.
        Files.write(new File(target.getPath() + ".d").toPath(), Arrays.copyOf(CONTENT, 10000));
        int id = HttpClient.DownFileGet(url("/file"), "", target.getPath(), "", true, true);
        await(() -> logged("download " + id + " error=false"));
        assertEquals("bytes=10000-", lastRange);
        assertTrue(logged("progress " + id + " 40000/40000"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));

        // A temp file that already holds all 40000 bytes makes the server answer 416, and the
        // download must still end with the full file.
        Files.write(new File(target.getPath() + ".d").toPath(), CONTENT);
        int again = HttpClient.DownFileGet(url("/file"), "", target.getPath(), "", true, true);
        await(() -> logged("download " + again + " error=false"));
        assertTrue(logged("progress " + again + " 40000/40000"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));

        // /whole answers 200 with all 40000 bytes despite the range, so they must not be appended
        // to the 10000-byte partial, which would make 50000.
        Files.write(new File(target.getPath() + ".d").toPath(), Arrays.copyOf(CONTENT, 10000));
        int whole = HttpClient.DownFileGet(url("/whole"), "", target.getPath(), "", true, true);
        await(() -> logged("download " + whole + " error=false"));
        assertTrue(logged("progress " + whole + " 40000/40000"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void cancelRequestStopsTheDownloadAndKeepsTheTempFile() throws Exception {
        // The download is cancelled while the server holds it. After release, the transfer stops
        // early, the partial .d file is kept, and the target is never created.
        int id = HttpClient.DownFileGet(url("/held"), "", target.getPath(), "", false, false);
        HttpClient.CancelRequest(id);
        release.countDown();
        await(() -> tipIs(R.string.Download_Failed));
        long kept = new File(target.getPath() + ".d").length();
        assertTrue(kept > 0 && kept < CONTENT.length);
        assertFalse(target.exists());
        // Once the request has ended, its id is no longer reported as stopped.
        assertFalse(HttpClient.IsStopThread(id));
    }

    @Test
    public void downFilePostWritesTheFile() throws Exception {
        int id = HttpClient.DownFilePost(url("/file"), "", target.getPath(), "", false);
        await(() -> logged("download " + id + " error=false"));
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));

        // The stale "old" temp content must not reach the result: the target holds only the echoed
        // body.
        Files.write(new File(target.getPath() + ".d").toPath(), "old".getBytes());
        int posted = HttpClient.DownFilePost(url("/echo"), "a=1&b=2", target.getPath(), "", true);
        await(() -> logged("download " + posted + " error=false"));
        assertEquals("a=1&b=2", Files.readString(target.toPath()));
    }
}
