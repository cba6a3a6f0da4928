package com.lanrenor.platinumleague.people

import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The view tree under [v] with each view's class, id, visibility, size and text (a list's item count): what a test saw. */
internal fun dump(v: View, indent: String = ""): String {
    val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
    val extra = (v as? TextView)?.text?.let { " '$it'" } ?: (v as? RecyclerView)?.let { " items=${it.adapter?.itemCount}" }.orEmpty()
    val line = "$indent${v.javaClass.simpleName} ${id.orEmpty()} ${listOf("V", "I", "G")[v.visibility / 4]} ${v.width}x${v.height}$extra\n"
    return line + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent ") } } ?: "")
}

/**
 * The phone's address book, as Android's contacts provider answers the app's queries: each contact (id = its place + 1)
 * with its numbers, sorted by name. Register it with `Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)`.
 */
class AddressBook : android.content.ContentProvider() {
    val people = mutableListOf<Pair<String, List<String>>>()

    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): android.database.Cursor? {
        return when (uri.path) {
            "/contacts" -> android.database.MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER)).apply {
                people.withIndex().sortedBy { it.value.first }.forEach { (i, p) -> addRow(arrayOf("${i + 1}", p.first, "${p.second.size}")) }
            }
            "/data/phones" -> android.database.MatrixCursor(arrayOf(Phone.NUMBER, Phone.TYPE)).apply {
                people[args!!.single().toInt() - 1].second.forEachIndexed { i, n -> addRow(arrayOf(n, "${if (i == 0) Phone.TYPE_MOBILE else Phone.TYPE_WORK}")) }
            }
            else -> null
        }
    }

    override fun onCreate() = true
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Draws [dialog] 1080 wide into `target/name.png`, as AppTest's screenshot draws a screen. */
internal fun screenshot(dialog: android.app.Dialog, name: String) {
    val root = dialog.window!!.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
    root.draw(android.graphics.Canvas(shot))
    java.io.File("target/$name.png").outputStream().use { shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}
