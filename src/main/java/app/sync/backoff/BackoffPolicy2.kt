package app.sync.backoff

import java.io.Serializable

/** The record of a worker's last run: when it ran and whether it succeeded. */
data class BackoffPolicy2(
    val lastRunTime: Long,
    val status: Boolean
) : Serializable
