/*
 * Runtime-retained marker on sub-command methods, giving SubCommand their help text and their op
 * and console checks.
 */
package me.lorsalix.lib.anntation.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CommandPart {
    String describe();

    boolean needAdmin();

    boolean canConsole();
}
