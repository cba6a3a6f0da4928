/*
 * Reads the device contacts through the ContactsContract provider and turns each contact that has
 * a phone number into a ContactInfo. getContacts walks the contacts cursor sorted by display name.
 * For each row it runs a second query for that contact's phone numbers, which are cleaned,
 * labelled and de-duplicated, and it reads the contact's photo into a Base64 PNG string.
 * saveContactPhoto goes the other way: it decodes such a Base64 string, writes the image to a
 * private app directory and returns a file Uri. The object holds no state, so its public methods
 * can be called in any order.
 */
package app.contacts2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.elevien.R
import logging.CrashLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

object ContactLoader {
    /**
     * Reads HAS_PHONE_NUMBER as text. A missing column, a null value or non-numeric text each
     * yields false, and thrown errors are logged, so a bad row is skipped instead of failing the
     * whole load.
     */
    private fun hasPhoneNumber(cursor: Cursor): Boolean {
        return try {
            val hasPhone: String = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            val count = hasPhone.toIntOrNull()
            count != null && count > 0
        } catch (t: Throwable) {
            CrashLogger.logError(t)
            false
        }
    }

    /**
     * Maps the numeric TYPE stored on a phone row to a localized label; codes 1 to 20 follow the
     * ContactsContract Phone TYPE constants, from home through MMS. A null type, non-numeric text,
     * a custom type (0) or any code outside 1 to 20 leaves the label empty.
     */
    private fun getPhoneTypeLabel(context: Context, phoneType: String?): String {
        var typeLabel = ""
        phoneType?.let {
            when (phoneType.toIntOrNull()) {
                1 -> typeLabel = context.getString(R.string.phone_number_type_home)
                2 -> typeLabel = context.getString(R.string.phone_number_type_mobile)
                3 -> typeLabel = context.getString(R.string.phone_number_type_work)
                4 -> typeLabel = context.getString(R.string.phone_number_type_fax_work)
                5 -> typeLabel = context.getString(R.string.phone_number_type_fax_home)
                6 -> typeLabel = context.getString(R.string.phone_number_type_pager)
                7 -> typeLabel = context.getString(R.string.phone_number_type_other)
                8 -> typeLabel = context.getString(R.string.phone_number_type_callback)
                9 -> typeLabel = context.getString(R.string.phone_number_type_car)
                10 -> typeLabel = context.getString(R.string.phone_number_type_company_main)
                11 -> typeLabel = context.getString(R.string.phone_number_type_isdn)
                12 -> typeLabel = context.getString(R.string.phone_number_type_main)
                13 -> typeLabel = context.getString(R.string.phone_number_type_other_fax)
                14 -> typeLabel = context.getString(R.string.phone_number_type_radio)
                15 -> typeLabel = context.getString(R.string.phone_number_type_telex)
                16 -> typeLabel = context.getString(R.string.phone_number_type_tty_tdd)
                17 -> typeLabel = context.getString(R.string.phone_number_type_work_mobile)
                18 -> typeLabel = context.getString(R.string.phone_number_type_work_pager)
                19 -> typeLabel = context.getString(R.string.phone_number_type_assistant)
                20 -> typeLabel = context.getString(R.string.phone_number_type_mms)
            }
        }
        return typeLabel
    }

    /**
     * Builds a contact Uri from the numeric id, opens its photo stream, decodes the image and
     * re-encodes it as lossless PNG before Base64 encoding. An id that is null or not a number, or
     * a contact with no decodable photo, gives the Base64 encoding of an empty byte array instead.
     */
    private fun getContactPhotoBase64(resolver: ContentResolver, contactId: String?): String {
        var bitmapString: String;
        contactId?.toLongOrNull()?.let {
            val inputStream =
                ContactsContract.Contacts.openContactPhotoInputStream(
                    resolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, it)
                )

            val bitmap = BitmapFactory.decodeStream(inputStream)
            // The stream may be null when the contact has no photo, and it is closed as soon as
            // decoding has consumed it.
            inputStream?.close()

            bitmapString = if (bitmap != null) {
                val os = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                val byteArray = os.toByteArray()
                os.close()
                Base64.encodeToString(byteArray, Base64.DEFAULT)
            } else {
                Base64.encodeToString(byteArrayOf(), Base64.DEFAULT)
            }
        } ?: kotlin.run {
            bitmapString = Base64.encodeToString(byteArrayOf(), Base64.DEFAULT)
        }

