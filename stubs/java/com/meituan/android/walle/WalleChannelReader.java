/*
 * Stand-in for the outside Walle channel reader (not served by Maven Central): reads the JSON
 * channel block (id 0x71777777) from the APK signing block of the app's installed APK; none where
 * there is no APK or no such block.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static ChannelInfo getChannelInfo(Context context) {
        try {
            File apk = new File(context.getApplicationInfo().sourceDir);
            String json = readChannelBlock(apk);
            if (json == null) {
                return null;
            }
            JSONObject obj = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"channel".equals(key)) {
                    extra.put(key, obj.getString(key));
                }
            }
            return new ChannelInfo(obj.optString("channel"), extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws Exception {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // End of central directory: the central directory's offset lies at +16.
            long eocd = -1;
            for (long pos = file.length() - 22; pos >= Math.max(0, file.length() - 22 - 0xFFFF); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long cdOffset = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            // The signing block ends with its size (8 bytes) and the magic "APK Sig Block 42".
            if (cdOffset < 32) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            ByteBuffer fb = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = fb.getLong();
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            byte[] block = new byte[(int) (blockSize - 24)];
            file.seek(cdOffset - blockSize);
            file.readFully(block);
            ByteBuffer pairs = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }
}
