package app.ads.loader

import kotlinx.coroutines.flow.Flow

/** One gate of a page's load: its name, how long to wait for it (-1: no limit), and the flow that answers it. */
data class LoadState(
    val tag: String,
    val timeoutMs: Long,
    val debug: Boolean,
    val flow: Flow<Boolean?>,
    val required: Boolean = false,
)
