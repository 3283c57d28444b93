/*
 * Holds five fixed products in three categories, plus the message list and the home announcement,
 * and serves the home, message, category and search endpoints. Products are kept by id in
 * insertion order, and product throws a code "400" Fail for an unknown id. The home columns group
 * products by category. searchProduct filters by name substring and an optional category, then
 * sorts by month fee, ascending for sort "1" and descending for "2". addMessage puts each message
 * at the front and creates a page for it.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The adoptable products and the home page: banners, the announcement, product columns,
 * messages, categories and product search.
 */
public class Catalog {
    static class Product {
        final String id;
        final String name;
        final String categoryId;
        final String farmName;
        final BigDecimal monthFee;
        final BigDecimal seedAmount;
        final int growingCycle;
        final String deliverType;

        Product(String id, String name, String categoryId, String farmName, String monthFee, String seedAmount, int growingCycle, String deliverType) {
            this.id = id;
            this.name = name;
            this.categoryId = categoryId;
            this.farmName = farmName;
            this.monthFee = new BigDecimal(monthFee);
            this.seedAmount = new BigDecimal(seedAmount);
            this.growingCycle = growingCycle;
            this.deliverType = deliverType;
        }
    }

    private final BackendServer server;
    final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private Map<String, Object> announcement;

    Catalog(BackendServer server) {
        this.server = server;
        categories.add(BackendServer.json("id", "1", "category_name", "羊"));
        categories.add(BackendServer.json("id", "2", "category_name", "鸡"));
        categories.add(BackendServer.json("id", "3", "category_name", "猪"));
        add(new Product("1", "湖羊", "1", "示例农场", "120.00", "800.00", 12, "1"));
        add(new Product("2", "山羊", "1", "示例农场", "150.00", "900.00", 10, "1"));
        add(new Product("3", "散养土鸡", "2", "示例农场", "30.00", "100.00", 6, "2"));
        add(new Product("4", "乌鸡", "2", "示例农场", "40.00", "120.00", 8, "2"));
        add(new Product("5", "黑猪", "3", "示例农场", "200.00", "1500.00", 10, "1"));
    }

    private void add(Product product) {
        products.put(product.id, product);
    }

    Product product(String id) {
        Product product = products.get(id);
        if (product == null) {
            throw new BackendServer.Fail("产品不存在");
        }
        return product;
    }

    private Map<String, Object> productJson(Product p) {
        return BackendServer.json("id", p.id, "name", p.name, "cover_path", server.url() + "files/product-" + p.id + ".png",
                "car_month_fee", BackendServer.money(p.monthFee), "growing_cycle", String.valueOf(p.growingCycle));
    }

    /**
     * A message for the message centre, newest first; the first one feeds the home strip too.
     */
    public void addMessage(String title, String summary) {
        synchronized (server) {
            String id = String.valueOf(messages.size() + 1);
            messages.add(0, BackendServer.json("title", title, "summary", summary, "created_at_date", "2026-12-0" + Math.min(9, messages.size() + 1),
                    "message_type", "1", "url", server.page("page/message/" + id, title)));
        }
    }

    /**
     * The announcement on the home page, or null for none.
     */
    public void setAnnouncement(String title) {
        synchronized (server) {
            announcement = title == null ? null : BackendServer.json("notice_type", "公告", "title", title, "created_at_date", "2026-12-01");
        }
    }

    void register() {
        addMessage("认养须知", "认养前请阅读认养协议");
        addMessage("农场上新", "散养土鸡开放认养");
        setAnnouncement("冬季饲养费调整通知");
        server.on("getHomePageData", r -> {
            List<Object> banners = new ArrayList<>();
            banners.add(BackendServer.json("banner_url", "", "type", "1", "banner_goods_id", "102", "banner_path", server.url() + "files/banner-1.png"));
            banners.add(BackendServer.json("banner_url", server.page("page/banner/2", "农场介绍"), "type", "2", "banner_goods_id", "", "banner_path", server.url() + "files/banner-2.png"));
            List<Object> columns = new ArrayList<>();
            for (Map<String, Object> category : categories) {
                List<Object> list = new ArrayList<>();
                for (Product p : products.values()) {
                    if (p.categoryId.equals(category.get("id"))) {
                        list.add(productJson(p));
                    }
                }
                columns.add(BackendServer.json("column_name", category.get("category_name") + "认养", "product_list", list));
            }
            return BackendServer.json("banner", banners, "announcement", announcement, "column", columns);
        });
        server.on("getMessageList", r -> messages);
        server.on("getProductCategory", r -> categories);
        server.on("searchProduct", r -> {
            String keywords = r.param("keywords");
            String categoryId = r.param("category_id");
            List<Product> found = new ArrayList<>();
            for (Product p : products.values()) {
                if (p.name.contains(keywords) && (categoryId.isEmpty() || categoryId.equals(p.categoryId))) {
                    found.add(p);
                }
            }
            if ("1".equals(r.param("sort"))) {
                found.sort(Comparator.comparing(p -> p.monthFee));
            } else if ("2".equals(r.param("sort"))) {
                found.sort(Comparator.comparing((Product p) -> p.monthFee).reversed());
            }
            List<Object> list = new ArrayList<>();
            for (Product p : found) {
                list.add(productJson(p));
            }
            return list;
        });
    }
}
