package biz.talrenor.platform.generic.shared;

/**
 * Helper class for generate GUIDs
 */
public class GUID {
  /**
   * Chars, that can be part of GUID
   */
  private static final char CHARS[] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

  /**
   * Max allowed radix for this GUID implementation
   */
  private static final int MAX_RADIX = CHARS.length;

  /**
   * Return simple GUID with specified length and using max radix
   * 
   * @param length
   *            length of GUID
   * @return GUID string
   */
  public static String get(int length) {
    return get(length, MAX_RADIX);
  }

  /**
   * @param length
   *            length of GUID
   * @param radix
   *            max posible chars generation level (2 <= radix <= 62)
   * @return GUID string
   */
  public static String get(int length, int radix) {
    // A radix above CHARS.length would index past the table.
    if (radix > MAX_RADIX) {
      throw new IllegalArgumentException();
    }

    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      // Math.random() is below 1, so the index stays within 0..radix-1. For example, radix 16
      // gives only 0-9 and A-F.
      result[i] = CHARS[(int) (Math.random() * radix)];
    }

    return new String(result);
  }

  /**
   * Return 36 symbol length GUID in version 4 UUID format
   * 
   * @return GUID string
   */
  public static String get() {
    // Hyphens sit at 8, 13, 18 and 23, and the version digit '4' at 14. Every slot still holding
    // char 0 gets a random uppercase hex digit. Slot 19 only ever gets 8, 9, A or B.
    char uuid[] = new char[36];
    int rnd = 0;

    uuid[8] = uuid[13] = uuid[18] = uuid[23] = '-';
    uuid[14] = '4';

    for (int i = 0; i < 36; i++) {
      if (uuid[i] == 0) {
        rnd = (int) (Math.random() * 0x10);
        uuid[i] = CHARS[(i == 19) ? (rnd & 0x3) | 0x8 : rnd & 0xf];
      }
    }

    return new String(uuid);
  }
}
