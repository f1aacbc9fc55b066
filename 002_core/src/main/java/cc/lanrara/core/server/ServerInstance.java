/*
 * Describes a remote server and caches its status. The constructor derives a numeric id from the
 * name. updateInstance opens a socket, sends one byte, and parses the text reply into the MOTD and
 * the online and max player counts, or writes offline defaults if anything fails. The getters
 * return whatever the last update stored.
 */
package cc.lanrara.core.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.commons.lang.math.NumberUtils;

public class ServerInstance {

    private final String serverName;
    private final ServerType serverType;
    private final String hostAddress;
    private final int hostPort;

    /**
     * -1 means no id could be taken from the name.
     */
    private int serverId = -1;
    private int maxPlayers = 0;
    private int onlinePlayers = 0;
    private String serverMotd = "";

    public ServerInstance(final String serverName, final ServerType serverType, final String hostAddress, final int hostPort) {
        this.serverName = serverName;
        this.serverType = serverType;

        this.hostAddress = hostAddress;
        this.hostPort = hostPort;

        // Every non-digit is stripped, so "lobby-03" gives "03" and an id of 3; a name with no
        // digits, or with too many to fit an int, keeps -1.
        if (NumberUtils.isNumber(serverName.replaceAll("[^0-9]", ""))) {
            this.serverId = NumberUtils.toInt(serverName.replaceAll("[^0-9]", ""), -1);
        }

        System.out.println("[BattleAPI] Server '" + serverName + "' with type '" + serverType.name() + "' has been added to the instances.");
    }

    public void updateInstance() {
        try (Socket socket = new Socket(hostAddress, hostPort);
             DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
             DataInputStream dataInputStream = new DataInputStream(socket.getInputStream())
        ) {
            dataOutputStream.write(0xFE);

            int i;
            StringBuilder sb = new StringBuilder();

            // Reads until the server closes the stream, keeping only bytes above 16 other than 23,
            // 24 and 255, each cast straight to a char.
            while ((i = dataInputStream.read()) != -1) {
                if (((i != 0) && (i > 16) && (i != 255) && (i != 23) && (i != 24))) {
                    sb.append((char) i);
                }
            }

            // A reply that filters to "Main§5§20" yields MOTD "Main", 5 online and 20 max;
            // non-numeric counts become 0, while fewer than three parts count as a failure.
            String[] data = sb.toString().split("§");
            if (data.length < 3) {
                throw new IOException("Unexpected reply format");
            }

            this.serverMotd = data[0];
            this.onlinePlayers = NumberUtils.toInt(data[1], 0);
            this.maxPlayers = NumberUtils.toInt(data[2], 0);
        } catch (IOException e) {
            this.serverMotd = "OFFLINE";
            this.onlinePlayers = 0;
            this.maxPlayers = 0;
        }
    }

    public String getServerMotd() {
        return this.serverMotd;
    }

    public ServerType getServerInstanceType() {
        return this.serverType;
    }

    public String getServerName() {
        return this.serverName;
    }

    public int getOnlinePlayers() {
        return this.onlinePlayers;
    }

    public int getServerId() {
        return this.serverId;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }
}
