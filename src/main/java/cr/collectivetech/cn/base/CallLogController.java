/*
 * Reads the device call log for an activity and hands it to a listener as a list of Call objects,
 * newest first. getCallLog checks READ_CALL_LOG first; if it is missing, it requests it and
 * returns. The activity must then forward the result to onRequestPermissionsResult, which retries
 * the load once permission is granted. Each row is mapped column by column, and the numeric call
 * type becomes a CallType value.
 */
package cr.collectivetech.cn.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.Manifest.permission.READ_CALL_LOG;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class CallLogController {
    /**
     * Ties a permission result back to this controller; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQUEST_CODE = 59;
    /**
     * Sorts by call timestamp, descending, so the newest call comes first.
     */
    private static final String SORT_ORDER = CallLog.Calls.DATE + " DESC";
    private final Activity mActivity;
    private final CallLogListener mListener;

    public CallLogController(AppCompatActivity activity, CallLogListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Runs the query and calls the listener on the calling thread; nothing is delivered when
     * permission is missing or the query returns a null cursor.
     */
    public void getCallLog() {
        if (!checkPermission()) {
            return;
        }

        Cursor cursor = mActivity.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, SORT_ORDER);
        if (cursor == null) {
            return;
        }

        //You can Get duration, dialed number, name, date, and call type (incoming-outgoing-missed)
        int phoneIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
        int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
        int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
        int nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
        List<Call> callLog = new ArrayList<>();

        while (cursor.moveToNext()) {
            String name = cursor.getString(nameIndex);
            String phone = cursor.getString(phoneIndex);
            String duration = cursor.getString(durationIndex);
            // DATE holds epoch milliseconds, read as a string and parsed to a long to build the
            // Date.
            Date date = new Date(Long.valueOf(cursor.getString(dateIndex)));
            int codeCallType = Integer.parseInt(cursor.getString(typeIndex));
            // Codes that match none of the five branches below leave callType null in the stored
            // Call.
            CallType callType = null;
            if (codeCallType == CallLog.Calls.INCOMING_TYPE) {
                callType = CallType.INCOMING;
            } else if (codeCallType == CallLog.Calls.OUTGOING_TYPE) {
                callType = CallType.OUTGOING;
            } else if (codeCallType == CallLog.Calls.MISSED_TYPE) {
                callType = CallType.MISSED;
            } else if (codeCallType == CallLog.Calls.VOICEMAIL_TYPE) {
                callType = CallType.VOICEMAIL;
            } else if (codeCallType == CallLog.Calls.REJECTED_TYPE) {
                callType = CallType.REJECTED;
            }

            callLog.add(new Call(name, phone, callType, duration, date));

        }
        cursor.close();
        // The list may be empty when the log has no rows; the listener is still called.
        mListener.onCallLogLoaded(callLog);

    }

    /**
     * Returns true only when the code matches and some entry in grantResults is granted, and the
     * log is then reloaded at once. An empty array or a denial returns false.
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // once permission result received, get call log
            for (int grantResult : grantResults) {
                if (grantResults.length > 0 && grantResult == PackageManager.PERMISSION_GRANTED) {
                    getCallLog();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the permission as a side effect when it is missing, so a false result means the
     * answer arrives later through onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(mActivity, READ_CALL_LOG)
                != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{READ_CALL_LOG}, REQUEST_CODE);
            return false;
        }
        return true;
    }

    public enum CallType {
        OUTGOING, INCOMING, MISSED, REJECTED, VOICEMAIL
    }

    /**
     * Read-only holder for one call-log row; the duration stays as the provider's raw string, in
     * seconds.
     */
    public static class Call {
        private String mName, mPhone;
        private CallType mCallType;
        private String mDuration;
        private Date mDate;

        Call(String name, String phone, CallType callType, String duration, Date date) {
            mName = name;
            mPhone = phone;
            mCallType = callType;
            mDuration = duration;
            mDate = date;
        }

        public String getName() {
            return mName;
        }

        public String getPhone() {
            return mPhone;
        }

        public CallType getCallType() {
            return mCallType;
        }

        public String getDuration() {
            return mDuration;
        }

        public Date getDate() {
            return mDate;
        }
    }

    /**
     * Receives the full list after a query that returned a cursor.
     */
    public interface CallLogListener {
        void onCallLogLoaded(List<Call> callList);
    }
}
