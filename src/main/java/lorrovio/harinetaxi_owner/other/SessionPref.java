/*
 * Keeps login details in the private "harine_taxi" preferences file through one editor that is
 * created in the constructor and reused; every write method commits before returning. A second
 * file, "accepted_trips", is opened with its own editor. Reads return an empty string when a key
 * is absent.
 */
package lorrovio.harinetaxi_owner.other;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPref {

    // Shared Preferences for general data
    SharedPreferences pref;

    // Shared Preferences editor for general data
    SharedPreferences.Editor editor;

    // Context
    Context mContext;

    // Shared preferences file name for general data
    private static final String PREF_NAME = "harine_taxi";

    // Shared Preferences for queued trips
    SharedPreferences acceptedTrips_Pref;

    // Shared Preferences editor for queued trips
    SharedPreferences.Editor acceptedTrips_Editor;

    // Shared preferences file name for queued trips
    private static final String ACCEPTED_TRIPS_PREF_NAME = "accepted_trips";

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // All Shared Preferences Keys for general data
    public static final String KEY_NAME = "name";
    /**
     * Shared by setPassword and createLoginSession, so whichever runs last decides the stored
     * password.
     */
    public static final String KEY_PASSWORD = "password";

    /**
     * Both preference files and their editors are opened once per instance; separate instances
     * write the same files.
     */
    public SessionPref(Context context) {

        this.mContext = context;
        pref = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

        acceptedTrips_Pref = mContext.getSharedPreferences(ACCEPTED_TRIPS_PREF_NAME, PRIVATE_MODE);
        acceptedTrips_Editor = acceptedTrips_Pref.edit();

    }

    /**
     * The four values are written in one commit, so they land together; any exception is only
     * printed.
     */
    public void saveLoginData(String dealerID, String userID, String userName, String mobileNumber) {
        try {

            editor.putString("dealerID", dealerID);
            editor.putString("userID", userID);
            editor.putString("userName", userName);
            editor.putString("mobileNumber", mobileNumber);
            editor.commit();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty string until saveLoginData has stored a userID.
     */
    public String getUserId() {
        return pref.getString("userID", "");
    }

    /**
     * Writes the same "mobileNumber" key that saveLoginData uses, replacing its value.
     */
    public void setMobileNumber(String mobileNumber) {
        editor.putString("mobileNumber", mobileNumber);
        editor.commit();
    }

    public void setPassword(String password) {
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    public String getPassword() {
        return pref.getString(KEY_PASSWORD, "");
    }


    /**
     * Stores the name under "name", a different key from the "userName" that saveLoginData writes.
     */
    public void createLoginSession(String name, String password) {

        try {
            editor.putString(KEY_NAME, name);
            editor.putString(KEY_PASSWORD, password);
            editor.commit();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
