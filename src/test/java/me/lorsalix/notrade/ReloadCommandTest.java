/*
 * Drives the notrade command on a server started once for the class with the plugin enabled: the
 * console's reload replaces Config.config with a new object, a non-op player is refused and
 * nothing reloads, and the bare command prints the help line.
 */
package me.lorsalix.notrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.Collections;

import host.HostPlayer;
import host.HostSender;
import me.lorsalix.notrade.unit.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.SimplePluginManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadCommandTest {
    @TempDir
    static File folder;

    /**
     * JUnit makes a new instance per test, so each test's console starts with no messages.
     */
    private final HostSender console = new HostSender("CONSOLE", true);

    @BeforeAll
    static void start() throws Exception {
        SimplePluginManager server = Bukkit.startServer(folder);
        server.enablePlugin(server.loadPlugin());
    }

    @Test
    void consoleReloadsTheConfiguration() {
        YamlConfiguration before = Config.config;
        Bukkit.dispatchCommand(console, "notrade reload");
        assertNotNull(Config.config);
        assertNotSame(before, Config.config);
    }

    @Test
    void playerWhoIsNotOpIsRefused() {
        YamlConfiguration before = Config.config;
        HostPlayer player = new HostPlayer("Steve", false, null);
        // chat fires PlayerCommandPreprocessEvent first and, unless it is cancelled, dispatches
        // the line without its slash.
        player.chat("/notrade reload");
        // The expected text is SubCommand's no-permission message, with &c turned into red.
        assertEquals(Collections.singletonList("\u00a7c\u4f60\u6ca1\u6709\u6743\u9650\u6267\u884c\u6b64\u547d\u4ee4"), player.messages);
        // The same object shows that the refused command did not reload.
        assertSame(before, Config.config);
    }

    @Test
    void noPartListsReloadWithItsDescription() {
        Bukkit.dispatchCommand(console, "notrade");
        // The help line from "&e/{0} {1} &7- {2}" with label notrade, method reload and its
        // description, coloured.
        assertEquals(Collections.singletonList("\u00a7e/notrade reload \u00a77- \u91cd\u8f7d\u914d\u7f6e\u6587\u4ef6"), console.messages);
    }
}
