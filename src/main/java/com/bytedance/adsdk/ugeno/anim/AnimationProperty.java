package com.bytedance.adsdk.ugeno.anim;

/**
 * The animatable properties of a template component, by the name of the component property they drive.
 */
public enum AnimationProperty {
    TRANSLATE("translate"),
    SCALE("scale"),
    RUB_IN("rubIn2");

    private final String name;

    AnimationProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static AnimationProperty fromName(String name) {
        for (AnimationProperty property : values()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }
}
