/*
 * Seeds the servers table through DBHelper with three basic rows and one additional row, then
 * opens ServersInfo and checks that each text view shows the formatted count for its kind.
 */
package com.zentetro.unlimitedshield.proxyserver.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.zentetro.unlimitedshield.proxyserver.R;
import com.zentetro.unlimitedshield.proxyserver.database.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServersInfoTest {

    @Test
    public void showsHowManyServersOfEachKindAreStored() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        // Inserts before the activity is built so that its setup reads the seeded rows; the three
        // "basic" entries give 3 and the single "additional" entry gives 1.
        for (String kind : new String[]{"basic", "basic", "additional", "basic"}) {
            db.execSQL("INSERT INTO servers (kind) VALUES (?)", new Object[]{kind});
        }

        ServersInfo info = Robolectric.buildActivity(ServersInfo.class).setup().get();

        // Expected text comes from the same format string with the count filled in, so the check
        // holds for any wording of info_basic.
        assertEquals(context.getString(R.string.info_basic, 3),
                ((TextView) info.findViewById(R.id.infoBasic)).getText().toString());
        assertEquals(context.getString(R.string.info_additional, 1),
                ((TextView) info.findViewById(R.id.infoAdditional)).getText().toString());
    }
}
