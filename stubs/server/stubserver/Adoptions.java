/*
 * Keeps adoption orders in memory for each user and serves the adoption endpoints registered on
 * BackendServer. "adopt" reuses an unpaid order (status "1") of the same user, product and count,
 * or else creates one with an id of list size plus one. It then passes Payments.create the first
 * payment and a callback that calls paid. paid advances schedule, logs the payment, and sets
 * status "4" once schedule reaches the product's growing cycle, or "2" before that. Orders whose
 * product deliverType is "2" count as egg orders, and pickEgg moves all of an order's waiting eggs
 * into its pick log. kill and resell both need status "4" and set it to "7" or "6"; handlers run
 * under the server lock taken in serve, and seed takes that lock itself.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adoption orders: status "1" unpaid, "2"/"3" raising (one month fee per period), "4" grown
 * (slaughter or resell), "6" for resale, "7" slaughtered, "8" sold. Egg-laying products collect
 * eggs that the owner picks up to an address.
 */
public class Adoptions {
    static class Order {
        final String id;
        final String uid;
        final Catalog.Product product;
        final int number;
        String status;
        int schedule;
        int eggNumber;
        int pickNumber;
        String addressId;
        String markPrice = "";
        final List<Map<String, Object>> payLog = new ArrayList<>();
        final List<Map<String, Object>> picks = new ArrayList<>();

        Order(String id, String uid, Catalog.Product product, int number, String status) {
            this.id = id;
            this.uid = uid;
            this.product = product;
            this.number = number;
            this.status = status;
        }

        BigDecimal monthFee() {
            return product.monthFee.multiply(BigDecimal.valueOf(number));
        }

        BigDecimal firstPayment() {
            return product.seedAmount.add(product.monthFee).multiply(BigDecimal.valueOf(number));
        }
    }

    private final BackendServer server;
    private final List<Order> orders = new ArrayList<>();

    Adoptions(BackendServer server) {
        this.server = server;
    }

    /**
     * An adoption that the user with this phone already holds.
     */
    public String seed(String phone, String productId, int number, String status, int schedule, int eggs) {
        synchronized (server) {
            Order order = new Order(String.valueOf(orders.size() + 1), server.accounts.byPhone(phone).uid, server.catalog.product(productId), number, status);
            order.schedule = schedule;
            order.eggNumber = eggs;
            order.markPrice = BackendServer.money(order.firstPayment());
            for (int i = 1; i <= schedule; i++) {
                order.payLog.add(BackendServer.json("should_pay_time", "2026-" + String.format("%02d", i) + "-05", "pay_amount", BackendServer.money(i == 1 ? order.firstPayment() : order.monthFee())));
            }
            orders.add(order);
            return order.id;
        }
    }

