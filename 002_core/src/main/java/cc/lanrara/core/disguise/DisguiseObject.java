/*
 * Immutable value: the three fields are set once in the constructor and then only read; nothing
 * here checks them for null.
 */
package cc.lanrara.core.disguise;

/**
 * A disguise's name with the skin's texture value and signature.
 */
public class DisguiseObject {

    private final String name;
    private final String value;
    private final String signature;

    public DisguiseObject(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }
}
