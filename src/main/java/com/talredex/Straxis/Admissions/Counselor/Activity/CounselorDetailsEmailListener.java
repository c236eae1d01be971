/*
 * Click handler for the counselor's email control: it builds an ACTION_SENDTO intent whose data is
 * "mailto:" plus the stored address and starts it from the CounselorDetails activity, which also
 * serves as the toast's context when starting fails.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a mail composer addressed to the counselor's email address.
 */
final class CounselorDetailsEmailListener implements View.OnClickListener
{
    final CounselorDetails details;
    final String email;
    
    CounselorDetailsEmailListener(final CounselorDetails details, final String email) {
        this.details = details;
        this.email = email;
    }
    
    @Override
    public final void onClick(final View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + this.email));
            // Any exception here, such as ActivityNotFoundException when no app accepts mailto,
            // goes to the toast.
            this.details.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(this.details, "No email application in this device!", Toast.LENGTH_SHORT).show();
        }
    }
}
