/*
 * Declares listener registration for a typed event source. The nested EventSource does not change
 * its listener list right away: it queues each add or remove as an action. sendEvent runs those
 * actions in order, then delivers the event to every current listener. All of its methods lock the
 * source instance.
 */
package ar.com.melnonex.internal;

import ar.com.melnonex.shared.Event;
import ar.com.melnonex.shared.EventListener;

import java.util.LinkedList;
import java.util.List;

interface EventSourceI<T extends Event> {

    void addListener(EventListener<T> eventListener);

    void removeListener(EventListener<T> eventListener);

    final class EventSource<T extends Event> implements AutoCloseable{

        private final List<Runnable> pendingActions = new LinkedList<>();
        private final List<EventListener<T>> listeners = new LinkedList<>();

        public final synchronized void addListener(EventListener<T> eventListener){
            pendingActions.add(()-> listeners.add(eventListener));
        }

        public final synchronized void removeListener(EventListener<T> eventListener){
            pendingActions.add(()->{
                if(eventListener!=null){
                    listeners.remove(eventListener);
                }
            });
        }

        public final synchronized void sendEvent(T event){
            // The actions run in the order they were requested, so a listener added and then
            // removed before the next send is never registered. A listener added twice receives
            // each event twice.
            for(var runnable : pendingActions){           //update listeners list
                runnable.run();
            }
            pendingActions.clear();

            for(var listener: listeners){
                listener.receiveEvent(event);
            }
        }

        @Override
        public synchronized void close() {
            pendingActions.clear();
            listeners.clear();
        }
    }
}
