/*
 * Picks Italy in the country dialog that the info screen shows when no location is set. It then
 * follows the info screen, its detail screen and the contact screen through the intents each one
 * starts, and checks the contact screen's phone numbers, mail links and texts for that country.
 */
package com.bosch.de.tt.prowaterheater.mvc.contact;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoDetailController;

import app.dialogs.OptionListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactControllerTest {

    @Test
    public void showsTheContactOfTheCountryPickedOnTheInfoScreen() throws Exception {
        // Offline and with no location, so the info screen asks for the country after one second.
        BaseActivity.setIsOffline(true);
        RepositoryProWater.getInst().getSystemUnits().setLocation("");
        InfoController info = Robolectric.buildActivity(InfoController.class).setup().get();
        TestSessions.runClock(1);
        OptionListDialog countries = (OptionListDialog) info.getSupportFragmentManager().findFragmentByTag("ExclusiveOptionsDialog");
        // Italy's position is looked up in the country code array, so the test does not depend on
        // the list's order.
        int italy = Arrays.asList(info.getResources().getStringArray(R.array.list_country)).indexOf("it");
        countries.listView.performItemClick(null, italy, italy);
        countries.confirmButton.performClick();

        // Confirming the country restarts the info screen, and the intent it starts within ten
        // seconds builds the new one.
        InfoController again = Robolectric.buildActivity(InfoController.class, TestSessions.runClock(10)).setup().get();
        again.contactRow.performClick();
        // The detail screen starts the contact screen by itself, and the next clock run returns
        // that intent.
        Robolectric.buildActivity(InfoDetailController.class, TestSessions.runClock(10)).setup();
        ContactController contact = Robolectric.buildActivity(ContactController.class, TestSessions.runClock(10)).setup().get();

        assertEquals(List.of("Service phone (IT)", "service.it@example.com", "Customer phone (IT)", "info.it@example.com",
                "Contact form (IT)", "Customer service (IT)", "Opening hours (IT)"), texts(contact, R.id.contact_damage_tlf_number,
                R.id.contact_mail_link, R.id.contact_user_information_tlm_number, R.id.contact_mail_second_link,
                R.id.contact_bosch_form, R.id.contact_bosch_information, R.id.contact_bosch_info));
    }

    /**
     * Reads each view's text in the order of the ids, so the expected list must follow the same
     * order; every id has to be a TextView.
     */
    static List<String> texts(ContactController contact, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) contact.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
