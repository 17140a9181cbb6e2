/*
 * Base for the Robolectric tests that need the backend. Before each test it writes a data file
 * into a temporary folder, with two owners, two vehicles of the first owner, four trips and two
 * driver status events. It then starts TaxiServer on a free loopback port and points the app at it
 * through the harinetaxi.server system property. The helpers drive the real LoginActivity as a
 * user would and pump the main looper while the AsyncTasks finish. After each test the serial
 * AsyncTask queue is drained before the server stops.
 */
package lorrovio.harinetaxi_owner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lorrovio.harinetaxi_owner.activity.LoginActivity;
import server.TaxiServer;

/** Runs the backend stand-in on a free port of 127.0.0.1, with trips of today and of last month. */
public abstract class ServerTest {

    /**
     * The trip and status times are built from these, so the day and month figures hold on any run
     * day; the LAST_MONTH trip lies outside both this day and this month.
     */
    protected static final LocalDate TODAY = LocalDate.now(), LAST_MONTH = TODAY.minusMonths(1);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // TemporaryFolder deletes the file after each test, so every test starts from the same
        // data.
        File data = folder.newFile("data.txt");
        Files.write(data.toPath(), String.join("\n",
                "version|2.5",
                "owner|ravi|taxi123|7|key7",
                "owner|mani|pass8|8|key8",
                "vehicle|7|1|TN01A|Kumar|900|1000|1500|10000",
                "vehicle|7|2|TN02B|Selvam|901|2000|1500|20000",
                "trip|TN01A|Guindy|Airport|" + TODAY + " 09:00:00|12|300",
                "trip|TN01A|Airport|Adyar|" + TODAY + " 11:00:00|8|200",
                "trip|TN01A|Egmore|Porur|" + LAST_MONTH + " 10:00:00|20|450",
                "trip|TN02B|Tambaram|Egmore|" + TODAY + " 08:00:00|25|600",
                "status|7|Kumar|1|" + TODAY + " 07:00:00",
                "status|7|Kumar|2|" + TODAY + " 12:00:00").getBytes());
        // Port 0 lets the system choose a free port; the port actually bound is read back for the
        // URL.
        server = TaxiServer.start(0, data.getPath());
        // Set anew in every test, before any sign-in, because each test's server gets a different
        // port.
        System.setProperty("harinetaxi.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() throws Exception {
        // let the requests still queued end before the server stops, so that none waits on it in a later test
        FutureTask<Object> queued = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in queue order, so this empty task ends only
        // after every task queued before it. get throws TimeoutException after 5 s, which fails
        // the test.
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(5, TimeUnit.SECONDS);
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, while the AsyncTasks talk to the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. Each round sleeps so the worker thread's HTTP
        // call can progress, then idles the paused main looper so that onPostExecute and other
        // posted work run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails with an assertion instead of letting the test
        // go on.
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in from the launcher activity as a user would; returns it once its task has ended. */
    protected static LoginActivity signIn(String name, String password, BooleanSupplier done) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
        // With no condition, success is detected by finish() in onPostExecute; a refused sign-in
        // never finishes, so those callers pass their own condition, such as a toast appearing.
        waitFor(done == null ? login::isFinishing : done);
        return login;
    }

    /** Signs in and returns the intent that opens the main screen. */
    protected static Intent signedIn(String name, String password) throws Exception {
        // getNextStartedActivity returns and removes the intent recorded from startActivity.
        return shadowOf(signIn(name, password, null)).getNextStartedActivity();
    }
}
