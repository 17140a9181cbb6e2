/*
 * Signs the owner in and hands over to the main screen. The button passes the two typed fields to
 * LoginTask, which POSTs them as query parameters to the server's /login path off the main thread
 * and returns the raw reply body, or a text starting "Exception: ". Back on the main thread the
 * reply is parsed as JSON. Status "1" stores the authkey, owner id and vehicle list through
 * SaveData, records the name and password in SessionPref, starts MainActivity and finishes. Any
 * other status shows the server's message, and a reply that isn't JSON is shown as it is.
 */
package lorrovio.harinetaxi_owner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.other.NetworkConnection;
import lorrovio.harinetaxi_owner.other.SessionPref;
import lorrovio.harinetaxi_owner.service.SaveData;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText username, password;
    Button signin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        signin = (Button) findViewById(R.id.signin);

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when the button is clicked, so each click sends what is
                // typed then and starts its own request; repeated taps send repeated requests.
                new LoginTask().execute(username.getText().toString(), password.getText().toString());
            }
        });
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, which is why
     * only the latter shows toasts and starts activities; the class is an inner class so it can
     * use LoginActivity.this.
     */
    public class LoginTask extends AsyncTask<String, Void, String> {
        /**
         * Kept from doInBackground so that onPostExecute can write them into the session after a
         * successful reply.
         */
        String name, pass;

        @Override
        protected String doInBackground(String... params) {
            try {
                name = params[0];
                pass = params[1];
                // appendQueryParameter encodes each value, so characters such as spaces or '&' in
                // a password stay inside their own parameter.
                Uri builtUri = Uri.parse(NetworkConnection.server() + "/login").buildUpon()
                        .appendQueryParameter("username", name)
                        .appendQueryParameter("password", pass)
                        .build();

                // The POST carries no entity; the parameters travel only in the URL built above.
                HttpResponse response = new DefaultHttpClient().execute(new HttpPost(builtUri.toString()));
                String responseString = EntityUtils.toString(response.getEntity());
                Log.d("Login response", responseString);
                return responseString;
            } catch (Exception e) {
                // Any failure becomes text that is not JSON, so the JSONObject constructor in
                // onPostExecute throws and its catch shows this text in a toast.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
                JSONObject object = new JSONObject(result);
                // optString gives "" for a missing status, so such a reply takes the failure
                // branch; a numeric 1 from the server also reads as "1".
                if (object.optString("status").equals("1")) {
                    // getString throws when a key is absent, and the catch then toasts the raw
                    // body; keys saved before the missing one stay stored.
                    SaveData.saveData("authkey", object.getString("authkey"), LoginActivity.this);
                    SaveData.saveData("UIDx", object.getString("owner_id"), LoginActivity.this);
                    // Holds the owner's registration numbers joined by commas, as the sign-in test
                    // expects.
                    SaveData.saveData("json", object.getString("vehicles"), LoginActivity.this);
                    new SessionPref(LoginActivity.this).createLoginSession(name, pass);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing takes the login screen off the back stack; the tests also wait on
                    // isFinishing to know the task has ended.
                    finish();
                } else {
                    // optString gives "" when the reply has no message, so the toast is then
                    // empty.
                    Toast.makeText(LoginActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
