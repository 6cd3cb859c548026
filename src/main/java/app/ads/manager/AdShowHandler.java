package app.ads.manager;

/** A host handed in with a show request (AdController.handleAdResult). */
public interface AdShowHandler extends ActivityHost {
}
