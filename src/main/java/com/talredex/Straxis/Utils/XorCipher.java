/*
 * XORs each character of the input with the static key, cycling through the key, so key "ab" over
 * three characters uses a, b, a. XOR undoes itself, so decrypt reapplies xor. setKey changes the
 * key for every later call.
 */
package com.talredex.Straxis.Utils;

public final class XorCipher {
    static String key = "";

    public static String xor(String input) {

        StringBuilder stringbuilder = new StringBuilder(input);

        // The key is repeated over the whole input
        for (int keyIndex = 0, i = 0, length = input.length(), keyLength = key.length(); i < length; i++) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            stringbuilder.setCharAt(i, (char) (input.charAt(i) ^ key.charAt(keyIndex)));
            keyIndex++;
        }

        return stringbuilder.toString();
    }

    public static String decrypt(String input) {
        return xor(input);
    }

    public static void setKey(String value) {
        key = value;
    }

}
