package com.example.accountservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK's account server (a sign-in and billing service, not rebuilt). It serves
 * the paths under /v1 that the request classes post to, over HTTPS on 127.0.0.1:443, with the key
 * in the keystore that the JVM trusts (javax.net.ssl.trustStore). Accounts, verification codes,
 * tokens, orders and events live in memory; each answer is computed from the request, and each
 * request is printed as one line.
 */
public class AccountServer {
    private static final int TOKEN_SECONDS = 7200;
    private static HttpsServer _server;

    private final Map<String, Account> _accountsByUsername = new HashMap<>();
    private final Map<String, Account> _accountsByDevice = new HashMap<>();
    private final Map<String, Account> _accountsByPartner = new HashMap<>();
    private final Map<String, Account> _accountsByToken = new HashMap<>();
    private final Map<String, String> _codes = new HashMap<>();
    private final List<JSONObject> _orders = new ArrayList<>();
    private final List<JSONObject> _events = new ArrayList<>();
    private final SecureRandom _random = new SecureRandom();

    /** Starts the stand-in once per process; a later call finds it up and does nothing. */
    public static synchronized void start() throws Exception {
        if (_server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        // Under Robolectric, Conscrypt is the first provider and the JDK's own TLS server fails.
        SSLContext sslContext = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        try {
            _server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.out.println("[account-server] 127.0.0.1:443 is taken: " + e.getMessage());
            throw e;
        }
        _server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        final AccountServer service = new AccountServer();
        _server.createContext("/v1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                service.handle(exchange);
            }
        });
        _server.start();
        System.out.println("[account-server] listening on https://127.0.0.1:443/v1");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("[account-server] /v1/" + path + " " + body);
        String answer;
        try {
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            String token = bearerToken(exchange.getRequestHeaders().getFirst("Authorization"));
            String appId = exchange.getRequestHeaders().getFirst("appid");
            synchronized (this) {
                answer = ok(route(path, request, token, appId)).toString();
            }
        } catch (ServiceError e) {
            answer = error(e.code, e.getMessage());
        } catch (JSONException e) {
            answer = error("400", "请求格式错误");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String path, JSONObject request, String token, String appId) throws JSONException {
        switch (path) {
            case "users/implicitLogin":
                return implicitLogin(request);
            case "users/login":
                return login(request);
            case "users/getVerificationCode":
                return sendCode(request);
            case "users/register":
                return register(request);
            case "users/resetPassword":
                return resetPassword(request);
            case "users/modifyUserInfo":
                return modifyUserInfo(request, token);
            case "users/logout":
                _accountsByToken.remove(requireAccount(token).token);
                return new JSONObject();
            case "users/bindAccount":
                return bindAccount(request, token);
            case "users/thirdLogin":
                return thirdLogin(request);
            case "users/bindThirdAccount":
                return bindThirdAccount(request, token);
            case "pays/createPayOrder":
                return createPayOrder(request, token, appId);
            case "gameapps/trackEvent":
                _events.add(request);
                System.out.println("[account-server] event #" + _events.size() + " recorded: " + request);
                return new JSONObject();
            default:
                throw new ServiceError("404", "没有这个接口: " + path);
        }
    }

    private JSONObject implicitLogin(JSONObject request) throws JSONException {
        String deviceId = required(request, "device_id");
        Account account = _accountsByDevice.get(deviceId);
        if (account == null) {
            account = newAccount(request.optInt("channel"));
            account.deviceId = deviceId;
            _accountsByDevice.put(deviceId, account);
        }
        return signIn(account);
    }

    private JSONObject login(JSONObject request) throws JSONException {
        Account account = _accountsByUsername.get(required(request, "username"));
        if (account == null || !account.password.equals(required(request, "password"))) {
            throw new ServiceError("1001", "用户名或密码错误");
        }
        return signIn(account);
    }

    private JSONObject sendCode(JSONObject request) throws JSONException {
        String username = required(request, "username");
        String code = String.format("%06d", _random.nextInt(1000000));
        _codes.put(username, code);
        // Stands in for the SMS or mail that carries the code.
        System.out.println("[account-server] verification code for " + username + ": " + code);
        return new JSONObject();
    }

    private JSONObject register(JSONObject request) throws JSONException {
        String username = newUsername(request);
        Account account = newAccount(request.optInt("channel"));
        setCredentials(account, username, required(request, "password"));
        return signIn(account);
    }

    private JSONObject resetPassword(JSONObject request) throws JSONException {
        String username = required(request, "username");
        Account account = _accountsByUsername.get(username);
        if (account == null) {
            throw new ServiceError("1004", "账号不存在");
        }
        checkCode(username, request);
        account.password = required(request, "new_password");
        return new JSONObject();
    }

