package ar.com.melnonex.shared;

/**
 * Base class to send events
 */

public abstract class Event {

}
