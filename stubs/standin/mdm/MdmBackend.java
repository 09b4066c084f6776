// Stand-in for the MDM backend (REST under mdm-api/ and web-api/, and the commands it pushes over MQTT): a plain working server for tests and local runs, not the real service.
package standin.mdm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Answers the calls of app.mdm.api.MdmApiService from per-device state kept in memory (files
 * under a data folder): registration and uuids, config profiles and clone plans, the app store and
 * its APKs, OTA packages, messages, feedback, acknowledgements and every upload. Every answer is
 * the app's BaseResponseEntity shape {code, msg, data}; code 0 is success, 3 a uuid that does not
 * match, 16 a device the server does not know (the two codes the app treats as uuid errors), 2 a
 * request it cannot read. Commands go to a device over MQTT on mdm/<kind>/<imei>.
 *
 * Also a program: java standin.mdm.MdmBackend [--port 18080] [--broker tcp://127.0.0.1:1883]
 * [--data dir] [--embedded-broker]. The last starts Moquette (io.moquette:moquette-broker 0.17, when
 * on the class path) on the broker's port; otherwise a broker such as mosquitto must be running.
 * Besides the app's calls it takes /admin/... requests (see handleAdmin) to seed companies, store
 * apps, OTA packages and serial configs, and to push commands.
 */
public final class MdmBackend {
    public static final int OK = 0;
    public static final int BAD_REQUEST = 2;
    public static final int UUID_MISMATCH = 3;
    public static final int UNKNOWN_DEVICE = 16;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    // A device that called within this time counts as online.
    static final long ONLINE_WINDOW_MS = 10 * 60 * 1000L;

    public static final class Company {
        public final String id;
        public final String name;
        // what a user types on the unregistered-device screen to get a uuid
        public final String code;

        Company(String id, String name, String code) {
            this.id = id;
            this.name = name;
            this.code = code;
        }
    }

    public static final class Device {
        public final String imei;
        public String uuid;
        public String companyId;
        public String secretCode = "6368378";
        public String customModel;
        public long lastSeen;
        public JsonObject config = new JsonObject();
        public JsonElement deviceInfo;
        public final Map<String, List<JsonElement>> uploads = new LinkedHashMap<>();
        public final List<String> acknowledged = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();
        public final List<JsonObject> suggestions = new ArrayList<>();
        public final List<File> files = new ArrayList<>();
        // packages the server wants this device to upload (getUploadingApkPackageName)
        public final List<String> wantedApks = new ArrayList<>();

        Device(String imei) {
            this.imei = imei;
        }

        public synchronized List<JsonElement> uploads(String kind) {
            return new ArrayList<>(uploads.getOrDefault(kind, new ArrayList<>()));
        }

        synchronized void record(String kind, JsonElement value) {
            uploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(value);
        }
    }

    public static final class StoreApp {
        public final String id = UUID.randomUUID().toString();
        public String name;
        public String packageName;
        public String versionName;
        public int versionCode;
        // The category the admin call named (its value and label); null lists the app in none.
        public String type;
        public String changeLog = "";
        public String introduce = "";
        public File file;
        // The launcher icon inside the APK, served beside it; null when the APK holds none.
        public File icon;
    }

    public static final class OtaPackage {
        public final String id = UUID.randomUUID().toString();
        public String model;
        public String version;
        public long versionCode;
        public String changeLog = "";
        // The code a device must type before it may take this version; empty asks for none.
        public String code = "";
        public File file;
    }

    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, JsonElement> clonePlans = new LinkedHashMap<>();
    // id of a pushed command -> its device: an acknowledgement carries only the id
    final Map<String, String> commandOwners = new java.util.concurrent.ConcurrentHashMap<>();
    final List<StoreApp> apps = new ArrayList<>();
    final List<OtaPackage> otaPackages = new ArrayList<>();
    final Map<String, JsonArray> serialConfigs = new LinkedHashMap<>();
    JsonArray serialPortCmds = new JsonArray();
    final File dataDir;
    final String brokerUri;

    private HttpServer server;
    private MqttClient mqtt;

    public MdmBackend(File dataDir, String brokerUri) {
        this.dataDir = dataDir;
        this.brokerUri = brokerUri;
        dataDir.mkdirs();
        addCompany("c1", "Stand-in Company", "123456");
    }

    public static void main(String[] args) throws Exception {
        int port = 18080;
        String broker = "tcp://127.0.0.1:1883";
        File data = new File(System.getProperty("java.io.tmpdir"), "mdm-backend");
        boolean embeddedBroker = false;
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].equals("--embedded-broker")) {
                embeddedBroker = true;
                i--;
                continue;
            }
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--broker": broker = args[i + 1]; break;
                case "--data": data = new File(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (embeddedBroker) {
            startMoquette(broker);
        }
        MdmBackend backend = new MdmBackend(data, broker);
        backend.start(port);
        System.out.println("MDM backend stand-in on http://127.0.0.1:" + backend.port() + "/, broker " + broker + ", data " + data);
    }

    /**
     * Starts Moquette in this JVM, anonymous and in memory, on the host and port of brokerUri; it
     * is looked up by name so the stand-in builds without it. Returns the server (stop with
     * stopServer()).
     */
    public static Object startMoquette(String brokerUri) throws Exception {
        java.net.URI uri = java.net.URI.create(brokerUri);
        java.util.Properties props = new java.util.Properties();
        props.setProperty("host", uri.getHost());
        props.setProperty("port", String.valueOf(uri.getPort() < 0 ? 1883 : uri.getPort()));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        Class<?> configClass = Class.forName("io.moquette.broker.config.MemoryConfig");
        Object config = configClass.getConstructor(java.util.Properties.class).newInstance(props);
        Class<?> serverClass = Class.forName("io.moquette.broker.Server");
        Object server = serverClass.getConstructor().newInstance();
        serverClass.getMethod("startServer", Class.forName("io.moquette.broker.config.IConfig")).invoke(server, config);
        return server;
    }

    public synchronized MdmBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (mqtt != null) {
            try {
                mqtt.disconnect();
                mqtt.close();
            } catch (MqttException ignored) {
            }
            mqtt = null;
        }
    }

    // ---- state, also used by tests directly

    public synchronized Company addCompany(String id, String name, String code) {
        Company company = new Company(id, name, code);
        companies.put(id, company);
        return company;
    }

    public synchronized Device device(String imei) {
        return devices.get(imei);
    }

    synchronized Device deviceOrNew(String imei) {
        return devices.computeIfAbsent(imei, Device::new);
    }

    // Registers imei under the company and returns its uuid, which stays the same on re-registration.
    public synchronized Device register(String imei, String companyId) {
        Device device = deviceOrNew(imei);
        device.companyId = companyId;
        if (device.uuid == null) {
            device.uuid = UUID.randomUUID().toString().replace("-", "");
        }
        return device;
    }

    public synchronized StoreApp addApp(String name, String packageName, String versionName, int versionCode, byte[] apk) throws IOException {
        StoreApp app = new StoreApp();
        app.name = name;
        app.packageName = packageName;
        app.versionName = versionName;
        app.versionCode = versionCode;
        app.file = write("store", packageName + "-" + versionCode + ".apk", apk);
        // An APK is a zip: its icon is the PNG under res/ named ic_launcher, or else the first PNG there.
        byte[] icon = null;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new ByteArrayInputStream(apk))) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().startsWith("res/") && entry.getName().endsWith(".png") && (icon == null || entry.getName().contains("ic_launcher"))) {
                    icon = zip.readAllBytes();
                }
            }
        } catch (IOException notAZip) {
            icon = null;
        }
        if (icon != null) {
            app.icon = write("store", packageName + "-" + versionCode + ".png", icon);
        }
        apps.add(app);
        return app;
    }

    public synchronized OtaPackage addOta(String model, String version, long versionCode, byte[] zip) throws IOException {
        OtaPackage ota = new OtaPackage();
        ota.model = model;
        ota.version = version;
        ota.versionCode = versionCode;
        ota.file = write("ota", UUID.randomUUID() + ".zip", zip);
        otaPackages.add(ota);
        return ota;
    }

    public synchronized void setSerialConfig(String model, JsonArray entities) {
        serialConfigs.put(model == null ? "" : model, entities);
    }

    /** Publishes payload on mdm/<kind>/<imei>, as the real server starts its commands. */
    public void publish(String imei, String kind, String payload) throws MqttException {
        String id = string(parseObject(payload), "id");
        if (id != null) {
            commandOwners.put(id, imei);
        }
        MqttClient client = mqtt();
        MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        client.publish("mdm/" + kind + "/" + imei, message);
    }

    /** Stores a message for the device and pushes it (mdm/msg), as a NotificationEntity. */
    public JsonObject sendMessage(String imei, String title, String content) throws MqttException {
        JsonObject message = new JsonObject();
        message.addProperty("id", UUID.randomUUID().toString());
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("isUnread", true);
        message.addProperty("time", System.currentTimeMillis());
        Device device = deviceOrNew(imei);
        synchronized (device) {
            device.messages.add(message);
        }
        publish(imei, "msg", message.toString());
        return message;
    }

    /** Sets the device's config profile (what getConfig answers) and pushes it (mdm/config). */
    public void pushConfig(String imei, JsonObject cloneEntity) throws MqttException {
        Device device = deviceOrNew(imei);
        synchronized (device) {
            device.config = cloneEntity;
        }
        publish(imei, "config", cloneEntity.toString());
    }

    private synchronized MqttClient mqtt() throws MqttException {
        if (mqtt == null || !mqtt.isConnected()) {
            mqtt = new MqttClient(brokerUri, "mdm-backend-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setUserName("mdm");
            options.setPassword("MQTT_PASSWORD".toCharArray());
            mqtt.connect(options);
        }
        return mqtt;
    }

    private File write(String folder, String name, byte[] bytes) throws IOException {
        File dir = new File(dataDir, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (path.startsWith("/admin/")) {
                handleAdmin(exchange, path.substring("/admin/".length()), body);
            } else if (path.equals("/mdm-api/device/time")) {
                sendText(exchange, 200, "text/plain", String.valueOf(System.currentTimeMillis()));
            } else if (path.equals("/web-mdm/Help/Config/SerialPortCmds.json")) {
                sendJson(exchange, ok(serialPortCmds));
            } else if (path.startsWith("/web-mdm/")) {
                sendText(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>MDM help (stand-in)</h1><p>" + path + "</p></body></html>");
            } else if (path.startsWith("/mdm-api/") || path.startsWith("/web-api/")) {
                sendJson(exchange, answer(exchange, path, body));
            } else if (path.equals("/ai/chat")) {
                // The AI endpoint behind NativeFunc, a plain stand-in with no model: it streams the
                // question back, a word an event, as a chat-completions stream does, then [DONE].
                JsonArray messages = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("messages");
                StringBuilder events = new StringBuilder();
                for (String word : messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString().split("(?<= )")) {
                    events.append("data: {\"choices\":[{\"delta\":{\"content\":").append(new Gson().toJson(word)).append("}}]}\n\n");
                }
                sendText(exchange, 200, "text/event-stream", events.append("data: [DONE]\n\n").toString());
            } else {
                sendText(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            sendText(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    JsonObject answer(HttpExchange exchange, String path, byte[] body) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Part> parts = contentType.startsWith("multipart/") ? Part.parse(contentType, body) : null;
        JsonObject params = parts == null ? parseObject(new String(body, StandardCharsets.UTF_8)) : paramsOf(parts);
        String query = exchange.getRequestURI().getQuery();
        String imei = string(params, "imei");
        // Uploads that carry no imei (some multipart forms) are kept under "unknown".
        Device device = devices.get(imei == null ? "unknown" : imei);
        if (device != null) {
            device.lastSeen = System.currentTimeMillis();
        }
        String call = path.substring(path.indexOf('/', 1) + 1);
        switch (call) {
            // registration and identity
            case "v1/device/insert": {
                Company company = companies.get(string(params, "companyId"));
                if (company == null || imei == null) {
                    return error(BAD_REQUEST, "unknown company");
                }
                Device registered = register(imei, company.id);
                JsonObject data = new JsonObject();
                data.addProperty("companyName", company.name);
                data.addProperty("uuid", registered.uuid);
                return ok(data);
            }
            case "v1/device/getUuid": {
                String code = string(params, "code");
                Company company = companies.values().stream().filter(c -> c.code.equals(code)).findFirst().orElse(null);
                if (company == null || imei == null) {
                    return error(UUID_MISMATCH, "wrong code");
                }
                return ok(uuidOf(register(imei, company.id)));
            }
            case "v1/device/lostUuid":
                return device == null || device.uuid == null ? error(UNKNOWN_DEVICE, "device not registered") : ok(uuidOf(device));
            case "v1/device/info": {
                JsonObject check = checkUuid(device, params);
                if (check != null) {
                    return check;
                }
                JsonObject data = new JsonObject();
                Company company = companies.get(device.companyId);
                data.addProperty("companyName", company == null ? null : company.name);
                data.addProperty("secretCode", device.secretCode);
                data.addProperty("customModel", device.customModel);
                data.addProperty("uuid", device.uuid);
                return ok(data);
            }
            case "v2/device/getConfig": {
                JsonObject check = checkUuid(device, params);
                return check != null ? check : ok(device.config);
            }
            case "v2/device/online": {
                JsonObject data = new JsonObject();
                data.addProperty("online", device != null && System.currentTimeMillis() - device.lastSeen < ONLINE_WINDOW_MS);
                return ok(data);
            }
            // clone plans
            case "v1/device/getCloneInfo": {
                JsonElement plan = clonePlans.get(string(params, "planId"));
                return plan == null ? error(BAD_REQUEST, "no such plan") : ok(plan);
            }
            case "v1/device/sendClone":
            case "v1/deviceMessage/uploadClone": {
                String planId = UUID.randomUUID().toString();
                synchronized (this) {
                    clonePlans.put(planId, params.has("data") ? params.get("data") : params);
                }
                record(device, imei, call, params);
                return ok(response(planId));
            }
            // store
            case "v1/sdkMessage/findList":
                return ok(storeList(exchange, string(params, "name")));
            case "v1/sdkMessage/getByName": {
                StoreApp app = newest(string(params, "packageName"));
                // The server answers an unknown package with success and no data, which the detail screen shows as unknown.
                return app == null ? noData("no such app") : ok(appDetail(exchange, app));
            }
            case "v1/sdkMessage/getLogByName": {
                JsonArray logs = new JsonArray();
                synchronized (this) {
                    for (StoreApp app : apps) {
                        if (app.packageName.equals(string(params, "packageName"))) {
                            JsonObject log = new JsonObject();
                            // SdkLogListEntity's field names
                            log.addProperty("sdkId", app.id);
                            log.addProperty("sdkName", app.name);
                            log.addProperty("version", app.versionName);
                            log.addProperty("versionCode", app.versionCode);
                            log.addProperty("changeLog", app.changeLog);
                            logs.add(log);
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.add("sdkLogList", logs);
                return ok(data);
            }
            case "v1/sdkMessage/getBanner": {
                JsonArray banners = new JsonArray();
                synchronized (this) {
                    // A banner for each store app with an icon: its picture.
                    for (StoreApp app : apps) {
                        if (app.icon != null) {
                            JsonObject banner = new JsonObject();
                            banner.addProperty("imagePath", url(exchange, "/files/store/" + app.icon.getName()));
                            banners.add(banner);
                        }
                    }
                }
                return ok(banners);
            }
            case "v1/appTown/versionUp": {
                StoreApp self = newest("com.selrador.mdm");
                long current = parseLong(string(params, "versionCode"));
                if (self == null || self.versionCode <= current) {
                    // the app shows "no new version" for a refused check
                    return error(BAD_REQUEST, "no newer version");
                }
                JsonObject data = appDetail(exchange, self);
                data.addProperty("versionCode", self.versionCode);
                data.addProperty("changeLog", self.changeLog);
                return ok(data);
            }
            case "v2/sdkMessage/install":
            case "v1/sdkMessage/update":
            case "v1/sdkMessage/uploadAppPermissions":
                record(device, imei, call, params);
                return ok(response("ok"));
            case "v1/sdkMessage/getUploadingApkPackageName": {
                JsonArray wanted = new JsonArray();
                if (device != null) {
                    synchronized (device) {
                        for (JsonElement entry : array(params.get("data"))) {
                            String name = string(entry.getAsJsonObject(), "packageName");
                            if (device.wantedApks.contains(name)) {
                                wanted.add(name);
                            }
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.add("packageNameList", wanted);
                return ok(data);
            }
            case "sdkMessage/uploadingApkPackage":
            case "device/api/upload/file":
            case "suggest/propose":
                return ok(response(saveUpload(exchange, device, imei, call, params, parts)));
            // OTA
            case "v2/editionMessage/newestEdition": {
                OtaPackage ota = newestOta(string(params, "model"), parseLong(string(params, "versionCode")));
                // The app takes every answer with data as a new version (its check screen and the
                // 20:00 auto-check notify it), so "nothing newer" is a refusal with a message.
                if (ota == null) {
                    return error(BAD_REQUEST, "already the newest version");
                }
                JsonObject data = new JsonObject();
                data.addProperty("changeLog", ota.changeLog);
                data.addProperty("version", ota.version);
                data.addProperty("path", url(exchange, "/files/ota/" + ota.file.getName()));
                data.addProperty("id", ota.id);
                data.addProperty("code", ota.code);
                return ok(data);
            }
            // uploads of device data
            case "v1/deviceMessage/uploadBaseMsg":
                // A device that has not registered yet is kept too, under its imei.
                (device != null ? device : deviceOrNew(imei == null ? "unknown" : imei)).deviceInfo = params.get("data");
                record(device, imei, call, params);
                return ok(response("ok"));
            case "v1/deviceMessage/charge":
            case "v1/deviceMessage/uploadLastUseInfor":
            case "v1/deviceMessage/usageTime":
            case "v1/deviceMessage/consumePower":
            case "v1/deviceMessage/trafficStatistics":
            case "v1/deviceMessage/updateLocation":
            case "v1/deviceMessage/fenceStatus":
            case "v1/device/api/upload/filesPath":
                record(device, imei, call, params);
                return ok(response("ok"));
            case "v1/deviceMessage/sendLog":
                return ok(response(saveUpload(exchange, device, imei, call, params, parts)));
            // messages and acknowledgements
            case "v1/deviceMessage/read": {
                if (device != null) {
                    synchronized (device) {
                        // One id, or the "ids" of the inbox's read receipt.
                        List<String> read = new ArrayList<>();
                        read.add(string(params, "id"));
                        array(params.get("ids")).forEach(id -> read.add(id.getAsString()));
                        for (JsonObject message : device.messages) {
                            if (read.contains(message.get("id").getAsString())) {
                                message.addProperty("isUnread", false);
                            }
                        }
                    }
                }
                record(device, imei, call, params);
                return ok(response("ok"));
            }
            case "v1/deviceMessage/response":
            case "v1/sdkMessage/response":
            case "v1/editionMessage/response":
            case "v1/appTown/response":
                if (imei == null && commandOwners.containsKey(String.valueOf(string(params, "id")))) {
                    imei = commandOwners.get(string(params, "id"));
                    device = deviceOrNew(imei);
                }
                if (device != null) {
                    synchronized (device) {
                        device.acknowledged.add(string(params, "id"));
                    }
                }
                record(device, imei, call, params);
                return ok(response("ok"));
            // feedback
            case "suggest/list": {
                JsonArray list = new JsonArray();
                if (device != null) {
                    synchronized (device) {
                        device.suggestions.forEach(list::add);
                    }
                }
                return ok(list);
            }
            case "suggest/detail": {
                JsonObject suggestion = suggestion(device, string(params, "id"));
                return suggestion == null ? error(BAD_REQUEST, "no such suggestion") : ok(suggestion);
            }
            case "suggest/reply": {
                // A reply carries no imei: its thread is the suggestion of that id, on whichever device holds it.
                JsonObject suggestion = null;
                synchronized (this) {
                    for (Device holder : devices.values()) {
                        if (suggestion == null && (suggestion = suggestion(holder, string(params, "id"))) != null) {
                            device = holder;
                        }
                    }
                }
                if (suggestion == null) {
                    return error(BAD_REQUEST, "no such suggestion");
                }
                synchronized (device) {
                    params.addProperty("time", System.currentTimeMillis());
                    suggestion.getAsJsonArray("replyList").add(params);
                }
                return ok(response("ok"));
            }
            case "v1/spdConfig/get": {
                String model = query != null && query.startsWith("model=") ? query.substring(6) : "";
                JsonArray config = serialConfigs.get(model);
                return ok(config == null ? new JsonArray() : config);
            }
            default:
                return error(BAD_REQUEST, "no such call " + path);
        }
    }

    // A device must be known, and a uuid it sends must be the one it was given.
    private static JsonObject checkUuid(Device device, JsonObject params) {
        if (device == null || device.uuid == null) {
            return error(UNKNOWN_DEVICE, "device not registered");
        }
        String uuid = string(params, "uuid");
        if (uuid != null && !uuid.isEmpty() && !uuid.equals(device.uuid)) {
            return error(UUID_MISMATCH, "uuid does not match");
        }
        return null;
    }

    private void record(Device device, String imei, String call, JsonObject params) {
        Device target = device != null ? device : deviceOrNew(imei == null ? "unknown" : imei);
        target.record(call, params);
    }

    private String saveUpload(HttpExchange exchange, Device device, String imei, String call, JsonObject params,
                              Map<String, Part> parts) throws IOException {
        Device target = device != null ? device : deviceOrNew(imei == null ? "unknown" : imei);
        JsonObject saved = params.deepCopy();
        if (parts != null) {
            JsonArray files = new JsonArray();
            for (Part part : parts.values()) {
                if (part.filename != null) {
                    File file = write("uploads/" + target.imei, System.currentTimeMillis() + "-" + part.filename, part.bytes);
                    synchronized (target) {
                        target.files.add(file);
                    }
                    files.add(file.getPath());
                }
            }
            saved.add("files", files);
        }
        if (call.equals("suggest/propose")) {
            String id = UUID.randomUUID().toString();
            saved.addProperty("id", id);
            saved.addProperty("time", System.currentTimeMillis());
            // As the app's SuggestEntity reads it: the file paths as one text, the time of the
            // last change and the flag (0 pending).
            if (saved.has("files")) {
                List<String> paths = new ArrayList<>();
                saved.getAsJsonArray("files").forEach(path -> paths.add(path.getAsString()));
                saved.addProperty("files", String.join(",", paths));
            }
            saved.addProperty("lastUpdateTime", System.currentTimeMillis());
            saved.addProperty("flag", 0);
            saved.add("replyList", new JsonArray());
            synchronized (target) {
                target.suggestions.add(saved);
            }
            return id;
        }
        if (call.equals("sdkMessage/uploadingApkPackage")) {
            synchronized (target) {
                target.wantedApks.remove(string(params, "packageName"));
            }
        }
        target.record(call, saved);
        return "ok";
    }

    private static JsonObject suggestion(Device device, String id) {
        if (device == null || id == null) {
            return null;
        }
        synchronized (device) {
            for (JsonObject suggestion : device.suggestions) {
                if (id.equals(string(suggestion, "id"))) {
                    return suggestion;
                }
            }
        }
        return null;
    }

    private synchronized JsonObject storeList(HttpExchange exchange, String name) {
        JsonArray list = new JsonArray();
        JsonArray types = new JsonArray();
        List<String> typeValues = new ArrayList<>();
        for (StoreApp app : apps) {
            if (name != null && !name.isEmpty() && !app.name.contains(name)) {
                continue;
            }
            if (app != newest(app.packageName)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("filePath", url(exchange, "/files/store/" + app.file.getName()));
            info.addProperty("changeLog", app.changeLog);
            info.addProperty("versionName", app.versionName);
            info.addProperty("type", app.type);
            info.addProperty("versionCode", app.versionCode);
            info.addProperty("fileSize", app.file.length());
            info.addProperty("name", app.name);
            info.addProperty("id", app.id);
            info.addProperty("packageName", app.packageName);
            if (app.icon != null) {
                info.addProperty("imgPath", url(exchange, "/files/store/" + app.icon.getName()));
            }
            list.add(info);
            if (app.type != null && !typeValues.contains(app.type)) {
                typeValues.add(app.type);
                JsonObject type = new JsonObject();
                type.addProperty("id", app.type);
                type.addProperty("label", app.type);
                type.addProperty("value", app.type);
                type.addProperty("type", "sdk_type");
                types.add(type);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sdkList", list);
        data.add("typeList", types);
        return data;
    }

    private JsonObject appDetail(HttpExchange exchange, StoreApp app) {
        JsonObject data = new JsonObject();
        data.addProperty("id", app.id);
        data.addProperty("functionIntroduce", app.introduce);
        // the app reads these two under the server's spellings
        data.addProperty("verionCode", app.versionCode);
        data.addProperty("changrLog", app.changeLog);
        data.addProperty("fileSize", app.file.length());
        data.addProperty("filePath", url(exchange, "/files/store/" + app.file.getName()));
        if (app.icon != null) {
            data.addProperty("imgPath", url(exchange, "/files/store/" + app.icon.getName()));
        }
        data.addProperty("name", app.name);
        data.addProperty("packageName", app.packageName);
        data.addProperty("versionName", app.versionName);
        return data;
    }

    private synchronized StoreApp newest(String packageName) {
        StoreApp best = null;
        for (StoreApp app : apps) {
            if (app.packageName.equals(packageName) && (best == null || app.versionCode > best.versionCode)) {
                best = app;
            }
        }
        return best;
    }

    private synchronized OtaPackage newestOta(String model, long installed) {
        OtaPackage best = null;
        for (OtaPackage ota : otaPackages) {
            boolean fits = ota.model == null || ota.model.isEmpty() || ota.model.equals(model);
            if (fits && ota.versionCode > installed && (best == null || ota.versionCode > best.versionCode)) {
                best = ota;
            }
        }
        return best;
    }

    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        File file = new File(dataDir, relative).getCanonicalFile();
        if (!file.getPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
            sendText(exchange, 404, "text/plain", "no such file");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /**
     * POST /admin/company?id=&name=&code=, /admin/app?name=&packageName=&versionName=&versionCode=&changeLog=&type=
     * (body: the APK; type: its category), /admin/ota?model=&version=&versionCode=&code=&changeLog= (body: the package),
     * /admin/serial?model= (body: JSON list of SerialEntity), /admin/serialCmds (body: JSON list),
     * /admin/plan?id= (body: a CloneEntity), /admin/device/<imei>/config (body: a CloneEntity),
     * /admin/device/<imei>/message?title= (body: the text), /admin/device/<imei>/want?packageName=,
     * /admin/device/<imei>/customModel?value= (the model the server reports for the device),
     * /admin/device/<imei>/push/<kind> (body: the payload, e.g. push/custom {"action":"push"});
     * GET /admin/device/<imei> gives the device's state.
     */
    private void handleAdmin(HttpExchange exchange, String path, byte[] body) throws Exception {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8);
        Object result;
        if (path.equals("company")) {
            Company company = addCompany(q.get("id"), q.get("name"), q.get("code"));
            result = company.id;
        } else if (path.equals("app")) {
            StoreApp app = addApp(q.get("name"), q.get("packageName"), q.get("versionName"), Integer.parseInt(q.get("versionCode")), body);
            app.changeLog = q.getOrDefault("changeLog", "");
            app.type = q.get("type");
            result = app.id;
        } else if (path.equals("ota")) {
            OtaPackage ota = addOta(q.get("model"), q.get("version"), Long.parseLong(q.get("versionCode")), body);
            ota.code = q.getOrDefault("code", "");
            ota.changeLog = q.getOrDefault("changeLog", "");
            result = ota.id;
        } else if (path.equals("serial")) {
            setSerialConfig(q.get("model"), JsonParser.parseString(text).getAsJsonArray());
            result = "ok";
        } else if (path.equals("serialCmds")) {
            serialPortCmds = JsonParser.parseString(text).getAsJsonArray();
            result = "ok";
        } else if (path.equals("plan")) {
            synchronized (this) {
                clonePlans.put(q.get("id"), JsonParser.parseString(text));
            }
            result = q.get("id");
        } else if (path.startsWith("device/")) {
            String[] segments = path.split("/", 4);
            String imei = segments[1];
            String action = segments.length > 2 ? segments[2] : "";
            switch (action) {
                case "":
                    result = state(deviceOrNew(imei));
                    break;
                case "config":
                    pushConfig(imei, JsonParser.parseString(text).getAsJsonObject());
                    result = "ok";
                    break;
                case "message":
                    result = sendMessage(imei, q.getOrDefault("title", ""), text);
                    break;
                case "want": {
                    Device device = deviceOrNew(imei);
                    synchronized (device) {
                        device.wantedApks.add(q.get("packageName"));
                    }
                    result = "ok";
                    break;
                }
                case "customModel": {
                    Device device = deviceOrNew(imei);
                    synchronized (device) {
                        device.customModel = q.get("value");
                    }
                    result = "ok";
                    break;
                }
                case "push":
                    publish(imei, segments[3], text);
                    result = "ok";
                    break;
                default:
                    throw new IllegalArgumentException("unknown device action " + action);
            }
        } else {
            sendText(exchange, 404, "text/plain", "no such admin call");
            return;
        }
        sendJson(exchange, ok(GSON.toJsonTree(result)));
    }

    public JsonObject state(Device device) {
        synchronized (device) {
            JsonObject state = new JsonObject();
            state.addProperty("imei", device.imei);
            state.addProperty("uuid", device.uuid);
            state.addProperty("companyId", device.companyId);
            state.addProperty("lastSeen", device.lastSeen);
            state.add("config", device.config);
            state.add("deviceInfo", device.deviceInfo);
            state.add("uploads", GSON.toJsonTree(device.uploads));
            state.add("acknowledged", GSON.toJsonTree(device.acknowledged));
            state.add("messages", GSON.toJsonTree(device.messages));
            state.add("suggestions", GSON.toJsonTree(device.suggestions));
            JsonArray files = new JsonArray();
            device.files.forEach(f -> files.add(f.getPath()));
            state.add("files", files);
            return state;
        }
    }

    // ---- helpers

    static JsonObject ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", OK);
        result.addProperty("msg", "success");
        result.addProperty("message", "success");
        result.add("data", data);
        return result;
    }

    static JsonObject error(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", message);
        result.addProperty("message", message);
        result.add("data", JsonNull.INSTANCE);
        return result;
    }

    static JsonObject noData(String message) {
        JsonObject result = ok(JsonNull.INSTANCE);
        result.addProperty("msg", message);
        result.addProperty("message", message);
        return result;
    }

    static JsonObject response(String value) {
        JsonObject data = new JsonObject();
        data.addProperty("mdmRes", value);
        return data;
    }

    static JsonObject uuidOf(Device device) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", device.uuid);
        return data;
    }

    static String url(HttpExchange exchange, String path) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + path;
    }

    static JsonObject parseObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
            // a body that is a JSON string holding JSON (a String sent through a JSON converter)
            // (a bare word, such as an imei "unknown", reads as itself and is no JSON)
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && !element.getAsString().equals(text)) {
                return parseObject(element.getAsString());
            }
        } catch (RuntimeException ignored) {
        }
        return new JsonObject();
    }

    // Text parts become fields; a part that is itself JSON (or gzip+base64 JSON, the log
    // parameters) gives its fields too, so the device's imei is found.
    static JsonObject paramsOf(Map<String, Part> parts) {
        JsonObject params = new JsonObject();
        for (Part part : parts.values()) {
            if (part.filename != null) {
                continue;
            }
            String value = new String(part.bytes, StandardCharsets.UTF_8);
            params.addProperty(part.name, value);
            JsonObject inner = parseObject(value);
            if (inner.size() == 0) {
                inner = parseObject(gunzipBase64(value));
            }
            for (Map.Entry<String, JsonElement> entry : inner.entrySet()) {
                if (!params.has(entry.getKey()) || entry.getKey().equals("imei")) {
                    params.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    static String gunzipBase64(String value) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(value.trim())))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static JsonArray array(JsonElement element) {
        if (element != null && element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        if (element != null && element.isJsonPrimitive()) {
            try {
                return JsonParser.parseString(element.getAsString()).getAsJsonArray();
            } catch (RuntimeException ignored) {
            }
        }
        return new JsonArray();
    }

    static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8), java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        sendText(exchange, 200, "application/json; charset=utf-8", GSON.toJson(json));
    }

    static void sendText(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new LinkedHashMap<>();
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundaryValue = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
            byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headerStart = start + boundary.length + 2;
                if (headerStart > body.length || body[start + boundary.length] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(body, boundary, headerEnd + 4);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                byte[] bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String key = name == null ? "part" + parts.size() : name;
                while (parts.containsKey(key)) {
                    key = key + "_";
                }
                parts.put(key, new Part(key, filename, bytes));
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String attribute) {
            String marker = " " + attribute + "=\"";
            int at = headers.indexOf(marker);
            if (at < 0) {
                marker = ";" + attribute + "=\"";
                at = headers.indexOf(marker);
            }
            if (at < 0) {
                return null;
            }
            int end = headers.indexOf('"', at + marker.length());
            return end < 0 ? null : headers.substring(at + marker.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
