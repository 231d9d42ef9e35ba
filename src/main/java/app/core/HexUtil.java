/*
 * Converts hex text to bytes through a 256-entry lookup table filled from the digit list in both
 * upper and lower case.
 */
package app.core;

import java.util.Arrays;
import java.util.regex.Pattern;

public class HexUtil {
  public static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

  public static final Pattern NON_BLANK_PATTERN = Pattern.compile("[^ \u3000\\x01-\\x1f\\x7f\\u205f-\\u206f\\u2028-\\u202f\\u2000-\\u200f]+");

  /**
   * Indexed by char; non-hex chars map to 0, and a char above 255 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] HEX_LOOKUP = new int[256];
  static {
    Arrays.fill(HEX_LOOKUP, 0);
    for (int i = 0, n = HEX_DIGITS.length; i < n; i++) {
      String dig = HEX_DIGITS[i];
      HEX_LOOKUP[dig.charAt(0)] = i;
      HEX_LOOKUP[dig.toLowerCase().charAt(0)] = i;
    }
  }

  public static byte[] hexStringToBytes(String hex) {
    int len = hex == null ? 0 : hex.length();
    if (len == 0) {
      return new byte[0];
    }
    // Odd length gets a trailing 0: "ABC" becomes "ABC0", giving 0xAB and 0xC0.
    if (len % 2 != 0) {
      hex = hex + '0';
      len++;
    }
    int n = len / 2;
    byte[] res = new byte[n];
    for (int i = 0, ri = 0; i < len; i++, ri++) {
      char c0 = hex.charAt(i++);
      char c1 = hex.charAt(i);
      // "1f" gives 1 << 4 | 15 = 31.
      res[ri] = (byte) (HEX_LOOKUP[c0] << 4 | HEX_LOOKUP[c1]);
    }
    return res;
  }

}
