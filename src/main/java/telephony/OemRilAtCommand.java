package telephony;

import android.os.Message;

import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;

/**
 * Sends an AT command to the modem of one phone on MTK builds. The vendor phone object has
 * invokeOemRilRequestStrings, which the public framework does not, so it is looked up at run time.
 */
public final class OemRilAtCommand {
    private OemRilAtCommand() {
    }

    /** The reply, or the error, arrives later as the given message. */
    public static void execute(int phoneId, String[] command, Message response) throws ReflectiveOperationException {
        Phone phone = PhoneFactory.getPhone(phoneId);
        phone.getClass()
                .getMethod("invokeOemRilRequestStrings", String[].class, Message.class)
                .invoke(phone, command, response);
    }
}
