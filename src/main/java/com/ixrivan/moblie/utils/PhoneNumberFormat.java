package com.ixrivan.moblie.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberFormat {
    /**
     * The phone numbers of the contact picked with the intent's data, or null when none was
     * found.
     */
    public static List<String> readPhoneNumbers(Activity activity, Intent data) {
        Uri contactUri = data.getData();
        if (contactUri == null) {
            return null;
        }
        List<String> phones = new ArrayList<>();
        try (Cursor contact = activity.getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            if (contact == null || !contact.moveToFirst()) {
                return null;
            }
            String contactId = contact.getString(0);
            try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    phones.add(cursor.getString(0));
                }
            }
        }
        return phones.isEmpty() ? null : phones;
    }

    /**
     * The number without the spaces and hyphens that contacts store.
     */
    public static String getPhoneNum(String phone) {
        return phone == null ? "" : phone.replace(" ", "").replace("-", "");
    }
}
