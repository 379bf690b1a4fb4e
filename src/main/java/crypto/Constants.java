package crypto;

/**
 * The key that BleSerialConnection XORs every frame with, byte by byte in cycles of 9 (the first
 * 9 entries are used). Its value is not in the first commit: this one is chosen for the build, and
 * an appliance must use the same.
 */
public final class Constants
{
    public static final byte[] XOR_KEY = {
            (byte) 0x5A, (byte) 0xC3, (byte) 0x17, (byte) 0x8E, (byte) 0x64,
            (byte) 0xB9, (byte) 0x2D, (byte) 0xF0, (byte) 0x41
    };
}
