/*
 * Declares one operation that maps a byte range, given by offset and length, to a byte array.
 */
package ads.creation;

public interface ByteTransform {
    byte[] transformBytes(byte[] bytes, int offset, int length);
}
