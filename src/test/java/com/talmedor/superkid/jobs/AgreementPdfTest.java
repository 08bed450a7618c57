/*
 * Checks that the registration screen's agreement link opens the PDF screen with the two-page
 * agreement bundled in the app. The test grants both storage permissions before starting the app.
 * It then goes from the "me" tab's login button to the login screen and its register link. Finally
 * it fires the agreement text's link directly instead of tapping the view.
 */
package com.talmedor.superkid.jobs;

import static com.talmedor.superkid.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.activity.CommonPDFActivity;
import com.talmedor.superkid.ui.activity.LoginActivity;
import com.talmedor.superkid.ui.activity.MainActivity;
import com.talmedor.superkid.ui.activity.register.RegPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The registration agreement: the PDF bundled with the app, shown by the PDF view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AgreementPdfTest {

    @Test
    public void theRegisterScreenShowsTheBundledAgreement() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        main.findViewById(R.id.rl_tab3).performClick();
        idle();
        clickVisible(main, R.id.btn_login);
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegPhoneActivity register = next(login, RegPhoneActivity.class);

        TextView agreement = register.findViewById(R.id.btn_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The link is a span inside the text, not a view of its own, so the first ClickableSpan
        // over the whole text is taken and its onClick called on the TextView; with no span at all
        // the index 0 would throw.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        link.onClick(agreement);
        CommonPDFActivity pdf = next(register, CommonPDFActivity.class);

        PDFView pages = pdf.findViewById(R.id.pdf_common);
        // Two checks agree on the page count: the PDF view's own count and the "1 / 2" in the
        // screen text.
        assertEquals(2, pages.getPageCount());
        assertEquals("注册协议 | 1 / 2 | ", screenText(pdf));
        // The file_view stays hidden, so the agreement is drawn by the PDF view alone.
        assertFalse(pdf.findViewById(R.id.file_view).isShown());
    }
}
