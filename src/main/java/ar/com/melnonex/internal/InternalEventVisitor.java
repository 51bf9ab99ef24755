/*
 * Visitor over the four internal event kinds; each hook is an empty default, so implementers
 * override only the events they handle.
 */
package ar.com.melnonex.internal;

interface InternalEventVisitor {
    default void visit(InternalEvent.IncomingPacket event) throws Exception {};
    default void visit(InternalEvent.KeepAliveError event) throws Exception {};
    default void visit(InternalEvent.InternalException event) throws Exception {}
    default void visit(InternalEvent.CloseSignal event) throws Exception {};
}
