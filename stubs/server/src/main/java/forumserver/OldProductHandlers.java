/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the older app's product-review
 * pages (config/Constants.java URL_PRODUCT_*, v3_1_7/productreview/...php), answering the JSON that
 * the productreview screens read with Gson (model.product.*, model.GlobalErrorMsg {statu, msg}):
 * categories, product lists (by type, popular, highlighted), details and specification, members'
 * reviews with agree/disagree votes, quotations, and what members save (a review, a quotation, a
 * complaint). All from the store's product additions.
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OldProductHandlers extends OldApiHandlers {
    /** Products per list page. */
    static final int PER_PAGE = 10;
    static final String[] RECOMMEND = {"Strongly not recommend", "Not recommend", "Neutral", "Recommend", "Highly recommend"};

    OldProductHandlers(ForumServer server) {
        super(server);
    }

    /** product_type.php: {"statu":1,"list":[{type, icon, data_list:[{type_id, type_name}]}]}. */
    Reply categories(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.ProductCategory category : store.productCategories) {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<String, String> type : category.types.entrySet()) {
                types.add(Reply.obj("type_id", type.getKey(), "type_name", type.getValue()));
            }
            list.add(Reply.obj("type", category.name, "icon", "", "data_list", types));
        }
        return Reply.json(Reply.obj("statu", 1, "list", list));
    }

    /**
     * product_list.php?type_id=&page= (or act=popular: most viewed first; act=attention: the highlighted
     * ones): {"statu":1,"msg":"","current":page,"total":pages,"list":[product]}; an unknown type is statu 0.
     */
    Reply list(Request request) {
        String act = request.param("act", "");
        String typeId = request.param("type_id", "");
        List<ForumStore.Product> found = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.Product product : store.products.values()) {
                if (act.equals("popular") || (act.equals("attention") && product.highlight)
                        || (act.isEmpty() && product.typeId.equals(typeId))) {
                    found.add(product);
                }
            }
        }
        if (act.isEmpty() && found.isEmpty() && !knownType(typeId)) {
            return Reply.json(Reply.obj("statu", 0, "msg", "No such category", "current", 0, "total", 0,
                    "list", new ArrayList<>()));
        }
        if (act.equals("popular")) {
            found.sort((a, b) -> b.views - a.views);
        }
        int page = Math.max(1, parse(request.param("page"), 1));
        int total = Math.max(1, (found.size() + PER_PAGE - 1) / PER_PAGE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i < found.size() && i < page * PER_PAGE; i++) {
            rows.add(productRow(found.get(i)));
        }
        return Reply.json(Reply.obj("statu", 1, "msg", "", "current", page, "total", total, "list", rows));
    }

    private boolean knownType(String typeId) {
        for (ForumStore.ProductCategory category : store.productCategories) {
            if (category.types.containsKey(typeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * product_show.php?pro_id=&act=details: the product as a one-row list (and one view more);
     * act=specification: {"list":[{"specification":..}]}.
     */
    Reply show(Request request) {
        ForumStore.Product product = store.products.get(parse(request.param("pro_id"), 0));
        if (product == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "No such product", "list", new ArrayList<>()));
        }
        if ("specification".equals(request.param("act"))) {
            return Reply.json(Reply.obj("list", List.of(Reply.obj("specification", product.specification))));
        }
        synchronized (store) {
            product.views++;
        }
        return Reply.json(Reply.obj("statu", 1, "msg", "", "current", 1, "total", 1, "list", List.of(productRow(product))));
    }

    /** product_show_experience.php?pro_id=&page=&pagesize=: {"current","total","list":[review]}, newest first. */
    Reply reviews(Request request) {
        int productId = parse(request.param("pro_id"), 0);
        List<ForumStore.ProductReview> found = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.ProductReview review : store.productReviews) {
                if (review.productId == productId) {
                    found.add(0, review);
                }
            }
        }
        ForumStore.Product product = store.products.get(productId);
        int page = Math.max(1, parse(request.param("page"), 1));
        int size = Math.max(1, parse(request.param("pagesize"), PER_PAGE));
        int total = Math.max(1, (found.size() + size - 1) / size);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            ForumStore.ProductReview review = found.get(i);
            int agree = 0;
            int disagree = 0;
            synchronized (store) {
                for (boolean vote : review.votes.values()) {
                    if (vote) {
                        agree++;
                    } else {
                        disagree++;
                    }
                }
            }
            rows.add(Reply.obj("uid", String.valueOf(review.uid), "uname", review.uname, "icon", "",
                    "name", product == null ? "" : product.name, "time", date(review.dateline),
                    "product_time", review.useMonths / 12 + " years " + review.useMonths % 12 + " months",
                    "recommend", RECOMMEND[Math.max(0, Math.min(4, review.commLevel))], "opinion", review.content,
                    "shape_level", review.shapeLevel, "fun_level", review.funLevel, "action_level", review.actionLevel,
                    "eff_level", review.effLevel, "userComment", agree + "/" + disagree, "commentId", review.id));
        }
        return Reply.json(Reply.obj("current", page, "total", total, "list", rows));
    }

    /** product_com_like.php?pro_id=&uid=&commentId=&likeStatus=agree|disagree: the member's vote on a review (a new vote replaces theirs). */
    Reply vote(Request request) {
        ForumStore.User user = member(request);
        if (user == null) {
            return result(0, "Please log in");
        }
        int id = parse(request.param("commentId"), 0);
        synchronized (store) {
            for (ForumStore.ProductReview review : store.productReviews) {
                if (review.id == id) {
                    review.votes.put(user.uid, "agree".equals(request.param("likeStatus")));
                    return result(1, "Thanks for your vote");
                }
            }
        }
        return result(0, "No such review");
    }

    /** product_quota_list.php: {"area":[{name, list:[district]}], "price":[range]}, the quotation filters. */
    Reply quotationFilters(Request request) {
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Map.Entry<String, List<String>> area : store.productAreas.entrySet()) {
            areas.add(Reply.obj("name", area.getKey(), "list", area.getValue()));
        }
        return Reply.json(Reply.obj("area", areas, "price", store.productPriceRanges));
    }

    /**
     * product_show_quota.php?pro_id=&area=&price=&page=&pagesize=: {"current","total","list":[quotation]},
     * newest first; area (an area or district name) and price (an index of the price ranges, 0 = any) filter.
     */
    Reply quotations(Request request) {
        int productId = parse(request.param("pro_id"), 0);
        String area = request.param("area", "");
        int range = parse(request.param("price"), 0);
        List<String> districts = store.productAreas.get(area);
        double low = 0;
        double high = Double.MAX_VALUE;
        if (range > 0 && range < store.productPriceRanges.size()) {
            String[] bounds = store.productPriceRanges.get(range).split("-");
            low = Double.parseDouble(bounds[0]);
            high = Double.parseDouble(bounds[1]);
        }
        List<ForumStore.ProductQuotation> found = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.ProductQuotation quotation : store.productQuotations) {
                double price = parseDouble(quotation.price);
                boolean inArea = area.isEmpty() || !store.productAreas.containsKey(area) && area.equals(quotation.region)
                        || districts != null && districts.contains(quotation.region);
                if (quotation.productId == productId && inArea && price >= low && price <= high) {
                    found.add(0, quotation);
                }
            }
        }
        int page = Math.max(1, parse(request.param("page"), 1));
        int size = Math.max(1, parse(request.param("pagesize"), PER_PAGE));
        int total = Math.max(1, (found.size() + size - 1) / size);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            ForumStore.ProductQuotation quotation = found.get(i);
            rows.add(Reply.obj("seller", quotation.seller, "region", quotation.region, "address", quotation.address,
                    "price", quotation.price, "remark", quotation.remark, "uname", quotation.uname,
                    "time", date(quotation.dateline)));
        }
        return Reply.json(Reply.obj("current", page, "total", total, "list", rows));
    }

    /**
     * product_save.php, a member's act: quota (pro_id, seller, region, address, price, remark), experience
     * (pro_id, use_time in months, comm/shape/fun/action/eff_level, content) or complaint (comment_id,
     * content): {"statu":1|0,"msg":..}.
     */
    Reply save(Request request) {
        ForumStore.User user = member(request);
        if (user == null) {
            return result(0, "Please log in");
        }
        String act = request.param("act", "");
        if (act.equals("complaint")) {
            int id = parse(request.param("comment_id"), 0);
            synchronized (store) {
                for (ForumStore.ProductReview review : store.productReviews) {
                    if (review.id == id) {
                        review.complaints.add(request.param("content", ""));
                        return result(1, "Your complaint was sent");
                    }
                }
            }
            return result(0, "No such review");
        }
        int productId = parse(request.param("pro_id"), 0);
        if (!store.products.containsKey(productId)) {
            return result(0, "No such product");
        }
        if (act.equals("quota")) {
            if (request.param("seller", "").isEmpty() || request.param("price", "").isEmpty()) {
                return result(0, "Please fill in all fields");
            }
            store.addProductQuotation(productId, user.username, request.param("seller"), request.param("region", ""),
                    request.param("address", ""), request.param("price"), request.param("remark", ""));
            return result(1, "Your quotation was saved");
        }
        if (act.equals("experience")) {
            int[] levels = {parse(request.param("comm_level"), 0), parse(request.param("shape_level"), 0),
                    parse(request.param("fun_level"), 0), parse(request.param("action_level"), 0),
                    parse(request.param("eff_level"), 0)};
            store.addProductReview(productId, user.uid, user.username, parse(request.param("use_time"), 0), levels,
                    request.param("content", ""));
            return result(1, "Your review was saved");
        }
        return result(0, "Unknown action");
    }

    /** The logged-in member a write names by "uid" (the screens send no uid when nobody is logged in). */
    private ForumStore.User member(Request request) {
        return store.users.get(parse(request.param("uid"), 0));
    }

    private static Reply result(int statu, String msg) {
        return Reply.json(Reply.obj("statu", statu, "msg", msg));
    }

    /** A product as the lists and the details read it; its levels are its reviews' means. */
    private Map<String, Object> productRow(ForumStore.Product product) {
        float[] sums = new float[5];
        int count = 0;
        synchronized (store) {
            for (ForumStore.ProductReview review : store.productReviews) {
                if (review.productId == product.id) {
                    count++;
                    sums[0] += review.commLevel;
                    sums[1] += review.shapeLevel;
                    sums[2] += review.funLevel;
                    sums[3] += review.actionLevel;
                    sums[4] += review.effLevel;
                }
            }
        }
        float[] means = new float[5];
        float score = 0;
        for (int i = 0; i < 5; i++) {
            means[i] = count == 0 ? 0 : sums[i] / count;
            score += means[i] / 5;
        }
        return Reply.obj("id", String.valueOf(product.id), "name", product.name, "brand", product.brand, "icon", "",
                "price", product.price, "score", String.format(Locale.ROOT, "%.1f", score), "time", product.time,
                "url", "", "icons", new ArrayList<>(), "comm_level", means[0], "shape", means[1],
                "function", means[2], "operational", means[3], "efficient", means[4]);
    }

    private static String date(long dateline) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(dateline * 1000));
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
