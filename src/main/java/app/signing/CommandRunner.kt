/*
 * Runs a command string through Runtime.exec and returns its standard output as one string. If an
 * IOException is thrown, it returns an empty string.
 */
package app.signing

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CommandRunner {
    fun runCommand(command: String): String {
        val sb = StringBuffer()
        try {
            val process: Process = Runtime.getRuntime().exec(command)
            val buf = BufferedReader(
                InputStreamReader(
                    process.inputStream
                )
            )

            while (true) {
                // Lines are appended without their line breaks, so output with several lines comes
                // back joined end to end.
                val line = buf.readLine() ?: break
                sb.append(line)
            }

            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }
}
