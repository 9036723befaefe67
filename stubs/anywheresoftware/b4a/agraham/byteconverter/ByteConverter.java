// Stand-in for agraham's ByteConverter library (stubs/): ints from bytes, big-endian.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {
	public int[] IntsFromBytes(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		int[] ints = new int[bytes.length / 4];
		for (int i = 0; i < ints.length; i++)
			ints[i] = buffer.getInt();
		return ints;
	}
}
