// Stand-in for the app's backend: the VIP purchase calls, the VIP course position and the VIP web
// page. VIP is never granted here: an order is made and can be cancelled, but nothing pays it, and
// the VIP check (StartHandlers.vipCheck) answers unpaid. Callers in the app:
//   api vip/voucherprice  VipPayApi.requestVoucherPrice (GetVIPActivity, VoucherApplyListener)
//                         userid, imei, voucherCode                                   -> VIPGetPrice
//   api vip/paychannel    VipPayApi.requestPayChannel (GetVIPActivity.getPayChannelInfo): type,
//                         userid, couponid, imei, tradetype, phonenum, kemu, token    -> VIPGetPayChannelInfo
//   api vip/cancelorder   VipPayApi.cancel (GetVIPActivity.cancelPay): orderid        -> ApiBase
//   api vip/course/synch  ChapterRequest.fetchChapter (VIPActivity, ChapterNextClickListener):
//                         userid, carType, subjectType, phraseid, chapterid           -> ChapterPhrase
//   api vip/web/notopenvip  the VIP introduction page (VIPNotOpenActivity's WebView)  -> HTML
// Prices, the launch discount and the voucher codes come from the seed's "vip" block.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Locale;

import static server.BackendServer.PLAIN;

final class VipHandlers {

    /** The pay token's salt (GetVIPActivity: digest of userid + salt). */
    static final String PAY_SALT = "YOUR_PAY_SALT";

    static final int CODE_BAD_TOKEN = 2001;
    static final int CODE_NO_ORDER = 2002;

    private VipHandlers() {
    }

    static void register(BackendServer s) {
        s.route("api", "vip/voucherprice", PLAIN, VipHandlers::voucherPrice);
        s.route("api", "vip/paychannel", PLAIN, VipHandlers::payChannel);
        s.route("api", "vip/cancelorder", PLAIN, VipHandlers::cancelOrder);
        s.route("api", "vip/course/synch", PLAIN, VipHandlers::courseSynch);
        s.route("api", "vip/web/notopenvip", PLAIN, VipHandlers::notOpenPage);
    }

    /**
     * VIPGetPrice: the price and launch discount; with a voucherCode also its state (voustatus 1
     * valid with its value in vouprice, 2 expired, 0 unknown). The membership would run from today
     * for the seed's validDays; vipstatus is 0, as nobody is VIP here.
     */
    static Object voucherPrice(Req r) {
        JsonObject vip = r.store().object("vip");
        String code = r.param("voucherCode", "");
        JsonObject voucher = voucher(vip, code);
        int status = 0;
        int value = 0;
        String desc = Json.str(vip, "discountDesc", "");
        if (voucher != null) {
            boolean expired = LocalDate.parse(Json.str(voucher, "expires", "1970-01-01")).isBefore(LocalDate.now());
            status = expired ? 2 : 1;
            value = expired ? 0 : Json.num(voucher, "value", 0);
            desc = expired ? desc : "优惠码抵扣" + value + "元";
        }
        LocalDate today = LocalDate.now();
        return Json.ok(Json.obj("oriprice", Json.num(vip, "price", 0), "disvalue", Json.num(vip, "discount", 0),
                "vouprice", value, "voustatus", status, "desc", desc,
                "isenable", vip.has("vouchers") && vip.getAsJsonArray("vouchers").size() > 0 ? 1 : 0,
                "vipstatus", 0, "begintime", today.toString(),
                "endtime", today.plusDays(Json.num(vip, "validDays", 365)).toString()));
    }

    /**
     * VIPGetPayChannelInfo for a signed-in user whose token is right: a new unpaid order at the
     * price less the discount and a valid coupon, and the Alipay order string to pay it with.
     */
    static Object payChannel(Req r) {
        String userId = r.userId();
        if (userId == null || r.store().user(userId) == null) {
            throw new ApiError(StartHandlers.CODE_NO_USER, "请先登录");
        }
        if (!BackendServer.md5(userId + PAY_SALT).equals(r.param("token", ""))) {
            throw new ApiError(CODE_BAD_TOKEN, "支付校验失败");
        }
        if (!"ali".equals(r.param("type", ""))) {
            throw new ApiError(1000, "不支持的支付方式");
        }
        JsonObject vip = r.store().object("vip");
        String coupon = r.param("couponid", "");
        JsonObject voucher = voucher(vip, coupon);
        float price = Json.num(vip, "price", 0) - Json.num(vip, "discount", 0);
        if (voucher != null && !LocalDate.parse(Json.str(voucher, "expires", "1970-01-01")).isBefore(LocalDate.now())) {
            price -= Json.num(voucher, "value", 0);
        }
        Store.VipOrder order = r.store().createVipOrder(userId, r.intParam("kemu", 1), Math.max(price, 0), coupon);
        String payInfo = "partner=\"quameto\"&seller_id=\"pay@quameto.example\"&out_trade_no=\"" + order.id
                + "\"&subject=\"驾考VIP会员\"&body=\"科目" + order.kemu + "VIP\"&total_fee=\""
                + String.format(Locale.ROOT, "%.2f", order.price) + "\"&service=\"mobile.securitypay.pay\"";
        return Json.ok(Json.obj("out_trade_no", order.id, "payinfo", payInfo));
    }

    /** Cancels the unpaid order orderid. */
    static Object cancelOrder(Req r) {
        if (!r.store().cancelVipOrder(r.require("orderid"))) {
            throw new ApiError(CODE_NO_ORDER, "订单不存在或不可取消");
        }
        return Json.ok(null);
    }

    /**
     * ChapterPhrase: the user's furthest VIP course position of the car type and subject, after
     * taking in the one reported (phraseid from 1, chapterid).
     */
    static Object courseSynch(Req r) {
        String userId = r.userId();
        if (userId == null) {
            throw new ApiError(StartHandlers.CODE_NO_USER, "请先登录");
        }
        int[] held = r.store().syncVipCourse(userId + "/" + r.param("carType", "0") + "/" + r.param("subjectType", "1"),
                r.intParam("phraseid", 0), r.intParam("chapterid", 0));
        return Json.ok(Json.obj("phraseid", held[0], "chapterid", held[1]));
    }

    /** The VIP introduction page with the seed's price and what membership includes. */
    static Object notOpenPage(Req r) {
        JsonObject vip = r.store().object("vip");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>驾考VIP</title></head><body>"
                + "<h2>驾考VIP会员</h2><ul>");
        for (JsonElement e : vip.has("features") ? vip.getAsJsonArray("features") : new JsonArray()) {
            html.append("<li>").append(e.getAsString()).append("</li>");
        }
        html.append("</ul><p>原价").append(Json.num(vip, "price", 0)).append("元，")
                .append(Json.str(vip, "discountDesc", "")).append("</p></body></html>");
        return new BackendServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject voucher(JsonObject vip, String code) {
        if (code == null || code.isEmpty() || !vip.has("vouchers")) {
            return null;
        }
        for (JsonElement e : vip.getAsJsonArray("vouchers")) {
            if (code.trim().equalsIgnoreCase(Json.str(e.getAsJsonObject(), "code", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
