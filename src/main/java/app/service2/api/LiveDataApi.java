package app.service2.api;

/** The type the live-data service is registered under in the router. */
public interface LiveDataApi {
}
