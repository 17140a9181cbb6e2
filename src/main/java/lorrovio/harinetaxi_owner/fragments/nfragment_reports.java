/*
 * Shows a trip report for one vehicle over a chosen date range. On creation it fills a spinner
 * with the comma-separated vehicle list stored under "json" and sets both date fields to today.
 * Two date pickers share one calendar and one listener, and the static checkc flag tells that
 * listener which field to update. The search button starts a searchquery task, which posts the
 * auth key, driver id, dates and selected vehicle to the /report endpoint. It then turns the JSON
 * reply into RBeans rows for the RecyclerView, or shows the "no history" view.
 */
package lorrovio.harinetaxi_owner.fragments;

import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.adaptor.Report_Adaptor;
import lorrovio.harinetaxi_owner.other.NetworkConnection;
import lorrovio.harinetaxi_owner.other.RBeans;
import lorrovio.harinetaxi_owner.service.SaveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.tajchert.waitingdots.DotsTextView;

public class nfragment_reports extends Fragment {
	TextView fromdate, todate, no;
	Button search;
	/**
	 * Dates in yyyy-MM-dd form that are sent as fromdate and todate; they are kept in step with
	 * the text of the two labels.
	 */
	String todatex, fromdatex;

	LinearLayout recycle;
	RecyclerView recyclerView;
	DotsTextView dots;
	/**
	 * Reused across searches: it is cleared only when a reply has status "1", and then handed to a
	 * new Report_Adaptor.
	 */
	List<RBeans> list;

