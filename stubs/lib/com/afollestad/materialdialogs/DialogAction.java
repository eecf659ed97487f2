package com.afollestad.materialdialogs;

/** Stand-in for MaterialDialogs' button kinds (not served here). */
public enum DialogAction {
    /**
     * No NEUTRAL, unlike MaterialDialogs.
     */
    POSITIVE, NEGATIVE
}
