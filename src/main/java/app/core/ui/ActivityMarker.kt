package app.core.ui

/** Marks the app's own page activities. */
interface ActivityMarker