	Spinner spinner;
	private RelativeLayout rootLay;
	/**
	 * Set only by the spinner listener and sent as the vid parameter.
	 */
	String vehicleID;
	String[] split;
	/**
	 * Shared by both pickers, so each dialog opens on the last date picked in either one, or on
	 * today before any pick.
	 */
	final Calendar myCalendar = Calendar.getInstance();
	/**
	 * 0 means the from field and 1 the to field; it is static, so every instance of this fragment
	 * shares it.
	 */
	public static int checkc;
	private ArrayList<String> regno = new ArrayList<String>();
	/**
	 * Running row number for the current reply; it becomes each bean's id and tells onPostExecute
	 * whether any rows arrived.
	 */
	int count = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.nfragment_reports, container, false);

		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reports");
		dots = (DotsTextView) view.findViewById(R.id.dots);
		rootLay = (RelativeLayout) view.findViewById(R.id.rootLay);

		spinner = (Spinner) view.findViewById(R.id.spinner);

		fromdate = (TextView) view.findViewById(R.id.fromdate);
		todate = (TextView) view.findViewById(R.id.todate);

		search = (Button) view.findViewById(R.id.search);
		recycle = (LinearLayout) view.findViewById(R.id.recycle);

		recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
		no = (TextView) view.findViewById(R.id.no);

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(llm);

		// Uses the same yyyy-MM-dd layout that onDateSet builds, so the initial and picked values
		// match.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String date = df.format(new Date());

		fromdate.setText(date);
		todate.setText(date);
		fromdatex = date;
		todatex = date;

		list = new ArrayList<RBeans>();

		// SaveData returns "0" for a missing key, so with nothing stored the spinner shows a
		// single entry "0".
		String beansString = SaveData.getData("json", getActivity());

		// String.split drops trailing empty pieces, so a trailing comma adds no blank entry.
		split = beansString.split(",");

		for (int i = 0; i < split.length; i++) {

			regno.add(split[i]);
		}

		fromdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Must be set before the dialog opens, because the shared listener reads it only
				// when a date is confirmed.
				checkc = 0;
				new DatePickerDialog(getActivity(), nfragment_reports.this.date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		todate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkc = 1;
				new DatePickerDialog(getActivity(), nfragment_reports.this.date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		//search
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new task is needed on every click because an AsyncTask instance can run only
				// once.
				new searchquery().execute();
			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, regno);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Spinner reports the initial selection at position 0 once it is laid out, so vehicleID
		// normally holds the first entry before any search.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				try {

					vehicleID = regno.get(pos);

					Log.i("zxzxzxzxjson", "" + vehicleID);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return view;
	}

	/**
	 * Writes the picked date back into myCalendar so the next dialog opens on it, then formats it
	 * for whichever field checkc names.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			// DatePicker months are zero-based, so monthOfYear 2 becomes month 3, which the chain
			// below pads to "03"; months 10 to 12 stay unchanged.
			int month = monthOfYear + 1;

			String mon = String.valueOf(month);
			if (mon.equals("1")) {
				mon = "01";
			} if (mon.equals("2")) {
				mon = "02";
			} if (mon.equals("3")) {
				mon = "03";
			} if (mon.equals("4")) {
				mon = "04";
			} if (mon.equals("5")) {
				mon = "05";
			} if (mon.equals("6")) {
				mon = "06";
			} if (mon.equals("7")) {
				mon = "07";
			} if (mon.equals("8")) {
				mon = "08";
			} if (mon.equals("9")) {
				mon = "09";
			}
			// Pads single-digit days, for example 5 becomes "05"; with month 3 the field then
			// reads year-03-05.
			String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
			if (checkc == 0) {

				fromdatex = year + "-" + mon + "-" + day;

				fromdate.setText(fromdatex);

			} else {

				todatex = year + "-" + mon + "-" + day;

				todate.setText(todatex);

			}
		}
	};

	/**
	 * onPreExecute and onPostExecute run on the main thread and touch the views; doInBackground
	 * only does the network call and returns the raw reply text.
	 */
	public class searchquery extends AsyncTask<String, Void, String> {


		@Override
		protected void onPreExecute() {
			try {

				dots.setVisibility(View.VISIBLE);
				dots.showAndPlay();

				super.onPreExecute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		@Override
		protected String doInBackground(String... params) {

			try {

				String responseString = "";
				Log.i("zxzxzxxzzxzxbv", "");


				// Both values come from SaveData, so a missing key is sent as "0".
				String key = SaveData.getData("authkey", getActivity());
				String id = SaveData.getData("UIDx", getActivity());

				// Uri.Builder encodes each value into the URL query, and the POST has no body; a
				// null vehicleID adds the vid parameter without a value.
				Uri.Builder builder = Uri.parse(NetworkConnection.server() + "/report").buildUpon().appendQueryParameter("authkey", key).appendQueryParameter("driver_id", id)
						.appendQueryParameter("fromdate", fromdatex).appendQueryParameter("todate", todatex).appendQueryParameter("vid", vehicleID);

				HttpPost post = new HttpPost(builder.build().toString());

				// Blocks this background thread until the whole reply arrives.
				HttpResponse response = new DefaultHttpClient().execute(post);

				responseString = EntityUtils.toString(response.getEntity());
				Log.d("List response", responseString);
				Log.i("zxzxzxxzzxzxbv", "" + responseString);
				return responseString;
			} catch (Exception e) {
				// Errors come back as plain text; the JSON parse in onPostExecute then throws, and
				// its catch leaves the earlier results on screen.
				return "Exception: " + e.getMessage();
			}
		}

		// call when async execute completed
		@Override
		protected void onPostExecute(final String result) {

			try {


				String from;
				String to;
				String date;
				String distance;
				String vno;
				String amount;

				super.onPostExecute(result);


				Log.i("zxzxzxxzzxzxbv", "" + result);

				// Hidden before parsing, so the loading dots also stop when the reply is not valid
				// JSON.
				dots.setVisibility(View.GONE);
				dots.hideAndStop();

				JSONObject jsonObject = new JSONObject(result);

				// optString gives "" when status is missing, which leads to the "no history"
				// branch.
				String status = jsonObject.optString("status");

				if (status.equals("1")) {

					// start each search with an empty result list
					count = 0;
					list.clear();

					// If "report" is missing or is not an array, this throws into the outer catch,
					// after the list has already been cleared.
					JSONArray jResultsArray = jsonObject.getJSONArray("report");
					for (int j = 0; j < jResultsArray.length(); j++) {

						JSONObject c = jResultsArray.getJSONObject(j);

						// Missing fields become "" and not null, so the adapter always receives
						// strings.
						from = c.optString("from_place");
						to = c.optString("to_place");
						date = c.optString("trip_start_date");
						distance = c.optString("trip_distance");
						amount = c.optString("trip_amount");
						vno = c.optString("vehicle_reg_no");

						// With three report entries the ids are 1, 2 and 3 and count ends at 3.
						count = count + 1;

						RBeans beans = new RBeans();

						beans.setId(count);
						beans.setFrom_place(from);
						beans.setTo_place(to);
						beans.setTrip_start_date(date);
						beans.setTrip_distance(distance);
						beans.setTrip_amount(amount);
						beans.setVno(vno);



						list.add(beans);
					}

					// count equals the number of rows added, so zero means the server sent an
					// empty array.
					if (count >= 1) {

						recycle.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						no.setVisibility(View.GONE);

						dots.setVisibility(View.GONE);
						dots.hideAndStop();

						// A new adapter is built for each search over the same list object.
						recyclerView.setAdapter(new Report_Adaptor(list, R.layout.row_history, getActivity()));
					} else {

						recycle.setVisibility(View.GONE);
						recyclerView.setVisibility(View.GONE);

						no.setVisibility(View.VISIBLE);

						Toast.makeText(getActivity(), "No History Found", Toast.LENGTH_SHORT).show();

						dots.setVisibility(View.GONE);
						dots.hideAndStop();
					}

				} else {

					// Reached for any status other than "1".
					recycle.setVisibility(View.GONE);
					recyclerView.setVisibility(View.GONE);

					no.setVisibility(View.VISIBLE);

					Toast.makeText(getActivity(), "No History Found", Toast.LENGTH_SHORT).show();

					dots.setVisibility(View.GONE);
					dots.hideAndStop();
					Toast toast = Toast.makeText(getActivity(), "No History Found " , Toast.LENGTH_SHORT);
					toast.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
