package lorrovio.harinetaxi_owner.other;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveData {

    public static void saveData(String key, String value, Context context) {
        SharedPreferences prairnam = context.getSharedPreferences("KEY", 0);
        SharedPreferences.Editor editor = prairnam.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getData(String key, Context context) {
        SharedPreferences prairnam = context.getSharedPreferences("KEY", 0);
        return (prairnam.getString(key, "0"));
    }

    public static void clearData(Context context) {
        SharedPreferences prairnam = context.getSharedPreferences("KEY", 0);
        SharedPreferences.Editor editor = prairnam.edit();
        editor.clear();
        editor.commit();
    }

}
