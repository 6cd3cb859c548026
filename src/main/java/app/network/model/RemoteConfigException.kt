package app.network.model

/**
 * 远程配置异常
 */
class RemoteConfigException(
    message: String?,
    val code: Int,
    val key: String
) : IllegalStateException(message)
