// Stand-in for Mojang authlib as relocated in the 1.7.10 server jar (not the real server): a signed profile property.
package net.minecraft.util.com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }
}
