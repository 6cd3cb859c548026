/*
 * A final class with no fields or methods, carrying no behavior.
 */
package app.core.service.stub;

public final class EmptyServiceStub {
}
