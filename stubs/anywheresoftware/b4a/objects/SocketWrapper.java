// Stand-in for the B4A runtime (stubs/): a TCP client socket; connects on a thread and raises Connected.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's Socket, this stub has no InitializeSSL.
 */
public class SocketWrapper {
	private String event;
	private Socket socket;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul) + "_connected";
		socket = new Socket();
	}

	public boolean IsInitialized() {
		return socket != null;
	}

	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		final Socket s = socket;
		InetSocketAddress.createUnresolved(host, port); // a port out of range throws here, at once
		new Thread(() -> {
			boolean ok;
			try {
				s.connect(new InetSocketAddress(host, port), timeout);
				ok = true;
			} catch (IOException e) {
				ok = false;
			}
			final boolean successful = ok;
			BA.handler.post(() -> {
				if (s == socket)
					ba.raiseEvent(SocketWrapper.this, event, successful);
			});
		}).start();
	}

	public boolean getConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() throws IOException {
		if (socket != null)
			socket.close();
		socket = null;
	}
}
