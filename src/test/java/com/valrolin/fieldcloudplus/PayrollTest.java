/*
 * Checks the payroll screens reached from the PAY ROLL tile. The menu holds three cards in
 * mainLayout, in the order salary, advances, loans. Each card opens a list whose first row opens a
 * details screen. The tests pick cards by their position, so that order is what ties the indexes
 * 0, 1 and 2 to the screens.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrolin.fieldcloudplus.hcm.activities.AdvanceInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.AdvancesActivity;
import com.valrolin.fieldcloudplus.hcm.activities.LoanActivity;
import com.valrolin.fieldcloudplus.hcm.activities.LoanInfoActivity;
import com.valrolin.fieldcloudplus.hcm.activities.PayRollActivity;
import com.valrolin.fieldcloudplus.hcm.activities.SalaryActivity;
import com.valrolin.fieldcloudplus.hcm.activities.SalaryInfoActivity;

import org.junit.Test;

/** H6 payroll: the salary, advance and loan lists and their details. */
public class PayrollTest extends AppTest {

    private PayRollActivity payRoll(String email) {
        tile(login(email, "employee123"), "PAY ROLL");
        return next(PayRollActivity.class);
    }

    /**
     * Finds the card by its child index in mainLayout: 0 is salary, 1 advances and 2 loans,
     * matching the menu order.
     */
    private static void card(Activity menu, int index) {
        ((LinearLayout) view(menu, R.id.mainLayout)).getChildAt(index).findViewById(R.id.cardView).performClick();
    }

    @Test
    public void eachListOpensTheDetailsOfItsRows() {
        PayRollActivity payRoll = payRoll("employee@example.com");
        // Index i picks the list screen, its details screen, and the text expected on that details
        // screen; for example, i = 2 opens the loan list and expects 42500.
        Class<?>[][] screens = {{SalaryActivity.class, SalaryInfoActivity.class}, {AdvancesActivity.class, AdvanceInfoActivity.class},
                {LoanActivity.class, LoanInfoActivity.class}};
        String[] shown = {"Last month", "Medical expenses", "42500"};
        for (int i = 0; i < 3; i++) {
            card(payRoll, i);
            // The cast turns the Class<?> held in the array into the type next() expects.
            @SuppressWarnings("unchecked") Activity list = next((Class<Activity>) screens[i][0]);
            recyclerRow(list, R.id.recycleView, 0).performClick();
            @SuppressWarnings("unchecked") Activity info = next((Class<Activity>) screens[i][1]);
            // The screen's text is used as the failure message, so a miss shows what was actually
            // rendered.
            assertTrue(shownText(info), shownText(info).contains(shown[i]));
        }
    }

    @Test
    public void anEmptyListSaysSo() {
        // employee2 has no loans; card 2 is the loan list.
        card(payRoll("employee2@example.com"), 2);
        LoanActivity loans = next(LoanActivity.class);
        TextView error = view(loans, R.id.errorText);
        // The empty message becomes visible only after loading has finished, so the test waits for
        // it.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("No Loans Taken", error.getText().toString());
    }
}
