/*
 * Holds a list of temporary punishments, which callers fill through the live list returned by the
 * getter. Each query scans every entry in that list.
 */
package cc.lanrara.core.punishments.temp;

import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.punishments.reasons.Reason;

import java.util.ArrayList;
import java.util.Objects;

public class PunishmentLookup {

    private final ArrayList<TempPunishment> tempPunishmentArrayList = new ArrayList<>();

    /**
     * A match needs the same punishment type and a stored reason string equal to the reason's
     * display name, not its name.
     */
    public int getViolations(Reason reason){
        int i = 0;
        for(TempPunishment punishment : tempPunishmentArrayList){
            if (punishment.getPunishmentType() == reason.getPunishmentType() && Objects.equals(punishment.getReason(), reason.getDisplayName())) {
                i++;
            }
        }
        return i;
    }

    public boolean isMuted(){
        for(TempPunishment tempPunishment : tempPunishmentArrayList){
            if (tempPunishment.getPunishmentType() == PunishmentType.MUTE && tempPunishment.isActive()){
                return true;
            }
        }
        // With no active mute, any active ban, IP ban or blacklist still makes this return true.
        return isBanned();
    }

    public boolean isBanned(){
        for(TempPunishment tempPunishment : tempPunishmentArrayList){
            if (tempPunishment.getPunishmentType() == PunishmentType.IPBAN && tempPunishment.isActive()) return true;
            if (tempPunishment.getPunishmentType() == PunishmentType.BAN && tempPunishment.isActive()) return true;
            if (tempPunishment.getPunishmentType() == PunishmentType.BLACKLIST && tempPunishment.isActive()) return true;
        }
        return false;
    }

    public ArrayList<TempPunishment> getTempPunishmentArrayList() {
        return tempPunishmentArrayList;
    }
}
