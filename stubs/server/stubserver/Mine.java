package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own things: addresses, avatar and profile changes, recommendation, balance with
 * recharge and withdrawal, points and tasks.
 */
public class Mine {
    static class Task {
        final String id;
        final String name;
        final String integral;
        final int steps;

        Task(String id, String name, String integral, int steps) {
            this.id = id;
            this.name = name;
            this.integral = integral;
            this.steps = steps;
        }
    }

    static class State {
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> balanceLog = new ArrayList<>();
        final Map<String, Map<String, Object>> withdrawals = new LinkedHashMap<>();
        final List<Map<String, Object>> points = new ArrayList<>();
        final List<Map<String, Object>> referrals = new ArrayList<>();
        final Map<String, Integer> taskProgress = new LinkedHashMap<>();
    }

    private final BackendServer server;
    private final Map<String, State> states = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private int nextAddressId = 1;
    private int nextAvatar = 1;

    Mine(BackendServer server) {
        this.server = server;
        tasks.add(new Task("1", "每日签到", "5", 1));
        tasks.add(new Task("2", "认养一只羊", "50", 1));
        tasks.add(new Task("3", "邀请三位好友", "30", 3));
    }

    private State state(Accounts.Account account) {
        return states.computeIfAbsent(account.uid, k -> new State());
    }

