/*
 * Lists individual trips in a RecyclerView, one row per RBeans, with pickup and drop places,
 * distance, fare and start date. Rows are inflated from the layout id passed in and their views
 * are cached in a ViewHolder. The views are then filled from the bean at each position.
 */
package lorrovio.harinetaxi_owner.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.other.RBeans;

import java.util.List;

public class Report_Adaptor extends RecyclerView.Adapter<Report_Adaptor.ViewHolder> {

    private List<RBeans> list ;
    private int rowLayout;
    private Context context;


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are found once per inflated row; the given layout must define all five ids.
         */
        private TextView txtPickLoc,txtDropLoc,txtKM,txtAmt,txtDateTime;

        public ViewHolder(View view) {
            super(view);

            txtPickLoc = (TextView) view.findViewById(R.id.txtPickupLoc);
            txtDropLoc = (TextView) view.findViewById(R.id.txtDropLoc);
            txtKM = (TextView) view.findViewById(R.id.txtKM);
            txtAmt = (TextView) view.findViewById(R.id.txtAmt);
            txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);
        }
    }

    public Report_Adaptor(List<RBeans> list, int rowLayout, Context context) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // False keeps the row unattached, since RecyclerView attaches it; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.txtPickLoc.setText(list.get(position).getFrom_place());
        holder.txtDropLoc.setText(list.get(position).getTo_place());
        holder.txtKM.setText(list.get(position).getTrip_distance());
        // The fare gets a currency suffix, so an amount of "250" shows as "250 Rs".
        holder.txtAmt.setText(list.get(position).getTrip_amount()+" Rs");
        holder.txtDateTime.setText(list.get(position).getTrip_start_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
