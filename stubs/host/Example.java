// The example host (see README): a stand-in for the server, not shipped.
package host;

import java.io.File;
import java.util.Collections;

import me.Zrips.TradeMe.TradeMe;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;

/** Starts a server in target/server with the plug-in, and a player goes through each thing the plug-in guards. */
public class Example {

    public static void main(String[] args) throws Exception {
        File folder = new File("target/server");
        SimplePluginManager server = Bukkit.startServer(folder);
        TradeMe tradeMe = new TradeMe();
        tradeMe.init("TradeMe", folder, Collections.<String>emptyList());
        server.enablePlugin(tradeMe);
        server.enablePlugin(server.loadPlugin());

        HostSender console = new HostSender("CONSOLE", true);
        Bukkit.dispatchCommand(console, "notrade reload");
        System.out.println("console ran /notrade reload, was sent " + console.messages);

        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.getItemMeta().setDisplayName("\u00a76\u7ed1\u5b9a\u4e4b\u5251");
        sword.getItemMeta().setLore(Collections.singletonList("\u00a77\u5df2\u7ed1\u5b9a"));
        HostPlayer player = new HostPlayer("Steve", false, sword);
        tradeMe.getUtil().startTrade(player, new HostPlayer("Alex", false, null));
        Item dropped = new Item() {
            @Override
            public String getName() {
                return "Item";
            }

            @Override
            public ItemStack getItemStack() {
                return sword;
            }
        };
        Entity villager = () -> "Villager";

        report(player, "drop it", call(new PlayerDropItemEvent(player, dropped)));
        report(player, "pick it up", call(new EntityPickupItemEvent(player, dropped)));
        report(player, "type /trade Alex", player.chat("/trade Alex"));
        report(player, "click it in an open inventory", call(new InventoryClickEvent(
                new InventoryView(player, "\u00a7a\u4ea4\u6613", sword), 0, ClickType.LEFT, InventoryAction.PICKUP_ALL)));
        report(player, "use it on an armour stand", call(new PlayerArmorStandManipulateEvent(player, sword)));
        report(player, "interact with it", call(new PlayerInteractEvent(player, sword)));
        report(player, "right-click a villager with it", call(new PlayerInteractEntityEvent(player, villager)));
    }

    private static Event call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private static void report(HostPlayer player, String what, Event event) {
        System.out.println(player.getName() + ": " + what + ": cancelled=" + event.isCancelled() + ", was sent " + player.messages);
        player.messages.clear();
    }
}
