package app.ui

/**
 * Runs block when the value is true and hands the value on, so that otherwise can follow.
 */
inline fun Boolean.yes(block: () -> Unit): Boolean {
    if (this) block()
    return this
}

inline fun Boolean.otherwise(block: () -> Unit) {
    if (!this) block()
}
