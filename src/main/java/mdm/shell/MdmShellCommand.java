/*
 * Routes one shell subcommand name to the matching MdmCommandHandler method and turns the result
 * into an exit code: 0 when the method returns, -1 when it throws.
 */
package mdm.shell;

import android.os.ShellCommand;

import java.util.Locale;

import app.ipc.ExceptionLogger;
import kotlin.jvm.internal.Intrinsics;
import app.util.functional.ResultKt;

public final class MdmShellCommand extends ShellCommand {
    /**
     * The handler gets this shell so that its output goes to the same writer.
     */
    public final MdmCommandHandler commands = new MdmCommandHandler(this);

    public final void onHelp() {
        this.commands.printHelp();
    }

    public final int onCommand(String command) {
        try {
            // The command and the literals are both upper-cased with Locale.ROOT. This makes
            // matching case-insensitive and independent of the device locale, so "Device-Info"
            // matches device-info.
            Locale locale = Locale.ROOT;
            if (command != null) {
                command = command.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(command, "toUpperCase(...)");
            }
            String upperCase = "top-activity".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (Intrinsics.areEqual(command, upperCase)) {
                this.commands.printTopActivity();
            } else {
                String upperCase2 = "clear-device-owner".toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                if (Intrinsics.areEqual(command, upperCase2)) {
                    this.commands.clearDeviceOwner();
                } else {
                    String upperCase3 = "ai".toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase3, "toUpperCase(...)");
                    if (Intrinsics.areEqual(command, upperCase3)) {
                        this.commands.queryAi();
                    } else {
                        String upperCase4 = "device-info".toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase4, "toUpperCase(...)");
                        if (Intrinsics.areEqual(command, upperCase4)) {
                            this.commands.printDeviceInfo();
                        } else {
                            // A null command, "help" and any unknown name all fall through to the
                            // help output.
                            onHelp();
                        }
                    }
                }
            }
            return 0;
        } catch (Throwable th) {
            // The throwable is logged. When the returned result holds an exception, the failure
            // message is printed before -1 is returned.
            if (ResultKt.exceptionOrNull(ExceptionLogger.log(th)) != null) {
                getOutPrintWriter().println("没有获取到执行结果");
            }
            return Integer.valueOf(-1).intValue();
        }
    }
}
