package cc.lanrara.core.profile.tfa;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.ChatURL;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorKey;
import com.warrenstrange.googleauth.GoogleAuthenticatorQRGenerator;

import lombok.Getter;
import lombok.Setter;

import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A staff member's Google Authenticator secret. Only secretKey, latestIp and firstAuth are stored
 * (serialize); authenticated and tries last for the session. Authentication is needed until a
 * valid code was given in this session, unless the player comes back from the last authenticated
 * IP.
 */
public class TwoFactorAuth {

    private static final GoogleAuthenticator AUTHENTICATOR = new GoogleAuthenticator();

    @Getter
    private final String secretKey;
    @Setter
    private String latestIp;
    @Getter @Setter
    private boolean firstAuth;
    @Setter
    private boolean authenticated;
    @Getter
    private int tries;
    /**
     * The item in hand that sendQR replaced with the QR code map, given back by restoreItem.
     */
    private ItemStack replacedItem;
    private int replacedSlot = -1;

    public TwoFactorAuth(String secretKey) {
        this.secretKey = secretKey;
    }

    public TwoFactorAuth(Document document) {
        this.secretKey = document.getString("secretKey");
        this.latestIp = document.getString("latestIp");
        this.firstAuth = document.getBoolean("firstAuth", false);
    }

    public Document serialize() {
        return new Document("secretKey", secretKey).append("latestIp", latestIp).append("firstAuth", firstAuth);
    }

    public boolean needAuthentication(Player player) {
        if (authenticated) {
            return false;
        }
        return !firstAuth || latestIp == null || player.getAddress() == null
                || !latestIp.equals(player.getAddress().getAddress().getHostAddress());
    }

    /**
     * A wrong code counts as a try; AuthCommands kicks at three.
     */
    public boolean isValid(int code) {
        if (AUTHENTICATOR.authorize(secretKey, code)) {
            tries = 0;
            return true;
        }
        tries++;
        return false;
    }

    /**
     * Links the QR code image of the secret and puts a QR code map in the player's hand, keeping the
     * item it replaces for restoreItem.
     */
    public void sendQR(Player player) {
        String url = GoogleAuthenticatorQRGenerator.getOtpAuthURL(CorePlugin.getInstance().getTwofaname(), player.getName(),
                new GoogleAuthenticatorKey.Builder(secretKey).build());
        new ChatURL(CC.translate("&6&lClick here &eto open your QR code."), CC.translate("&eScan it with Google Authenticator"), url).sendToPlayer(player);

        if (replacedSlot == -1) {
            replacedSlot = player.getInventory().getHeldItemSlot();
            replacedItem = player.getInventory().getItem(replacedSlot);
        }
        player.getInventory().setItem(replacedSlot, new ItemBuilder(Material.MAP).name("&6QR Code")
                .addToLore("&7Scan the linked QR code", "&7and use &6/2fa <code>").build());
    }

    public void restoreItem(Player player) {
        if (replacedSlot == -1) {
            return;
        }
        player.getInventory().setItem(replacedSlot, replacedItem);
        replacedSlot = -1;
        replacedItem = null;
    }
}
