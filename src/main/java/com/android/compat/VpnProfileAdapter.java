package com.android.compat;

import com.android.internal.net.VpnProfile;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A VpnEntity's profile as JSON: the legacy VPN settings the server sends (key, name, type,
 * server, credentials, IPsec secrets and certificate aliases, routes, DNS), which are the
 * profile's plain fields. Its IKEv2 parameters and proxy are objects of the platform's network
 * stack and are never sent, so they are left out rather than walked by reflection.
 */
public final class VpnProfileAdapter extends TypeAdapter<VpnProfile> {

    @Override
    public void write(JsonWriter out, VpnProfile profile) throws IOException {
        if (profile == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Field field : VpnProfile.class.getFields()) {
            if (!isPlain(field)) {
                continue;
            }
            try {
                Object value = field.get(profile);
                out.name(field.getName());
                if (value instanceof Boolean) {
                    out.value((Boolean) value);
                } else if (value instanceof Number) {
                    out.value((Number) value);
                } else {
                    out.value((String) value);
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        out.endObject();
    }

    @Override
    public VpnProfile read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The key is final and given to the constructor, so the object is read whole first.
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        String key = json.has("key") && !json.get("key").isJsonNull() ? json.get("key").getAsString() : "";
        VpnProfile profile = new VpnProfile(key);
        for (Field field : VpnProfile.class.getFields()) {
            if (!isPlain(field) || Modifier.isFinal(field.getModifiers()) || !json.has(field.getName())
                    || json.get(field.getName()).isJsonNull()) {
                continue;
            }
            com.google.gson.JsonElement value = json.get(field.getName());
            try {
                if (field.getType() == int.class) {
                    field.setInt(profile, value.getAsInt());
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(profile, value.getAsBoolean());
                } else {
                    field.set(profile, value.getAsString());
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        return profile;
    }

    private static boolean isPlain(Field field) {
        int modifiers = field.getModifiers();
        Class<?> type = field.getType();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                && (type == String.class || type == int.class || type == boolean.class);
    }
}
