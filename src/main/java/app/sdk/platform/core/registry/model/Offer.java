package app.sdk.platform.core.registry.model;

/** Value handed to the service callbacks. */
public class Offer {
}
