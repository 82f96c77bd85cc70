// The example host (see README): a stand-in for the server, not shipped.
package host;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostPlayer extends HostSender implements Player {
    private final ItemStack mainHand;

    public HostPlayer(String name, boolean op, ItemStack mainHand) {
        super(name, op);
        this.mainHand = mainHand;
    }

    @Override
    public PlayerInventory getInventory() {
        return () -> mainHand;
    }

    /** The player types a command line: the command runs unless a plug-in cancels it first. */
    public PlayerCommandPreprocessEvent chat(String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, line);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            Bukkit.dispatchCommand(this, line.substring(1));
        }
        return event;
    }
}
