/*
 * Turns QR code data segments into text. Each static method handles one segment mode (byte,
 * numeric, alphanumeric, Hanzi or Kanji), reads values through the bits object and appends the
 * decoded characters to a shared StringBuilder. Every method throws FormatException when a check
 * against bits.Ԩ() fails or when a decoded value is out of range. Byte mode also stores the raw
 * bytes in byteSegments and picks a charset from the ECI, the hints, a byte order mark or byte
 * statistics.
 */
package bitstream.decode;

import com.google.android.material.datepicker.u785_2;
import com.google.zxing.FormatException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;

import app.qrcode.DecodeHintKey;
import app.text.Header;
import app.text.RequestBuilder;

/**
 * <p>QR码二进制数据解码器</p>
 */
public abstract class BitStreamDecoder {
    /**
     * 10个数字、26个字母及9个符号的映射数组
     */
    public static final char[] ALPHANUMERIC_TABLE = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '$', '%', '*', '+', '-', '.', '/', ':'};

    /**
     * Reads length bytes, picks a charset, appends the decoded string and keeps the raw bytes. An
     * ECI wins first; otherwise the order is a CHARACTER_SET hint, then a UTF-16 byte order mark,
     * then a guess from byte statistics.
     */
    public static void decodeByteSegment(u785_2 bits,
                                         StringBuilder result,
                                         int length,
                                         RequestBuilder currentCharacterSetECI,
                                         ArrayList<byte[]> byteSegments,
                                         EnumMap<DecodeHintKey, ?> hints) throws FormatException {
        // The check runs once before the loop, so the exception comes before any ԫ call.
        if (8 * length > bits.Ԩ()) { //字节数*8 > 可读位数
            throw FormatException.getFormatInstance();
        }
        byte[] readBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each ԫ(8) result is cast to byte, keeping only its low eight bits.
            readBytes[i] = (byte) bits.ԫ(8);
        }
        Charset encoding;
        if (currentCharacterSetECI == null) {
            encoding = Header.DEFAULT_CHARSET;
            // A hint overrides all detection, and Charset.forName throws for an unknown name; that
            // exception is not caught here.
            if (hints != null && hints.containsKey(DecodeHintKey.CHARACTER_SET)) {
                String encodingName = hints.get(DecodeHintKey.CHARACTER_SET).toString();
                encoding = Charset.forName(encodingName);
            } else if (length > 2 && (readBytes[0] == (byte) 0xFE && readBytes[1] == (byte) 0xFF
                    || readBytes[0] == (byte) 0xFF && readBytes[1] == (byte) 0xFE)) {
                // FE FF or FF FE in the first two bytes selects UTF-16, whose Java decoder reads
                // that mark to choose byte order. Length must exceed 2, so a segment holding only
                // the mark falls through to guessing.
                encoding = StandardCharsets.UTF_16;
            } else {
                // 根据字节特征猜测编码
                boolean canBeShiftJIS = Header.SHIFT_JIS != null;
                // Three candidates start open and are cleared as bytes contradict them. Shift_JIS
                // starts open only if that charset exists on this runtime.
                boolean canBeISO88591 = true;
                boolean canBeUTF8 = true;
                int utf8BytesLeft = 0;
                int utf2BytesChars = 0;
                int utf3BytesChars = 0;
                int utf4BytesChars = 0;
                int sjisBytesLeft = 0;
                int sjisKatakanaChars = 0;
                int sjisCurrentKatakanaRunLength = 0;
                int sjisMaxKatakanaRunLength = 0;
                int sjisCurrentDoubleBytesRunLength = 0;
                int sjisMaxDoubleBytesRunLength = 0;
                int isoHighOther = 0;

                // An EF BB BF prefix counts as UTF-8 evidence even with no other multibyte
                // characters; it needs a length above 3.
                boolean utf8bom = length > 3 &&
                        readBytes[0] == (byte) 0xEF &&
                        readBytes[1] == (byte) 0xBB &&
                        readBytes[2] == (byte) 0xBF;

                // The loop stops early once every candidate has been ruled out.
                for (int i = 0;
                     i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8);
                     i++) {

                    // Masking with 0xFF turns the signed byte into 0..255.
                    int value = readBytes[i] & 0xFF;

                    if (canBeUTF8) {
                        // While continuation bytes are owed, a byte without its high bit rules out
                        // UTF-8; otherwise one fewer is owed.
                        if (utf8BytesLeft > 0) {
                            if ((value & 0x80) == 0) {
                                canBeUTF8 = false;
                            } else {
                                utf8BytesLeft--;
                            }
                        } else if ((value & 0x80) != 0) {
                            // A lead byte's leading one bits give the sequence length: 110xxxxx
                            // owes one more byte, 1110xxxx two and 11110xxx three, while 10xxxxxx
                            // or 11111xxx as a lead rules UTF-8 out. Example: 0xE4 has 0x80, 0x40
                            // and 0x20 set but 0x10 clear, so utf8BytesLeft becomes 2 and
                            // utf3BytesChars grows by one.
                            if ((value & 0x40) == 0) {
                                canBeUTF8 = false;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x20) == 0) {
                                    utf2BytesChars++;
                                } else {
                                    utf8BytesLeft++;
                                    if ((value & 0x10) == 0) {
                                        utf3BytesChars++;
                                    } else {
                                        utf8BytesLeft++;
                                        if ((value & 0x08) == 0) {
                                            utf4BytesChars++;
                                        } else {
                                            canBeUTF8 = false;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (canBeISO88591) {
                        // Bytes 0x80..0x9F are C1 controls and rule out ISO-8859-1. High
                        // non-letter symbols (0xA0..0xBF, 0xD7, 0xF7) are counted in isoHighOther.
                        if (value > 0x7F && value < 0xA0) {
                            canBeISO88591 = false;
                        } else if (value > 0x9F) {
                            if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                                isoHighOther++;
                            }
                        }
                    }

                    if (canBeShiftJIS) {
                        if (sjisBytesLeft > 0) {
                            // A trail byte must lie in 0x40..0xFC and must not be 0x7F.
                            if (value < 0x40 || value == 0x7F || value > 0xFC) {
                                canBeShiftJIS = false;
                            } else {
                                sjisBytesLeft--;
                            }
                        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                            // 0x80, 0xA0 and anything above 0xEF are not accepted as lead bytes.
                            canBeShiftJIS = false;
                        } else if (value > 0xA0 && value < 0xE0) {
                            // 0xA1..0xDF are single-byte half-width katakana; a run of them is
                            // tracked and ends any double-byte run.
                            sjisKatakanaChars++;
                            sjisCurrentDoubleBytesRunLength = 0;
                            sjisCurrentKatakanaRunLength++;
                            if (sjisCurrentKatakanaRunLength > sjisMaxKatakanaRunLength) {
                                sjisMaxKatakanaRunLength = sjisCurrentKatakanaRunLength;
                            }
                        } else if (value > 0x7F) {
                            // Other bytes above 0x7F (0x81..0x9F and 0xE0..0xEF) start a
                            // double-byte character and owe one trail byte.
                            sjisBytesLeft++;
                            sjisCurrentKatakanaRunLength = 0;
                            sjisCurrentDoubleBytesRunLength++;
                            if (sjisCurrentDoubleBytesRunLength > sjisMaxDoubleBytesRunLength) {
                                sjisMaxDoubleBytesRunLength = sjisCurrentDoubleBytesRunLength;
                            }
                        } else {
                            // ASCII bytes end both runs.
                            sjisCurrentKatakanaRunLength = 0;
                            sjisCurrentDoubleBytesRunLength = 0;
                        }
                    }
                }

                // A multibyte sequence still open at the end of the segment disqualifies UTF-8,
                // and likewise Shift_JIS below.
                if (canBeUTF8 && utf8BytesLeft > 0) {
                    canBeUTF8 = false;
                }
                if (canBeShiftJIS && sjisBytesLeft > 0) {
                    canBeShiftJIS = false;
                }

                // UTF-8 is chosen only with positive evidence, a BOM or at least one multibyte
                // character, so pure ASCII falls through.
                if (canBeUTF8 && (utf8bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
                    encoding = StandardCharsets.UTF_8;
                } else if (canBeShiftJIS &&
                        (Header.ASSUME_SHIFT_JIS ||
                                sjisMaxKatakanaRunLength >= 3 ||
                                sjisMaxDoubleBytesRunLength >= 3)) {
                    // Shift_JIS is picked when Header.ASSUME_SHIFT_JIS forces it or when a run of
                    // at least three katakana or three double-byte characters appeared.
                    encoding = Header.SHIFT_JIS;
                } else if (canBeISO88591 && canBeShiftJIS) {
                    // When both remain possible, Shift_JIS is chosen for exactly two katakana in
                    // one run, or when symbol bytes make up a tenth or more of the segment.
                    // Example: length 20 with isoHighOther 2 gives 20 >= 20, so Shift_JIS. With
                    // length 0 the test 0 >= 0 holds too, and an empty string results.
                    encoding = (sjisMaxKatakanaRunLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length ?
                            Header.SHIFT_JIS : StandardCharsets.ISO_8859_1;
                } else if (canBeISO88591) {
                    encoding = StandardCharsets.ISO_8859_1;
                } else if (canBeShiftJIS) {
                    encoding = Header.SHIFT_JIS;
                } else if (canBeUTF8) {
                    encoding = StandardCharsets.UTF_8;
                } else {
                    // With all three candidates ruled out, Header.DEFAULT_CHARSET is used anyway.
                    encoding = Header.DEFAULT_CHARSET;
                }
            }
        } else {
            // The ECI object's name() goes to Charset.forName, which throws for an unrecognized
            // name.
            encoding = Charset.forName(currentCharacterSetECI.name());
        }

        // Decoding with a Charset object replaces malformed input with replacement characters
        // instead of throwing.
        result.append(new String(readBytes, encoding));
        byteSegments.add(readBytes);
    }

    /**
     * 数字的解码方式
     *
     * @param bits   二进制数据
     * @param result StringBuilder
     * @param count  需要解码的数字个数
     * @throws FormatException
     */
    public static void decodeNumeric(u785_2 bits, StringBuilder result, int count) throws FormatException {
        while (count >= 3) {
//3个数字用10bit编码(000-999)
            if (bits.Ԩ() < 10) {
                throw FormatException.getFormatInstance();
            }
            // A 10-bit value (0..1023) is read, and 1000 and above are rejected. Example:
            // 1111011000 is 984 and is appended as '9', '8', '4'.
            int threeDigitsBits = bits.ԫ(10);
            if (threeDigitsBits >= 1000) {
                throw FormatException.getFormatInstance();
            }
            // Digits 0..9 are the first ten entries of ALPHANUMERIC_TABLE, so the same lookup
            // serves numeric mode.
            result.append(toAlphanumericChar(threeDigitsBits / 100));
            result.append(toAlphanumericChar(threeDigitsBits / 10 % 10));
            result.append(toAlphanumericChar(threeDigitsBits % 10));
            count -= 3;
        }
        // After the loop count is 0, 1 or 2; a count of zero or below reads nothing.
        if (count == 2) {
            //2个数字用7bit编码(00-99)
            if (bits.Ԩ() < 7) {
                throw FormatException.getFormatInstance();
            }
            // Values 100..127 fit in 7 bits but are rejected.
            int twoDigitsBits = bits.ԫ(7);
            if (twoDigitsBits >= 100) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphanumericChar(twoDigitsBits / 10));
            result.append(toAlphanumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            //1个数字用4bit编码(0-9)
            if (bits.Ԩ() < 4) {
                throw FormatException.getFormatInstance();
            }
            int digitBits = bits.ԫ(4);
            // Four bits allow 0..15, and 10..15 are rejected.
            if (digitBits >= 10) {
                throw FormatException.getFormatInstance();
            }
            result.append(toAlphanumericChar(digitBits));
        }
    }

    public static char toAlphanumericChar(int value) throws FormatException {
        // Only the upper bound is checked here, so a negative value would raise
        // ArrayIndexOutOfBoundsException instead.
        if (value >= ALPHANUMERIC_TABLE.length) {
            throw FormatException.getFormatInstance();
        }
        return ALPHANUMERIC_TABLE[value];
    }

    /**
     * 字母数字的解码方式
     *
     * @param bits               二进制数据
     * @param result
     * @param count
     * @param fc1InEffect
     * @throws FormatException
     */
    public static void decodeAlphanumeric(u785_2 bits,
                                          StringBuilder result,
                                          int count,
                                          boolean fc1InEffect) throws FormatException {
//记录本段在结果中的起始位置
        int start = result.length();
        while (count > 1) {
            if (bits.Ԩ() < 11) {
                throw FormatException.getFormatInstance();
            }
            // Each pair is packed as first*45 + second in 11 bits. Example: 'A','C' is 10*45+12 =
            // 462, so 462/45 = 10 gives 'A' and 462%45 = 12 gives 'C'. Values 2025..2047 give a
            // first index of 45 and fail the lookup.
            int nextTwoCharsBits = bits.ԫ(11);
            result.append(toAlphanumericChar(nextTwoCharsBits / 45));
            result.append(toAlphanumericChar(nextTwoCharsBits % 45));
//2 chars = 11bit
            count -= 2;
        }
        if (count == 1) {
            // one character left to decode
            if (bits.Ԩ() < 6) {
                throw FormatException.getFormatInstance();
            }
            // A lone final character takes 6 bits, and values 45..63 fail the table lookup.
            result.append(toAlphanumericChar(bits.ԫ(6)));
        }
        //查看是不是需要替换为分割符GS
        if (fc1InEffect) {
            // Only this segment's characters, from start onward, are scanned. A single % becomes
            // the GS control character 0x1D, and %% collapses to one literal %.
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    // After the second % is deleted, i moves past the kept one. Example: %%% gives
                    // % followed by GS.
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
//连续的百分号，实际数据是一个百分号
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, '\u001D');
                    }
                }
            }
        }
    }

    /**
     * Throws when GB2312 is unavailable on this runtime. Each 13-bit value is split by 0x60 (96)
     * into high and low parts to rebuild a two-byte GB2312 code.
     */
    public static void decodeHanzi(u785_2 bits, StringBuilder result, int count) throws FormatException {
        if (null == Header.GB2312) {
            throw FormatException.getFormatInstance();
        }
        // The whole length is checked before any read, so a short stream throws with nothing
        // appended.
        if (count * 13 > bits.Ԩ()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            int twoBytes = bits.ԫ(13);
            int assembledTwoBytes = twoBytes / 0x060 << 8 | twoBytes % 0x060;
            // Example: value 0 gives 0x0000, which is below 0x0A00, so 0xA1A1 is added and the
            // bytes are A1 A1. Value 960 gives 10<<8 = 0x0A00, which is not below, so adding
            // 0xA6A1 yields B0 A1.
            assembledTwoBytes += assembledTwoBytes < 0x00A00 ? 0x0A1A1 : 0x0A6A1;
            bytes[offset] = (byte) (assembledTwoBytes >> 8 & 0xFF);
            bytes[offset + 1] = (byte) assembledTwoBytes;
            count--;
            offset += 2;
        }
        result.append(new String(bytes, Header.GB2312));
    }

    /**
     * Uses the same scheme as decodeHanzi, with divisor 0xC0 (192) and Shift_JIS offsets 0x8140 or
     * 0xC140.
     */
    public static void decodeKanji(u785_2 bits, StringBuilder result, int count) throws FormatException {
        if (null == Header.SHIFT_JIS) {
            throw FormatException.getFormatInstance();
        }
        if (count * 13 > bits.Ԩ()) {
            throw FormatException.getFormatInstance();
        }
        byte[] bytes = new byte[2 * count];
        int offset = 0;
        while (count > 0) {
            int twoBytes = bits.ԫ(13);
            int assembledTwoBytes = twoBytes / 0x0C0 << 8 | twoBytes % 0x0C0;
            // Example: value 0 becomes 0x8140, bytes 81 40. Value 5952 is 31*192, which gives
            // 0x1F00, so 0xC140 is added for 0xE040.
            assembledTwoBytes += assembledTwoBytes < 0x01F00 ? 0x08140 : 0x0C140;
            bytes[offset] = (byte) (assembledTwoBytes >> 8);
            bytes[offset + 1] = (byte) assembledTwoBytes;
            count--;
            offset += 2;
        }
        result.append(new String(bytes, Header.SHIFT_JIS));
    }


}
