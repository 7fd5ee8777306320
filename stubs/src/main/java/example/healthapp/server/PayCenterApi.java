/*
 * Part of the stand-in for the app's API server, which can't be had here. The pay centre's endpoints
 * that the pay modules' test screens call at their absolute https addresses (outside /api/, so routed
 * by their whole path, reached through the server's https tunnel): each opens a new order of the pay
 * centre's merchant on one channel and answers what that channel's SDK takes, Alipay's signed order
 * string (AliPayBean.payUrl, for PayTask.payV2) or WeChat's signed app-pay parameters (WechatPayBean,
 * for PayReq). A channel the merchant has not opened refuses the order. Each one works on
 * ServerState; response data uses the JSON names of the bean the app's Retrofit interface returns.
 */
package example.healthapp.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class PayCenterApi {

    private PayCenterApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("/pay-center/pay/v1/ali_app_pay", r -> aliAppPay(s));
        server.post("/pay-center/pay/v1/wechat_app_pay", r -> wechatAppPay(s));
    }

    /** AliPayBean {outTradeNo, price, account, payUrl, prePayId}; payUrl is the order string, signed. */
    static Object aliAppPay(ServerState s) throws ApiError {
        ServerState.PayChannel alipay = s.pay_center.alipay;
        ServerState.PayOrder order = open(s, "alipay", alipay, "支付宝支付暂未开通");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.out_trade_no);
        biz.addProperty("total_amount", order.price);
        biz.addProperty("seller_id", alipay.partner_id);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", alipay.app_id);
        params.put("biz_content", biz.toString());
        params.put("method", "alipay.trade.app.pay");
        params.put("timestamp", order.created_at);
        // Alipay's own app payment takes sign_type RSA2 or RSA, signed with the merchant's private
        // key, and requires the common charset and version parameters; this stub names MD5, signs
        // with the channel key instead and sends neither of those parameters.
        params.put("sign_type", "MD5");
        StringBuilder payUrl = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            payUrl.append(p.getKey()).append('=').append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        payUrl.append("sign=").append(sign(params, alipay.key));
        JsonObject bean = new JsonObject();
        bean.addProperty("outTradeNo", order.out_trade_no);
        bean.addProperty("price", order.price);
        bean.addProperty("account", s.pay_center.account);
        bean.addProperty("payUrl", payUrl.toString());
        bean.addProperty("prePayId", order.prepay_id);
        return bean;
    }

    /** WechatPayBean: the PayReq parameters, signed as WeChat checks them (appid, noncestr, package, partnerid, prepayid, timestamp). */
    static Object wechatAppPay(ServerState s) throws ApiError {
        ServerState.PayChannel wechat = s.pay_center.wechat;
        ServerState.PayOrder order = open(s, "wechat", wechat, "微信支付暂未开通");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", wechat.app_id);
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", wechat.partner_id);
        params.put("prepayid", order.prepay_id);
        params.put("timestamp", String.valueOf(s.now() / 1000));
        JsonObject bean = new JsonObject();
        bean.addProperty("account", s.pay_center.account);
        bean.addProperty("appId", wechat.app_id);
        bean.addProperty("nonceStr", params.get("noncestr"));
        bean.addProperty("outTradeNo", order.out_trade_no);
        bean.addProperty("packageStr", params.get("package"));
        bean.addProperty("partnerId", wechat.partner_id);
        bean.addProperty("paySign", sign(params, wechat.key));
        bean.addProperty("prePayId", order.prepay_id);
        bean.addProperty("price", order.price);
        bean.addProperty("timeStamp", params.get("timestamp"));
        return bean;
    }

    /** A new order of the merchant on an open channel, numbered after the pay centre's orders so far. */
    private static ServerState.PayOrder open(ServerState s, String channel, ServerState.PayChannel pay, String closed)
            throws ApiError {
        if (!pay.open) throw new ApiError("ERR_PAY_0001", closed);
        ServerState.PayOrder order = new ServerState.PayOrder();
        order.created_at = ServerState.timeText(s.now());
        order.out_trade_no = order.created_at.replaceAll("\\D", "") + String.format(Locale.ROOT, "%04d", s.pay_orders.size() + 1);
        order.channel = channel;
        order.price = s.pay_center.price;
        // A real WeChat prepay id comes from WeChat's own order call; this stub makes one up as
        // the channel name followed by the trade number and asks neither payment service for
        // anything.
        order.prepay_id = channel + order.out_trade_no;
        s.pay_orders.add(order);
        return order;
    }

    /** MD5 over "k=v&..." of the sorted parameters and "&key=" the channel's key, upper-case hex. */
    private static String sign(Map<String, String> sorted, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : sorted.entrySet()) sb.append(p.getKey()).append('=').append(p.getValue()).append('&');
        return ApiServer.md5Hex(sb.append("key=").append(key).toString());
    }
}
