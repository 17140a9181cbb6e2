/*
 * Main screen that shows one fragment at a time in R.id.container: the collection screen when
 * first created, then collection, reports or about as picked from the options menu. Every onCreate
 * also starts the Book_Check service.
 */
package lorrovio.harinetaxi_owner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import lorrovio.harinetaxi_owner.R;
import lorrovio.harinetaxi_owner.fragments.nfragment_about;
import lorrovio.harinetaxi_owner.fragments.nfragment_collection;
import lorrovio.harinetaxi_owner.fragments.nfragment_reports;
import lorrovio.harinetaxi_owner.service.Book_Check;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On re-creation the fragment manager restores the fragment itself, so this check keeps it
        // from being replaced by a new collection screen.
        if (savedInstanceState == null) {
            show(new nfragment_collection());
        }
        // Runs on every onCreate, re-creations included, so the service may be started more than
        // once.
        startService(new Intent(this, Book_Check.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.collection) {
            show(new nfragment_collection());
        } else if (item.getItemId() == R.id.reports) {
            show(new nfragment_reports());
        } else if (item.getItemId() == R.id.about) {
            show(new nfragment_about());
        } else {
            // Items not handled here go to the superclass, whose result is returned; handled items
            // return true to mark the event as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment the container holds, so only one screen shows.
        // commit() runs on a later pass of the main loop, which is why the tests idle the looper
        // after a menu click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
