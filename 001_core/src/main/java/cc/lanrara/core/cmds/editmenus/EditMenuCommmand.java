/*
 * Gives each perk or ability menu a pair of commands: a plain name that opens the menu for the
 * sender, and an "editmenu <name>" form that opens a 54-slot edit view. The plain command builds a
 * new menu object and calls openMenu on it. The edit command builds a fresh inventory and fills it
 * from the matching static array on MenuEditListener. Each edit view has a title starting with
 * "Editing", so a menu added here needs both methods and a matching static array.
 */
package cc.lanrara.core.cmds.editmenus;

import cc.lanrara.core.editablemenus.listener.MenuEditListener;
import cc.lanrara.core.editablemenus.menu.AbilitiesMenu;
import cc.lanrara.core.editablemenus.menu.BattlePerksMenu;
import cc.lanrara.core.editablemenus.menu.HeroPerksMenu;
import cc.lanrara.core.editablemenus.menu.KingPerksMenu;
import cc.lanrara.core.editablemenus.menu.KingPlusPerksMenu;
import cc.lanrara.core.editablemenus.menu.KnightPerksMenu;
import cc.lanrara.core.editablemenus.menu.MasterPerksMenu;
import cc.lanrara.core.editablemenus.menu.SoldierPerksMenu;
import cc.lanrara.core.editablemenus.menu.WarriorPerksMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Nine menus are covered: battle, king plus, king, warrior, master, knight, hero, soldier and
 * abilities, each with one viewer method and one editor method.
 */
public class EditMenuCommmand {

  @Command(
      names = {"battleperks"},
      permission = ""
  )
  public static void battleperks(Player sender) {
    // A new menu object is made on every call, so no menu instance is shared between players or
    // calls.
    BattlePerksMenu battlePerksMenu = new BattlePerksMenu();
    battlePerksMenu.openMenu(sender);
  }
  @Command(
      names = {"editmenu battleperks"},
      permission = "op"
  )
  public static void battleperksEdit(Player sender) {
    // 54 slots is six rows of nine, the largest chest size; a null holder means the inventory
    // belongs to no block or entity.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing Battle");
    // Bukkit's setContents rejects an array longer than the inventory's 54 slots, so each
    // MenuEditListener array must fit that size.
    edit.setContents(MenuEditListener.BattlePerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"kingplusperks"},
      permission = ""
  )
  public static void kingplusperks(Player sender) {
    KingPlusPerksMenu kingPlus = new KingPlusPerksMenu();
    kingPlus.openMenu(sender);
  }
  @Command(
      names = {"editmenu kingplusperks"},
      permission = "op"
  )
  public static void kingplusEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing KingPlusPerks" and filled from the
    // KingPlusPerks array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing KingPlusPerks");
    edit.setContents(MenuEditListener.KingPlusPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"kingperks"},
      permission = ""
  )
  public static void kingperks(Player sender) {
    KingPerksMenu kingPerks = new KingPerksMenu();
    kingPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu kingperks"},
      permission = "op"
  )
  public static void kingperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing KingPerks" and filled from the KingPerks
    // array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing KingPerks");
    edit.setContents(MenuEditListener.KingPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"warriorperks"},
      permission = ""
  )
  public static void warriorperks(Player sender) {
    WarriorPerksMenu warriorPerks = new WarriorPerksMenu();
    warriorPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu warriorperks"},
      permission = "op"
  )
  public static void warriorperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing WarriorPerks" and filled from the
    // WarriorPerks array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing WarriorPerks");
    edit.setContents(MenuEditListener.WarriorPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"masterperks"},
      permission = ""
  )
  public static void masterperks(Player sender) {
    MasterPerksMenu masterPerks = new MasterPerksMenu();
    masterPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu masterperks"},
      permission = "op"
  )
  public static void masterperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing MasterPerks" and filled from the
    // MasterPerks array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing MasterPerks");
    edit.setContents(MenuEditListener.MasterPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"knightperks"},
      permission = ""
  )
  public static void knightperks(Player sender) {
    KnightPerksMenu knightPerks = new KnightPerksMenu();
    knightPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu knightperks"},
      permission = "op"
  )
  public static void knightperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing KnightPerks" and filled from the
    // KnightPerks array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing KnightPerks");
    edit.setContents(MenuEditListener.KnightPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"heroperks"},
      permission = ""
  )
  public static void heroperks(Player sender) {
    HeroPerksMenu heroPerks = new HeroPerksMenu();
    heroPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu heroperks"},
      permission = "op"
  )
  public static void heroperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing HeroPerks" and filled from the HeroPerks
    // array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing HeroPerks");
    edit.setContents(MenuEditListener.HeroPerks);
    sender.openInventory(edit);
  }

  @Command(
      names = {"soldierperks"},
      permission = ""
  )
  public static void soldierperks(Player sender) {
    SoldierPerksMenu soldierPerks = new SoldierPerksMenu();
    soldierPerks.openMenu(sender);
  }
  @Command(
      names = {"editmenu soldierperks"},
      permission = "op"
  )
  public static void soldierperksEdit(Player sender) {
    // Same pattern as the battle editor, titled "Editing SoldierPerks" and filled from the
    // SoldierPerks array.
    Inventory edit = Bukkit.createInventory(null, 54, "Editing SoldierPerks");
    edit.setContents(MenuEditListener.SoldierPerks);
    sender.openInventory(edit);
  }

  /**
   * This is the only pair whose command name lacks the "perks" suffix, and the viewer method
   * abilitiesperks is named differently from its command.
   */
  @Command(
      names = {"abilities"},
      permission = ""
  )
  public static void abilitiesperks(Player sender) {
    AbilitiesMenu abilities = new AbilitiesMenu();
    abilities.openMenu(sender);
  }
  @Command(
      names = {"editmenu abilities"},
      permission = "op"
  )
  public static void abilitiesEdit(Player sender) {
    Inventory edit = Bukkit.createInventory(null, 54, "Editing Abilities");
    edit.setContents(MenuEditListener.Abilities);
    sender.openInventory(edit);
  }
}
