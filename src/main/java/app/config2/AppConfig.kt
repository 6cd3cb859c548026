package app.config2

/** The app service `ServiceHolder` looks up by this interface. */
interface AppConfig
