package app.settings2

/** The settings store under the name the consent dialogs and the settings page use. */
typealias Settings2 = TsUtils
