package cc.lanrara.core.kt.tab;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The texts of a tab list: 20 rows in 3 columns (4 for 1.8 clients), with a header and a footer
 * (1.8 clients only). '&' colour codes are translated.
 */
@Getter
public class TabLayout {

    public static final int COLUMNS = 4;
    public static final int ROWS = 20;

    private final Player player;
    private final String[] texts = new String[COLUMNS * ROWS];
    private String headerText = "";
    private String footerText = "";

    private TabLayout(Player player) {
        this.player = player;
    }

    public static TabLayout create(Player player) {
        return new TabLayout(player);
    }

    public void set(int column, int row, String text) {
        texts[column * ROWS + row] = ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Empty for a cell that was not set.
     */
    public String get(int column, int row) {
        String text = texts[column * ROWS + row];
        return text == null ? "" : text;
    }

    public void setHeaderText(String headerText) {
        this.headerText = ChatColor.translateAlternateColorCodes('&', headerText);
    }

    public void setFooterText(String footerText) {
        this.footerText = ChatColor.translateAlternateColorCodes('&', footerText);
    }
}
