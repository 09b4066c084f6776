/*
 * Gathers unrelated static helpers: image size and scale math, parsing of path strings into
 * command records, building an OkHttp Handshake from an SSLSession, resource lookups with
 * AppCompat fallbacks, Room-backed key/value preferences, time formatting, and APK signing. The
 * three preference functions all reach the same KeyValueEntity table through BaseScreen.database's
 * SimReceiver. putPreference stores every value as a string, and getPreference turns that string
 * back into a value based on the type of its default. computeBounds relies on the sentinel values
 * that resolveSize returns. Subclasses supply the two abstract callbacks at the end.
 */
package app.storage2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.EdgeEffect;

import androidx.lifecycle.u7fe_2;

import app.ipc.ExceptionLogger;
import app.logging.BaseScreen;
import app.network.ActivityListener;
import app.network.DeleteStatementFactory;
import app.network.EntityInsertAdapter;
import network.SimReceiver;
import androidx.appcompat.widget.TintTypedArray;
import okhttp3.internal.Util;
import util.FileUtils;
import app.util.functional.Failure;
import app.util.functional.ResultKt;
import app.util.functional.UninitializedValue;
import app.util.functional.UnsafeLazy;
import app.util.functional.ValueHolder;

import app.context.AppContext;

import com.google.android.gms.internal.measurement.u107c_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyValueEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;

import common.DispatchRunnable;
import common.Span;
import common.StringUtil;

import crypto.ConscryptNPO;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import androidx.core.widget.EdgeEffectCompat;

import text.StringUtils;
import common.ToastUtil;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import keystore.JksKeyStore;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mime.BatteryEntityDao;

import path.DownloadInfo;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.content.ContextCompat;
import signing.SignerConfig;

import sizing.Dimension;
import sizing.ImageSize;
import sizing.PixelDimension;
import sizing.ScaleMode;

import sqlite.HelperHolder;
import sqlite.RequestBuilder;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import strings.Concat;


import com.blankj.utilcode.util.TimeUtils;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

public abstract class MdmUtils {

    /**
     * Orders null before any non-null value; the same reference, including two nulls, compares
     * equal without calling compareTo. For example, (null, "a") gives -1 and ("a", null) gives 1.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }

    /**
     * Returns both sides packed into one long, width in the high 32 bits and height in the low 32
     * bits. For example, 100x50 becomes (100L << 32) | 50. With ImageSize.ORIGINAL the given sizes
     * are used unchanged.
     */
    public static final long computeBounds(int prevSize, int size, ImageSize target, ScaleMode contentScale, ImageSize maxSize) {
        int dstWidth;
        int dstHeight;
        if (Intrinsics.areEqual(target, ImageSize.ORIGINAL)) {
            dstWidth = prevSize;
            dstHeight = size;
        } else {
            dstWidth = resolveSize(target.width, contentScale);
            dstHeight = resolveSize(target.height, contentScale);
        }

        Dimension maxWidth = maxSize.width;
        // The MIN_VALUE and MAX_VALUE sentinels from resolveSize stand for an unresolved side, so
        // they are left unclamped and passed through to the caller.
        if (maxWidth instanceof PixelDimension && dstWidth != Integer.MIN_VALUE && dstWidth != Integer.MAX_VALUE) {
            int maxParentWidth = ((PixelDimension) maxWidth).px;
            if (dstWidth > maxParentWidth) {
                dstWidth = maxParentWidth;
            }
        }
        Dimension maxHeight = maxSize.height;
        if (maxHeight instanceof PixelDimension && dstHeight != Integer.MIN_VALUE && dstHeight != Integer.MAX_VALUE) {
            int maxParentHeight = ((PixelDimension) maxHeight).px;
            if (dstHeight > maxParentHeight) {
                dstHeight = maxParentHeight;
            }
        }

        // Masking the height keeps a negative value, such as the MIN_VALUE sentinel, from
        // sign-extending over the width bits.
        return (((long) dstWidth) << 32) | (((long) dstHeight) & 0xFFFFFFFFL);
    }

