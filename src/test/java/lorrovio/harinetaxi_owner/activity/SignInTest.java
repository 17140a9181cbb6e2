/*
 * Checks sign-in end to end against the test server. Accepted credentials store the authkey, owner
 * id, vehicle list and session password and lead to MainActivity. A wrong password shows the
 * server's message and stores nothing. The main screen, launched from the intent the sign-in
 * produced, opens on the collection screen, starts Book_Check, and switches its content and title
 * when the about item is picked.
 */
package lorrovio.harinetaxi_owner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.ServerTest;
import lorrovio.harinetaxi_owner.fragments.nfragment_collection;
import lorrovio.harinetaxi_owner.other.SessionPref;
import lorrovio.harinetaxi_owner.service.Book_Check;
import lorrovio.harinetaxi_owner.service.SaveData;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

    @Test
    public void acceptedSignInStoresTheSessionAndOpensTheMainScreen() throws Exception {
        // The expected values follow the first owner row in ServerTest: its id, its authkey, and
        // its two vehicles' registration numbers joined by commas in file order.
        Intent next = signedIn("ravi", "taxi123");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("key7", SaveData.getData("authkey", context));
        assertEquals("7", SaveData.getData("UIDx", context));
        assertEquals("TN01A,TN02B", SaveData.getData("json", context));
        assertEquals("taxi123", new SessionPref(context).getPassword());
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndStoresNothing() throws Exception {
        // A refused sign-in never finishes the activity, so the wait is for the toast instead.
        LoginActivity login = signIn("ravi", "wrong", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // "" is what SaveData.getData returns for a key that was never stored, as
        // SessionStoresTest also shows after clearing.
        assertEquals("", SaveData.getData("authkey", login));
    }

    @Test
    public void mainScreenOpensOnCollectionStartsTheServiceAndSwitchesToAbout() throws Exception {
        // Reusing the recorded intent launches MainActivity just as the sign-in would have.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn("ravi", "taxi123")).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof nfragment_collection);
        assertEquals(Book_Check.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // Waiting for the list's adapter lets the collection request end before that fragment is
        // replaced and the server later stops.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recylerview)).getAdapter() != null);

        shadowOf(main).clickMenuItem(R.id.about);
        // The menu's fragment transaction is committed on a later loop pass, so the looper is
        // idled before the about views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("version 1.0", ((TextView) main.findViewById(R.id.versions)).getText().toString());
        assertEquals("AboutUs", main.getSupportActionBar().getTitle());
    }
}
