package app.gate.core.module;

/** The page a display provider opens by default ({@code DisplayProvider.getDefaultPage}); its callers use no members. */
public interface ActivityLauncher {
}
