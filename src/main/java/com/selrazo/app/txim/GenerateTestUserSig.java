package com.selrazo.app.txim;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * UserSig for the live-stream play url, signed in the app with the SDK's secret key (a test
 * signature: a release build gets it from the server).
 */
public class GenerateTestUserSig {
    public static final long SDKAPPID = 0;
    public static final String SECRETKEY = "YOUR_SECRET_KEY";
    /**
     * Validity of a signature: 7 days, in seconds.
     */
    public static final int EXPIRETIME = 604800;

    public static String genLiveUserSig(String userId) {
        long currTime = System.currentTimeMillis() / 1000;
        try {
            String content = "TLS.identifier:" + userId + "\n" + "TLS.sdkappid:" + SDKAPPID + "\n"
                    + "TLS.time:" + currTime + "\n" + "TLS.expire:" + EXPIRETIME + "\n";
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JSONObject sigDoc = new JSONObject();
            sigDoc.put("TLS.ver", "2.0");
            sigDoc.put("TLS.identifier", userId);
            sigDoc.put("TLS.sdkappid", SDKAPPID);
            sigDoc.put("TLS.expire", EXPIRETIME);
            sigDoc.put("TLS.time", currTime);
            sigDoc.put("TLS.sig", Base64.encodeToString(hmac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
            Deflater compressor = new Deflater();
            compressor.setInput(sigDoc.toString().getBytes(StandardCharsets.UTF_8));
            compressor.finish();
            byte[] compressed = new byte[2048];
            int length = compressor.deflate(compressed);
            compressor.end();
            // base64 made url-safe the way the service reads it: + * , / - , = _
            return Base64.encodeToString(Arrays.copyOf(compressed, length), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
