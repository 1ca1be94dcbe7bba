/*
 * Drives the HR records screens through the employee menu. Each check logs in and taps a card of
 * EmployeeActivity's main layout by its index. It then follows the list screen that opens to its
 * first row's detail screen and asserts that the detail's shown text contains the expected record.
 * The first test walks three list and detail pairs while reusing one EmployeeActivity, then taps
 * the transfer card, which leads straight to its detail screen with no list in between.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.valrolin.fieldcloudplus.hcm.activities.EmployeeActivity;
import com.valrolin.fieldcloudplus.hcm.activities.ResignInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.ResignationActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TerminationActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TerminationInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TrainigActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TrainingInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.TransferInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.WarnignInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.WarningActivity;

import org.junit.Test;

/** H7 HR records: warnings, terminations, resignations, trainings and transfers with their details. */
public class HrRecordsTest extends AppTest {

    /**
     * Logs in with the given email and the shared employee password, taps the menu tile with that
     * label and returns the EmployeeActivity that this opens.
     */
    private EmployeeActivity employee(String email) {
        tile(login(email, "employee123"), "EMPLOYESS");
        return next(EmployeeActivity.class);
    }

    private static void card(Activity menu, int index) {
        LinearLayout cards = view(menu, R.id.mainLayout);
        // getChildAt returns null for an index not yet added, so the condition on the child count
        // must hold first; the click goes to the cardView inside the child, not to the child
        // itself.
        waitFor(() -> cards.getChildCount() > index);
        cards.getChildAt(index).findViewById(R.id.cardView).performClick();
    }

    @Test
    public void eachRecordOpensItsDetails() {
        EmployeeActivity employee = employee("employee@example.com");
        // screens, cards and shown line up by i: for i = 1, card 1 opens the termination list, and
        // its first row's detail must contain the second text. Card 2 is left to the second test,
        // which uses another account.
        Class<?>[][] screens = {{WarningActivity.class, WarnignInfoActivity.class}, {TerminationActivity.class, TerminationInfoActivity.class},
                {TrainigActivity.class, TrainingInfoActivity.class}};
        int[] cards = {0, 1, 3};
        String[] shown = {"Late check-in", "Contract end", "Food safety"};
        for (int i = 0; i < 3; i++) {
            card(employee, cards[i]);
            @SuppressWarnings("unchecked") Activity list = next((Class<Activity>) screens[i][0]);
            recyclerRow(list, R.id.recycleView, 0).performClick();
            @SuppressWarnings("unchecked") Activity info = next((Class<Activity>) screens[i][1]);
            assertTrue(shownText(info), shownText(info).contains(shown[i]));
        }
        card(employee, 4);
        assertTrue(shownText(next(TransferInfoActivity.class)).contains("Bengaluru"));
    }

    @Test
    public void aResignationOpensItsDetails() {
        card(employee("employee2@example.com"), 2);
        recyclerRow(next(ResignationActivity.class), R.id.recycleView, 0).performClick();
        assertTrue(shownText(next(ResignInfoActivity.class)).contains("Moving to another city"));
    }
}
