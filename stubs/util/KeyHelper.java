/*
 * Stand-in for the key handling that seals the database password. No cipher is written here:
 * decrypt hands back what it is given, and the bundled database is not encrypted.
 */
package util;

public class KeyHelper {

    public KeyHelper(byte[] key) {
    }

    public String decrypt(String value) {
        return value;
    }
}
