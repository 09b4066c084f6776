package telephony;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.context.AppContext;

/**
 * CallStateCallback for releases before Android 12, which report call states to a
 * PhoneStateListener.
 */
public class CallStateListener extends PhoneStateListener {
    // Whether the current call is one from a contact that the server pushed (addPhoneContacts).
    private static boolean allowed;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        onCall(state, phoneNumber);
    }

    // While calls are forbidden only the pushed contacts get through; once the line is idle again,
    // old call recordings are cleaned up.
    static void onCall(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            allowed = false;
            MdmConfigFunction.INSTANCE.deleteAutoRecordObsoleteFiles();
            return;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING || !allowed) {
            allowed = isContact(phoneNumber);
        }
        if (!allowed) {
            MdmManager.getInstance().endCall();
        }
    }

    private static boolean isContact(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = AppContext.getInstance().context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
