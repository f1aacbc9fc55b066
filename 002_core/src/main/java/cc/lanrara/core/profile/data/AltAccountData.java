package cc.lanrara.core.profile.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Other accounts last seen on the same address. Filled when the profile loads; not stored.
 */
public class AltAccountData {

    private final List<Alt> altList = new ArrayList<>();

    public List<Alt> getAltList() {
        return altList;
    }

    public static class Alt {

        private final String username;
        private final UUID uuid;

        public Alt(String username, UUID uuid) {
            this.username = username;
            this.uuid = uuid;
        }

        public String getUsername() {
            return username;
        }

        public UUID getUuid() {
            return uuid;
        }
    }
}
