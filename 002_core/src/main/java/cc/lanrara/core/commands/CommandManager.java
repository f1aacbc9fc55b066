/*
 * Builds the plugin's whole command set in one constructor. It gets the Drink command service for
 * the plugin and binds argument providers so command methods can take Profile,
 * TempInfoStoreProfile, OfflinePlayer, Group and Duration parameters. It then creates each command
 * object and registers most of them under a primary name and aliases. Root commands with children
 * get them through the container that register returns. A few commands are only constructed, and
 * the message/reply pair is attached straight to Bukkit plugin commands. The single
 * registerCommands call comes last, after every register and registerSub.
 */
package cc.lanrara.core.commands;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.commands.admin.AdminChatCommand;
import cc.lanrara.core.commands.admin.ChatLogsCommand;
import cc.lanrara.core.commands.admin.CoinsCommand;
import cc.lanrara.core.commands.admin.EnchantCommand;
import cc.lanrara.core.commands.admin.GoldCommand;
import cc.lanrara.core.commands.admin.KillCommand;
import cc.lanrara.core.commands.admin.StaffInfoCommand;
import cc.lanrara.core.commands.admin.WipeAltsCommand;
import cc.lanrara.core.commands.admin.gamemode.GameModeCommand;
import cc.lanrara.core.commands.admin.gamemode.GamemodeAdventureCommand;
import cc.lanrara.core.commands.admin.gamemode.GamemodeCreativeCommand;
import cc.lanrara.core.commands.admin.gamemode.GamemodeSurvivalCommand;
import cc.lanrara.core.commands.admin.grant.GrantCommand;
import cc.lanrara.core.commands.admin.grant.GrantListCommand;
import cc.lanrara.core.commands.admin.grant.PromoteCommand;
import cc.lanrara.core.commands.admin.grant.WipeGrantsCommand;
import cc.lanrara.core.commands.admin.tag.TagAdminCommand;
import cc.lanrara.core.commands.admin.tag.TagCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagCreateCategorySubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagCreateSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagDeleteCategorySubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagDeleteSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagListSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetCategoryItemSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetCategorySlotSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetCategorySubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetItemSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetPrefixSubCommand;
import cc.lanrara.core.commands.admin.tag.sub.TagSetPriceSubCommand;
import cc.lanrara.core.commands.console.ConsoleCommand;
import cc.lanrara.core.commands.console.sub.ConsoleSubBanCommand;
import cc.lanrara.core.commands.console.sub.ConsoleSubGrantCommand;
import cc.lanrara.core.commands.console.sub.ConsoleSubKickCommand;
import cc.lanrara.core.commands.developer.GroupsManageCommand;
import cc.lanrara.core.commands.developer.InfoCommand;
import cc.lanrara.core.commands.developer.PlayerOpCommand;
import cc.lanrara.core.commands.developer.PunishmentsManageCommand;
import cc.lanrara.core.commands.game.FeedCommand;
import cc.lanrara.core.commands.game.HealCommand;
import cc.lanrara.core.commands.game.SpeedCommand;
import cc.lanrara.core.commands.game.WorldCommand;
import cc.lanrara.core.commands.game.spawner.GiveSpawnerCommand;
import cc.lanrara.core.commands.game.spawner.SpawnerCommand;
import cc.lanrara.core.commands.item.CraftCommand;
import cc.lanrara.core.commands.item.MoreCommand;
import cc.lanrara.core.commands.item.RenameCommand;
import cc.lanrara.core.commands.item.RepairCommand;
import cc.lanrara.core.commands.item.SetMetaCommand;
import cc.lanrara.core.commands.item.lore.LoreCommand;
import cc.lanrara.core.commands.item.lore.sub.LoreAddSubCommand;
import cc.lanrara.core.commands.item.lore.sub.LoreRemoveSubCommand;
import cc.lanrara.core.commands.item.lore.sub.LoreSetSubCommand;
import cc.lanrara.core.commands.staff.AnnounceCommand;
import cc.lanrara.core.commands.staff.AnnounceUHCCommand;
import cc.lanrara.core.commands.staff.FlyCommand;
import cc.lanrara.core.commands.staff.StaffChatCommand;
import cc.lanrara.core.commands.staff.StaffToggleCommand;
import cc.lanrara.core.commands.staff.SuspectCommand;
import cc.lanrara.core.commands.staff.other.BuilderCommand;
import cc.lanrara.core.commands.staff.other.ClearChatCommand;
import cc.lanrara.core.commands.staff.other.MuteChatCommand;
import cc.lanrara.core.commands.staff.punishments.KickCommand;
import cc.lanrara.core.commands.staff.punishments.PunishCommand;
import cc.lanrara.core.commands.staff.punishments.PunishmentsListCommand;
import cc.lanrara.core.commands.staff.punishments.TempBanCommand;
import cc.lanrara.core.commands.staff.teleport.TeleportAllCommand;
import cc.lanrara.core.commands.staff.teleport.TeleportHereCommand;
import cc.lanrara.core.commands.staff.teleport.TeleportPositionCommand;
import cc.lanrara.core.commands.staff.teleport.TeleportTopCommand;
import cc.lanrara.core.commands.user.HelpopCommand;
import cc.lanrara.core.commands.user.LanguageCommand;
import cc.lanrara.core.commands.user.MessageReplyCommand;
import cc.lanrara.core.commands.user.PmToggleCommand;
import cc.lanrara.core.commands.user.ProfileCommand;
import cc.lanrara.core.commands.user.ReportCommand;
import cc.lanrara.core.commands.user.SettingsCommand;
import cc.lanrara.core.commands.user.StoreCommand;
import cc.lanrara.core.commands.user.TipCommand;
import cc.lanrara.core.commands.user.disguise.DisguiseCommand;
import cc.lanrara.core.commands.user.disguise.UnDisguiseCommand;
import cc.lanrara.core.commands.user.ignore.IgnoreAddSubCommand;
import cc.lanrara.core.commands.user.ignore.IgnoreCommand;
import cc.lanrara.core.commands.user.ignore.IgnoreListSubCommand;
import cc.lanrara.core.commands.user.ignore.IgnoreRemoveSubCommand;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.Duration;
import cc.lanrara.core.util.command.DurationProvider;
import cc.lanrara.core.util.command.GroupProvider;
import cc.lanrara.core.util.command.OfflinePlayerProvider;
import cc.lanrara.core.util.command.OfflineProfileProvider;
import cc.lanrara.core.util.command.ProfileProvider;

