/*
 * Events that NodeServer builds from its receive loop and its close call, then dispatches to
 * itself by double dispatch: each subclass's accept calls the visitor overload for its own type.
 * Only IncomingPacket and InternalException carry a value.
 */
package ar.com.melnonex.internal;

import ar.com.melnonex.shared.Event;

/** Internal events, dispatched with an InternalEventVisitor. */
abstract class InternalEvent extends Event {

    /**
     * Declares Exception so a failing visit propagates to the caller; NodeServer.handle turns it
     * into an external InternalException event.
     */
    abstract void accept(InternalEventVisitor visitor) throws Exception;

    static final class IncomingPacket extends InternalEvent {
        /**
         * Received payload as text, compared against TOUCHE by NodeServer.
         */
        final String data;
        IncomingPacket(String data){ this.data = data; }
        void accept(InternalEventVisitor visitor) throws Exception { visitor.visit(this); }
    }

    static final class KeepAliveError extends InternalEvent {
        void accept(InternalEventVisitor visitor) throws Exception { visitor.visit(this); }
    }

    static final class InternalException extends InternalEvent {
        final Exception exception;
        InternalException(Exception exception){ this.exception = exception; }
        void accept(InternalEventVisitor visitor) throws Exception { visitor.visit(this); }
    }

    static final class CloseSignal extends InternalEvent {
        void accept(InternalEventVisitor visitor) throws Exception { visitor.visit(this); }
    }
}
