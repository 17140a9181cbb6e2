/*
 * Manages a one-table SQLite database named "driver" that stores CheckTodayDate rows as an integer
 * id plus a text date. It supports adding a row, reading all rows, looking one up by id, and
 * changing the date of an existing id. A version change drops the table and recreates it empty.
 */
package lorrovio.harinetaxi_owner.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lorrovio.harinetaxi_owner.adaptor.CheckTodayDate;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "driver";

    // Table Names
    private static final String TABLE_DATE_CHECK = "tbl_datecheck";

    // Common column names
    private static final String KEY_ID = "id";
    private static final String KEY_DATE = "date";

    // Table Create Statements
    private static final String CREATE_TABLE_DATE_CHECK = "CREATE TABLE "
            + TABLE_DATE_CHECK + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_DATE + " TEXT)";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_DATE_CHECK);

    }

    /**
     * Any stored rows are lost here, because the table is dropped before onCreate runs again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATE_CHECK);

        // create new tables
        onCreate(db);
    }



    /**
     * The row keeps the caller's id; if that id already exists, SQLiteDatabase.insert returns -1
     * and writes nothing, and that result is not passed back.
     */
    public void addDate(CheckTodayDate date) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();// Inserting Row
        values.put(KEY_ID, date.getID());
        values.put(KEY_DATE, date.get_date());

        db.insert(TABLE_DATE_CHECK, null, values);
        // Only this method closes the database after use; the others leave the connection to the
        // helper.
        db.close(); // Closing database connection
    }

    /**
     * Returns rows in the order SQLite yields them, and an empty list when the table is empty.
     */
    public List<CheckTodayDate> getAllDates() {
        List<CheckTodayDate> dateList = new ArrayList<CheckTodayDate>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DATE_CHECK;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CheckTodayDate checkDate = new CheckTodayDate();
                // SELECT * gives the columns in table order, id first and date second; getString
                // returns the integer id as text.
                checkDate.setID(cursor.getString(0));
                checkDate.set_date(cursor.getString(1));

                // Adding date to list
                dateList.add(checkDate);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return date list
        return dateList;
    }

    /**
     * The id is passed as a bound argument, so its text is never pasted into the SQL.
     */
    public CheckTodayDate getDate(String id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DATE_CHECK, new String[]{KEY_ID, KEY_DATE}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // getCount of 0 means no row matched, and the method then returns null.
        CheckTodayDate checkDate = cursor.getCount() == 0 ? null : new CheckTodayDate(cursor.getString(0), cursor.getString(1));
        cursor.close();

        // return date, or null when no row has this id
        return checkDate;

    }

    /**
     * Changes only the date and returns the number of rows updated, which is 0 when no row has
     * that id; it never inserts a row.
     */
    public int updateDate(CheckTodayDate date) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_DATE, date.get_date());

        // updating row
        return db.update(TABLE_DATE_CHECK, values, KEY_ID + " = ?",
                new String[]{String.valueOf(date.getID())});

    }



}
