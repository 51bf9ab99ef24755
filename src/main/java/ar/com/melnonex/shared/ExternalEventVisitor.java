/*
 * Visitor over the four external event kinds, with empty defaults so implementers override only
 * the hooks they need.
 */
package ar.com.melnonex.shared;

public interface ExternalEventVisitor {

    default void visit(ExternalEvent.ConnectedNode event){};

    default void visit(ExternalEvent.DisconnectedNode event){};

    default void visit(ExternalEvent.Touche event){};

    default void visit(ExternalEvent.InternalException event) {};

}
