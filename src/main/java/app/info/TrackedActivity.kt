package app.info

/** Marks the screens whose first resume starts the ad refresh ([app.binding.AppLifecycleTracker]). */
interface TrackedActivity
