package device.info

import app.signing.CommandRunner

/** Reads system properties through the shell's getprop. */
class ShellExecutor private constructor() {

    // The default property's name is not in the tree (its readers name their properties with hidden strings).
    private val defaultName = ""

    fun getProperty(name: String): String =
        if (name.isEmpty()) "" else CommandRunner.runCommand("getprop $name").trim()

    fun getDefaultProperty(): String = getProperty(defaultName)

    companion object {
        @JvmStatic
        val instance: ShellExecutor by lazy { ShellExecutor() }
    }
}
