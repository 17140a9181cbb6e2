/*
 * Serializable holder for one trip of a report: its places, start time, distance and amount as
 * text, plus a vehicle number and an id. Being Serializable, it can be put into a Bundle or Intent
 * extra as it is.
 */
package lorrovio.harinetaxi_owner.other;

import java.io.Serializable;

public class RBeans implements Serializable {
    /**
     * All values stay as text, as the server sends them, so distance and amount must be parsed
     * before any arithmetic.
     */
    String from_place, to_place, trip_start_date, trip_distance, trip_amount, vno;

    int id;

    public String getFrom_place() {
        return from_place;
    }

    public void setFrom_place(String from_place) {
        this.from_place = from_place;
    }

    public String getTo_place() {
        return to_place;
    }

    public void setTo_place(String to_place) {
        this.to_place = to_place;
    }

    public String getTrip_start_date() {
        return trip_start_date;
    }

    public void setTrip_start_date(String trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public String getTrip_distance() {
        return trip_distance;
    }

    public void setTrip_distance(String trip_distance) {
        this.trip_distance = trip_distance;
    }

    public String getTrip_amount() {
        return trip_amount;
    }

    public void setTrip_amount(String trip_amount) {
        this.trip_amount = trip_amount;
    }

    public void setVno(String vno) {
        this.vno = vno;
    }

    public void setId(int id) {
        this.id = id;
    }
}
