// Stand-in for the app's backend server (the calls of ApiService) and the camera gateway
// (/artemis/api/video/v1/preview): a small working server with in-memory state seeded from
// /stubserver/data.json. Its calls are those of ApiService. URLs in its answers are built from the
// Host header of each request ("{host}" and "{hostname}" in the data file); the pictures and clips
// that they name under /files/ are plain placeholders served from stubserver/files/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, String> FILE_TYPES = new HashMap<>();

    static {
        FILE_TYPES.put("png", "image/png");
        FILE_TYPES.put("mp4", "video/mp4");
    }

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray users;
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Random random = new Random();

    private StubServer(HttpServer server) {
        this.server = server;
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        users = data.getAsJsonArray("users");
        server.createContext("/", this::handle);
    }

    public static StubServer start(String host, int port) {
        try {
            StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress(host, port), 0));
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on " + host + ":" + port, e);
        }
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String verifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    public static void main(String[] args) {
        StubServer stub = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("stub server at " + stub.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
        if ("OPTIONS".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().add("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
            exchange.getResponseHeaders().add("Access-Control-Allow-Headers", "Content-Type");
            send(exchange, 204, null, null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);

        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("files/")) {
            sendFile(exchange, path);
            return;
        }
        JsonObject answer = "artemis/api/video/v1/preview".equals(path) ? preview(params.get("cameraIndexCode")) : call(path, params);
        if (answer == null) {
            send(exchange, 404, null, null);
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        String hostname = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.replaceAll(":\\d*$", "");
        byte[] bytes = GSON.toJson(answer).replace("{host}", host).replace("{hostname}", hostname).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", bytes);
    }

    /** Answers with the status and, unless bytes is null, the bytes as the given type. */
    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    /** The placeholder picture or clip that the data file names, from stubserver/files/; 404 for any other path. */
    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        String type = FILE_TYPES.get(path.substring(path.lastIndexOf('.') + 1));
        InputStream in = type == null ? null : StubServer.class.getResourceAsStream("/stubserver/" + path);
        if (in == null) {
            send(exchange, 404, null, null);
            return;
        }
        send(exchange, 200, type, readAll(in));
    }

    private static void readParams(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private JsonObject preview(String cameraIndexCode) {
        JsonObject answer = new JsonObject();
        if (cameraIndexCode != null && data.getAsJsonArray("cameras").contains(new JsonPrimitive(cameraIndexCode))) {
            JsonObject url = new JsonObject();
            url.addProperty("url", "rtsp://{hostname}:554/openUrl/" + cameraIndexCode);
            answer.addProperty("code", "0");
            answer.addProperty("msg", "success");
            answer.add("data", url);
        } else {
            answer.addProperty("code", "0x02401007");
            answer.addProperty("msg", "未找到监控点");
            answer.add("data", JsonNull.INSTANCE);
        }
        return answer;
    }

    /** Answers one call of the app's server, or null for an unknown path. */
    private JsonObject call(String path, Map<String, String> params) {
        switch (path) {
            case "user/login": {
                String username = text(params, "username");
                for (JsonElement element : users) {
                    JsonObject user = element.getAsJsonObject();
                    boolean named = !username.isEmpty() && (username.equals(field(user, "userName"))
                            || username.equals(field(user, "tvUniqueId")) || username.equals(field(user, "phone")));
                    if (named && field(user, "password").equals(text(params, "password"))) {
                        return ok(user, null);
                    }
                }
                return refuse("400", "用户名或密码错误");
            }
            case "user/getUserByStb": {
                JsonObject box = boundBox(text(params, "tvUniqueId"));
                return box == null ? refuse("404", "CA卡号未绑定") : ok(box, null);
            }
            case "user/sendVerifyCode": {
                String mobile = text(params, "mobile");
                if (!mobile.matches("\\d{11}")) {
                    return refuse("400", "请输入11位手机号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                verifyCodes.put(mobile, code);
                System.out.println("verify code for " + mobile + ": " + code);
                return ok(null, null);
            }
            case "user/verifyPhoneCode":
                return rightCode(params, "phone", "code") ? ok(null, null) : refuse("400", "验证码错误");
            case "user/register": {
                String tvUniqueId = text(params, "tvUniqueId");
                String mobile = text(params, "mobile");
                if (boundBox(tvUniqueId) == null) {
                    return refuse("404", "CA卡号未绑定");
                }
                if (!rightCode(params, "mobile", "verifyCode")) {
                    return refuse("400", "验证码错误");
                }
                if (text(params, "password").isEmpty()) {
                    return refuse("400", "密码不能为空");
                }
                if (findUser("tvUniqueId", tvUniqueId) != null) {
                    return refuse("400", "该CA卡号已注册");
                }
                if (findUser("phone", mobile) != null) {
                    return refuse("400", "该手机号已注册");
                }
                int userId = 0;
                for (JsonElement element : users) {
                    userId = Math.max(userId, element.getAsJsonObject().get("userId").getAsInt());
                }
                JsonObject user = new JsonObject();
                user.addProperty("userId", userId + 1);
                user.addProperty("userName", tvUniqueId);
                user.addProperty("nickname", text(params, "nickname"));
                user.addProperty("password", text(params, "password"));
                user.addProperty("phone", mobile);
                user.addProperty("photo", text(params, "photo"));
                user.addProperty("idCard", text(params, "idCard"));
                user.addProperty("tvUniqueId", tvUniqueId);
                users.add(user);
                return ok(null, null);
            }
            case "user/forgetPassword": {
                if (!rightCode(params, "phone", "verifyCode")) {
                    return refuse("400", "验证码错误");
                }
                JsonObject user = findUser("phone", text(params, "phone"));
                if (user == null) {
                    return refuse("404", "该手机号未注册");
                }
                if (text(params, "newPwd").isEmpty()) {
                    return refuse("400", "新密码不能为空");
                }
                user.addProperty("password", text(params, "newPwd"));
                return ok(null, null);
            }
            case "user/changePassword": {
                String tvUniqueId = text(params, "tvUniqueId");
                JsonObject user = findUser("userName", tvUniqueId);
                if (user == null) {
                    user = findUser("tvUniqueId", tvUniqueId);
                }
                if (user == null) {
                    return refuse("404", "用户不存在");
                }
                if (!field(user, "password").equals(text(params, "currentPassword"))) {
                    return refuse("400", "原密码错误");
                }
                if (text(params, "newPassword").isEmpty()) {
                    return refuse("400", "新密码不能为空");
                }
                user.addProperty("password", text(params, "newPassword"));
                return ok(null, null);
            }
            case "user/updateUserInfo": {
                JsonObject user = findUser("userId", text(params, "userId"));
                if (user == null) {
                    return refuse("404", "用户不存在");
                }
                String tvUniqueId = text(params, "tvUniqueId");
                String phone = text(params, "phone");
                if (!tvUniqueId.isEmpty() && boundBox(tvUniqueId) == null) {
                    return refuse("404", "CA卡号未绑定");
                }
                JsonObject boxUser = findUser("tvUniqueId", tvUniqueId);
                if (boxUser != null && boxUser != user) {
                    return refuse("400", "该CA卡号已被其他用户绑定");
                }
                JsonObject phoneUser = findUser("phone", phone);
                if (phoneUser != null && phoneUser != user) {
                    return refuse("400", "该手机号已被其他用户绑定");
                }
                if (!text(params, "nickName").isEmpty()) {
                    user.addProperty("nickname", text(params, "nickName"));
                }
                if (!phone.isEmpty()) {
                    user.addProperty("phone", phone);
                }
                if (!text(params, "idCard").isEmpty()) {
                    user.addProperty("idCard", text(params, "idCard"));
                }
                if (!tvUniqueId.isEmpty()) {
                    user.addProperty("tvUniqueId", tvUniqueId);
                    user.addProperty("userName", tvUniqueId);
                }
                return ok(null, null);
            }
            case "menu/listMenuByCode": {
                JsonArray menus = list(data.getAsJsonObject("menus"), text(params, "menuCode"));
                int limitNum = number(params, "limitNum", -1);
                JsonArray answer = new JsonArray();
                for (JsonElement element : menus) {
                    JsonObject menu = element.getAsJsonObject().deepCopy();
                    JsonArray items = menu.getAsJsonArray("subList");
                    while (limitNum >= 0 && items.size() > limitNum) {
                        items.remove(items.size() - 1);
                    }
                    answer.add(menu);
                }
                return ok(null, answer);
            }
            case "kinds/cate": {
                JsonObject villages = data.getAsJsonObject("villages");
                String parentCode = text(params, "parentCode");
                if (parentCode.isEmpty()) {
                    return ok(null, list(villages, text(params, "functionCode")));
                }
                for (Map.Entry<String, JsonElement> town : villages.entrySet()) {
                    for (JsonElement village : town.getValue().getAsJsonArray()) {
                        if (parentCode.equals(field(village.getAsJsonObject(), "areaCode"))) {
                            return ok(null, village.getAsJsonObject().getAsJsonArray("subList"));
                        }
                    }
                }
                return ok(null, new JsonArray());
            }
            case "portal":
                return ok(null, "mlxc".equals(text(params, "parentCode")) ? data.getAsJsonArray("towns") : new JsonArray());
            case "item/notice": {
                List<JsonObject> notices = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("notices")) {
                    notices.add(element.getAsJsonObject());
                }
                Collections.sort(notices, (a, b) -> field(b, "createTime").compareTo(field(a, "createTime")));
                int pageSize = Math.max(1, number(params, "pageSize", 10));
                int pageNum = Math.max(1, number(params, "pageNum", 1));
                JsonArray page = new JsonArray();
                for (int i = (pageNum - 1) * pageSize; i < notices.size() && i < pageNum * pageSize; i++) {
                    page.add(notices.get(i));
                }
                return ok(null, page);
            }
            case "item/content":
                return ok(null, list(data.getAsJsonObject("contents"), text(params, "functionCode")));
            case "kinds": {
                String keyword = text(params, "keyword");
                JsonArray found = new JsonArray();
                for (Map.Entry<String, JsonElement> code : data.getAsJsonObject("menus").entrySet()) {
                    for (JsonElement menu : code.getValue().getAsJsonArray()) {
                        for (JsonElement item : menu.getAsJsonObject().getAsJsonArray("subList")) {
                            if (!keyword.isEmpty() && field(item.getAsJsonObject(), "name").contains(keyword)) {
                                found.add(item);
                            }
                        }
                    }
                }
                return ok(null, found);
            }
            default:
                return null;
        }
    }

    private static JsonObject ok(JsonElement data, JsonElement dataList) {
        return answer("200", "成功", data, dataList);
    }

    private static JsonObject refuse(String resultCode, String reason) {
        return answer(resultCode, reason, null, null);
    }

    private static JsonObject answer(String resultCode, String resultDesc, JsonElement data, JsonElement dataList) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        answer.addProperty("resultDesc", resultDesc);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        answer.add("dataList", dataList == null ? JsonNull.INSTANCE : dataList);
        return answer;
    }

    /** The set-top box when the data file has it bound to an area, else null. */
    private JsonObject boundBox(String tvUniqueId) {
        JsonElement box = data.getAsJsonObject("boxes").get(tvUniqueId);
        return box != null && !field(box.getAsJsonObject(), "areaCode").isEmpty() ? box.getAsJsonObject() : null;
    }

    private JsonObject findUser(String name, String value) {
        for (JsonElement element : users) {
            if (!value.isEmpty() && value.equals(field(element.getAsJsonObject(), name))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean rightCode(Map<String, String> params, String phoneName, String codeName) {
        String code = verifyCodes.get(text(params, phoneName));
        return code != null && code.equals(text(params, codeName));
    }

    private static JsonArray list(JsonObject lists, String code) {
        JsonElement list = lists.get(code);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String text(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static int number(Map<String, String> params, String name, int otherwise) {
        try {
            return Integer.parseInt(text(params, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
