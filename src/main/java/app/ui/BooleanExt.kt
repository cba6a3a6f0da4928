package app.ui

/** 1 for true, 0 for false, as SQLite stores booleans. */
fun Boolean.toInt() = if (this) 1 else 0
