package com.kwad.components.core.n.a.c;

/**
 * The optional SDK component the native ad loader looks up once its ads are loaded; none is registered here.
 */
public interface a {
}
