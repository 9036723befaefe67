// Stand-in for the B4A runtime (stubs/): AsyncStreams reads on a thread and raises NewData, Error or Terminated
// on the main thread; writes go out in order on a thread of their own.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;
	private ExecutorService writer;
	private volatile boolean closed;

	public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		this.in = in;
		this.out = out;
		closed = false;
		writer = Executors.newSingleThreadExecutor();
		new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				int n;
				while ((n = in.read(buffer)) > 0) {
					final byte[] data = Arrays.copyOf(buffer, n);
					raise(ba, event + "_newdata", data);
				}
				raise(ba, event + "_terminated");
			} catch (IOException e) {
				raise(ba, event + "_error");
			}
		}).start();
	}

	private void raise(final BA ba, final String event, final Object... params) {
		BA.handler.post(() -> {
			if (!closed)
				ba.raiseEvent(AsyncStreams.this, event, params);
		});
	}

	public void Write(final byte[] data) {
		writer.execute(() -> {
			try {
				out.write(data);
				out.flush();
			} catch (IOException e) {
				BA.LogInfo("AsyncStreams: " + e);
			}
		});
	}

	public void Close() throws IOException {
		if (in == null || closed)
			return;
		closed = true;
		writer.shutdown();
		in.close();
		out.close();
	}
}
