/*
 * Declares a single no-argument close method that returns nothing.
 */
package app.flow;

public interface Dismissible {
    void close();
}
