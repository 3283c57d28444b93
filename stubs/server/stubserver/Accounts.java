package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts and sessions: SMS codes the server issues and checks, register, login by password or
 * by code, password reset, WeChat login with phone binding, and the profile.
 */
public class Accounts {
    public static class Account {
        final String uid;
        final String phone;
        String password;
        String nickname;
        String avatar = "";
        String gender = "1";
        String integral = "0";
        String account_balance = "0.00";
        String rebate_amount = "0.00";

        Account(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byPhone = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> wechatPhones = new LinkedHashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
    }

    /**
     * The code last sent by SMS to the phone, as the phone's owner would read it.
     */
    public String smsCode(String phone) {
        synchronized (server) {
            return smsCodes.get(phone);
        }
    }

    /**
     * An account that exists before the app's first request.
     */
    public void add(String phone, String password) {
        synchronized (server) {
            create(phone, password);
        }
    }

    /**
     * A session for an existing account, as a login on another visit would have left it.
     */
    public String token(String phone) {
        synchronized (server) {
            return (String) session(byPhone.get(phone)).get("token");
        }
    }

    Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    Account byToken(String token) {
        return byToken.get(token);
    }

    private void checkCode(String phone, String captcha) {
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(captcha)) {
            throw new BackendServer.Fail("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Account create(String phone, String password) {
        Account account = new Account(String.valueOf(10000 + byPhone.size()), phone, password);
        byPhone.put(phone, account);
        return account;
    }

    private Map<String, Object> session(Account account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("token", token);
        user.put("uid", account.uid);
        return user;
    }

    void register() {
        server.on("sms", r -> {
            String phone = r.required("phone", "请输入手机号");
            // No message is sent: the code is only stored, and smsCode reads it back for tests.
            smsCodes.put(phone, BackendServer.randomDigits(random, 6));
            return null;
        });
        server.on("signUp", r -> {
            String phone = r.required("phone", "请输入手机号");
            String password = r.required("password", "请输入密码");
            if (!password.equals(r.param("confirm_password"))) {
                throw new BackendServer.Fail("两次输入的密码不一致");
            }
            if (byPhone.containsKey(phone)) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            checkCode(phone, r.param("captcha"));
            create(phone, password);
            return null;
        });
        server.on("login", r -> {
            String phone = r.required("phone", "请输入手机号");
            Account account = byPhone.get(phone);
            if (!r.param("captcha").isEmpty()) {
                checkCode(phone, r.param("captcha"));
                if (account == null) {
                    account = create(phone, "");
                }
            } else if (account == null || account.password.isEmpty() || !account.password.equals(r.param("password"))) {
                throw new BackendServer.Fail("手机号或密码错误");
            }
            return session(account);
        });
        server.on("forgetPassword", r -> {
            String phone = r.required("phone", "请输入手机号");
            String password = r.required("password", "请输入密码");
            Account account = byPhone.get(phone);
            if (account == null) {
                throw new BackendServer.Fail("该手机号未注册");
            }
            checkCode(phone, r.param("captcha"));
            account.password = password;
            return null;
        });
        server.on("wechatLogin", r -> {
            // WeChat's own server can't be had: the app's auth code stands for the WeChat user.
            String openid = "wx-" + r.required("code", "授权失败");
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("openid", openid);
            String phone = wechatPhones.get(openid);
            auth.put("is_bind_phone", phone == null ? "0" : "1");
            if (phone != null) {
                auth.put("login_info", session(byPhone.get(phone)));
            }
            return auth;
        });
        server.on("wechatBindPhone", r -> {
            String openid = r.required("openid", "授权失败");
            String phone = r.required("phone", "请输入手机号");
            checkCode(phone, r.param("captcha"));
            Account account = byPhone.containsKey(phone) ? byPhone.get(phone) : create(phone, "");
            wechatPhones.put(openid, phone);
            return session(account);
        });
        server.on("getPersonInfo", r -> profile(r.account()));
    }

    static Map<String, Object> profile(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickname", account.nickname);
        info.put("avatar", account.avatar);
        info.put("gender", account.gender);
        info.put("phone", account.phone);
        info.put("integral", account.integral);
        info.put("account_balance", account.account_balance);
        info.put("rebate_amount", account.rebate_amount);
        return info;
    }
}