        return bitmapString
    }

    private fun getPhoneNumbers(
        context: Context,
        resolver: ContentResolver,
        contactId: String
    ): List<ContactInfo.PhoneNumber> {
        val resultArrayList = ArrayList<ContactInfo.PhoneNumber>()
        // The contact id is passed as a selection argument for the "?" placeholder instead of
        // being joined into the query text.
        val phones = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null
        )
        if (phones != null && phones.count > 0) {
            while (phones.moveToNext()) {
                val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val phoneType = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                val typeLabel = getPhoneTypeLabel(context, phoneType)
                // Dashes and spaces are stripped so that formatting differences do not defeat the
                // duplicate check below; "555-12 34" becomes "5551234".
                val cleanPhoneNumber = phoneNumber.replace("-", "").replace(" ", "").trim()
                val phoneNumberModel = ContactInfo.PhoneNumber(typeLabel, cleanPhoneNumber)
                resultArrayList.add(phoneNumberModel)
            }
        }
        phones?.close()
        // Keeps only the first entry for each cleaned number, in query order. If "555 1234" is
        // Mobile and "5551234" is Work, only the Mobile entry survives.
        val uniquePhoneNumbers = HashSet<String>()
        val resultArrayListUnique = ArrayList<ContactInfo.PhoneNumber>()
        for (item in resultArrayList) {
            if (uniquePhoneNumbers.add(item.number)) {
                resultArrayListUnique.add(item)
            }
        }
        return resultArrayListUnique
    }

    /**
     * Hashes the string's bytes with SHA-256 and writes the digest as 64 lowercase hex characters,
     * two per byte.
     */
    private fun photoFileName(photo: String): String =
        MessageDigest.getInstance("SHA-256").digest(photo.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Returns null without touching storage when there is no photo text. Any exception while
     * decoding the Base64 text or the bitmap, or while writing the file, is logged and also gives
     * null.
     */
    fun saveContactPhoto(context: Context, contactInfo: ContactInfo): Uri? {
        if (contactInfo.photo.isEmpty()) {
            return null
        }
        return try {
            // getDir creates this private directory on first use and returns the same directory on
            // later calls.
            val dir = context.getDir("Contact photos", Context.MODE_PRIVATE)
            // The file name comes from a digest of the photo data, so only identical photos share
            // a file and a different photo never replaces another.
            val file = File(dir, photoFileName(contactInfo.photo) + ".jpg")
            val fs = FileOutputStream(file)
            val bos = ByteArrayOutputStream()
            val decodedString: ByteArray = Base64.decode(contactInfo.photo, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            // The bitmap is compressed into memory first, so the file receives one complete byte
            // array in a single write.
            decodedByte.compress(Bitmap.CompressFormat.PNG, 100, bos)
            fs.write(bos.toByteArray())
            fs.flush()
            fs.close()
            bos.flush()
            bos.close()
            // Create file uri
            Uri.fromFile(file)
        } catch (e: Exception) {
            CrashLogger.logException(e)
            null
        }
    }

    /**
     * Each listed contact costs one extra phone query and one photo read, so the load time grows
     * with the contact count. A null or empty cursor gives an empty list.
     */
    fun getContacts(context: Context, contentResolver: ContentResolver): List<ContactInfo> {
        val resultArrayList = mutableListOf<ContactInfo>()
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "${ContactsContract.Contacts.DISPLAY_NAME} ASC")
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                if (hasPhoneNumber(cursor)) {
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val phoneNumbers = getPhoneNumbers(context, contentResolver, id)
                    // ContactInfo receives its own ArrayList copy of the de-duplicated phone list.
                    val phoneNumbersClone = ArrayList<ContactInfo.PhoneNumber>(phoneNumbers)
                    val photoBase64 = getContactPhotoBase64(contentResolver, id)
                    // The name is split at the first space: "Ana Maria Lopez" gives the first name
                    // "Ana" and the last name "Maria Lopez", while "Cher" gives "Cher" and an
                    // empty last name.
                    val firstName: String = if (displayName.contains(" ")) {
                        displayName.substringBefore(" ")
                            .takeIf { displayName.contains(" ") }
                            ?: ""
                    } else {
                        displayName
                    }
                    val lastName: String = displayName.substringAfter(" ")
                        .takeIf { displayName.contains(" ") }
                        ?: ""
                    // default values
                    val obj = ContactInfo(id, false, displayName, phoneNumbersClone, photoBase64, false, null, firstName, lastName, false)
                    resultArrayList.add(obj)
                }
            }
        }
        // The cursor is closed only after every row has been read, including the nested phone and
        // photo lookups made for each row.
        cursor?.close()
        return resultArrayList
    }
}