import com.jonahseguin.drink.CommandService;
import com.jonahseguin.drink.Drink;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.command.DrinkCommandContainer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Keeps no fields, so the service, providers and command objects are reached only through the
 * Drink service and Bukkit once the constructor returns.
 */
public class CommandManager {

    /**
     * Everything happens here, and the order matters in one way: argument bindings are set before
     * any command is registered, and registerCommands runs only after every register and
     * registerSub.
     */
    public CommandManager(BattleCore battleCore, BattleAPI battleAPI) {
        // Drink.get is keyed by the plugin instance, so every bind and register below goes to the
        // service that belongs to this plugin.
        CommandService drink = Drink.get(battleCore);

        // The Sender qualifier limits this binding to parameters marked @Sender. A command
        // method's sender argument typed Profile is therefore built by ProfileProvider from
        // whoever ran the command, not parsed from the typed arguments.
        drink.bind(Profile.class).annotatedWith(Sender.class).toProvider(new ProfileProvider(battleCore, battleAPI));
        // No qualifier here, so every TempInfoStoreProfile parameter in any registered command is
        // filled by OfflineProfileProvider from the argument text.
        drink.bind(TempInfoStoreProfile.class).toProvider(new OfflineProfileProvider(battleCore, battleAPI));
        // Lets command methods declare OfflinePlayer arguments directly; OfflinePlayerProvider
        // gets no plugin or API handle.
        drink.bind(OfflinePlayer.class).toProvider(new OfflinePlayerProvider());
        // Group arguments are resolved through GroupProvider, which receives the plugin and the
        // API, the same pair most commands below use.
        drink.bind(Group.class).toProvider(new GroupProvider(battleCore, battleAPI));
        // Duration arguments are parsed by DurationProvider, so commands such as temporary
        // punishments receive a Duration object rather than raw text.
        drink.bind(Duration.class).toProvider(new DurationProvider());

        // Admin
        drink.register(new AdminChatCommand(battleAPI), "adminchat", "ac", "achat");
        // For each register call, the first string is the command name and any strings after it
        // are aliases that map to the same object.
        drink.register(new EnchantCommand(), "enchant");
        // GoldCommand and CoinsCommand are created but never passed to register here. The new
        // objects are not stored either, so this constructor keeps no reference to them.
        new GoldCommand(battleCore, battleAPI);
        new CoinsCommand(battleCore, battleAPI);
        // Three aliases, down to the two-letter "si", all reach the same StaffInfoCommand
        // instance.
        drink.register(new StaffInfoCommand(battleCore, battleAPI), "staffinfo", "sinfo", "si");
        drink.register(new ChatLogsCommand(battleAPI), "chatlogs");
        // Besides the plugin and the API, this command gets the profile manager directly from
        // battleAPI.getProfileManager(). WipeGrantsCommand, PromoteCommand and the console grant
        // subcommand are built the same way.
        drink.register(new WipeAltsCommand(battleCore, battleAPI, battleAPI.getProfileManager()), "wipealts", "wipeips");
        drink.register(new KillCommand(), "kill");
        drink.register(new WipeGrantsCommand(battleCore, battleAPI, battleAPI.getProfileManager()), "wipegrants", "cleargrants");
        // Four names lead to one GrantCommand. GrantListCommand on the next line is only
        // constructed, not registered.
        drink.register(new GrantCommand(battleCore, battleAPI), "grant", "rank", "permit", "allocate");
        new GrantListCommand(battleCore, battleAPI);
        // PromoteCommand is the one command here that gets both the profile manager and the group
        // manager from the API.
        drink.register(new PromoteCommand(battleCore, battleAPI, battleAPI.getProfileManager(), battleAPI.getGroupManager()), "promote", "rankup");

        // The general gamemode command and the three fixed-mode shortcuts below are separate
        // objects. Aliases such as gm0, gm1 and gm2 each point at one shortcut, not at the general
        // command.
        drink.register(new GameModeCommand(), "gamemode", "gm");
        drink.register(new GamemodeAdventureCommand(), "gma", "gamemodea", "gm2", "adventure");
        drink.register(new GamemodeCreativeCommand(), "gmc", "gamemodec", "gm1", "creative");
        drink.register(new GamemodeSurvivalCommand(), "gms", "gamemodes", "gm0", "survival");

        // register returns the container for the root command. Each registerSub attaches a
        // subcommand under "tagadmin" and its aliases. All tag subcommands share the manager from
        // battleAPI.getTagManager().
        DrinkCommandContainer tagCommandContainer = drink.register(new TagAdminCommand(), "tagadmin", "taga", "ta");
        tagCommandContainer.registerSub(new TagCreateSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagCreateCategorySubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagDeleteSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagDeleteCategorySubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetCategorySubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetItemSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetPrefixSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetPriceSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagListSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetCategoryItemSubCommand(battleAPI.getTagManager()));
        tagCommandContainer.registerSub(new TagSetCategorySlotSubCommand(battleAPI.getTagManager()));

        // Console
        DrinkCommandContainer consoleCommandContainer = drink.register(new ConsoleCommand(), "console");
        // Same pattern as the tag block: the container returned for "console" receives grant, ban
        // and kick as subcommands, so they are reached under the "console" name.
        consoleCommandContainer.registerSub(new ConsoleSubGrantCommand(battleCore, battleAPI, battleAPI.getProfileManager()));
        consoleCommandContainer.registerSub(new ConsoleSubBanCommand(battleAPI));
        consoleCommandContainer.registerSub(new ConsoleSubKickCommand(battleAPI));

        // GroupsManageCommand, InfoCommand and PunishmentsManageCommand are only constructed, with
        // the result discarded, like the gold and coins commands above.
        new GroupsManageCommand(battleCore, battleAPI);
        new InfoCommand(battleCore, battleAPI);
        // PlayerOpCommand is reachable only by "cop" and "coreop", not under a name of its own.
        drink.register(new PlayerOpCommand(battleAPI), "cop", "coreop");
        new PunishmentsManageCommand(battleCore, battleAPI);

        // The game and item commands from here to setmeta take either no arguments or only
        // battleAPI, so none of them depends on battleCore.
        drink.register(new FeedCommand(), "feed", "eat");
        drink.register(new HealCommand(), "heal");
        drink.register(new SpeedCommand(), "speed");
        drink.register(new WorldCommand(), "world");
        drink.register(new GiveSpawnerCommand(), "givespawner");
        drink.register(new SpawnerCommand(), "spawner");

        // The lore subcommands are chained because each registerSub result accepts another
        // registerSub. This gives the same tree as the tag and console blocks without a local
        // variable.
        drink.register(new LoreCommand(battleAPI), "lore")
                .registerSub(new LoreAddSubCommand(battleAPI))
                .registerSub(new LoreSetSubCommand(battleAPI))
                .registerSub(new LoreRemoveSubCommand(battleAPI));
        drink.register(new CraftCommand(), "craft", "workbench");
        drink.register(new MoreCommand(battleAPI), "more", "stack");
        drink.register(new RenameCommand(battleAPI), "rename");
        drink.register(new RepairCommand(), "repair", "fix");
        drink.register(new SetMetaCommand(battleAPI), "setmeta");

        drink.register(new AnnounceCommand(battleAPI), "announce", "ann");
        // AnnounceUHCCommand is only constructed, while the plain announce command beside it is
        // registered with aliases.
        new AnnounceUHCCommand(battleAPI);
        drink.register(new FlyCommand(), "fly", "flight");
        drink.register(new StaffChatCommand(battleAPI), "staffchat", "sc", "schat", "mc");
        // The four names, including "stfu" and "sn", all lead to the staff notification toggle
        // built with both the plugin and the API.
        drink.register(new StaffToggleCommand(battleCore, battleAPI), "staffnotifications", "staffnotify", "stfu", "sn");
        // SuspectCommand is constructed with the plugin and API but not registered here.
        new SuspectCommand(battleCore ,battleAPI);

        // SeenCommand is named by its full package path instead of an import. Its constructor
        // takes the API before the plugin, the reverse of most commands here.
        drink.register(new cc.lanrara.core.commands.staff.SeenCommand(battleAPI, battleCore), "seen");

        // BuilderCommand receives only the plugin, not the API.
        drink.register(new BuilderCommand(battleCore), "build", "builder", "buildmode");

        // Other
        drink.register(new ClearChatCommand(), "clearchat", "chatclear", "cc");
        drink.register(new MuteChatCommand(battleAPI), "mutechat", "globalmute", "globalchat");

        // Punishments
        drink.register(new KickCommand(battleAPI), "kick");
        // One PunishCommand object answers punish, ban, mute and warn. Anything that tells these
        // apart must come from inside that command, since only the alias used differs.
        drink.register(new PunishCommand(battleCore, battleAPI), "punish", "ban", "mute", "warn");
        drink.register(new PunishmentsListCommand(battleCore, battleAPI), "punishments", "aplist");
        // tempban is a separate object from the punish command, even though "ban" is an alias of
        // punish.
        drink.register(new TempBanCommand(battleAPI), "tempban", "tban");

        drink.register(new TeleportAllCommand(), "tpall");
        // Besides tphere, the one-letter alias "s" and "summon" reach this command.
        drink.register(new TeleportHereCommand(), "tphere", "s", "summon");
        drink.register(new TeleportPositionCommand(), "tppos", "teleportposition");
        drink.register(new TeleportTopCommand(), "top");

        // Disguise and undisguise are separate objects. Only the disguise side receives the plugin
        // instance.
        drink.register(new DisguiseCommand(battleCore, battleAPI), "disguise", "d", "nick", "dis");
        drink.register(new UnDisguiseCommand(battleAPI), "undisguise", "ud", "unnick", "undis");

        // StoreCommand is only constructed, with the API passed before the plugin.
        new StoreCommand(battleAPI, battleCore);

        // A single MessageReplyCommand instance runs both commands, so anything it keeps is shared
        // between message and reply.
        MessageReplyCommand messageReplyCommand = new MessageReplyCommand(battleAPI);
        // These two bypass Drink and use the Bukkit executor API. Both "message" and "reply" must
        // be declared for this plugin: getPluginCommand returns null for an unknown command, and
        // setExecutor would then throw during construction.
        Bukkit.getPluginCommand("message").setExecutor(messageReplyCommand);
        Bukkit.getPluginCommand("reply").setExecutor(messageReplyCommand);

        drink.register(new PmToggleCommand(battleAPI), "pmtoggle", "pms", "togglepm");
        drink.register(new TipCommand(battleCore, battleAPI), "tip", "tips");

        // Settings, language, profile, helpop and report are player-facing and take the API, and
        // profile also takes the plugin.
        drink.register(new SettingsCommand(battleAPI), "settings");

        drink.register(new LanguageCommand(battleAPI), "lang", "language");
        drink.register(new ProfileCommand(battleCore, battleAPI), "profile", "prof");
        drink.register(new HelpopCommand(battleAPI), "helpop", "request");
        drink.register(new ReportCommand(battleAPI), "report");

        // TagCommand, the player-facing tag command, is separate from the tagadmin tree and gets
        // the whole API rather than just the tag manager.
        drink.register(new TagCommand(battleAPI), "tag", "tags", "prefix", "prefixes");

        // The ignore root's add, list and remove children each get the plugin and the API, unlike
        // the tag children, which get only the tag manager.
        DrinkCommandContainer ignoreCommandContainer = drink.register(new IgnoreCommand(), "ignore");
        ignoreCommandContainer.registerSub(new IgnoreAddSubCommand(battleCore, battleAPI));
        ignoreCommandContainer.registerSub(new IgnoreListSubCommand(battleCore, battleAPI));
        ignoreCommandContainer.registerSub(new IgnoreRemoveSubCommand(battleCore, battleAPI));

        // Runs once, after every root and subcommand above is registered. A register or
        // registerSub call placed after it falls outside this call.
        drink.registerCommands();
    }

}
