/*
 * App-wide coroutine scopes per dispatcher; each SupervisorJob keeps one failed child from
 * cancelling the others.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
