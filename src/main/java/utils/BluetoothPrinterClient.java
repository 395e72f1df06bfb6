package utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Talks to a Bluetooth printer over a serial-port (RFCOMM) connection: sends text and returns
 * the printer's reply.
 */
public class BluetoothPrinterClient {

    /** The Serial Port Profile's well-known service id. */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String macAddress;

    public BluetoothPrinterClient(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Connects, sends the text, waits for the printer's reply and closes the connection. */
    public String send(String text) throws IOException {
        // The socket is created before the try block, so the finally block only ever closes a
        // socket that exists; a failure here throws with nothing to close.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress)
                .createRfcommSocketToServiceRecord(SERIAL_PORT);
        try {
            socket.connect();
            OutputStream out = socket.getOutputStream();
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] reply = new byte[1024];
            // One read returns what has arrived so far, at most 1024 bytes; any later part of a
            // longer reply is not read.
            int length = in.read(reply);
            // read returns -1 at end of stream, which gives "" here.
            return length > 0 ? new String(reply, 0, length, StandardCharsets.UTF_8) : "";
        } finally {
            // Closing in finally releases the connection even when connect, write or read throws.
            socket.close();
        }
    }
}
