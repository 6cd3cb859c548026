package app.about.helper

/** Helper object the settings page hands out ([app.about.fragment.SettingFragment.getHelper]); nothing is asked of it yet. */
class SettingHelper
