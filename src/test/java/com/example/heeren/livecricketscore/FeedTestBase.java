/*
 * Gives each feed test its own copy of stubs/feed in a temporary folder served by a FeedServer, so
 * a test can delete or rewrite files without touching the shared stubs; after each test the server
 * and any cut-off listener are stopped. The helpers drive the app from outside: waitUntil runs the
 * main looper against real time while network threads work, nextActivity and startedIntents take
 * started intents off the queue, open builds the activity an intent names, and texts reads what a
 * view shows. Order matters, since cutOff changes the proxy port for every later request of the
 * test.
 */
package com.example.heeren.livecricketscore;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.heeren.livecricketscore.Activities.LoadingActivity;
import com.example.heeren.livecricketscore.Activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import feed.FeedServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the feed stand-in, serving a copy of stubs/feed that the test may change.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The copy being served; tests edit it, and cutOff's server reads its bodies from it too.
     */
    protected File feed;
    private FeedServer server;
    /**
     * Null unless cutOff ran in this test.
     */
    private ServerSocket cutServer;

    @Before
    public void startFeed() throws IOException {
        feed = tmp.newFolder("feed");
        Path from = new File("stubs/feed").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk gives the root first and each directory before its entries, so
            // directories exist before files are copied into them.
            for (Path path : (Iterable<Path>) files::iterator) {
                // Maps stubs/feed/a/b.json to feed/a/b.json; the root maps to the feed folder
                // itself, which already exists.
                Path to = feed.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to);
                }
            }
        }
        server = new FeedServer(feed);
        // Routes the app's HTTP requests through the server rather than the real hosts.
        server.useAsProxy();
    }

    @After
    public void stopFeed() throws IOException {
        server.stop();
        // Only set when cutOff ran; closing it ends its accept loop.
        if (cutServer != null) {
            cutServer.close();
        }
    }

    /**
     * From now on the feed is served by a server whose connection drops half way through each body
     * whose path ends with cut, as when the network goes while the app reads.
     */
    protected void cutOff(String cut) throws IOException {
        // Port 0 lets the system pick a free port, bound to loopback only, with a backlog of 50.
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // Runs until stopFeed closes the listener; accept then throws, the catch swallows it
            // and the loop ends.
            while (!listener.isClosed()) {
                try (Socket socket = listener.accept()) {
                    // ISO-8859-1 maps each byte to one character, so the request line reads
                    // whatever bytes arrive.
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    String path = URI.create(request.readLine().split(" ")[1]).getPath();
                    // At end of stream readLine returns null, which throws here and is swallowed
                    // below, dropping the connection.
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    // The leading slash of the path still resolves under feed; a missing file
                    // throws and the connection closes with no answer.
                    byte[] body = Files.readAllBytes(new File(feed, path).toPath());
                    // A 1000-byte body whose path ends with cut sends only its first 500 bytes.
                    int length = path.endsWith(cut) ? body.length / 2 : body.length;
                    OutputStream out = socket.getOutputStream();
                    // The chunk size is the number of bytes actually sent, 1f4 for 500, so a cut
                    // body is a well-formed but unfinished chunk.
                    out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nConnection: close\r\n\r\n"
                            + Integer.toHexString(length) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(body, 0, length);
                    // A cut body gets no closing chunk; the socket then closes, so the client sees
                    // the stream end mid-response and fails rather than reading a short body as
                    // complete.
                    out.write((length < body.length ? "" : "\r\n0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException | RuntimeException e) {
                    // the connection is dropped
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if the listener is never closed.
        thread.setDaemon(true);
        thread.start();
        cutServer = listener;
        // Only the proxy port changes here; the proxy host set before is kept.
        System.setProperty("http.proxyPort", String.valueOf(listener.getLocalPort()));
    }

    /**
     * Runs the main looper, its clock going on with real time, and lets background work go on,
     * until done is true (at most 15 s).
     */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock on by 20 ms and runs what falls due, so delayed posts
            // run as well.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Checked after idling, so results posted by background threads have been handled
            // first.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being lost.
                throw new AssertionError(e);
            }
        }
        // fail throws, so a caller never continues past a timeout.
        fail("timed out");
    }

    /**
     * The next activity the app starts.
     */
    protected static Intent nextActivity() {
        final Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-slot array keeps the intent the condition
        // found; finding it also takes it off the queue.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Every activity started so far and not yet taken, newest first.
     */
    protected static List<Intent> startedIntents() {
        List<Intent> started = new ArrayList<>();
        // Each call takes one intent off the queue, so an empty result means the app started
        // nothing that was not already taken.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /**
     * Starts the activity an intent names, as the host does, and lets it draw.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Implicit intents, such as one with only an action, have no component and cannot be built
        // here.
        assertNotNull(intent.getComponent());
        // Unchecked: if T does not match the named class, the caller gets a ClassCastException
        // when it assigns the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during setup so the first draw and any posted loads happen before the
        // caller looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The app's start: the splash, which loads the feed and opens the home screen.
     */
    protected static MainActivity openHome() throws ClassNotFoundException {
        // The splash itself is not kept; only the home intent it starts is used.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        return open(nextActivity());
    }

    /**
     * The view of the page at position of a FragmentPagerAdapter on the pager crick_pager.
     */
    protected static View pageView(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>;
        // a page not yet created has no fragment, and the lookup then throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.crick_pager + ":" + position).getView();
    }

    /**
     * Taps card n of the home menu, which loads its feed and opens its screen.
     */
    protected static Intent openHomeCard(MainActivity home, int n) {
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.crick_cardList);
        // findViewHolderForAdapterPosition returns null for a card not laid out, so card n must be
        // on screen.
        cards.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.crick_ll1).performClick();
        return nextActivity();
    }

    /**
     * The texts of the shown TextViews under view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only the view's own visibility is checked, not clipping, so text scrolled out of sight
        // is still collected; an invisible or gone view prunes its subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
