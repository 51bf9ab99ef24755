package ar.com.melnonex.internal;

/**
 * Defines behaviour for a command pattern
 */

abstract class Command {

    /**
     * Subclasses perform one action; any exception propagates to whoever calls execute.
     */
    public abstract void execute() throws Exception;

}
