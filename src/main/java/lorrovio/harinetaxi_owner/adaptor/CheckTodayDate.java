/*
 * Holds one pair of id and date text, which DatabaseHelper stores, lists, looks up by id and
 * updates, as its test shows.
 */
package lorrovio.harinetaxi_owner.adaptor;

public class CheckTodayDate {

    String _id;
    String _date;

    public CheckTodayDate() {
    }

    public CheckTodayDate(String id, String date) {
        this._id = id;
        this._date = date;
    }

    public String getID() {
        return this._id;
    }

    public void setID(String id) {
        this._id = id;
    }

    public String get_date() {
        return this._date;
    }

    public void set_date(String date) {
        this._date = date;
    }
}
