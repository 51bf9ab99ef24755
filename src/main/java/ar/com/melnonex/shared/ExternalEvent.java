/*
 * Events a NodeServer publishes to client code, each dispatched through ExternalEventVisitor by
 * calling the overload for its own type. Unlike InternalEvent.accept, accept here declares no
 * checked exception, so visitor handlers cannot throw one.
 */
package ar.com.melnonex.shared;

/** What a node reports to client code; dispatch it with an ExternalEventVisitor. */
public abstract class ExternalEvent extends Event {

    public abstract void accept(ExternalEventVisitor visitor);

    public static final class ConnectedNode extends ExternalEvent {
        public void accept(ExternalEventVisitor visitor){ visitor.visit(this); }
    }

    public static final class DisconnectedNode extends ExternalEvent {
        public void accept(ExternalEventVisitor visitor){ visitor.visit(this); }
    }

    public static final class Touche extends ExternalEvent {
        public void accept(ExternalEventVisitor visitor){ visitor.visit(this); }
    }

    public static final class InternalException extends ExternalEvent {
        /**
         * The exception raised while receiving or while handling an internal event.
         */
        public final Exception exception;
        public InternalException(Exception exception){ this.exception = exception; }
        public void accept(ExternalEventVisitor visitor){ visitor.visit(this); }
    }
}
