package app.ads.config

/** A field whose JSON key is given by a short code; [AnnotatedFieldNamer] resolves the code to the key in force. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyConfigKey(val value: String)
