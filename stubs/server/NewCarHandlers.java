// Stand-in for the app's backend: the new-car pages, from the seed's "newcar" catalogue. Callers in the app:
//   service brand                 CarTypeFragment (BrandListParams), SelectCarBrand        -> ApiBrandList (CarBrand)
//   service brand/ID/firmline     CarTypeFragment.onBrandClick, SelectCarSeries            -> ApiCarBrandRight
//   service line                  HotSaleFragment (level), CarDetailListActivity (brandId, price or level;
//                                 pageIndex, pageSize)                                     -> ApiHotSaleCarList (HotCarType)
//   service line/ID               ChexiDetailActivity, SelectCarType                       -> ApiChexiDetail
//   service line/ID/pic           CarPicGroupActivity                                      -> ApiPicGroup
//   service productpic            CarPicListActivity, CarPicDetail (lineId, picTypeId, page, pageSize) -> ApiCarPicList
//   service product/ID/overview   ChexingDetailActivity (cityName)                         -> ApiChexingDetail
//   service newcar/pic/NAME       the pictures the answers above name (small PNGs)
//   vapi newcar/third (POST)      XunShiJiaActivity, FreeDriveAndLowPrice: the dealer lead -> ApiBase
//   api newcar/save               SaveInquiryThread, SubmitThread, BuyCarWishActivity      -> ApiBase
//   api carbrand/countrylist      CountryModel (BiaozhiGridActivity)                       -> ApiCountryList
//   api carbrand/brandlist        CarBrandModel (countryid, pageindex, pagesize)           -> ApiCarBrand
//   thirdplat loadcarmodels       CarModelRequest (pageNum, pageSize)                      -> CarModelContent
// Prices are in 10,000 yuan; a price filter "A-B" keeps the series whose range meets it (B 0: no upper end).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class NewCarHandlers {

    /** Levels of the "jiaoche" (car) tab: every level but SUV and MPV. */
    static final String SUV = "suv";
    static final String MPV = "mpv";

    static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private NewCarHandlers() {
    }

    static void register(BackendServer s) {
        s.route("service", "brand", SIGNED, NewCarHandlers::brands);
        s.route("service", "brand/{id}/firmline", SIGNED, NewCarHandlers::firmLines);
        s.route("service", "line", SIGNED, NewCarHandlers::lines);
        s.route("service", "line/{id}", SIGNED, NewCarHandlers::line);
        s.route("service", "line/{id}/pic", SIGNED, NewCarHandlers::picGroups);
        s.route("service", "productpic", SIGNED, NewCarHandlers::picPage);
        s.route("service", "product/{id}/overview", SIGNED, NewCarHandlers::overview);
        s.route("service", "newcar/pic/{name}", PLAIN, NewCarHandlers::picture);
        s.route("vapi", "newcar/third", SIGNED, NewCarHandlers::third);
        s.route("api", "newcar/save", SIGNED, NewCarHandlers::save);
        s.route("api", "carbrand/countrylist", PLAIN, NewCarHandlers::countries);
        s.route("api", "carbrand/brandlist", PLAIN, NewCarHandlers::countryBrands);
        s.route("thirdplat", "loadcarmodels", PLAIN, NewCarHandlers::carModels);
    }

    // ------------------------------------------------------------------ brands and series

    /** CarBrand: every brand sorted by letter (allList) and the hot ones (hotList). */
    static Object brands(Req r) {
        List<JsonObject> all = catalogue(r, "brands");
        all.sort(Comparator.comparing(b -> Json.str(b, "sortLetter", "")));
        JsonArray allList = new JsonArray();
        JsonArray hotList = new JsonArray();
        for (JsonObject b : all) {
            JsonObject item = Json.obj("pid", b.get("pid"), "name", b.get("name"), "sortLetter", b.get("sortLetter"),
                    "icon", pic(r, "brand-" + Json.str(b, "pid", "")));
            allList.add(item);
            if (b.has("hot") && b.get("hot").getAsBoolean()) {
                hotList.add(item);
            }
        }
        return Json.ok(Json.obj("allList", allList, "hotList", hotList));
    }

    /** CarBrandRight: the series of one brand grouped by the firm that builds them. */
    static Object firmLines(Req r) {
        JsonObject brand = brand(r, r.path("id"));
        Map<String, JsonArray> firms = new LinkedHashMap<>();
        for (JsonObject s : catalogue(r, "series")) {
            if (Json.str(s, "brand", "").equals(Json.str(brand, "pid", ""))) {
                firms.computeIfAbsent(Json.str(s, "firm", ""), k -> new JsonArray())
                        .add(Json.obj("cid", s.get("cid"), "name", s.get("name"), "icon", seriesIcon(r, s)));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : firms.entrySet()) {
            list.add(Json.obj("firmName", e.getKey(), "clist", e.getValue()));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** HotCarType: one page of the series matching level, brandId and price, best sellers first. */
    static Object lines(Req r) {
        String level = r.param("level", "");
        String brandId = r.param("brandId", "");
        double[] price = priceRange(r.param("price", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : catalogue(r, "series")) {
            String l = Json.str(s, "level", "");
            boolean levelOk = level.isEmpty() || level.equals(l)
                    || ("jiaoche".equals(level) && !SUV.equals(l) && !MPV.equals(l));
            double min = s.get("minPrice").getAsDouble();
            double max = s.get("maxPrice").getAsDouble();
            boolean priceOk = price == null || (max >= price[0] && (price[1] <= 0 || min < price[1]));
            if (levelOk && priceOk && (brandId.isEmpty() || brandId.equals(Json.str(s, "brand", "")))) {
                found.add(s);
            }
        }
        found.sort((a, b) -> Json.num(b, "sales", 0) - Json.num(a, "sales", 0));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = (Math.max(1, r.intParam("pageIndex", 1)) - 1) * size;
        JsonArray clist = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject s = found.get(i);
            clist.add(Json.obj("cid", s.get("cid"), "name", s.get("name"), "icon", seriesIcon(r, s),
                    "brandName", Json.str(brand(r, Json.str(s, "brand", "")), "name", ""),
                    "price", price(s.get("minPrice").getAsDouble()) + "-" + price(s.get("maxPrice").getAsDouble()) + "万"));
        }
        return Json.ok(Json.obj("clist", clist));
    }

    /** ChexiDetailList: the series (carInfo) and its models under their headings (clist). */
    static Object line(Req r) {
        JsonObject s = series(r, r.path("id"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            groups.computeIfAbsent(Json.str(m, "group", ""), k -> new JsonArray())
                    .add(Json.obj("id", m.get("id"), "name", m.get("name"), "price", m.get("price")));
        }
        int pictures = 0;
        for (JsonElement n : s.getAsJsonArray("pics")) {
            pictures += n.getAsInt();
        }
        JsonObject carInfo = Json.obj("cid", s.get("cid"), "name", s.get("name"), "icon", seriesIcon(r, s),
                "level", s.get("levelName"), "displacement", s.get("displacement"), "gearbox", s.get("gearbox"),
                "imageCount", String.valueOf(pictures));
        return Json.ok(Json.obj("carInfo", carInfo, "clist", Json.tree(groups)));
    }

    /** CarPicGroup: per picture type its id, name, count and first six pictures. */
    static Object picGroups(Req r) {
        JsonObject s = series(r, r.path("id"));
        JsonObject result = new JsonObject();
        List<JsonObject> types = catalogue(r, "picTypes");
        for (int t = 0; t < types.size(); t++) {
            JsonObject type = types.get(t);
            int num = s.getAsJsonArray("pics").get(t).getAsInt();
            result.add(Json.str(type, "key", ""), Json.obj("typeId", type.get("typeId"), "name", type.get("name"),
                    "num", num, "list", pictures(r, s, t, 0, Math.min(num, 6))));
        }
        return Json.ok(result);
    }

    /** CarPicList: page "page" (from 1) of "pageSize" pictures of one type of a series; empty past the end. */
    static Object picPage(Req r) {
        JsonObject s = series(r, r.require("lineId"));
        String typeId = r.require("picTypeId");
        List<JsonObject> types = catalogue(r, "picTypes");
        int t = -1;
        for (int i = 0; i < types.size(); i++) {
            if (typeId.equals(Json.str(types.get(i), "typeId", ""))) {
                t = i;
            }
        }
        if (t < 0) {
            throw new ApiError(1, "没有这个图片类型");
        }
        int num = s.getAsJsonArray("pics").get(t).getAsInt();
        int size = Math.max(1, r.intParam("pageSize", 30));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        return Json.ok(Json.obj("picList", pictures(r, s, t, from, Math.min(num, from + size))));
    }

    /** ChexingDetailList: one model and the dealers of its brand in the city "cityName". */
    static Object overview(Req r) {
        String id = r.path("id");
        String city = r.param("cityName", "");
        for (JsonObject s : catalogue(r, "series")) {
            for (JsonElement e : s.getAsJsonArray("models")) {
                JsonObject m = e.getAsJsonObject();
                if (!id.equals(Json.str(m, "id", ""))) {
                    continue;
                }
                JsonArray dealers = new JsonArray();
                for (JsonObject d : catalogue(r, "dealers")) {
                    if (city.equals(Json.str(d, "city", "")) && d.getAsJsonArray("brands").contains(s.get("brand"))) {
                        dealers.add(Json.obj("franchiserType", d.get("franchiserType"), "name", d.get("name"),
                                "address", d.get("address"), "tel", d.get("tel"), "price", m.get("price")));
                    }
                }
                JsonObject carInfo = Json.obj("carTypeName", m.get("name"), "icon", seriesIcon(r, s),
                        "level", s.get("levelName"), "displacement", s.get("displacement"), "gearbox", s.get("gearbox"));
                return Json.ok(Json.obj("carInfo", carInfo, "franchiser", dealers));
            }
        }
        throw new ApiError(1, "没有这个车型");
    }

    // ------------------------------------------------------------------ leads

    /**
     * A lead for the dealers: type "1" asks about series zid, "0" about model zid; orderType 1 the lowest
     * price, 2 a test drive. Refused without a name, with a wrong mobile or an unknown car.
     */
    static Object third(Req r) {
        String zid = r.require("zid");
        boolean series = "1".equals(r.param("type"));
        if (series ? findSeries(r, zid) == null : findModel(r, zid) == null) {
            throw new ApiError(1, "没有这个车型");
        }
        lead(r, "third", r.require("userName"), r.require("phone"));
        return Json.ok(Json.obj("orderType", r.param("orderType", "1")));
    }

    /** The lead's copy for the sales list (also a wish of the wish list, type 2): name, phone, series chexi. */
    static Object save(Req r) {
        r.require("chexi");
        int n = lead(r, "save", r.require("name"), r.require("phone"));
        return Json.ok(Json.obj("id", n));
    }

    private static int lead(Req r, String kind, String name, String phone) {
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiError(1, "手机号码有误");
        }
        Map<String, String> lead = new LinkedHashMap<>(r.params());
        lead.remove("sign");
        lead.put("kind", kind);
        return r.store().addCarLead(lead);
    }

    // ------------------------------------------------------------------ countries, brand grid, car models

    static Object countries(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : catalogue(r, "countries")) {
            list.add(Json.obj("id", c.get("id"), "name", c.get("name"), "imageurl", pic(r, "country-" + Json.str(c, "id", ""))));
        }
        return Json.ok(Json.obj("countrylist", list));
    }

    /** CarBrandList: page "pageindex" (from 1) of the brands of country "countryid". */
    static Object countryBrands(Req r) {
        String country = r.require("countryid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : catalogue(r, "brands")) {
            if (country.equals(Json.str(b, "country", ""))) {
                found.add(b);
            }
        }
        int size = Math.max(1, r.intParam("pagesize", 20));
        int from = (Math.max(1, r.intParam("pageindex", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject b = found.get(i);
            list.add(Json.obj("id", b.get("pid"), "brandname", b.get("name"), "imageurl", pic(r, "brand-" + Json.str(b, "pid", ""))));
        }
        return Json.ok(Json.obj("brandlist", list));
    }

    /** CarModelContent: page "pageNum" (from 1) of the car-model galleries; past the end code 1 "no data". */
    static Object carModels(Req r) {
        List<JsonObject> all = catalogue(r, "carModels");
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
        if (from >= all.size()) {
            return Json.fail(1, "no data");
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject m = all.get(i);
            JsonArray imgurls = new JsonArray();
            for (int p = 0; p < Json.num(m, "pictures", 0); p++) {
                imgurls.add(Json.obj("imgurl", pic(r, "model-" + i + "-" + p)));
            }
            list.add(Json.obj("title", m.get("title"), "time", m.get("time"), "detail", m.get("detail"),
                    "titleimg", pic(r, "model-" + i + "-0"), "imgurls", imgurls));
        }
        return Json.ok(list);
    }

    /** A small PNG of one colour (from the name) for any picture the answers name. */
    static Object picture(Req r) throws IOException {
        String name = r.path("name");
        BufferedImage image = new BufferedImage(24, 18, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new BackendServer.Raw("image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> catalogue(Req r, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = r.store().object("newcar").getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject brand(Req r, String pid) {
        for (JsonObject b : catalogue(r, "brands")) {
            if (Json.str(b, "pid", "").equals(pid)) {
                return b;
            }
        }
        throw new ApiError(1, "没有这个品牌");
    }

    private static JsonObject findSeries(Req r, String cid) {
        for (JsonObject s : catalogue(r, "series")) {
            if (Json.str(s, "cid", "").equals(cid)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject series(Req r, String cid) {
        JsonObject s = findSeries(r, cid);
        if (s == null) {
            throw new ApiError(1, "没有这个车系");
        }
        return s;
    }

    private static JsonObject findModel(Req r, String id) {
        for (JsonObject s : catalogue(r, "series")) {
            for (JsonElement e : s.getAsJsonArray("models")) {
                if (id.equals(Json.str(e.getAsJsonObject(), "id", ""))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** "A-B" in 10,000 yuan as {A, B} (B 0: no upper end), or null when absent or malformed. */
    private static double[] priceRange(String price) {
        String[] parts = price.split("-");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String price(double p) {
        return p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    /** Pictures from..to-1 of picture type t of a series; list-size URLs (240x180, the viewer asks 800x600). */
    private static JsonArray pictures(Req r, JsonObject s, int t, int from, int to) {
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(pic(r, "line-" + Json.str(s, "cid", "") + "-" + t + "-" + i + "_240x180"));
        }
        return list;
    }

    private static String seriesIcon(Req r, JsonObject s) {
        return pic(r, "line-" + Json.str(s, "cid", "") + "_240x180");
    }

    private static String pic(Req r, String name) {
        return r.baseUrl() + "/service/newcar/pic/" + name + ".png";
    }
}
