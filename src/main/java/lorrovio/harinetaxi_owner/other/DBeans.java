/*
 * Holds one driver's details as plain strings: name, mobile, plan, login state and dates, today's
 * and this month's collection, distance and trips, vehicle numbers, odometer, pending and target,
 * plus an int id. No value is parsed or checked, so callers must convert numeric-looking fields
 * such as distances or collections themselves. Being Serializable, a whole instance can be written
 * and read with standard Java serialization.
 */
package lorrovio.harinetaxi_owner.other;

import java.io.Serializable;

public class DBeans implements Serializable {
    /**
     * All are package-private, so code in this package can read or write them without the
     * accessors; each one is null until its setter is called.
     */
    String  driver_name, driver_mobile, plan_value, last_trip_date, login_status, login_date, logout_date, trip_status,
            today_collection, today_distance, today_trip, month_collection, login_days, month_distance, month_trip, vehicle_no, vehicle_reg_no,odometer,pending,target;

    /**
     * Defaults to 0 until setId is called.
     */
    int id;

    /**
     * Target and pending are kept exactly as given, with no check that either is numeric.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    /**
     * vehicle_no and vehicle_reg_no are separate fields, and nothing here keeps them consistent.
     */
    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getVehicle_reg_no() {
        return vehicle_reg_no;
    }

    public void setVehicle_reg_no(String vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
    }

    /**
     * The odometer reading is kept as text, so any units or formatting are whatever the caller
     * supplied.
     */
    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }


    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public String getPlan_value() {
        return plan_value;
    }

    public void setPlan_value(String plan_value) {
        this.plan_value = plan_value;
    }

    public String getLast_trip_date() {
        return last_trip_date;
    }

    public void setLast_trip_date(String last_trip_date) {
            this.last_trip_date = last_trip_date;
    }

    public String getLogin_status() {
        return login_status;
    }

    public void setLogin_status(String login_status) {
        this.login_status = login_status;
    }

    public String getLogin_date() {
        return login_date;
    }

    public void setLogin_date(String login_date) {
        this.login_date = login_date;
    }

    public String getLogout_date() {
        return logout_date;
    }

    public void setLogout_date(String logout_date) {
        this.logout_date = logout_date;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(String trip_status) {
        this.trip_status = trip_status;
    }

    /**
     * The today and month figures are separate strings, and nothing here derives one from the
     * other.
     */
    public String getToday_collection() {
        return today_collection;
    }

    public void setToday_collection(String today_collection) {
        this.today_collection = today_collection;
    }

    public String getToday_distance() {
        return today_distance;
    }

    public void setToday_distance(String today_distance) {
        this.today_distance = today_distance;
    }

    public String getToday_trip() {
        return today_trip;
    }

    public void setToday_trip(String today_trip) {
        this.today_trip = today_trip;
    }

    public String getMonth_collection() {
        return month_collection;
    }

    public void setMonth_collection(String month_collection) {
        this.month_collection = month_collection;
    }

    public String getLogin_days() {
        return login_days;
    }

    public void setLogin_days(String login_days) {
        this.login_days = login_days;
    }

    public String getMonth_distance() {
        return month_distance;
    }

    public void setMonth_distance(String month_distance) {
        this.month_distance = month_distance;
    }

    public String getMonth_trip() {
        return month_trip;
    }

    public void setMonth_trip(String month_trip) {
        this.month_trip = month_trip;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
