package callback;

/**
 * Empty marker interface; it declares nothing for implementers to provide.
 */
public interface Tag {
}
