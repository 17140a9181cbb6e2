/*
 * Shows the about screen, filling a text view with the installed app's version name and setting
 * the action bar title. It also keeps the display awake while the host window is showing.
 */
package lorrovio.harinetaxi_owner.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorrovio.harinetaxi_owner.R;

public class nfragment_about extends Fragment {

    private RelativeLayout rootLay;
    TextView txtLink1,txtLink2,txtLink3,versions;
    String version;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nfragment_about, container, false);
        // The flag goes on the host activity's window, not this fragment's view, so it applies to
        // the whole window.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootLay = (RelativeLayout) view.findViewById(R.id.rootLay);
        versions = (TextView)view.findViewById(R.id.versions);

        try {
            // Reads versionName from the app's own package; if the lookup throws, version stays
            // null and the string concatenation below shows "version null".
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versions.setText("version "+version);
        setHasOptionsMenu(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("AboutUs");
        return  view;
    }
}
