/*
 * Click handler for the counselor's phone control: it starts an ACTION_DIAL intent with "tel:"
 * plus the stored number from the CounselorDetails activity, and shows a short toast if starting
 * it throws.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the dialer with the counselor's phone number.
 */
final class CounselorDetailsPhoneListener implements View.OnClickListener
{
    final CounselorDetails details;
    final String phone;
    
    CounselorDetailsPhoneListener(final CounselorDetails details, final String phone) {
        this.details = details;
        this.phone = phone;
    }
    
    @Override
    public final void onClick(final View view) {
        try {
            // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + this.phone));
            this.details.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(this.details, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
        }
    }
}
