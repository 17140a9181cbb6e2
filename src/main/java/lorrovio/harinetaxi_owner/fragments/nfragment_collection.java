/*
 * Loads a vehicle collection report from the server and lists it through History_Adaptor.
 * onCreateView prepares the views, resets the list and counter, then starts LoginTasks. The task
 * shows animated dots and posts the stored auth key and id off the UI thread. Back on the UI
 * thread it parses the reply into DBeans objects and sets the adapter. When the status is not "1"
 * or no entries came back, it hides the list and shows the "no" view with a toast instead.
 */
package lorrovio.harinetaxi_owner.fragments;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.adaptor.History_Adaptor;
import lorrovio.harinetaxi_owner.other.DBeans;
import lorrovio.harinetaxi_owner.other.NetworkConnection;
import lorrovio.harinetaxi_owner.other.SessionPref;
import lorrovio.harinetaxi_owner.service.SaveData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.tajchert.waitingdots.DotsTextView;

public class nfragment_collection extends Fragment {

    private RelativeLayout rootLay;
    private RecyclerView recyclerView;
    /**
     * Filled with one bean per returned entry; count numbers them and decides whether anything is
     * shown.
     */
    List<DBeans> list ;
    TextView no;
    SessionPref session;
    DotsTextView dots;
    int count = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.nfragment_collection, container, false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Collection");

        dots = (DotsTextView) view.findViewById(R.id.dots);
        recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
        no = (TextView) view.findViewById(R.id.no);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Both are reset on every view creation, so a recreated view starts from an empty list and
        // its ids start again at 1.
        list = new ArrayList<>();
        count = 0;

        // Started only after the views are found, because the task's callbacks use dots,
        // recyclerView and no.
        new LoginTasks().execute();

        return view;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, so they may touch views, while
     * doInBackground runs on a worker thread and only does the network call.
     */
    public class LoginTasks extends AsyncTask<String ,Void ,String> {
        @Override
        protected void onPreExecute() {
            try {

                dots.setVisibility(View.VISIBLE);
                dots.showAndPlay();
                super.onPreExecute();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Log.i("zxzxzxxzzxzxbv", "");
                // Both values come from SaveData under these keys, and the UIDx value is sent as
                // driver_id.
                String key = SaveData.getData("authkey", getActivity());
                String id = SaveData.getData("UIDx", getActivity());

                // Uri.Builder encodes the query values, so the parameters travel in the URL of a
                // POST that has no body.
                Uri builtUri = Uri.parse(NetworkConnection.server() + "/collection").buildUpon()
                        .appendQueryParameter("authkey", key)
                        .appendQueryParameter("driver_id", id)
                        .build();

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(builtUri.toString());
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(httpEntity);
                Log.d("List response", response);
                Log.i("zxzxzxxzzxzxbv", ""+response);
                return  response;
            } catch (Exception e) {
                // Failures come back as text instead of being thrown. Parsing "Exception: ..." as
                // JSON then throws in onPostExecute, which lands in its catch, leaving the dots
                // hidden and neither the list nor the "no" view shown.
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
                Log.i("zxzxzxxzzxzxbv", ""+result);
                // The dots are hidden before parsing, so they stop even when the reply cannot be
                // parsed.
                dots.setVisibility(View.GONE);
                dots.hideAndStop();
                JSONObject object = new JSONObject(result);
                // optString gives "" when status is absent and turns a number into text, so both
                // {"status":1} and {"status":"1"} reach the success branch.
                String status = object.optString("status");

                if (status.equals("1")) {

                    // getJSONArray throws when completed_history is missing or is not an array;
                    // the outer catch then swallows it and nothing is shown.
                    JSONArray data = object.getJSONArray("completed_history");
                    for (int i = 0; i < data.length(); i++) {
                        // Every field is read with optString, so a missing key becomes "" rather
                        // than an error.
                        JSONObject jsonObject = data.getJSONObject(i);
                        String vehicle_no = jsonObject.optString("vehicle_no");
                        String vehicle_reg_no = jsonObject.optString("vehicle_reg_no");
                        String odometer = jsonObject.optString("odometer");
                        String driver_name = jsonObject.optString("driver_name");
                        String driver_mobile = jsonObject.optString("driver_mobile");
                        String plan_value = jsonObject.optString("plan_value");
                        String last_trip_date = jsonObject.optString("last_trip_date");
                        String login_status = jsonObject.optString("login_status");
                        String login_date = jsonObject.optString("login_date");
                        String logout_date = jsonObject.optString("logout_date");

                        String trip_status = jsonObject.optString("trip_status");
                        String today_collection = jsonObject.optString("today_collection");
                        String today_distance = jsonObject.optString("today_distance");
                        String today_trip = jsonObject.optString("today_trip");
                        String month_collection = jsonObject.optString("month_collection");
                        String login_days = jsonObject.optString("login_days");
                        String month_distance = jsonObject.optString("month_distance");
                        String month_trip = jsonObject.optString("month_trip");
                        String target = jsonObject.optString("target");
                        String pending = jsonObject.optString("pending");
                        // Incremented before the bean is built, so ids start at 1: three entries
                        // get ids 1, 2 and 3, and count ends at 3.
                        count++;
                        DBeans beans = new DBeans();
                        beans.setId(count);
                        beans.setVehicle_reg_no(vehicle_reg_no);
                        beans.setVehicle_no(vehicle_no);
                        beans.setOdometer(odometer);
                        beans.setDriver_name(driver_name);
                        beans.setDriver_mobile(driver_mobile);
                        beans.setPlan_value(plan_value);
                        beans.setLast_trip_date(last_trip_date);
                        beans.setLogin_status(login_status);
                        beans.setLogin_date(login_date);
                        beans.setLogout_date(logout_date);
                        beans.setTrip_status(trip_status);
                        beans.setToday_collection(today_collection);
                        beans.setToday_distance(today_distance);
                        beans.setToday_trip(today_trip);
                        beans.setMonth_collection(month_collection);
                        beans.setLogin_days(login_days);
                        beans.setMonth_distance(month_distance);
                        beans.setMonth_trip(month_trip);
                        beans.setTarget(target);
                        beans.setPending(pending);

                        list.add(beans);

                    }
                    // A status of "1" with an empty array leaves count at 0 and falls to the else
                    // branch, the same as a failed status.
                    if (count >= 1) {
                        dots.setVisibility(View.GONE);
                        dots.hideAndStop();
                        // The adapter is set once, after the list is complete, so no notify call
                        // is needed.
                        recyclerView.setAdapter(new History_Adaptor(list, R.layout.history_adaptor, getActivity()));
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "No History Found", Toast.LENGTH_SHORT).show();
                        dots.setVisibility(View.GONE);
                        dots.hideAndStop();
                    }
                } else {
                    // Any status other than "1" gets the same empty-state handling as a reply with
                    // no entries.
                    recyclerView.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "No History Found", Toast.LENGTH_SHORT).show();
                    dots.setVisibility(View.GONE);
                    dots.hideAndStop();
                    Toast.makeText(getActivity(), "No History Found ", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
