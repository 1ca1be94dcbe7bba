/*
 * Checks the location screen: with the device fix set first, the auto locater fills the detail
 * text, the check-in is sent and listed, and a repeat at the same fix is refused. get(0) on the
 * locations table expects this check-in to be its only row, which the final size check confirms.
 */
package com.valrolin.fieldcloudplus.hcm;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import org.junit.Test;

import java.util.Map;

public class LocationTest extends HcmTest {

    @Test
    public void checkInAtTheLocatedAddressAndSync() {
        fix(13.0827, 80.2707);
        Location screen = open(Location.class, "MY LOCATION", "employee@example.com", "employee123");
        click(screen, R.id.locationfab);
        click(screen, R.id.addlocation);
        click(screen, R.id.autolocater);
        TextView detail = screen.findViewById(R.id.locationdetail);
        waitFor(() -> detail.getText().length() > 0);
        String place = detail.getText().toString();
        // The host's geocoder finds no address, so the place is the fix's coordinates.
        assertEquals("13.0827,80.2707", place);
        type(screen, R.id.check, "Client meeting");
        click(screen, R.id.ok);
        // The sync snackbar is the wait's signal, so the stored row is read only after it appears.
        waitFor(() -> "Data is synced.".equals(snack(screen)));
        Map<String, Object> sent = stored("locations").get(0);
        assertEquals("Client meeting", sent.get("CHECKINNAME"));
        assertEquals(place, sent.get("LOCATION"));
        assertEquals("employee@example.com", sent.get("EMAILID"));
        // The latitude is stored as text, matching the 13.0827 given to fix.
        assertEquals("13.0827", sent.get("LATITUDE"));
        ListView list = screen.findViewById(R.id.locationlistview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(place, ((TextView) row.findViewById(R.id.checkinlocation)).getText().toString());
        assertEquals("Client meeting", ((TextView) row.findViewById(R.id.checkin)).getText().toString());
        // A synced row loses the grey of an unsent one.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.findViewById(R.id.locationmainlayout).getBackground()).getColor());
        // The same fix again is the same check-in: refused, nothing more sent.
        click(screen, R.id.ok);
        assertEquals("Data is already entered", snack(screen));
        assertEquals(1, stored("locations").size());
    }
}
