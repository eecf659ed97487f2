package com.telrovan.witbook.util

import android.content.Context
import android.provider.ContactsContract

/**
 * Reads the device's contacts.
 */
object ContactUtils {
    /**
     * Every phone number in the contacts provider with its contact's name, as name/phone pairs.
     */
    fun getAllContacts(context: Context): List<Map<String, String>> {
        val contacts = ArrayList<Map<String, String>>()
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        // A null cursor gives an empty list, and use closes the cursor. Without READ_CONTACTS the
        // query throws.
        context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.use {
            while (it.moveToNext()) {
                // Indexes 0 and 1 follow the projection order. A contact with several numbers
                // appears once per number, and only spaces are stripped from it.
                contacts.add(mapOf("name" to (it.getString(0) ?: ""), "phone" to (it.getString(1) ?: "").replace(" ", "")))
            }
        }
        return contacts
    }
}