    /**
     * The account's address with this id, or its first address when id is empty; null if none.
     */
    Map<String, Object> address(Accounts.Account account, String id) {
        for (Map<String, Object> a : state(account).addresses) {
            if (id == null || id.isEmpty() || id.equals(a.get("id"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * An address the user saved on an earlier visit; returns its id.
     */
    public String addAddress(String phone, String realName, String receivingPhone, String receivingAddress) {
        synchronized (server) {
            String id = String.valueOf(nextAddressId++);
            state(server.accounts.byPhone(phone)).addresses.add(BackendServer.json("id", id, "real_name", realName, "gender", "1",
                    "receiving_phone", receivingPhone, "receiving_address", receivingAddress));
            return id;
        }
    }

    /**
     * A friend who signed up through the user's link and spent this much; the user earns a tenth.
     */
    public void addReferral(String phone, String friendPhone, String spent) {
        synchronized (server) {
            Accounts.Account account = server.accounts.byPhone(phone);
            BigDecimal rebate = new BigDecimal(spent).divide(BigDecimal.TEN);
            state(account).referrals.add(BackendServer.json("phone", friendPhone, "amount", spent, "rebate", BackendServer.money(rebate)));
            account.rebate_amount = BackendServer.money(new BigDecimal(account.rebate_amount).add(rebate));
            account.account_balance = BackendServer.money(new BigDecimal(account.account_balance).add(rebate));
        }
    }

    /**
     * The user has done one more step of a task they took; the last step pays its points.
     */
    public void progressTask(String phone, String taskId) {
        synchronized (server) {
            Accounts.Account account = server.accounts.byPhone(phone);
            for (Task task : tasks) {
                Integer done = state(account).taskProgress.get(task.id);
                if (task.id.equals(taskId) && done != null && done < task.steps) {
                    state(account).taskProgress.put(task.id, done + 1);
                    if (done + 1 == task.steps) {
                        account.integral = String.valueOf(Integer.parseInt(account.integral) + Integer.parseInt(task.integral));
                        state(account).points.add(0, BackendServer.json("integral_remark", task.name, "integral_type", "1", "integral_num", task.integral, "updated_at", "2026-12-12 10:00"));
                    }
                }
            }
        }
    }

    private void checkAddress(Map<String, String> fields) {
        if (fields.get("real_name").isEmpty() || fields.get("receiving_phone").isEmpty() || fields.get("receiving_address").isEmpty()) {
            throw new BackendServer.Fail("请完善收货信息");
        }
    }

    private Map<String, String> addressFields(BackendServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new String[]{"real_name", "gender", "receiving_phone", "receiving_address"}) {
            fields.put(key, r.param(key));
        }
        checkAddress(fields);
        return fields;
    }

    void register() {
        server.on("getAddressList", r -> state(r.account()).addresses);
        server.on("addAddressList", r -> {
            Map<String, Object> address = BackendServer.json("id", String.valueOf(nextAddressId++));
            address.putAll(addressFields(r));
            state(r.account()).addresses.add(address);
            return true;
        });
        server.on("editAddress", r -> {
            Map<String, Object> address = address(r.account(), r.required("address_id", "地址不存在"));
            if (address == null) {
                throw new BackendServer.Fail("地址不存在");
            }
            address.putAll(addressFields(r));
            return true;
        });
        server.on("delAddress", r -> {
            Map<String, Object> address = address(r.account(), r.required("address_id", "地址不存在"));
            if (address == null) {
                throw new BackendServer.Fail("地址不存在");
            }
            state(r.account()).addresses.remove(address);
            return null;
        });
        server.on("avatar", r -> {
            Accounts.Account account = r.account();
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(r.required("base64", "请选择头像"));
            } catch (IllegalArgumentException e) {
                throw new BackendServer.Fail("头像格式有误");
            }
            account.avatar = server.file("files/avatar-" + account.uid + "-" + nextAvatar++ + "." + r.param("ext"), image);
            return BackendServer.json("avatar_path", account.avatar);
        });
        server.on("updateInformation", r -> {
            Accounts.Account account = r.account();
            if (!r.param("nickname").isEmpty()) {
                account.nickname = r.param("nickname");
            }
            if ("1".equals(r.param("sex")) || "2".equals(r.param("sex"))) {
                account.gender = r.param("sex");
            }
            return Accounts.profile(account);
        });
        server.on("recommendQR", r -> {
            Accounts.Account account = r.account();
            String invite = server.page("page/invite/" + account.uid, "邀请注册");
            return BackendServer.json("url", invite, "qrcode_url", server.file("files/qrcode-" + account.uid + ".png", qrCode(invite)),
                    "content_url", server.page("page/recommend-rules", "推荐规则"));
        });
        server.on("recommendLog", r -> state(r.account()).referrals);
        server.on("balanceDetails", r -> state(r.account()).balanceLog);
        server.on("withdraw", r -> {
            Accounts.Account account = r.account();
            String alipay = r.required("alipay_account", "请输入支付宝账号");
            BigDecimal amount = BackendServer.amount(r.param("withdraw_amount"), "请输入正确的提现金额");
            BigDecimal balance = new BigDecimal(account.account_balance);
            if (amount.compareTo(balance) > 0) {
                throw new BackendServer.Fail("余额不足");
            }
            account.account_balance = BackendServer.money(balance.subtract(amount));
            String id = String.valueOf(state(account).withdrawals.size() + 1);
            state(account).withdrawals.put(id, BackendServer.json("alipay_account", alipay, "withdraw_amount", BackendServer.money(amount),
                    "created_at", "2026-12-12 10:00", "updated_at", "2026-12-12 10:00", "withdraw_status", "1"));
            state(account).balanceLog.add(0, BackendServer.json("amount_type", "2", "amount", BackendServer.money(amount), "remark", "提现",
                    "created_at", "2026-12-12 10:00", "updated_at", "2026-12-12 10:00", "withdraw_id", id, "status_text", "审核中"));
            return true;
        });
        server.on("withdrawDetail", r -> {
            Map<String, Object> detail = state(r.account()).withdrawals.get(r.param("withdraw_id"));
            if (detail == null) {
                throw new BackendServer.Fail("提现记录不存在");
            }
            return detail;
        });
        server.on("recharge", r -> {
            Accounts.Account account = r.account();
            BigDecimal amount = BackendServer.amount(r.param("recharge_amount"), "请输入正确的充值金额");
            return server.payments.create(amount, r.param("payment_method"), () -> {
                account.account_balance = BackendServer.money(new BigDecimal(account.account_balance).add(amount));
                state(account).balanceLog.add(0, BackendServer.json("amount_type", "1", "amount", BackendServer.money(amount), "remark", "充值",
                        "created_at", "2026-12-12 10:00", "updated_at", "2026-12-12 10:00", "withdraw_id", "", "status_text", "已到账"));
            });
        });
        server.on("integral", r -> BackendServer.json("integral_num", r.account().integral, "list", state(r.account()).points));
        server.on("taskList", r -> {
            Accounts.Account account = r.account();
            Map<String, Integer> progress = state(account).taskProgress;
            List<Object> list = new ArrayList<>();
            int completed = 0;
            for (Task task : tasks) {
                Integer done = progress.get(task.id);
                String type = done == null ? "1" : done < task.steps ? "2" : "3";
                completed += "3".equals(type) ? 1 : 0;
                if (type.equals(r.param("type"))) {
                    list.add(BackendServer.json("id", task.id, "task_name", task.name, "start_date", "2026-12-01", "end_date", "2026-12-31",
                            "integral", task.integral, "task_completed_num", String.valueOf(done == null ? 0 : done), "task_num", String.valueOf(task.steps)));
                }
            }
            return BackendServer.json("totalIntegral", account.integral, "complatedNumber", String.valueOf(completed), "list", list);
        });
        server.on("pickTask", r -> {
            Map<String, Integer> progress = state(r.account()).taskProgress;
            String id = r.required("task_id", "任务不存在");
            if (tasks.stream().noneMatch(t -> t.id.equals(id))) {
                throw new BackendServer.Fail("任务不存在");
            }
            if (progress.containsKey(id)) {
                throw new BackendServer.Fail("已领取该任务");
            }
            progress.put(id, 0);
            return null;
        });
    }

    /**
     * A PNG of the QR code that encodes the text.
     */
    private static byte[] qrCode(String text) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), "PNG", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
