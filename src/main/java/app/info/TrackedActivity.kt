package app.info

/** Marks the screens whose first resume starts the ad refresh ([app.binding.AppLifecycleTracker]); the fragment host marks itself with it (as `ActivityMarker`). */
interface TrackedActivity
