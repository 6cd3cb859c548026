package app.ads.config

/** The ad settings the config hands out. */
class AdSettings {

    /** One ad scene of a style list: its name, value and type, and any tags. */
    class AdScene {
        var name: String? = null
        var value: String? = null
        var type: String? = null
        var tags: List<String>? = null
    }
}
