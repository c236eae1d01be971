/*
 * When the dialog button is pressed, sends a message using the subject and body typed into the
 * dialog's two fields. It then shows a confirmation toast and closes the dialog.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Arrays;

final class SendMessageListener implements DialogInterface.OnClickListener {
    final ClassmatesDetailsFragment fragment;
    final EditText subjectField;
    final EditText bodyField;

    SendMessageListener(ClassmatesDetailsFragment fragment, EditText subjectField, EditText bodyField) {
        this.fragment = fragment;
        this.subjectField = subjectField;
        this.bodyField = bodyField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The recipient list holds both the current user id and the viewed person id; the toast
        // below appears only if this call returns without throwing.
        fragment.apiClient.sendMessage(Arrays.asList(fragment.userId, fragment.personId), this.subjectField.getText().toString(), this.bodyField.getText().toString());
        Toast.makeText(fragment.getActivity(), "Message Sent", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
