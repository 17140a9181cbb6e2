/*
 * Keeps string key/value pairs in the private SharedPreferences file "KEY", which Book_Check reads
 * for its login values.
 */
package lorrovio.harinetaxi_owner.service;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveData {

	public static void saveData(String keyToSet, String valueToSet, Context context) 
	{
		SharedPreferences prefs = context.getSharedPreferences("KEY",
				context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(keyToSet,valueToSet);
	// commit writes synchronously and blocks until the value is on disk.
	editor.commit();
		
		
	}
	
	public static String getData(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("KEY", 
		context.MODE_PRIVATE);		
		// A missing key yields "" rather than null.
		String des = prefs.getString(key, "");
		return des;
	}
	public static void clearxData(String key, Context context) 
	{
		SharedPreferences prefs = context.getSharedPreferences("KEY",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Stores "" instead of removing the key, so getData then returns the same value as for an
		// absent key.
		editor.putString(key,"");
		editor.commit();
	}
	public static void clearData(Context context) 
	{
		SharedPreferences prefs = context.getSharedPreferences("KEY",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Removes every key in the file, including the authkey and UIDx values Book_Check sends.
		editor.clear().commit();
	}
	
}
