/*
 * Polls a server every five seconds and turns driver status updates into notifications. Each run
 * checks connectivity and starts an AsyncTask that POSTs the stored auth key and customer id to
 * the cancel_notification endpoint. The task then stores the returned version and, when status is
 * 1, posts a notification titled from b_status and driver_name. The static stop flag is shared by
 * every instance and decides whether the alarm is re-armed after each run. The static iSoundFirst
 * makes only the first notification in the process play a sound and open MainActivity.
 */
package lorrovio.harinetaxi_owner.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.activity.MainActivity;
import lorrovio.harinetaxi_owner.other.NetworkConnection;
import lorrovio.harinetaxi_owner.other.SessionPref;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Book_Check extends IntentService {
    /**
     * Milliseconds between runs, counted from SystemClock.elapsedRealtime(); ELAPSED_REALTIME
     * alarms do not wake a sleeping device, so a run can come later than this.
     */
    private static final int DELAY = 5000;
    /**
     * Static so the value survives between runs, since the system may create a new IntentService
     * instance for each alarm.
     */
    public static boolean stop = false;
    static int flag = 1;
    PendingIntent pIntent;
    /**
     * Starts at 0 and becomes 1 after the first notification; no shown code resets it, so it keeps
     * that value for the life of the process.
     */
    static int iSoundFirst;
    SessionPref session;
    String statusname;


    public Book_Check() {
        super(Book_Check.class.getName());
    }

    /**
     * Every call builds the same explicit intent with request code 0, so all results match one
     * another; AlarmManager.set therefore replaces any earlier alarm, and cancel removes it.
     */
    public static PendingIntent getPendingIntent(@NonNull Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, Book_Check.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * Does the same arming or clearing as the end of onHandleIntent; the wait always comes from
     * DELAY.
     */
    private void scheduleNextStart(long delay) {
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
        if(stop != true) {Log.i("zxzxzxz1212","");
            am.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + DELAY, getPendingIntent(this));
        }
        else {Log.i("zxzxzxz121213","");
            // When stopped, the alarm is set and then cancelled through a matching PendingIntent,
            // so no alarm is left pending.
            am.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + DELAY, getPendingIntent(this));
            am.cancel(getPendingIntent(this));
        }
    }

    /**
     * Takes effect only when a run reaches its end, so an alarm that is already pending still
     * fires once more before scheduling stops.
     */
    public void upstopservice() {
        stop = true;
    }
    public void upstartservice() {
        stop = false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onHandleIntent(Intent intent) {
        // Only starts the async request and returns, so the next alarm is scheduled without
        // waiting for the server's reply.
        getBooking();
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Log.i("zxzxzxz121213", ""+stop);
        // Re-arm the alarm so the check runs again, unless the service was stopped
        if (stop != true) { Log.i("zxzxzxz1212","");
            am.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + DELAY, getPendingIntent(this));
        } else { Log.i("zxzxzxz121213","");
            am.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + DELAY, getPendingIntent(this));
            am.cancel(getPendingIntent(this));
        }
    }
    /**
     * With no connection the request is skipped, but onHandleIntent still re-arms the alarm, so
     * polling goes on offline.
     */
    public void getBooking(){
        if (NetworkConnection.checkConnection(Book_Check.this)) {
            new cancel_notification().execute();
        }
    }

    /**
     * doInBackground makes the HTTP call off the main thread and returns either the response body
     * or an "Exception: " string, and onPostExecute parses that string on the main thread.
     */
    public class cancel_notification extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            try { super.onPreExecute();

            } catch (Exception e) { e.printStackTrace(); }
        }

        @Override
        protected String doInBackground(String... params) {
            // getData returns "" for keys never saved, so before login both parameters are sent
            // empty.
            try {  String cust_id = SaveData.getData("UIDx", getApplicationContext());
                // Both values go into the URL query string, and the POST carries no body.
                Uri builtUri = Uri.parse(NetworkConnection.server() + "/cancel_notification").buildUpon()
                        .appendQueryParameter("authkey",  SaveData.getData("authkey", getApplicationContext()))
                        .appendQueryParameter("customer_id", cust_id)
                        .build();
                String urlToRequest = builtUri.toString();
                HttpResponse response;
                /************ Make Post Call To Web Server ************/
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(urlToRequest);
                response = client.execute(post);
                /*********** Checking Response ****************/
                String Responses = EntityUtils.toString(response.getEntity());
                Log.d("List response", Responses);
                return Responses;
            } catch (Exception exception) {
                // This text is not JSON, so the JSONObject constructor in onPostExecute throws,
                // the error is only logged, and no notification is shown.
                return "Exception: " + exception.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String resultjson) {
            try {
                super.onPostExecute(resultjson);
                Log.e("POST DATA ", resultjson);
                // Any status other than 1 only stores the version.
                int status = 0;
                try {
                    JSONObject jsonRootObject = new JSONObject(resultjson);
                    /************ Checking Json response ********************/
                    status = jsonRootObject.getInt("status");
                    // Runs before the status test, so the version is stored for every response
                    // that has both keys; if version is missing, getString throws and nothing
                    // after it runs.
                    SaveData.saveData("version",jsonRootObject.getString("version"),Book_Check.this);
                    if (status == 1) {
                        String date = jsonRootObject.getString("date");
                        String b_status = jsonRootObject.getString("b_status");
                        String driver_name = jsonRootObject.getString("driver_name");
                        // statusname is a field, so a b_status other than "0", "1" or "2" reuses
                        // the previous response's title, or null if none was set yet.
                        if(b_status.equals("0")){statusname = "Driver"+ driver_name +"Logedout";}
                        else if(b_status.equals("1")){statusname = "Driver"+ driver_name +"Logedin";}
                        else if(b_status.equals("2")){statusname = "Driver"+ driver_name +"Breakedout";}
                        Log.i("zxzxzxcxcxcx2",""+b_status);
                         // Android O and later need a notification channel, so this branch creates
                         // "my_channel_01" before each notify; creating a channel whose id already
                         // exists does not add a second one.
                         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            Intent intent = new Intent(Book_Check.this, MainActivity.class);
                            intent.putExtra("menuFragment", "favoritesMenuItem");
                            // Casting the current time to int gives each notification its own
                            // request code, so earlier PendingIntents are not overwritten.
                            pIntent = PendingIntent.getActivity(Book_Check.this, (int) System.currentTimeMillis(), intent, 0);
                            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            // Only the first notification plays a sound and opens the activity
                            if (iSoundFirst == 0) {
                                NotificationChannel channel01 = new NotificationChannel("my_channel_01", "Noti", NotificationManager.IMPORTANCE_HIGH);
                                Notification noti = new Notification.Builder(Book_Check.this)
                                        .setContentTitle( statusname) .setContentText("Tap to see more trips")
                                        .setSmallIcon(R.mipmap.ic_launcher) .setSound(soundUri)
                                        .setContentIntent(pIntent)  //To call activity on Notification tab//
                                        .setChannelId("my_channel_01")
                                        .build();
                                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                nm.createNotificationChannel(channel01);
                                // A fixed id of 1 makes each new notification replace the one
                                // before rather than stack.
                                nm.notify(1, noti);
                                iSoundFirst = 1;
                                Intent activityIntent = new Intent(getApplicationContext(), MainActivity.class);
                                activityIntent.putExtra("menuFragment",  "favoritesMenuItem");
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A service is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                                // needed to start MainActivity from here.
                                startActivity(activityIntent);
                            } else {
                                // Later notifications have no sound and do not open the activity;
                                // they only update the notification.
                                NotificationChannel channel01 = new NotificationChannel("my_channel_01", "Noti", NotificationManager.IMPORTANCE_HIGH);
                                Notification noti = new Notification.Builder(Book_Check.this)
                                        .setContentTitle( statusname) .setContentText("Tap to see more trips")
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentIntent(pIntent)  //To call activity on Notification tab//
                                        .setChannelId("my_channel_01")
                                        .build();
                                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                nm.createNotificationChannel(channel01);
                                nm.notify(1, noti);
                            }

                        }else{Log.i("zxzxzxzn","notify");
                            // Before Android O there are no channels; this path uses notification
                            // id 0 and one PendingIntent with request code 0, whose extras
                            // FLAG_UPDATE_CURRENT refreshes.
                            Intent intent = new Intent(Book_Check.this, MainActivity.class);
                            intent.putExtra("menuFragment", "favoritesMenuItem");
                            PendingIntent pIntent = PendingIntent.getActivity(Book_Check.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            if (iSoundFirst == 0) {
                                Notification noti = new Notification.Builder(Book_Check.this)
                                        .setContentTitle( statusname) .setContentText("Tap to see more trips").setSmallIcon(R.mipmap.ic_launcher)
                                        .setSound(soundUri)
                                        .setContentIntent(pIntent)  //To call activity on Notification tab//
                                        .build();
                                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // Auto-cancel removes the notification once it is tapped; the
                                // Android O branch does not set this flag.
                                noti.flags |= Notification.FLAG_AUTO_CANCEL;
                                nm.notify(0, noti);
                                iSoundFirst = 1;
                                Intent activityIntent = new Intent(Book_Check.this, MainActivity.class);
                                activityIntent.putExtra("menuFragment", "favoritesMenuItem");
                                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(activityIntent);

                            } else {
                                Notification noti = new Notification.Builder(Book_Check.this)
                                        .setContentTitle( statusname) .setContentText("Tap to see more trips")
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentIntent(pIntent)  //To call activity on Notification tab//
                                        .build();
                                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                noti.flags |= Notification.FLAG_AUTO_CANCEL;
                                nm.notify(0, noti);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Errors from JSON parsing or notification building are only logged, so the
                    // rest of that response is dropped.
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
