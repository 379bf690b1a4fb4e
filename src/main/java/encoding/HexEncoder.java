package encoding;

/**
 * Writes bytes as hex text, two upper-case digits per byte.
 */
public final class HexEncoder {

    /**
     * Joins the bytes' hex digits with the separator between them (none when it is null).
     */
    public static String toHex(String separator, byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            if (index > 0 && separator != null) {
                hex.append(separator);
            }
            hex.append(String.format("%02X", bytes[index] & 0xFF));
        }
        return hex.toString();
    }
}
