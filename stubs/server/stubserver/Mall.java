package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall: goods by category, search, detail, each user's cart and goods orders. Order status
 * "1" waiting for payment, "2" paid and waiting for shipment.
 */
public class Mall {
    private final BackendServer server;
    private final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<String, Map<String, Integer>> carts = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();

    Mall(BackendServer server) {
        this.server = server;
    }

    private void add(String id, String name, String categoryId, String price, String unit, String freight, String stock) {
        goods.put(id, BackendServer.json("id", id, "goods_name", name, "goods_category_id", categoryId, "goods_price", price, "goods_unit", unit,
                "goods_freight", freight, "goods_sales", "0", "goods_stock", stock, "thumbnail_path", server.url() + "files/goods-" + id + ".png",
                "img_path", server.url() + "files/goods-" + id + "-large.png", "goods_detail", "<p>" + name + "，农场直供。</p>"));
    }

    private Map<String, Object> goods(String id) {
        Map<String, Object> item = goods.get(id);
        if (item == null) {
            throw new BackendServer.Fail("商品不存在");
        }
        return item;
    }

    private List<Object> goodsOf(String categoryId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : goods.values()) {
            if (categoryId.equals(item.get("goods_category_id"))) {
                list.add(item);
            }
        }
        return list;
    }

    private Map<String, Integer> cart(Accounts.Account account) {
        return carts.computeIfAbsent(account.uid, k -> new LinkedHashMap<>());
    }

    void register() {
        categories.add(BackendServer.json("id", "11", "category_name", "蛋类"));
        categories.add(BackendServer.json("id", "12", "category_name", "肉类"));
        categories.add(BackendServer.json("id", "13", "category_name", "果蔬"));
        add("101", "土鸡蛋", "11", "39.90", "30枚", "10.00", "200");
        add("102", "乌鸡蛋", "11", "49.00", "20枚", "10.00", "80");
        add("103", "羊肉卷", "12", "88.00", "1kg", "12.00", "50");
        add("104", "黑猪五花肉", "12", "66.50", "1kg", "12.00", "60");
        server.on("getMerchantData", r -> {
            List<Object> banners = new ArrayList<>();
            banners.add(BackendServer.json("banner_url", "", "type", "1", "banner_goods_id", "101", "banner_path", server.url() + "files/mall-banner-1.png"));
            banners.add(BackendServer.json("banner_url", server.page("page/mall/2", "商城活动"), "type", "2", "banner_goods_id", "", "banner_path", server.url() + "files/mall-banner-2.png"));
            String categoryId = r.param("category_id");
            List<Object> list = "0".equals(categoryId) ? new ArrayList<>(goods.values()) : goodsOf(categoryId);
            return BackendServer.json("banner", banners, "category", categories, "goods", list);
        });
        server.on("goodsSearch", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : goods.values()) {
                if (((String) item.get("goods_name")).contains(r.required("keywords", "请输入商品关键词"))) {
                    list.add(item);
                }
            }
            return list;
        });
        server.on("getGoodsDetail", r -> goods(r.param("goods_id")));
        server.on("addShoppingCart", r -> {
            Map<String, Integer> cart = cart(r.account());
            String id = (String) goods(r.param("goods_id")).get("id");
            int count = cart.getOrDefault(id, 0) + ("decr".equals(r.param("type")) ? -1 : 1);
            if (count > 0) {
                cart.put(id, count);
            } else {
                cart.remove(id);
            }
            return null;
        });
        server.on("getShoppingCartList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> line : cart(r.account()).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>(goods(line.getKey()));
                item.put("good_count", String.valueOf(line.getValue()));
                list.add(item);
            }
            return list;
        });
        server.on("submitOrder", r -> {
            Accounts.Account account = r.account();
            Map<String, Object> address = server.mine.address(account, r.required("address_id", "请选择收货地址"));
            if (address == null) {
                throw new BackendServer.Fail("请选择收货地址");
            }
            JsonElement parsed = new JsonParser().parse(r.required("goods", "请选择商品"));
            if (!parsed.isJsonObject() || ((JsonObject) parsed).size() == 0) {
                throw new BackendServer.Fail("请选择商品");
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;
            int count = 0;
            List<Object> lines = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) parsed).entrySet()) {
                Map<String, Object> item = goods(e.getKey());
                int number = e.getValue().getAsInt();
                if (number <= 0) {
                    throw new BackendServer.Fail("商品数量有误");
                }
                total = total.add(new BigDecimal((String) item.get("goods_price")).multiply(BigDecimal.valueOf(number)));
                freight = freight.max(new BigDecimal((String) item.get("goods_freight")));
                count += number;
                text.append(text.length() == 0 ? "" : "、").append(item.get("goods_name"));
                lines.add(BackendServer.json("id", item.get("id"), "goods_name", item.get("goods_name"), "goods_price", item.get("goods_price"),
                        "goods_number", String.valueOf(number), "thumbnail_path", item.get("thumbnail_path")));
                if ("2".equals(r.param("type"))) {
                    cart(account).remove(e.getKey());
                }
            }
            int id = orders.size() + 1;
            Map<String, Object> order = BackendServer.json("id", id, "sort_order", 0, "member_id", Integer.parseInt(account.uid), "address_id", Integer.parseInt((String) address.get("id")),
                    "goods_count", count, "status", "1", "goods_text", text.toString(), "payment_amount", BackendServer.money(total.add(freight)),
                    "goods_freight_sum", BackendServer.money(freight), "order_sn", "MO" + (100000 + id), "real_name", address.get("real_name"),
                    "receiving_phone", address.get("receiving_phone"), "receiving_address", address.get("receiving_address"), "express_name", "",
                    "created_at", "2026-12-12 10:00", "updated_at", "2026-12-12 10:00", "goods", lines, "uid", account.uid);
            orders.add(0, order);
            return server.payments.create(total.add(freight), r.param("payment_method"), () -> {
                order.put("status", "2");
                for (Object line : lines) {
                    Map<?, ?> bought = (Map<?, ?>) line;
                    Map<String, Object> item = goods.get(bought.get("id"));
                    int number = Integer.parseInt((String) bought.get("goods_number"));
                    item.put("goods_sales", String.valueOf(Integer.parseInt((String) item.get("goods_sales")) + number));
                    item.put("goods_stock", String.valueOf(Integer.parseInt((String) item.get("goods_stock")) - number));
                }
            });
        });
        server.on("getOrderList", r -> {
            String uid = r.account().uid;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                if (uid.equals(order.get("uid"))) {
                    list.add(order);
                }
            }
            return list;
        });
    }
}
