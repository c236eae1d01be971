/*
 * Exercises a contact form whose fields, labels and topic choices come from a feed, fills it in
 * and checks what reaches DirFeeds.SUBMISSIONS. form waits for the submit button to become
 * visible, which marks the form as built. fill finds a field by its hint text. submit taps send,
 * waits for the alert dialog and returns its message. Every submission the server accepts is
 * appended to SUBMISSIONS, so the tests read the last entry or compare the list's size.
 */
package com.talredex.Straxis.Contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Directory.DirRun;

import java.util.Map;

import feedserver.DirFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactFormTest extends DirRun {
	private static Activity form() throws Exception {
		Activity form = open(home(), "Contact Us");
		// The submit button stays hidden until the feed has been turned into fields.
		assertTrue(idleUntil(() -> form.findViewById(ViewIds.contact_submit_button).getVisibility() == View.VISIBLE, 5000));
		return form;
	}

	private static void fill(Activity form, String hint, String value) {
		// The fields are built from the feed and have no fixed ids, so the view showing this hint
		// is searched for across the whole window.
		textView(form.getWindow().getDecorView(), hint).setText(value);
	}

	private static String submit(Activity form) throws Exception {
		form.findViewById(ViewIds.contact_submit_button).performClick();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing the record makes the next submit wait for its own dialog instead of finding
		// this one.
		ShadowAlertDialog.reset();
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void theFormFromTheFeedIsFilledInAndSent() throws Exception {
		Activity form = form();
		assertTrue(texts(form).containsAll(java.util.Arrays.asList("ASA College - Office of Student Services", "(718) 534-0600",
				"About you", "*First Name:", "Phone:", "Your question", "*Topic:", "Comments:",
				"Fields marked * are required. We never share your information.")));
		fill(form, "First name", "Dana");
		fill(form, "Last name", "Lopez");
		fill(form, "you@example.com", "dlopez@example.com");
		fill(form, "How can we help?", "When does registration open?");
		Spinner topic = form.findViewById(ViewIds.field_spinner);
		// Position 1 is the choice that is sent as Financial Aid, and the topic is a required
		// field.
		topic.setSelection(1);

		assertEquals("Your request has been sent", submit(form));
		Map<String, String> sent = DirFeeds.SUBMISSIONS.get(DirFeeds.SUBMISSIONS.size() - 1);
		assertEquals("Dana", sent.get("firstname"));
		assertEquals("dlopez@example.com", sent.get("email"));
		assertEquals("Financial Aid", sent.get("topic"));
		assertEquals("When does registration open?", sent.get("comments"));
		// A field left empty is still sent, as an empty string.
		assertEquals("", sent.get("phone"));
	}

	@Test
	public void aNameOutsideLatin1IsSentAsTyped() throws Exception {
		Activity form = form();
		fill(form, "First name", "Łucja");
		fill(form, "Last name", "Nguyễn");
		fill(form, "you@example.com", "lucja@example.com");
		Spinner topic = form.findViewById(ViewIds.field_spinner);
		topic.setSelection(1);

		assertEquals("Your request has been sent", submit(form));
		Map<String, String> sent = DirFeeds.SUBMISSIONS.get(DirFeeds.SUBMISSIONS.size() - 1);
		assertEquals("Łucja", sent.get("firstname"));
		assertEquals("Nguyễn", sent.get("lastname"));
	}

	@Test
	public void aBlankRequiredFieldIsNotSentAndABadEmailIsRefusedByTheServer() throws Exception {
		Activity form = form();
		int before = DirFeeds.SUBMISSIONS.size();
		fill(form, "First name", "Dana");
		// With only the first name filled in, the app refuses to send.
		assertEquals("Please fill out the required fields", submit(form));

		fill(form, "Last name", "Lopez");
		fill(form, "you@example.com", "dlopez at example");
		assertEquals("Improper format for email address. Please correct and resend.", submit(form));
		// Neither refused attempt added anything to SUBMISSIONS.
		assertEquals(before, DirFeeds.SUBMISSIONS.size());
	}
}