    /**
     * Ratios are computed in double, so a zero source side gives Infinity or NaN rather than
     * throwing. For example, src 200x100 and dst 100x100 give 0.5 and 1.0, so the first mode
     * returns 1.0 and the second returns 0.5.
     */
    public static final double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale) {
        double widthPercent = ((double) dstWidth) / ((double) srcWidth);
        double heightPercent = ((double) dstHeight) / ((double) srcHeight);

        // The first scale mode fills the bounds, the second fits inside them.
        switch (scale.ordinal()) {
            case 0: {
                return Math.max(widthPercent, heightPercent);
            }
            case 1: {
                return Math.min(widthPercent, heightPercent);
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns a new array of newSize: it is truncated when shorter than data and zero-padded when
     * longer. A negative size throws before anything is allocated.
     */
    public static float[] copyFloats(float[] data, int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException();
        }

        int originalSize = data.length;
        if (originalSize < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copyLength = Math.min(newSize, originalSize);
        float[] extendedData = new float[newSize];
        System.arraycopy(data, 0, extendedData, 0, copyLength);
        return extendedData;
    }

    /**
     * Splits the string at each ASCII letter other than e/E, then turns every segment into a
     * command character plus its numbers. For example, "M1,2L3-4" yields M [1, 2] and L [3, -4].
     */
    public static DownloadInfo[] parsePathData(String pathDef) {
        int start = 0;
        int end = 1;
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        while (end < pathDef.length()) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents.
            while (end < pathDef.length()) {
                char c = pathDef.charAt(end);
                // The product is <= 0 only when c lies between the two letters inclusive, so this
                // is a range test for A–Z or a–z.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break;
                }
                end++;
            }
            String exception = pathDef.substring(start, end).trim();
            if (!exception.isEmpty()) {
                float[] val;
                if ((exception.charAt(0) != 'z') && (exception.charAt(0) != 'Z')) {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold;
                        // the array is trimmed to the real count i afterwards.
                        float[] prtData = new float[exception.length()];
                        int i = 0;
                        int count = 1;
                        while (count < exception.length()) {
                            boolean isExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean endsWithSeparator = false;
                            int end2;
                            // Scans one number starting at count. Spaces and commas end it and are
                            // skipped. A '-' or a second '.' ends it but stays as the first
                            // character of the next number, which is why count is not advanced in
                            // that case.
                            for (end2 = count; end2 < exception.length(); ++end2) {
                                char c = exception.charAt(end2);
                                switch (c) {
                                    case ' ':
                                    case ',':
                                        isExponent = false;
                                        endOfNumber = true;
                                        break;
                                    case 'e':
                                    case 'E':
                                        isExponent = true;
                                        break;
                                    case '-':
                                        // A minus that is neither first nor part of an exponent starts the next number.
                                        if (end2 != count && !isExponent) {
                                            endOfNumber = true;
                                            endsWithSeparator = true;
                                        }
                                        isExponent = false;
                                        break;
                                    case '.':
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            // A second dot starts the next number.
                                            endOfNumber = true;
                                            endsWithSeparator = true;
                                        }
                                        isExponent = false;
                                        break;
                                    default:
                                        isExponent = false;
                                        break;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Two separators in a row give an empty span, which is skipped instead
                            // of being parsed.
                            if (count < end2)
                                prtData[i++] = Float.parseFloat(exception.substring(count, end2));
                            count = end2;
                            if (!endsWithSeparator)
                                ++count;
                        }
                        val = copyFloats(prtData, i);
                    } catch (NumberFormatException e) {
                        // A malformed number is rethrown unchecked with the offending segment text
                        // in the message.
                        throw new RuntimeException(Concat.of("error in parsing \"", exception, "\""), e);
                    }
                } else {
                    // Close-path commands carry no numbers.
                    val = new float[0];
                }
                list.add(new DownloadInfo(exception.charAt(0), val));
            }
            start = end;
            end++;
        }

        // A lone letter at the very end, such as the Z in "M1 Z", is never reached by the loop
        // because end has already passed the length. It is added here with no numbers.
        if (end - start == 1 && start < pathDef.length()) {
            list.add(new DownloadInfo(pathDef.charAt(start), new float[0]));
        }

        return list.toArray(new DownloadInfo[0]);
    }

    /**
     * Rebuilds each element through DownloadInfo's copying constructor, so the result never shares
     * element objects with source.
     */
    public static DownloadInfo[] copyPathData(DownloadInfo[] source) {
        DownloadInfo[] copy = new DownloadInfo[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new DownloadInfo(source[i]);
        }
        return copy;
    }

    public static final Span toRange(StringUtil stringUtil) {
        return new Span(stringUtil.start, stringUtil.end);
    }

    /**
     * Rejects a missing cipher suite or protocol with IllegalStateException. It rejects the
     * null-cipher suites or a NONE protocol with IOException.
     */
    public static Handshake toHandshake(SSLSession session) throws IOException {
        List peerDetails = FileUtils.EMPTY_LIST;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        } else if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL")
                || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        } else {
            CipherSuite cipherSuite2 = CipherSuite.forJavaName(cipherSuite);
            String protocol = session.getProtocol();
            if (protocol == null) {
                throw new IllegalStateException("tlsVersion == null");
            } else if ("NONE".equals(protocol)) {
                throw new IOException("tlsVersion == NONE");
            } else {
                TlsVersion tls = TlsVersion.forJavaName(protocol);
                List peerDetails2;
                // An unverified peer, or a null certificate array, falls back to the shared
                // EMPTY_LIST, so the handshake is still built.
                try {
                    Certificate[] peerCertificates = session.getPeerCertificates();
                    if (peerCertificates != null) {
                        peerDetails2 = Util.immutableListOf(Arrays.copyOf(peerCertificates, peerCertificates.length));
                    } else {
                        peerDetails2 = peerDetails;
                    }
                } catch (SSLPeerUnverifiedException e) {
                    peerDetails2 = peerDetails;
                }
                Certificate[] localCertificates = session.getLocalCertificates();
                // The peer list is passed wrapped in a u7fe_2 instead of directly; local
                // certificates use the same EMPTY_LIST fallback when they are null.
                return new Handshake(tls, cipherSuite2, localCertificates != null
                        ? Util.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length)) : peerDetails
                        , new u7fe_2(18, peerDetails2));
            }
        }
    }

    /**
     * A resource id takes priority through ContextCompat; the array's own value is used when there
     * is no id, the id is 0 or the lookup returns null.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        ColorStateList result = a.getColorStateList(index);
        return result;
    }

    public static ColorStateList resolveColorStateListFromHolder(Context context, TintTypedArray triggerDao
            , int index) {
        // Reads the resource id from the wrapped TypedArray but falls back to the holder's own
        // getColorStateList, so that path goes through TintTypedArray's handling.
        TypedArray a = triggerDao.getWrappedTypeArray();
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        ColorStateList result = triggerDao.getColorStateList(index);
        return result;
    }

    /**
     * Before API 31 edge effects keep no pull distance, so 0 is reported.
     */
    public static float getPullDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0F;
    }

    public static Drawable getDrawable(Context context, int i) {
        // Resolves through AppCompat's shared drawable manager instead of Context.getDrawable
        // directly.
        return AppCompatDrawableManager.get().getDrawable(context, i);
    }

    /**
     * Follows the same order as resolveColorStateList: a non-zero resource id goes through
     * getDrawable, and the array's own drawable is used otherwise.
     */
    public static Drawable resolveDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Reads at most one row for the key. The runtime type of defaultValue chooses the conversion,
     * and it is returned as is when there is no row or when the type is none of String, Integer,
     * Boolean, Float or Long.
     */
    public static final Object getPreference(String $this$getPreference, Object defaultValue) {
        SimReceiver simReceiver = BaseScreen.database.getSimReceiver();
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM KeyValueEntity where name = ? limit 1", 1);
        sqlQuery.bindString(1, $this$getPreference);
        RoomDatabase roomDatabase = (MdmDatabase_Impl) simReceiver.database;
        // Room requires that this blocking query not run inside a suspending transaction, so the
        // check comes before the query.
        roomDatabase.assertNotSuspendingTransaction();
        KeyValueEntity keyValueEntity = null;
        Cursor query = ToastUtil.query(roomDatabase, sqlQuery);
        try {
            int col = CursorUtil.getColumnIndexOrThrow(query, "name");
            int col2 = CursorUtil.getColumnIndexOrThrow(query, "value");
            int col3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            KeyValueEntity keyValueEntity2 = null;
            if (query.moveToFirst()) {
                keyValueEntity2 = new KeyValueEntity(query.getString(col), query.getString(col2), query.getInt(col3));
            }
            if (keyValueEntity2 != null) {
                keyValueEntity = keyValueEntity2;
            }
        } finally {
            // The cursor and the pooled query are released even if reading a column throws.
            query.close();
            sqlQuery.release();
        }

        if (keyValueEntity != null) {
            if (defaultValue instanceof String) {
                return keyValueEntity.getValue();
            } else if (defaultValue instanceof Integer) {
                Object parsed;
                try {
                    parsed = Integer.parseInt(keyValueEntity.getValue());
                } catch (Throwable th) {
                    // A failed parse is captured as a logged result value instead of propagating,
                    // so the float fallback below can run.
                    parsed = ExceptionLogger.log(th);
                }

                // Not an integer: try it as a float, else use the default.
                if (ResultKt.exceptionOrNull(parsed) != null) {
                    Object floatParsed;
                    try {
                        // For example, a stored "12.7" fails Integer.parseInt but gives 12 here; a
                        // value such as "abc" fails both and returns defaultValue.
                        floatParsed = (int) Float.parseFloat(keyValueEntity.getValue());
                    } catch (Throwable th) {
                        floatParsed = ExceptionLogger.log(th);
                    }
                    parsed = ((Number) (!(floatParsed instanceof Failure) ? floatParsed : defaultValue)).intValue();
                }

                return parsed;
            } else if (defaultValue instanceof Boolean) {
                return Boolean.parseBoolean(keyValueEntity.getValue());
            } else if (defaultValue instanceof Float) {
                // Unlike the Integer branch, the Float and Long branches are not guarded, so a
                // malformed stored value throws NumberFormatException.
                return Float.parseFloat(keyValueEntity.getValue());
            } else if (defaultValue instanceof Long) {
                return Long.parseLong(keyValueEntity.getValue());
            }
        }
        return defaultValue;
    }

    /**
     * Uses Calendar fields DAY_OF_YEAR (6), HOUR_OF_DAY (11), MINUTE, SECOND and MILLISECOND
     * (12–14). For example, hour 3 gives yesterday at 03:00:00.000. Calendar's lenient mode rolls
     * an hour of 24 or more into the next day.
     */
    public static final Calendar yesterdayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.add(6, -1);
        c.set(11, hour);
        c.set(12, 0);
        c.set(13, 0);
        c.set(14, 0);
        return c;
    }

    // Returns null when no MIME type can be determined from the url.
    public static String getMimeType(String os) {
        if (StringUtils.isNullOrBlank(os)) {
            return null;
        }
        // Strips the fragment first, then the query, then keeps the last path segment. For
        // example, "/dir/Photo.PNG?v=2#top" becomes "Photo.PNG", and the extension is then taken
        // after the last dot.
        String osNoAnchor = StringUtils.substringBefore(os, '#');
        String determinedByExtension = StringUtils.substringBefore(osNoAnchor, '?');
        String extension = StringUtils.substringAfterLast(determinedByExtension, '/', determinedByExtension);
        String replace = StringUtils.substringAfterLast(extension, '.', "");

        if (StringUtils.isNullOrBlank(replace)) {
            return null;
        } else {
            // The extension is lowercased with the ROOT locale so lookups do not depend on the
            // device language. The app's MIME_TYPES map is checked before Android's MimeTypeMap.
            String result = replace.toLowerCase(Locale.ROOT);
            String mimeType = (String) BatteryEntityDao.MIME_TYPES.get(result);
            if (mimeType == null) {
                String singleton = MimeTypeMap.getSingleton().getMimeTypeFromExtension(result);
                return singleton == null ? null : singleton;
            }
            return mimeType;
        }
    }

    public static final String rebootTimeMessage() {
        // If nothing is stored, the default "23:00" is formatted into the localized message.
        Object preference = (String) getPreference("mdmConfigRepeatRebootTime", "23:00");
        Object[] format = new Object[]{preference};

        String string = AppContext.get().context.getString(R.string.mdm_reboot_time_is);
        return String.format(string, Arrays.copyOf(format, 1));
    }

    /**
     * atMinute must not be null, because it is unboxed. The calendar is today's date, but only
     * hour and minute reach the "HH:mm" output. For example, 7 and 5 give "07:05", and a minute of
     * 75 rolls over to the next hour.
     */
    public static final String formatTime(int hour, Integer atMinute) {
        Integer time = atMinute;
        int minute = time.intValue();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(11, hour);
        c.set(12, minute);
        String millis2String = TimeUtils.millis2String(c.getTimeInMillis(), "HH:mm");
        return millis2String;
    }

    /**
     * Caches one RequestBuilder on the holder and replaces it only when the holder has none or the
     * cached one was built for a database that is not equal to db.
     */
    public static RequestBuilder getOrCreateHelper(HelperHolder $this$getOrCreateHelper, SQLiteDatabase db) {
        RequestBuilder sqlHelper = $this$getOrCreateHelper.helper;
        if (sqlHelper == null || !sqlHelper.database.equals(db)) {
            sqlHelper = new RequestBuilder(db);
            $this$getOrCreateHelper.helper = sqlHelper;
        }
        return sqlHelper;
    }

    public static boolean isLargeFontScale(Context $this$isLargeFontScale) {
        Configuration config = $this$isLargeFontScale.getResources().getConfiguration();
        // Counts as large from a 1.3 font scale upward, inclusive.
        return config.fontScale >= 1.3f;
    }

    /**
     * The holder starts with the UninitializedValue sentinel as its value, which marks that the
     * initializer has not yet run.
     */
    public static ValueHolder unsafeLazy(Function0 initializer) {
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        UnsafeLazy lazy = new UnsafeLazy();
        lazy.initializer = (Lambda) initializer;
        lazy.value = uninitialized;
        return lazy;
    }

    /**
     * The lazy holder of the dialogs' view-model owners and the adapters' id lists: the initializer
     * runs once, under a lock, on the first getValue.
     */
    public static ValueHolder wrapFuture(Function0 initializer) {
        return new app.util.functional.SynchronizedLazy(initializer);
    }

    /**
     * From API 31 the platform reports how much of the delta was consumed. Older versions apply
     * onPull and report the whole delta as consumed.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static final void putPreference(String key, Object content) {
        // Values that are not strings are stored through toString(), so for example 5 is stored as
        // "5" and read back by getPreference's Integer branch. A null content throws.
        KeyValueEntity entity = content instanceof String ? new KeyValueEntity(key, (String) content, 0, 4, null)
                : new KeyValueEntity(key, content.toString(), 0, 4, null);
        SimReceiver simReceiver = BaseScreen.database.getSimReceiver();
        RoomDatabase roomDatabase = (MdmDatabase_Impl) simReceiver.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, which ends without being committed if insert
        // throws.
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertAdapter) simReceiver.insertAdapter).insert(entity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public static final void deletePreference(String key) {
        SimReceiver simReceiver = BaseScreen.database.getSimReceiver();
        RoomDatabase roomDatabase = (MdmDatabase_Impl) simReceiver.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = simReceiver.deleteAdapter;
        // The shared delete statement is taken from Room's pool, bound to the key, and always
        // handed back in the outer finally, even if the transaction fails.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, key);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /**
     * Loads a JKS keystore from cert using a fixed password and alias. It builds a single signer
     * from that key and certificate, then writes the signed copy of apkFile to signedApkFile. Any
     * exception, including a missing alias, gives false instead of propagating.
     */
    public static boolean signApk(File apkFile, File signedApkFile, File cert) {
        try {
            Object[] signers = new Object[1];
            KeyStore ks = new JksKeyStore();
            try (InputStream in = Files.newInputStream(cert.toPath())) {
                ks.load(in, "android".toCharArray());
            }
            PrivateKey key = (PrivateKey) ks.getKey("platform", "android".toCharArray());
            Object[] certs = {(X509Certificate) ks.getCertificate("platform")};

            ConscryptNPO provider = new ConscryptNPO(11, key);
            ArrayList certList = new ArrayList<>(1);
            Object firstCert = certs[0];
            Objects.requireNonNull(firstCert);
            certList.add(firstCert);
            List c = Collections.unmodifiableList(certList);
            DispatchRunnable sh = new DispatchRunnable(provider, c);
            signers[0] = new SignerConfig(sh);
            ArrayList signerList = new ArrayList<>(1);
            Object signer = signers[0];
            Objects.requireNonNull(signer);
            signerList.add(signer);
            List signerConfigs = Collections.unmodifiableList(signerList);
            if (signerConfigs.isEmpty()) {
                throw new IllegalArgumentException("At least one signer config must be provided");
            }
            signerConfigs.size();
            // The signer list is copied into a new mutable ArrayList for the signing run; the
            // false flag and the trailing call are passed through as they stand.
            new u107c_2(new ArrayList<>(signerConfigs), false, apkFile, signedApkFile).ׯ();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A pixel dimension gives its pixel count. Otherwise the first scale mode returns MIN_VALUE
     * and the second returns MAX_VALUE, and computeBounds treats both as unresolved sides that
     * skip clamping.
     */
    public static int resolveSize(Dimension dimension, ScaleMode scale) {
        if (dimension instanceof PixelDimension) {
            return ((PixelDimension) dimension).px;
        }
        int ordinal = scale.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new NoWhenBranchMatchedException();
    }


    /** The id a work spec runs under: its id with the generation of its current version. */
    public static workspec.AppContainer toWorkId(androidx.work.impl.model.WorkSpec workSpec) {
        return new workspec.AppContainer(workSpec.id, workSpec.getGeneration());
    }


    /**
     * Subclasses receive the successful outcome here and any error through onFailure.
     */
    public abstract void onResult(ActivityListener activityListener);

    public abstract void onFailure(Throwable th);
}
