/*
 * Checks the event order one node produces: a single TOUCHE datagram sent to a server on port 9123
 * yields ConnectedNode then Touche, and the following silence yields DisconnectedNode.
 */
package ar.com.melnonex.internal;

import static org.junit.Assert.assertTrue;

import ar.com.melnonex.shared.*;
import java.net.*;
import org.junit.Test;

/** A node on loopback connects, touches and falls silent. */
public class NodeServerTest {

    @Test(timeout = 5000)
    public void touchThenSilence() throws Exception {
        var listener = new EventListener<ExternalEvent>();
        // Resources close in reverse order, node first and then server, which ends the receive
        // thread and frees the port.
        try(var server = new NodeServer(9123, 500); var node = new DatagramSocket()){
            server.addListener(listener);
            var data = "TOUCHE".getBytes();
            node.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 9123));
            assertTrue(listener.getEvent() instanceof ExternalEvent.ConnectedNode);
            assertTrue(listener.getEvent() instanceof ExternalEvent.Touche);
            // Arrives once a 500 ms receive timeout passes with no further datagrams.
            assertTrue(listener.getEvent() instanceof ExternalEvent.DisconnectedNode);
        }
    }
}
