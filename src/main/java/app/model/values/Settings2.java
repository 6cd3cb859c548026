package app.model.values;

/** The settings handed to a {@code ShowHandler} with the profile to show; its callers read no members. */
public class Settings2 {
}
