package com.valrolin.fieldcloudplus.hcm;


import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.R;

import org.junit.Test;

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
        type(screen, R.id.check, "Client meeting");
        click(screen, R.id.ok);
        waitFor(() -> stored("locations").size() == 1);
        System.out.println("DBG " + stored("locations") + " detail=" + detail.getText() + " expl=" + ((TextView) screen.findViewById(R.id.explanation)).getText());
        click(screen, R.id.ok);
        System.out.println("DBG snack=" + snack(screen));
        ListView list = screen.findViewById(R.id.locationlistview);
        System.out.println("DBG list=" + list.getAdapter().getCount());
    }
}
