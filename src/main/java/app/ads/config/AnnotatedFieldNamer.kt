package app.ads.config

import app.network.model.StringKeyResolver
import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

/**
 * Prefers the key resolved from a [LegacyConfigKey] annotation over the field's own name.
 */
class AnnotatedFieldNamer : FieldNamingStrategy {
    override fun translateName(field: Field): String {
        field.declaredAnnotations.forEach {
            if (it is LegacyConfigKey) {
                StringKeyResolver.instance.lookup(it.value)?.let { jsKey ->
                    return jsKey
                }
            }
        }

        return field.name
    }
}
