/*
 * Runs the Book_Check service by hand after a real sign-in. Each onHandleIntent schedules the next
 * run 5 s ahead by alarm and fetches the owner's next unseen driver status event, posting it as
 * notification 1. The login event comes first: it plays a sound, stores the server's version and
 * opens MainActivity. The break event then replaces the notification silently and opens nothing.
 * After upstopservice a run schedules no alarm.
 */
package lorrovio.harinetaxi_owner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorrovio.harinetaxi_owner.ServerTest;
import lorrovio.harinetaxi_owner.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class Book_CheckTest extends ServerTest {

    @Test
    public void notifiesEachStatusChangeAndReArmsUntilStopped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn("ravi", "taxi123")).setup().get();
        Intent start = shadowOf(main).getNextStartedService();
        // buildIntentService creates the service without the system calling onHandleIntent, so the
        // test makes each run itself.
        Book_Check service = Robolectric.buildIntentService(Book_Check.class, start).create().get();
        // The field is static, so it is set here before the run whose sound is checked instead of
        // keeping a value from earlier code.
        Book_Check.iSoundFirst = 0;
        service.upstartservice();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        service.onHandleIntent(start);
        // Robolectric's clock does not move by itself, so the alarm time is exactly now plus 5000
        // ms.
        assertEquals(SystemClock.elapsedRealtime() + 5000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        // The notification follows an asynchronous request, so the test waits for it.
        waitFor(() -> shadowOf(notifications).getNotification(1) != null);
        Notification first = shadowOf(notifications).getNotification(1);
        // The title joins "Driver", the driver's name and a status word with no spaces between
        // them.
        assertEquals("DriverKumarLogedin", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(first.sound);
        assertEquals("2.5", SaveData.getData("version", app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onHandleIntent(start);
        // The second event reuses id 1 and replaces the first notification, so the wait compares
        // against the first instance.
        waitFor(() -> shadowOf(notifications).getNotification(1) != first);
        Notification second = shadowOf(notifications).getNotification(1);
        assertEquals("DriverKumarBreakedout", second.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(second.sound);
        // Only the login event started an activity, so nothing more is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());

        service.upstopservice();
        service.onHandleIntent(start);
        // The list is empty, so the alarms set by the two earlier runs are gone and this run set
        // none.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
