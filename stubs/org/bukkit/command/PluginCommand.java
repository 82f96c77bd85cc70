// Stand-in for the Bukkit API (see README), not the real server.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit's, this runs no permission test and sends no usage message when the
        // executor returns false.
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
