/*
 * Keeps farm dynamics newest first, with ids from a counter, and keeps the live-room comments.
 * register seeds eight dynamics: one for farm "2" and seven posted by the farm. dynamicList
 * filters by farm_id and shows five per page, and marks a dynamic deletable only for its author; a
 * page past the last gives an empty list. Comments may reply to an existing comment id, and only
 * the author can delete a dynamic. The live viewer number is 100 plus the count of live comments.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The farm: its dynamics with images and comments, paged newest first, and its live room with
 * viewers and comments.
 */
public class Farm {
    static final int PAGE_SIZE = 5;
    static final String FARM_ID = "1";

    static class Dynamic {
        final String id;
        final String farmId;
        final String authorUid;
        final String nickname;
        final String content;
        final List<String> images;
        final List<Map<String, Object>> comments = new ArrayList<>();

        Dynamic(String id, String farmId, String authorUid, String nickname, String content, List<String> images) {
            this.id = id;
            this.farmId = farmId;
            this.authorUid = authorUid;
            this.nickname = nickname;
            this.content = content;
            this.images = images;
        }
    }

    private final BackendServer server;
    private final List<Dynamic> dynamics = new ArrayList<>();
    private final List<Map<String, Object>> liveComments = new ArrayList<>();
    private int nextId = 1;
    private int nextCommentId = 1;

    Farm(BackendServer server) {
        this.server = server;
    }

    /**
     * A dynamic posted to the farm; by a user's phone, or by the farm when phone is null.
     */
    public String post(String phone, String content, int imageCount) {
        synchronized (server) {
            return post(FARM_ID, phone, content, imageCount);
        }
    }

    private String post(String farmId, String phone, String content, int imageCount) {
        Accounts.Account author = phone == null ? null : server.accounts.byPhone(phone);
        List<String> images = new ArrayList<>();
        String id = String.valueOf(nextId++);
        for (int i = 0; i < imageCount; i++) {
            images.add(server.url() + "files/dynamic-" + id + "-" + i + ".png");
        }
        dynamics.add(0, new Dynamic(id, farmId, author == null ? "" : author.uid, author == null ? "示例农场" : author.nickname, content, images));
        return id;
    }

    private Dynamic dynamic(String id) {
        for (Dynamic d : dynamics) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new BackendServer.Fail("动态不存在");
    }

    void register() {
        post("2", null, "邻家农场的果园开花了", 0);
        for (int i = 1; i <= 7; i++) {
            post(null, "农场日记第" + i + "天：今天的羊群很精神", i % 3);
        }
        server.on("farmInfo", r -> BackendServer.json("farm_id", FARM_ID, "farm_name", "示例农场", "product_id", "1",
                "video_url", server.url() + "live/farm-1.m3u8", "cover_path", server.url() + "files/live-cover.png"));
        server.on("dynamicList", r -> {
            Accounts.Account viewer = r.viewer();
            List<Dynamic> shown = new ArrayList<>();
            for (Dynamic d : dynamics) {
                if (r.param("farm_id").isEmpty() || r.param("farm_id").equals(d.farmId)) {
                    shown.add(d);
                }
            }
            int page = Math.max(1, Integer.parseInt(r.param("page").isEmpty() ? "1" : r.param("page")));
            int totalPage = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shown.size(), page * PAGE_SIZE); i++) {
                Dynamic d = shown.get(i);
                boolean own = viewer != null && viewer.uid.equals(d.authorUid);
                list.add(BackendServer.json("id", d.id, "avatar_path", server.url() + "files/avatar-" + d.authorUid + ".png", "nickname", d.nickname,
                        "created_at", "2026-12-" + (10 + Integer.parseInt(d.id) % 20) + " 08:00", "content", d.content, "is_delete", own ? "1" : "0",
                        "image_path", d.images, "comments_list", d.comments));
            }
            return BackendServer.json("currentPage", page, "totalPage", totalPage, "list", list);
        });
        server.on("dynamicComment", r -> {
            Accounts.Account account = r.account();
            Dynamic d = dynamic(r.required("dynamic_id", "动态不存在"));
            String text = r.required("content_text", "请输入内容");
            String reply = "";
            for (Map<String, Object> c : d.comments) {
                if (c.get("id").equals(r.param("comment_id"))) {
                    reply = (String) c.get("nickname");
                }
            }
            if (!r.param("comment_id").isEmpty() && reply.isEmpty()) {
                throw new BackendServer.Fail("评论不存在");
            }
            d.comments.add(BackendServer.json("id", String.valueOf(nextCommentId++), "nickname", account.nickname, "content_text", text, "reply_nickname", reply));
            return null;
        });
        server.on("dynamicDelete", r -> {
            Accounts.Account account = r.account();
            Dynamic d = dynamic(r.required("dynamic_id", "动态不存在"));
            if (!account.uid.equals(d.authorUid)) {
                throw new BackendServer.Fail("只能删除自己的动态");
            }
            dynamics.remove(d);
            return null;
        });
        server.on("liveCommentList", r -> BackendServer.json("number", String.valueOf(100 + liveComments.size()), "list", liveComments));
        server.on("liveComment", r -> {
            Accounts.Account account = r.account();
            liveComments.add(BackendServer.json("nickname", account.nickname, "comment_text", r.required("comment_text", "请输入内容")));
            return null;
        });
    }
}
