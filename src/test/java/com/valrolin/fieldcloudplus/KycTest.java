/*
 * Exercises the KYC screens from login to upload. Each test opens KycActivity from the drawer,
 * taps a document card, fills TextInputLayout fields, answers each camera intent with a generated
 * JPEG and presses update. Results are checked in the kyc_documents and kyc_bank rows, in whether
 * the uploaded file's bytes are stored, and in the latest toast. photo must follow the click that
 * starts the camera, because it takes that activity's next intent started for result. file maps
 * the intent's content URI back to a real file, so the screen reads what the test wrote.
 */
package com.valrolin.fieldcloudplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.valrolin.fieldcloudplus.kyc.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** K1: KYC statuses, document and bank uploads with camera photos, editing only when allowed. */
public class KycTest extends AppTest {

    @Test
    public void aNewUserUploadsHisPanCardWithACameraPhoto() throws Exception {
        // only() later requires exactly one kyc_documents row for this email, so this account must
        // start with no document there.
        KycActivity kyc = kyc("employee2@example.com");
        click(kyc, R.id.card_pan);
        PanCardActivity pan = next(PanCardActivity.class);
        input(pan, R.id.input_pan_card, "PQRST6789K");
        click(pan, R.id.panimagebutton);
        photo(pan);
        click(pan, R.id.btn_update);
        // The rows are read only once the screen is finishing, so the assertions see the document
        // that the update saved.
        waitFor(pan::isFinishing);
        Map<String, Object> doc = only("kyc_documents", "employee2@example.com");
        assertEquals("PAN_CARD", doc.get("document_type"));
        assertEquals("PQRST6789K", doc.get("document_number"));
        assertEquals("PENDING", doc.get("status"));
        assertTrue(stored(doc.get("front_image")));
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusesShowAndOnlyARejectedDocumentCanBeSentAgain() throws Exception {
        KycActivity kyc = kyc("employee@example.com");
        // Statuses are filled in after the screen opens; waiting for the PAN text to be non-empty
        // lets the three assertions read filled text, and a rejection shows its reason in
        // parentheses.
        waitFor(() -> !text(kyc, R.id.txt_pan_status).isEmpty());
        assertEquals("APPROVED", text(kyc, R.id.txt_pan_status));
        assertEquals("REJECTED ( The photo is blurred )", text(kyc, R.id.txt_aadhar_status));
        assertEquals("PENDING", text(kyc, R.id.txt_bank_status));

        click(kyc, R.id.card_pan);
        PanCardActivity pan = next(PanCardActivity.class);
        // An approved document hides the update button, and tapping its image button must start no
        // camera.
        assertEquals(View.GONE, view(pan, R.id.btn_update).getVisibility());
        click(pan, R.id.panimagebutton);
        assertNoCamera();

        click(kyc, R.id.card_aadhar);
        AadharActivity aadhar = next(AadharActivity.class);
        input(aadhar, R.id.input_aadhar, "1234 5678 9013");
        click(aadhar, R.id.frontaadharbutton);
        photo(aadhar);
        click(aadhar, R.id.btn_update);
        // With only the front photo taken, update is refused with a toast and the screen stays
        // open for the back photo.
        assertEquals("Please capture Back Image", ShadowToast.getTextOfLatestToast());
        click(aadhar, R.id.backaadharbutton);
        photo(aadhar);
        click(aadhar, R.id.btn_update);
        waitFor(aadhar::isFinishing);
        // The row is found by its document type, not by email, and the fixed id asserts that the
        // resubmission was written to that particular row.
        Map<String, Object> doc = rows("kyc_documents").stream().filter(d -> "AADHAR".equals(d.get("document_type"))).findFirst().orElseThrow();
        assertEquals(33, ((Number) doc.get("id")).intValue());
        assertEquals("PENDING", doc.get("status"));
        assertEquals("1234 5678 9013", doc.get("document_number"));
        assertTrue(stored(doc.get("back_image")));
    }

    @Test
    public void bankDetailsGoWithAPassbookPhotoOnceTheAccountNumbersMatch() throws Exception {
        KycActivity kyc = kyc("employee2@example.com");
        click(kyc, R.id.card_bank);
        BankActivity bank = next(BankActivity.class);
        input(bank, R.id.input_bank_name, "Canara Bank");
        input(bank, R.id.input_branch, "Anna Nagar");
        input(bank, R.id.input_ifsc_code, "CNRB0000123");
        input(bank, R.id.input_ifc_account_number, "5566778899");
        // The confirmation differs from the account number only in its last digit (…899 against
        // …890). So the first update is refused and no kyc_bank row may exist for this email.
        // Retyping only the confirmation then passes, since the passbook photo taken before is
        // kept.
        input(bank, R.id.input_ifc_confirmaccount_number, "5566778890");
        click(bank, R.id.pod);
        photo(bank);
        click(bank, R.id.btn_update);
        assertEquals("Account Number is not matching", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("kyc_bank").stream().noneMatch(b -> "employee2@example.com".equals(b.get("email"))));
        input(bank, R.id.input_ifc_confirmaccount_number, "5566778899");
        click(bank, R.id.btn_update);
        waitFor(bank::isFinishing);
        Map<String, Object> row = only("kyc_bank", "employee2@example.com");
        assertEquals("Canara Bank", row.get("bank_name"));
        assertEquals("5566778899", row.get("account_number"));
        assertEquals("CNRB0000123", row.get("ifsc"));
        assertTrue(stored(row.get("image")));
    }

    @Test
    public void aLicenceNeedsBothSidesPhotographed() throws Exception {
        KycActivity kyc = kyc("employee2@example.com");
        click(kyc, R.id.card_license);
        LicenseActivity licence = next(LicenseActivity.class);
        input(licence, R.id.input_license, "TN01 20190001234");
        // Pressing update before any photo yields the toast for the front image first.
        click(licence, R.id.btn_update);
        assertEquals("Please capture Front Image", ShadowToast.getTextOfLatestToast());
        click(licence, R.id.frontimagebutton);
        photo(licence);
        click(licence, R.id.backimagebutton);
        photo(licence);
        click(licence, R.id.btn_update);
        waitFor(licence::isFinishing);
        Map<String, Object> doc = only("kyc_documents", "employee2@example.com");
        assertEquals("LICENSE", doc.get("document_type"));
        assertEquals("TN01 20190001234", doc.get("document_number"));
        assertTrue(stored(doc.get("front_image")) && stored(doc.get("back_image")));
    }

    KycActivity kyc(String email) {
        // Logs in with the shared employee password and opens the KYC screen from the navigation
        // drawer.
        dashboard home = login(email, "employee123");
        drawer(home, R.id.nav_kyc);
        KycActivity kyc = next(KycActivity.class);
        return kyc;
    }

    static Map<String, Object> only(String table, String email) throws Exception {
        // Keeps only the rows whose email column equals the given email. Zero or several matches
        // fail the assertion rather than returning a row.
        List<Map<String, Object>> mine = rows(table).stream().filter(r -> email.equals(r.get("email"))).toList();
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    /** Whether the stand-in holds an uploaded file under this path. */
    static boolean stored(Object path) {
        try {
            // The store is reached by reflection: backend()'s static store() gives an object whose
            // file(String) returns the uploaded bytes. Null or empty bytes count as not stored,
            // and String.valueOf turns a null column into the text "null". Reflection failures are
            // rethrown unchecked, so the test fails loudly.
            Object store = backend().getMethod("store").invoke(null);
            byte[] file = (byte[]) store.getClass().getMethod("file", String.class).invoke(store, String.valueOf(path));
            return file != null && file.length > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * The text goes into the EditText wrapped by the TextInputLayout, since the layout itself
     * holds no text.
     */
    static void input(Activity activity, int id, String text) {
        ((TextInputLayout) view(activity, id)).getEditText().setText(text);
    }

    /** No camera was started since the last screen. */
    static void assertNoCamera() {
        // Each started intent is popped until none is left, so intents from earlier screens are
        // consumed as well as checked.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        }
    }

    /** Answers the camera intent that the screen started with a small real JPEG in its EXTRA_OUTPUT file. */
    static void photo(Activity activity) throws Exception {
        // The camera must have been started for result; taking the intent here consumes it, so the
        // next photo call sees the following one.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encodes a blank 48 by 64 RGB image through ImageIO, giving a non-empty JPEG that image
        // decoders can read.
        javax.imageio.ImageIO.write(new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Files.write(file(activity, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), jpeg.toByteArray());
        // The result carries no data because the picture is already in the EXTRA_OUTPUT file.
        // Idling the main looper lets the activity handle the result before the test goes on.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file behind a content URI of the app's FileProvider (res/xml/provider_paths.xml). */
    static File file(Activity activity, Uri uri) {
        // For a URI path /cache/a/b.jpg the segments are [cache, a, b.jpg]: "cache" picks
        // getCacheDir() and the rest joins to a/b.jpg under it. An unknown first segment resolves
        // against the filesystem root.
        List<String> path = uri.getPathSegments();
        File root = switch (path.get(0)) {
            case "cache" -> activity.getCacheDir();
            case "files" -> activity.getFilesDir();
            case "external_files" -> activity.getExternalFilesDir(null);
            case "external" -> Environment.getExternalStorageDirectory();
            default -> new File("/");
        };
        File file = new File(root, String.join("/", path.subList(1, path.size())));
        // Creates the missing parent folders so that Files.write can create the file.
        file.getParentFile().mkdirs();
        return file;
    }
}
