// Stand-in for the Mob SMSSDK (cn.smssdk / com.mob), which no registry serves.
package cn.smssdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsMessage;
import com.mob.MobSDK;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes a four-digit code per phone number, sends it as an SMS broadcast
 * (android.provider.Telephony.SMS_RECEIVED, extra "pdus") a second later, and checks a submitted
 * code against it. A code is used up once it has been checked successfully.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** The number the code messages come from. */
    public static final String SENDER = "1069000000";
    private static final String MARKER = "验证码";

    public interface VerifyCodeReadListener {
        void onReadVerifyCode(String code);
    }

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Pattern CODE = Pattern.compile("(\\d{4,6})");

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    private static void fire(int event, int result, Object data) {
        for (EventHandler h : handlers) {
            h.afterEvent(event, result, data);
        }
    }

    private static String key(String country, String phone) {
        return country + " " + phone;
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        final String code = String.format("%04d", random.nextInt(10000));
        codes.put(key(country, phone), code);
        final Context context = MobSDK.getContext();
        // true: the app may not receive SMS, so it can't read the code message (typed in instead).
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, context == null
                || context.checkCallingOrSelfPermission("android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED);
        if (context == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
                sms.putExtra("pdus", new Object[]{deliverPdu(SENDER, "您的" + MARKER + "是" + code + "，请勿告诉他人。")});
                sms.putExtra("format", "3gpp");
                context.sendBroadcast(sms);
            }
        }, 1000);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected = codes.get(key(country, phone));
        if (expected != null && expected.equals(code)) {
            codes.remove(key(country, phone));
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
        }
    }

    /** Hands the code of a code message to the listener; other messages are left alone. */
    public static void readVerificationCode(SmsMessage message, VerifyCodeReadListener listener) {
        if (message == null || listener == null) return;
        String body = message.getMessageBody();
        if (body == null || !body.contains(MARKER)) return;
        Matcher m = CODE.matcher(body);
        if (m.find()) {
            listener.onReadVerifyCode(m.group(1));
        }
    }

    /** A 3GPP SMS-DELIVER PDU with a UCS-2 text of at most 70 characters. */
    static byte[] deliverPdu(String from, String text) {
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        int digits = from.length();
        byte[] pdu = new byte[1 + 1 + 2 + (digits + 1) / 2 + 2 + 7 + 1 + ud.length];
        int i = 0;
        pdu[i++] = 0x00;          // no service centre address
        pdu[i++] = 0x04;          // SMS-DELIVER, no more messages
        pdu[i++] = (byte) digits; // originating address length in digits
        pdu[i++] = (byte) 0x81;   // national numbering
        for (int d = 0; d < digits; d += 2) {
            int lo = from.charAt(d) - '0';
            int hi = d + 1 < digits ? from.charAt(d + 1) - '0' : 0xF;
            pdu[i++] = (byte) ((hi << 4) | lo);
        }
        pdu[i++] = 0x00;          // protocol identifier
        pdu[i++] = 0x08;          // UCS-2
        Calendar c = Calendar.getInstance();
        int[] stamp = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), 0};
        for (int v : stamp) {
            pdu[i++] = (byte) (((v % 10) << 4) | (v / 10));
        }
        pdu[i++] = (byte) ud.length;
        System.arraycopy(ud, 0, pdu, i, ud.length);
        return pdu;
    }
}
