/*
 * Shows that service.SaveData, other.SaveData and SessionSave read and write one shared store. A
 * value saved through the first is seen through the other two, and SessionSave.clearData empties
 * it for all three. After clearing, each returns its own default for a missing key: "" from
 * service.SaveData and SessionSave, "0" from other.SaveData.
 */
package lorrovio.harinetaxi_owner.other;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoresTest {

    @Test
    public void oneStoreUnderThreeNamesEachWithItsOwnDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Fully qualified because the plain name SaveData here means the class of this test's own
        // package.
        lorrovio.harinetaxi_owner.service.SaveData.saveData("authkey", "k1", context);
        assertEquals("k1", SaveData.getData("authkey", context));
        assertEquals("k1", SessionSave.getData("authkey", context));

        SessionSave.clearData(context);
        assertEquals("", lorrovio.harinetaxi_owner.service.SaveData.getData("authkey", context));
        assertEquals("0", SaveData.getData("authkey", context));
        assertEquals("", SessionSave.getData("authkey", context));
    }
}