    private Order order(Accounts.Account account, String id) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.uid.equals(account.uid)) {
                return o;
            }
        }
        throw new BackendServer.Fail("订单不存在");
    }

    private void paid(Order order, BigDecimal amount) {
        order.schedule++;
        order.payLog.add(BackendServer.json("should_pay_time", "2026-" + String.format("%02d", Math.min(12, order.schedule)) + "-05", "pay_amount", BackendServer.money(amount)));
        order.status = order.schedule >= order.product.growingCycle ? "4" : "2";
    }

    private Map<String, Object> summary(Order o) {
        boolean unpaid = "1".equals(o.status);
        return BackendServer.json("id", o.id, "order_sn", "AD" + o.id, "product_id", o.product.id, "product_name", o.product.name,
                "farm_name", o.product.farmName, "product_img", server.url() + "files/product-" + o.product.id + ".png",
                "number", String.valueOf(o.number), "growing_cycle", String.valueOf(o.product.growingCycle), "schedule", String.valueOf(o.schedule),
                "seed_amount", BackendServer.money(o.product.seedAmount), "car_month_fee", BackendServer.money(o.product.monthFee),
                "amount", BackendServer.money(unpaid ? o.firstPayment() : o.monthFee()), "status", o.status, "address_id", o.addressId == null ? "" : o.addressId,
                "start_date_time", "2026-01-05", "end_date_time", "2026-" + String.format("%02d", Math.min(12, o.product.growingCycle)) + "-05",
                "created_at", "2026-01-01 10:00", "next_pay_time", "2026-" + String.format("%02d", Math.min(12, o.schedule + 1)) + "-05",
                "next_pay_amount", BackendServer.money(unpaid ? o.firstPayment() : o.monthFee()));
    }

    void register() {
        server.on("getMyAdoptList", r -> {
            Accounts.Account account = r.account();
            List<Object> eggOrders = new ArrayList<>();
            List<Object> noEggOrders = new ArrayList<>();
            int eggs = 0;
            for (Order o : orders) {
                if (o.uid.equals(account.uid)) {
                    boolean egg = "2".equals(o.product.deliverType);
                    (egg ? eggOrders : noEggOrders).add(summary(o));
                    eggs += o.eggNumber;
                }
            }
            return BackendServer.json("has_egg_order_number", String.valueOf(eggOrders.size()), "no_egg_order_number", String.valueOf(noEggOrders.size()),
                    "egg_number", String.valueOf(eggs), "has_egg_order", eggOrders, "no_egg_order", noEggOrders);
        });
        server.on("adoptDetail", r -> {
            Accounts.Account account = r.account();
            Order o = order(account, r.param("order_id"));
            Map<String, Object> detail = summary(o);
            detail.put("deliver_results_type", o.product.deliverType);
            detail.put("egg", BackendServer.json("egg_number", String.valueOf(o.eggNumber), "pick_number", String.valueOf(o.pickNumber)));
            detail.put("payLog", o.payLog);
            detail.put("day", "5");
            detail.put("mark_price", o.markPrice);
            Map<String, Object> address = server.mine.address(account, o.addressId);
            detail.put("addressInfo", address == null ? BackendServer.json() : address);
            if (address != null) {
                detail.put("address_id", address.get("id"));
            }
            return detail;
        });
        server.on("adopt", r -> {
            Accounts.Account account = r.account();
            Catalog.Product product = server.catalog.product(r.param("product_id"));
            int number = Math.max(1, Integer.parseInt(r.param("number").isEmpty() ? "1" : r.param("number")));
            Order order = null;
            for (Order o : orders) {
                if (o.uid.equals(account.uid) && o.product == product && o.number == number && "1".equals(o.status)) {
                    order = o;
                }
            }
            if (order == null) {
                order = new Order(String.valueOf(orders.size() + 1), account.uid, product, number, "1");
                orders.add(order);
            }
            order.addressId = r.param("address_id");
            final Order adopted = order;
            return server.payments.create(order.firstPayment(), r.param("payment_method"), () -> paid(adopted, adopted.firstPayment()));
        });
        server.on("payMonthFee", r -> {
            Order o = order(r.account(), r.param("order_id"));
            // An unpaid order's next payment is its first one: seeds and the first month.
            if (!"1".equals(o.status) && !"2".equals(o.status) && !"3".equals(o.status)) {
                throw new BackendServer.Fail("该订单无需缴费");
            }
            BigDecimal amount = "1".equals(o.status) ? o.firstPayment() : o.monthFee();
            return server.payments.create(amount, r.param("payment_method"), () -> paid(o, amount));
        });
        server.on("pickEgg", r -> {
            Accounts.Account account = r.account();
            Order o = order(account, r.param("order_id"));
            Map<String, Object> address = server.mine.address(account, r.required("address_id", "请选择收货地址"));
            if (address == null) {
                throw new BackendServer.Fail("请选择收货地址");
            }
            if (o.eggNumber <= 0) {
                throw new BackendServer.Fail("暂无可领取的鸡蛋");
            }
            o.picks.add(0, BackendServer.json("created_at", "2026-12-12 10:00", "receive_number", String.valueOf(o.eggNumber), "receive_status", "1",
                    "express_name", "", "express_time", "", "real_name", address.get("real_name"), "receiving_address", address.get("receiving_address")));
            o.pickNumber += o.eggNumber;
            o.eggNumber = 0;
            return null;
        });
        server.on("pickLog", r -> order(r.account(), r.param("order_id")).picks);
        server.on("kill", r -> {
            Accounts.Account account = r.account();
            Order o = order(account, r.param("order_id"));
            if (server.mine.address(account, r.required("address_id", "请选择收货地址")) == null) {
                throw new BackendServer.Fail("请选择收货地址");
            }
            if (!"4".equals(o.status)) {
                throw new BackendServer.Fail("该订单暂不能宰杀");
            }
            o.status = "7";
            o.addressId = r.param("address_id");
            return null;
        });
        server.on("resell", r -> {
            Order o = order(r.account(), r.param("order_id"));
            BigDecimal price = BackendServer.amount(r.param("price"), "请输入正确的转卖价格");
            if (!"4".equals(o.status)) {
                throw new BackendServer.Fail("该订单暂不能转卖");
            }
            o.status = "6";
            o.markPrice = BackendServer.money(price);
            return null;
        });
    }
}
