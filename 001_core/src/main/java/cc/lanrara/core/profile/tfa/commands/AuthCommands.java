/*
 * Provides two chat commands for two-factor authentication. On a player's first run, /2fa enrols
 * them by creating a secret, showing it and a QR code, and tagging them with "needauth" metadata.
 * On later runs it checks the code they enter. remove2fa clears a player's stored 2FA state by
 * UUID and saves the profile.
 */
package cc.lanrara.core.profile.tfa.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.tfa.TwoFactorAuth;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.warrenstrange.googleauth.GoogleAuthenticatorKey;

import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class AuthCommands {

    @Command(names = {"2fa"}, permission = "TRIALMOD" , requiresPlayer = true)
    public static void twofa(Player sender, @Param(name = "code") int code) {

            Profile profile = Profile.getByPlayer(sender);

            // Enrolment ignores the code argument, so after adding the secret the player has to
            // run /2fa again with the code from the app.
            if (!profile.has2FA()) {
                GoogleAuthenticatorKey key = CorePlugin.getInstance().getGoogleAuthenticator().createCredentials();
                TwoFactorAuth twoFactorAuth = new TwoFactorAuth(key.getKey());
                sender.sendMessage(CC.translate("&eTo continue, please put the secret code below in your Google Authenticator app."));
                sender.sendMessage(CC.translate("&e&lSecret Code: &f" + twoFactorAuth.getSecretKey()));
                sender.sendMessage(CC.translate("&eWhen you finish, enter the code provided by the app to continue."));
                sender.sendMessage(CC.translate("&eUsing &6/2fa <code>"));

                profile.setTwoFactorAuth(twoFactorAuth);
                twoFactorAuth.sendQR(sender);
                // This "needauth" metadata is only removed in the success branch below.
                sender.setMetadata("needauth", new FixedMetadataValue(CorePlugin.getInstance(), true));
            } else {
                TwoFactorAuth twoFactorAuth = profile.getTwoFactorAuth();
                // Returns early when the player does not need authentication, so a correct code
                // cannot re-run the success steps.
                if (!twoFactorAuth.needAuthentication(sender)) {
                    sender.sendMessage(CC.translate("&eYou are already authenticated."));
                    return;
                }

                // On a valid code, the player is marked as authenticated, their current IP is
                // recorded, the "needauth" tag is cleared, the restored item is given back, and
                // the profile is saved asynchronously.
                if (twoFactorAuth.isValid(code)) {
                    twoFactorAuth.setFirstAuth(true);
                    twoFactorAuth.setAuthenticated(true);
                    twoFactorAuth.setLatestIp(sender.getAddress().getAddress().getHostAddress());
                    sender.playSound(sender.getLocation(), Sound.LEVEL_UP, 1, 1);
                    sender.sendMessage(CC.translate("&eYou have successfully authenticated your account."));
                    sender.removeMetadata("needauth", CorePlugin.getInstance());
                    twoFactorAuth.restoreItem(sender);
                    profile.asyncSave();
                } else {
                    sender.sendMessage(CC.translate("&cInvalid code."));
                    sender.playSound(sender.getLocation(), Sound.BAT_HURT, 1, 1);
                    // The player is kicked once getTries() reaches 3 or more. Nothing in this
                    // method changes that count.
                    if (twoFactorAuth.getTries() >= 3) {
                        sender.kickPlayer(CC.translate("&cYou have been kicked for too many invalid codes."));
                    }
                }
            }
    }

    @Command(names = {"remove2fa"}, permission = "op" , async = true)
    public static void remove2fa(CommandSender sender, @Param(name = "player") UUID player) {
        Profile profile = Profile.getByUuid(player);
        // Clears the stored 2FA state and saves the profile. The annotation runs this command off
        // the main thread, and the confirmation message uses the cached name for the UUID.
        profile.setTwoFactorAuth(null);
        profile.asyncSave();
        sender.sendMessage(CC.translate("&eYou have successfully removed 2FA from " + StormUUIDCache.name(player) + "."));
    }
}
