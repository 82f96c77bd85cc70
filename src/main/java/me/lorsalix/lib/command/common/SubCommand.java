/*
 * Runs the public CommandPart method whose name matches the first argument, ignoring case, once
 * the annotation's op and player checks pass; with no argument or no match it prints one help line
 * per marked method. The chosen method takes no parameters and reads its caller from the sender
 * field, which is set just before the call.
 */
package me.lorsalix.lib.command.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.lorsalix.lib.anntation.command.CommandPart;
import me.lorsalix.lib.util.SimpleLogger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class SubCommand implements CommandExecutor {
    /**
     * Set before each invoke and never cleared afterwards.
     */
    protected CommandSender sender;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        for (Method method : getClass().getMethods()) {
            CommandPart part = method.getAnnotation(CommandPart.class);
            // An empty args array skips every method here, so a bare command falls through to the
            // help list.
            if (part == null || args.length == 0 || !method.getName().equalsIgnoreCase(args[0])) {
                continue;
            }
            if (part.needAdmin() && !sender.isOp()) {
                SimpleLogger.sendDef(sender, "&c你没有权限执行此命令");
            } else if (!part.canConsole() && !(sender instanceof Player)) {
                SimpleLogger.sendDef(sender, "&c该命令只能由玩家执行");
            } else {
                this.sender = sender;
                try {
                    method.invoke(this);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failure inside the sub-command surfaces wrapped, with the method name as
                    // its message.
                    throw new IllegalStateException(method.getName(), e);
                }
            }
            // A matched name ends the search even when the sender is refused, so help is printed
            // only when nothing matched.
            return true;
        }
        for (Method method : getClass().getMethods()) {
            CommandPart part = method.getAnnotation(CommandPart.class);
            if (part != null) {
                // For label notrade and method reload this prints "/notrade reload - " followed by
                // the description, in yellow then grey.
                SimpleLogger.sendDef(sender, "&e/{0} {1} &7- {2}", label, method.getName(), part.describe());
            }
        }
        return true;
    }
}
