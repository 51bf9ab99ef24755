/*
 * Buffers delivered events in an unbounded blocking queue: receiveEvent enqueues without waiting,
 * and getEvent blocks until an event arrives, returning events in arrival order.
 */
package ar.com.melnonex.shared;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Subscription to events
 */

public class EventListener<T extends Event> {

    private final BlockingQueue<T> eventQueue = new LinkedBlockingQueue<>();

   public final void receiveEvent(T event){
       eventQueue.add(event);
   }

   public final T getEvent() throws InterruptedException {
       return eventQueue.take();
   }
}
