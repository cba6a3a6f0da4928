/*
 * Empty abstract class: it has no members and no instances of its own.
 */
package app.wireframe.view;

public abstract class MarkerDescriptorB {}
