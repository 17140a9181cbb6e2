/*
 * Stores and reads string values in the private "KEY" preferences file, which SessionSave also
 * uses.
 */
package lorrovio.harinetaxi_owner.other;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveData {

    public static void saveData(String key, String value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes to storage before returning, so a read right after sees the value.
        editor.commit();
    }

    /**
     * A missing key returns "0", not null or empty; callers compare against "0" to detect absence.
     */
    public static String getData(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        return (prefs.getString(key, "0"));
    }

    /**
     * Removes every key in "KEY", including values that SessionSave wrote.
     */
    public static void clearData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

}
