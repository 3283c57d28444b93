package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pay orders the server makes for adoptions, month fees, goods orders and recharges. The payment
 * provider that would confirm them can't be had: a payment takes effect only when a test confirms
 * it, as the provider's notice would.
 */
public class Payments {
    static class PayOrder {
        final String sn;
        final BigDecimal amount;
        final Runnable onPaid;
        boolean paid;

        PayOrder(String sn, BigDecimal amount, Runnable onPaid) {
            this.sn = sn;
            this.amount = amount;
            this.onPaid = onPaid;
        }
    }

    private final BackendServer server;
    private final List<PayOrder> orders = new ArrayList<>();

    Payments(BackendServer server) {
        this.server = server;
    }

    /**
     * The pay parameters the app hands to Alipay (payment_method "1") or WeChat ("2").
     */
    Map<String, Object> create(BigDecimal amount, String paymentMethod, Runnable onPaid) {
        if (!"1".equals(paymentMethod) && !"2".equals(paymentMethod)) {
            throw new BackendServer.Fail("请选择支付方式");
        }
        String sn = UUID.randomUUID().toString().replace("-", "");
        orders.add(new PayOrder(sn, amount, onPaid));
        Map<String, Object> pay = BackendServer.json("amount", BackendServer.money(amount));
        if ("1".equals(paymentMethod)) {
            pay.put("orderInfo", "out_trade_no=" + sn + "&total_amount=" + BackendServer.money(amount));
        } else {
            pay.put("appid", "wx-app");
            pay.put("partnerid", "partner");
            pay.put("prepayid", sn);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", sn.substring(0, 16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the order number's last sixteen characters, not a signature that WeChat
            // Pay computes and checks over these parameters.
            pay.put("sign", sn.substring(16));
        }
        return pay;
    }

    /**
     * The amount of the last pay order the server made.
     */
    public String lastAmount() {
        synchronized (server) {
            return orders.isEmpty() ? null : BackendServer.money(orders.get(orders.size() - 1).amount);
        }
    }

    /**
     * The provider's notice that the last pay order was paid.
     */
    public void confirmLast() {
        synchronized (server) {
            PayOrder order = orders.get(orders.size() - 1);
            if (!order.paid) {
                order.paid = true;
                order.onPaid.run();
            }
        }
    }
}
