package cc.lanrara.core.server;

import java.net.InetSocketAddress;

/**
 * Data model for hostnames
 */
public class Hostname {

    private final String hostName;
    private final Region region;
    private final InetSocketAddress serverAddress;

    /**
     * All fields are final and set only here. Nothing is checked, so null values pass straight
     * through to the getters.
     */
    public Hostname(String hostName, Region region, InetSocketAddress serverAddress) {
        this.hostName = hostName;
        this.region = region;
        this.serverAddress = serverAddress;
    }

    /**
     * Get the hostname
     *
     * @return hostname
     */
    public String getHostName() {
        return this.hostName;
    }

    /**
     * Get the hostname's region
     *
     * @return region
     */
    public Region getRegion() {
        return this.region;
    }

    /**
     * Get the server address used to connect to the hostname
     *
     * @return server address
     */
    public InetSocketAddress getServerAddress() {
        return this.serverAddress;
    }
}