    private JSONObject modifyUserInfo(JSONObject request, String token) throws JSONException {
        Account account = requireAccount(token);
        account.nickname = request.optString("nickname", account.nickname);
        account.sex = request.optString("sex", account.sex);
        account.header = request.optString("header", account.header);
        return user(account);
    }

    private JSONObject bindAccount(JSONObject request, String token) throws JSONException {
        Account account = requireAccount(token);
        if (account.deviceId == null) {
            throw new ServiceError("1005", "只有游客账号可以绑定");
        }
        String username = newUsername(request);
        _accountsByDevice.remove(account.deviceId);
        account.deviceId = null;
        setCredentials(account, username, required(request, "password"));
        return user(account);
    }

    private JSONObject thirdLogin(JSONObject request) throws JSONException {
        String partner = partnerKey(request);
        Account account = _accountsByPartner.get(partner);
        if (account == null) {
            account = newAccount(request.getInt("login_channel"));
            _accountsByPartner.put(partner, account);
        }
        return signIn(account);
    }

    private JSONObject bindThirdAccount(JSONObject request, String token) throws JSONException {
        Account account = requireAccount(token);
        String partner = partnerKey(request);
        Account bound = _accountsByPartner.get(partner);
        if (bound != null && bound != account) {
            throw new ServiceError("1006", "该第三方账号已绑定其他账号");
        }
        _accountsByPartner.put(partner, account);
        return user(account);
    }

    private JSONObject createPayOrder(JSONObject request, String token, String appId) throws JSONException {
        requireAccount(token);
        String amount = required(request, "amount");
        JSONObject orderInfo = new JSONObject()
                .put("app_name", appId)
                .put("product_name", required(request, "product_id"))
                .put("order_amount", amount);
        JSONObject order = new JSONObject()
                .put("order_id", "order-" + (_orders.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8))
                .put("order_info", orderInfo);
        _orders.add(order);
        return order;
    }

    private Account newAccount(int channel) {
        Account account = new Account();
        account.openId = UUID.randomUUID().toString();
        account.channel = channel;
        return account;
    }

    /** A username from the request that no account has, whose code is right when it is a phone. */
    private String newUsername(JSONObject request) throws JSONException {
        String username = required(request, "username");
        if (_accountsByUsername.containsKey(username)) {
            throw new ServiceError("1002", "该账号已被注册");
        }
        if (!isEmail(username)) {
            checkCode(username, request);
        }
        return username;
    }

    private void checkCode(String username, JSONObject request) {
        String code = _codes.get(username);
        if (code == null || !code.equals(request.optString("verification_code"))) {
            throw new ServiceError("1003", "验证码错误");
        }
        _codes.remove(username);
    }

    private void setCredentials(Account account, String username, String password) {
        account.username = username;
        account.password = password;
        _accountsByUsername.put(username, account);
    }

    private Account requireAccount(String token) {
        Account account = token == null ? null : _accountsByToken.get(token);
        if (account == null || account.expires < now()) {
            throw new ServiceError("401", "登录已失效，请重新登录");
        }
        return account;
    }

    private JSONObject signIn(Account account) throws JSONException {
        _accountsByToken.remove(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.expires = now() + TOKEN_SECONDS;
        _accountsByToken.put(account.token, account);
        return user(account);
    }

    private JSONObject user(Account account) throws JSONException {
        JSONObject user = new JSONObject()
                .put("open_id", account.openId)
                .put("access_token", account.token)
                .put("expires", account.expires)
                .put("channel", account.channel)
                .put("nickname", account.nickname != null ? account.nickname : "玩家" + account.openId.substring(0, 6));
        if (account.username != null) {
            user.put("username", account.username);
            user.put(isEmail(account.username) ? "email" : "phone_num", account.username);
        }
        user.putOpt("sex", account.sex);
        user.putOpt("header", account.header);
        user.putOpt("device_id", account.deviceId);
        return user;
    }

    private static String partnerKey(JSONObject request) throws JSONException {
        required(request, "partner_token");
        return request.getInt("login_channel") + ":" + required(request, "partner_uid");
    }

    private static String required(JSONObject request, String key) {
        String value = request.optString(key, "");
        if (value.isEmpty()) {
            throw new ServiceError("1000", "缺少参数 " + key);
        }
        return value;
    }

    private static boolean isEmail(String username) {
        return username.contains("@");
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String bearerToken(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("result", "ok").put("data", data);
    }

    private static String error(String code, String message) {
        try {
            return new JSONObject().put("result", code).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Account {
        String openId;
        String token;
        int expires;
        int channel;
        String username;
        String password;
        String nickname;
        String sex;
        String header;
        String deviceId;
    }

    private static class ServiceError extends RuntimeException {
        final String code;

        ServiceError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
