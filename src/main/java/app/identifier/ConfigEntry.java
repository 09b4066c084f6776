/*
 * Holds one configuration record whose key, name, type and list exist either in plain form or as
 * encoded strings. Each getter decodes its encoded field through StringDecoder the first time the
 * plain value is empty, then caches the result in the plain field. Equality compares name, id and
 * key only, and ignores type, list and version.
 */
package app.identifier;

import android.text.TextUtils;

public final class ConfigEntry {
    public String encodedKey;
    public String encodedList;
    public String encodedName;
    public String encodedType;
    public String id;
    public String key;
    public String[] list;
    public String name;
    public String type;
    public int version;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (ConfigEntry.class != obj.getClass()) {
            return false;
        }
        try {
            // A null name, id or key on this entry throws inside the try and is caught, so such an
            // entry equals only itself.
            return this.name.equals(((ConfigEntry) obj).name) && this.id.equals(((ConfigEntry) obj).id) && this.key.equals(((ConfigEntry) obj).key);
        } catch (Throwable unused) {
            return false;
        }
    }

    public final String getKey() {
        if (TextUtils.isEmpty(this.key) && !TextUtils.isEmpty(this.encodedKey)) {
            this.key = StringDecoder.decode(this.encodedKey);
        }
        return this.key;
    }

    public final String[] getList() {
        String[] current = this.list;
        if (current == null || current.length == 0) {
            if (!TextUtils.isEmpty(this.encodedList)) {
                String decode = StringDecoder.decode(this.encodedList);
                String[] parts;
                try {
                    // The decoded text is split on semicolons, so "a;b" yields two items; if the
                    // split fails, the list is left null.
                    parts = decode.split(";");
                } catch (Throwable th) {
                    th.printStackTrace();
                    parts = null;
                }
                this.list = parts;
            }
        }
        String[] result = this.list;
        // A copy of the cached array is returned so callers cannot alter it.
        return (String[]) result.clone();
    }

    public final String getName() {
        if (TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.encodedName)) {
            this.name = StringDecoder.decode(this.encodedName);
        }
        return this.name;
    }

    public final String getType() {
        if (TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(this.encodedType)) {
            this.type = StringDecoder.decode(this.encodedType);
        }
        if (TextUtils.isEmpty(this.type)) {
            // An entry with no type in either form, or one that decodes to empty, reports
            // "standard" and keeps that value.
            this.type = "standard";
        }
        return this.type;
    }
}
