// Stand-in for the plugin runtime's marker on host objects passed into a plugin that must not be wrapped
package com.bytedance.pangle.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ForbidWrapParam {
}
