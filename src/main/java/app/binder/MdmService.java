/*
 * Binder service for the MDM interface; each of its shell commands is run by a new MdmShellCommand
 * against this service.
 */
package app.binder;

import android.os.ResultReceiver;
import android.os.ShellCallback;
import android.os.ShellCommand;

import java.io.FileDescriptor;

import mdm.shell.MdmShellCommand;

public final class MdmService extends MdmServiceStub {
    public MdmService() {
        super(0);
        attachInterface(this, "com.selrador.mdm.manager.IMdm3rdService");
    }

    /**
     * Streams, arguments and the result receiver pass through unchanged.
     */
    @Override
    public final void onShellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args, ShellCallback shellCallback, ResultReceiver resultReceiver) {
        ((ShellCommand) new MdmShellCommand()).exec(this, in, out, err, args, shellCallback, resultReceiver);
    }
}
