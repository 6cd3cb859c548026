package app.launcher.config

/** One entry of the wallpaper configuration's `tiwai_config` list; no caller reads a member of it. */
class VersionedContent
