// The example host (see README): a stand-in for the server, not shipped.
package host;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/** A sender that keeps what it is sent: the console, or a player. */
public class HostSender implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;

    public HostSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** No permission is granted to anyone here, so only ops hold the default ones. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
