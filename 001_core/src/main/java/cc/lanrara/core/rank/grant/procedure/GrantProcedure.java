/*
 * Walks an issuer through creating a grant in chat, one line per stage. Each running procedure
 * sits in a static map keyed by the issuer's UUID, where GrantListener finds it. The constructor
 * registers the procedure, and the grant field must be set before the first handleText, since
 * every stage writes into it. Confirming removes the map entry and calls the static apply, which
 * sets the grant on the target, re-picks the active grant and saves.
 */
package cc.lanrara.core.rank.grant.procedure;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.rank.grant.event.GrantAppliedEvent;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.time.Duration;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A grant being made in chat by its issuer: the reason (REQUIRE_TEXT), the duration
 * (REQUIRE_TIME), then "yes" (REQUIRE_CONFIRMATION) applies and saves it. "cancel" stops it at any
 * step. One procedure per issuer; GrantListener hands it the issuer's chat.
 */
@Getter
@Setter
public class GrantProcedure {

    /**
     * Concurrent because handleText is reached from the asynchronous chat event while quits arrive
     * on the main thread; a new procedure by the same issuer replaces the old entry.
     */
    private static final Map<UUID, GrantProcedure> procedures = new ConcurrentHashMap<>();

    private final Player issuer;
    private final Profile target;
    private final GrantProcedureType type;
    private GrantProcedureStage stage;
    private Grant grant;

    public GrantProcedure(Player issuer, Profile target, GrantProcedureType type, GrantProcedureStage stage) {
        this.issuer = issuer;
        this.target = target;
        this.type = type;
        this.stage = stage;
        // Registration happens in the constructor, so building a procedure is enough to start
        // capturing the issuer's chat.
        procedures.put(issuer.getUniqueId(), this);
    }

    public static GrantProcedure getByPlayer(Player player) {
        return procedures.get(player.getUniqueId());
    }

    public void cancel() {
        procedures.remove(this.issuer.getUniqueId());
    }

    /**
     * Takes one chat line of the issuer for the current step.
     */
    public void handleText(String text) {
        // Checked before the stage switch, so "cancel" works at every stage, including
        // confirmation.
        if (text.equalsIgnoreCase("cancel")) {
            cancel();
            this.issuer.sendMessage(CC.RED + "The grant procedure has been cancelled.");
            return;
        }

        switch (this.stage) {
            case REQUIRE_TEXT:
                this.grant.setReason(text);
                this.stage = GrantProcedureStage.REQUIRE_TIME;
                this.issuer.sendMessage(CC.YELLOW + "Please, type the duration for this grant (e.g. 30d, or permanent)");
                break;
            case REQUIRE_TIME:
                Duration duration = Duration.fromString(text);
                // A value of -1 marks an unreadable duration; the stage stays REQUIRE_TIME so the
                // issuer can just type again.
                if (duration.getValue() == -1L) {
                    this.issuer.sendMessage(CC.RED + "That duration is not valid. Example: [perm/1y1m1w1d]");
                    return;
                }
                this.grant.setDuration(duration.getValue());
                this.stage = GrantProcedureStage.REQUIRE_CONFIRMATION;
                // getTimeLeft is read right after the duration is set, using the addedAt the grant
                // was built with.
                this.issuer.sendMessage(CC.YELLOW + "Type 'yes' to grant " + this.target.getColoredUsername() + CC.YELLOW + " the "
                        + this.grant.getRank().getDisplayName() + CC.YELLOW + " rank (" + this.grant.getTimeLeft() + "), or 'cancel'.");
                break;
            case REQUIRE_CONFIRMATION:
                // Any answer other than yes keeps the stage, so the procedure waits until the
                // issuer confirms or cancels.
                if (!text.equalsIgnoreCase("yes")) {
                    this.issuer.sendMessage(CC.RED + "Type 'yes' to confirm, or 'cancel'.");
                    return;
                }
                // Removed from the map before applying, so the issuer's next chat line is ordinary
                // chat again even if apply throws.
                cancel();
                apply();
                break;
            default:
                break;
        }
    }

    private void apply() {
        apply(this.issuer, this.target, this.grant);
    }

    /**
     * Gives the target the grant, saves it and tells the issuer; also the console's /grant.
     */
    public static void apply(CommandSender issuer, Profile target, Grant grant) {
        // setRank stores the grant, then activateNextGrant picks the profile's active grant; save
        // is called directly here, whereas GrantsMenu uses asyncSave.
        target.setRank(grant);
        target.activateNextGrant();
        target.save();

        Player player = target.getPlayer();
        if (player != null) {
            // The event is fired only when the target is online on this server, so an offline
            // target gets no message from GrantListener.
            new GrantAppliedEvent(player, grant).call();
        }
        issuer.sendMessage(CC.GREEN + "You have granted " + target.getColoredUsername() + CC.GREEN + " the "
                + grant.getRank().getDisplayName() + CC.GREEN + " rank.");
    }
}
