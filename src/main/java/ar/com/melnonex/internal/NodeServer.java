/*
 * Listens on a UDP port on a background thread and turns each datagram, receive timeout or receive
 * failure into an InternalEvent that it visits itself. The visits track whether the node is
 * connected and publish ExternalEvents to listeners: ConnectedNode on the first packet after
 * silence, Touche for an exact TOUCHE payload, and DisconnectedNode when a timeout follows a
 * connected period. All visits run on the receive thread except CloseSignal, which runs on the
 * thread calling close.
 */
package ar.com.melnonex.internal;

import ar.com.melnonex.shared.EventListener;
import ar.com.melnonex.shared.ExternalEvent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

/** Serves one node on a UDP port and hands its events to listeners. */
public final class NodeServer implements EventSourceI<ExternalEvent>, InternalEventVisitor, AutoCloseable {

    private final EventSource<ExternalEvent> externalEvents = new EventSource<>();
    private final DatagramSocket socket;
    /**
     * True from a packet until the next receive timeout, so each connect and disconnect is
     * reported once per transition.
     */
    private boolean connected;

    public NodeServer(int port, int keepAliveMillis) throws Exception {
        socket = new DatagramSocket(port);
        // The keep-alive period is the receive timeout: with 500, half a second of silence makes
        // receive throw SocketTimeoutException.
        socket.setSoTimeout(keepAliveMillis);
        new Thread(()->{
            // Ends only after close; a blocked receive then throws, and the isClosed check in the
            // catch keeps that from being reported.
            while(!socket.isClosed()){
                try{
                    // Datagrams longer than 64 bytes are cut to 64.
                    var packet = new DatagramPacket(new byte[64], 64);
                    socket.receive(packet);
                    // Decodes only the received length, using the platform default charset.
                    handle(new InternalEvent.IncomingPacket(new String(packet.getData(), 0, packet.getLength())));
                }catch(SocketTimeoutException e){
                    // Fires after every silent period; repeats do nothing while already
                    // disconnected.
                    handle(new InternalEvent.KeepAliveError());
                }catch(Exception e){
                    if(!socket.isClosed()){
                        handle(new InternalEvent.InternalException(e));
                    }
                }
            }
        }).start();
    }

    private void handle(InternalEvent event){
        try{
            // Failures in a visit go to listeners instead of escaping, so the loop keeps
            // receiving.
            event.accept(this);
        }catch(Exception e){
            externalEvents.sendEvent(new ExternalEvent.InternalException(e));
        }
    }

    public void addListener(EventListener<ExternalEvent> eventListener){
        externalEvents.addListener(eventListener);
    }

    public void removeListener(EventListener<ExternalEvent> eventListener){
        externalEvents.removeListener(eventListener);
    }

    public void visit(InternalEvent.IncomingPacket event){
        if(!connected){
            connected = true;
            externalEvents.sendEvent(new ExternalEvent.ConnectedNode());
        }
        // Case-sensitive exact match; any other payload still counts as a keep-alive.
        if(event.data.equals("TOUCHE")){
            externalEvents.sendEvent(new ExternalEvent.Touche());
        }
    }

    public void visit(InternalEvent.KeepAliveError event){
        if(connected){
            connected = false;
            externalEvents.sendEvent(new ExternalEvent.DisconnectedNode());
        }
    }

    public void visit(InternalEvent.InternalException event){
        externalEvents.sendEvent(new ExternalEvent.InternalException(event.exception));
    }

    public void visit(InternalEvent.CloseSignal event){
        socket.close();
        externalEvents.close();
    }

    public void close(){
        handle(new InternalEvent.CloseSignal());
    }
}
