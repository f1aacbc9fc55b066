/*
 * Adds a suspect note written by a staff player to a target profile, saves that profile
 * asynchronously and confirms the note to the staff player.
 */
package cc.lanrara.core.suspect;

import cc.lanrara.core.cmds.suspects.SusCommand;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.StringUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SuspectManager implements Listener {

    public void addSuspect(Player player, Profile targetProfile , String[] note) {

        // The note text is the words from index 3 onward, joined with spaces.
        String suspectNote = StringUtil.joinArray( note , " " , 3 );
        // The note is stamped with the current date from the suspects command and the sender's
        // name, then added to the profile's live list before the save.
        targetProfile.getSuspectData( ).getSuspectNotes( ).add( new SuspectData.SuspectNote( suspectNote , SusCommand.getDate( ) , player.getName( ) ) );
        targetProfile.asyncSave( );
        player.sendMessage( CC.translate( "&eYou have added note " +
                "&6" + suspectNote + " &eto &6" +
                StormUUIDCache.name( targetProfile.getUuid( ) ) + "'s &esuspects list." ) );
    }
}
