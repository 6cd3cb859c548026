// Replacement SNTP time server for runs on this machine: answers client requests with its own clock (plus an offset).
package localserver;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class SntpServer implements Closeable {
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    private final DatagramSocket socket;
    private final long offsetMillis;
    private final Thread thread;

    public SntpServer(InetAddress address, int port, long offsetMillis) throws SocketException {
        this.socket = new DatagramSocket(port, address);
        this.offsetMillis = offsetMillis;
        this.thread = new Thread(this::serve, "sntp-server");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long received = System.currentTimeMillis() + offsetMillis;
                byte[] reply = new byte[48];
                int version = (buffer[0] >> 3) & 7;
                reply[0] = (byte) ((version << 3) | 4); // no leap warning, server mode
                // Stratum 1 is claimed, but the reference identifier (bytes 12 to 15), root delay
                // and root dispersion stay zero, unlike a real primary server, which names its
                // reference source there.
                reply[1] = 1; // primary reference
                reply[2] = buffer[2];
                reply[3] = (byte) -20;
                // originate = the client's transmit time
                System.arraycopy(buffer, 40, reply, 24, 8);
                writeTime(reply, 16, received);
                writeTime(reply, 32, received);
                writeTime(reply, 40, System.currentTimeMillis() + offsetMillis);
                socket.send(new DatagramPacket(reply, reply.length, request.getAddress(), request.getPort()));
            } catch (Exception e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private static void writeTime(byte[] out, int at, long millis) {
        long seconds = millis / 1000L + NTP_EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            out[at + i] = (byte) seconds;
            seconds >>= 8;
            out[at + 4 + i] = (byte) fraction;
            fraction >>= 8;
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
