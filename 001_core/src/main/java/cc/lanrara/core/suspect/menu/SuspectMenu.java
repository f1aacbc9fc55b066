/*
 * Inventory menu with one skull for each online player whose profile has suspect notes, and every
 * note listed in that skull's lore. A right click on a skull clears all notes of the player it
 * names and saves that profile asynchronously. The grid is rebuilt from scratch on each update.
 */
package cc.lanrara.core.suspect.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.suspect.SuspectData;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SuspectMenu extends InventoryUI {

    public SuspectMenu( Player player ) {
        // The menu has six rows; the last argument is passed through to the base menu unchanged.
        super( player , "Suspects" , 6 , 40L );
        setFill( false );
    }

    @Override
    public void updateInventory( Player player ) {
        getInventory( ).clear( );

        surround( new ItemBuilder( Material.STAINED_GLASS_PANE )
                .data(( short ) 7 )
                .name( " " )
                .build( ) );

        int slot = 10;

        // Players with no loaded profile or no notes are left out and use no slot.
        for ( Player players : Bukkit.getServer( ).getOnlinePlayers( ) ) {
            Profile profile = Profile.getByUuidIfAvailable( players.getUniqueId( ) );
            if ( profile != null && profile.getSuspectData( ).getSuspectNotes( ).size( ) > 0 ){

                // skip the border columns; stop once the inner area is full
                if ( slot == 17 || slot == 26 || slot == 35 ) slot += 2;
                if ( slot == 44 ) continue;
                ItemBuilder itemBuilder = new ItemBuilder( Material.SKULL_ITEM )
                        .name( CC.GOLD + players.getName( ) )
                        .data( ( short ) 3 )
                        .setSkullOwner( players.getName( ) );

                for ( SuspectData.SuspectNote suspectNote : profile.getSuspectData( ).getSuspectNotes( ) ) {
                    itemBuilder.addToLore ( "" , CC.WHITE + "Added On" + CC.GRAY + ": " + CC.YELLOW + suspectNote.getDateAdded( ) , CC.WHITE + "Reason" + CC.GRAY + ": " + CC.RED + suspectNote.getNote( ) , CC.WHITE + "By" + CC.GRAY + ": " + CC.GREEN + suspectNote.getCreatorName( ) );
                }

                itemBuilder.addToLore ( "" , CC.RED + "Right Click to remove!" );

                set( slot , itemBuilder.build( ) );
                slot++;
            }

        }
    }

    @Override
    public void onClickItem( Player player , ItemStack itemStack , boolean right ) {
        if ( right && itemStack.getType( ) == Material.SKULL_ITEM ) {
            // The player is found by the skull's display name with colour codes removed, so this
            // depends on the gold name set in updateInventory; if that player is offline, nothing
            // happens.
            Player toUnSuspect = Bukkit.getPlayer( CC.strip ( itemStack.getItemMeta( ).getDisplayName( ) ) );
            if ( toUnSuspect != null ) {
                Profile profile = Profile.getByPlayer( toUnSuspect );
                profile.getSuspectData( ).getSuspectNotes( ).clear( );
                profile.asyncSave( );
            }

        }
    }

}
