/*
 * Shows per-vehicle collection figures as rows in a RecyclerView, one row per DBeans in the list
 * given to the constructor. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * TextViews in a ViewHolder. It then calls onBindViewHolder to copy one bean's today and month
 * figures into those views. getItemCount ties the number of rows to the list's size.
 */
package lorrovio.harinetaxi_owner.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.other.DBeans;

import java.util.List;

public class History_Adaptor extends RecyclerView.Adapter<History_Adaptor.ViewHolder> {

    private List<DBeans> list ;
    private int rowLayout;
    private Context context;
    private String sTripID;


    /**
     * Looks up the fourteen views once per inflated row, so binding only sets text; the row layout
     * given to the constructor must contain every one of these ids, or a lookup returns null and
     * binding that view fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * The x-suffixed views show the month figures and the plain ones show today's.
         */
        private TextView regno,vno,drivername,trips,distance,amount,loginc,intime,outtime,tripsx,distancex,amountx,target,pending;

        public ViewHolder(View view) {
            super(view);

            vno = (TextView) view.findViewById(R.id.vno);
            regno = (TextView) view.findViewById(R.id.regno);
            drivername = (TextView) view.findViewById(R.id.drivername);
            trips = (TextView) view.findViewById(R.id.trips);
            distance= (TextView) view.findViewById(R.id.distance);
            amount = (TextView) view.findViewById(R.id.amount);
            intime = (TextView) view.findViewById(R.id.intime);
            outtime = (TextView) view.findViewById(R.id.outtime);
            tripsx = (TextView) view.findViewById(R.id.tripsx);
            distancex = (TextView) view.findViewById(R.id.distancex);
            amountx = (TextView) view.findViewById(R.id.amountx);
            loginc = (TextView) view.findViewById(R.id.loginc);
            target = (TextView) view.findViewById(R.id.target);
            pending = (TextView) view.findViewById(R.id.pending);
        }
    }

    /**
     * The list is kept by reference, so rows reflect the caller's list at the time RecyclerView
     * asks; changes made to it later need a notify call on this adapter.
     */
    public History_Adaptor(List<DBeans> list, int rowLayout, Context context) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Passing false leaves the row unattached because RecyclerView adds it itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.vno.setText(list.get(position).getVehicle_no());
        holder.regno.setText(list.get(position).getVehicle_reg_no());
        holder.drivername.setText(list.get(position).getDriver_name());
        holder.trips.setText(list.get(position).getToday_trip());
        holder.distance.setText(list.get(position).getToday_distance());
        holder.amount.setText(list.get(position).getToday_collection());
        holder.outtime.setText(list.get(position).getLogout_date());
        holder.intime.setText(list.get(position).getLogin_date());
        holder.tripsx.setText(list.get(position).getMonth_trip());
        holder.distancex.setText(list.get(position).getMonth_distance());
        holder.amountx.setText(list.get(position).getMonth_collection());
        holder.loginc.setText(list.get(position).getLogin_days());
        holder.target.setText(list.get(position).getTarget());
        holder.pending.setText(list.get(position).getPending());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
