// Stand-in for the app's backend: a small table-driven HTTP server on 127.0.0.1 with in-memory state and seed.json reference data.
package backendstub;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;

/**
 * Each request is answered from ROUTES, one "[METHOD:]path op [collection] [opt=value ...]" a line
 * (a path suffix /{id} selects the parent line). Paths not listed answer seed.json "fixed"[path] or
 * an empty success. A collection is the user's own posted records (newest first) plus the seed's
 * shared "data" list. Only sign-in paths (OPEN) work without a Bearer token; the rest answer 2001.
 * Ops: arr/rec/dat/lst a list as a bare array, {records}, {data} or {list}; get one record; add,
 * put, sav (put with id, else add), del; cnt counts; perm sub-account menus; bound plate check;
 * pay/vip/no/settle refuse (9999/3000), pay with a collection keeps the unpaid order there (m= moves the posted
 * fields, so a template's $id field names the order itself); sms, login, bind, user, me, acct (opens the e-wallet sub-account),
 * logout, phone, upl, upls; fld the user's field named in the collection slot; none "1" while the user has
 * no record in coll, else "0"; sum records grouped by=field,... with add=from>to,... summed; stat buyer order
 * statistics. A seed "roles" entry gives the account signed in with that phone its "user" fields and its own
 * records of each collection it names.
 * Options: k=param/param[:field] key (field id by default); f=param[:field],... equal when sent;
 * w=field:v/v; q=param[:field] contains; of=coll ids in coll; m=from>to,... copies (id moves);
 * each=param a record per element; own the user's records only; u=field upsert; one=field only touched records keep "1";
 * set=field:v,...; tog=field flips 1/0; ret=id|val|rec (put: rec); max=n own records, then 3000;
 * req=param else "余额不足请充值"; vipif=param sent, then 3000; fav=coll sets isFavorite; rng=field within
 * statisticalType (1 today, 2 yesterday, 3 this month, 4 last month) or startTime..endTime;
 * in=name wraps the record; nest=param appends a reply; plate keeps the plate history;
 * sms=param sends a code to that phone first; code=field the posted code must be the one sent to the record's phone.
 * card answers the card lookup (ccdcapi.alipay.com) from seed.json "cardBins"; wdbind/wdactive/wdcard the cash-out card.
 */
public class BackendStub implements AutoCloseable {
    static final String ROUTES = """
/facility/auth/add add devices u=deviceToken
/facility/auth/edit del devices k=loginFacilityId
/facility/auth/selectPage arr devices
/login/authMobile login
/active/attractNewPeople me m=invitation_code>invitation_code set=is_first:0
/login/dunOneClickLogin no
/login/oneClickLogin no
/login/wechatLogin no
/login/sendAuthNum sms
/ZjLoan/sendAuthNum sms
/manage/userInfo/app/bindPhone bind
/manage/userInfo/logOut logout
/manage/userInfo/updateMobile phone
/manage/userInfo/updateUserName me m=userName>user_name
/manage/userInfo/uploadHeadImg upl head
/v1/manage/user/info user
/subAccount/add add subs
/subAccount/delete del subs k=subAccountId
/subAccount/selectFactoryList arr customers
/subAccount/selectPage rec subs
/subAccount/selectSubAccountCount cnt subs
/subAccount/selectSubAccountList arr subs
/subAccount/updateIsShowAmount put subs k=subAccountId
/subAccount/updateStatus put subs k=subAccountId tog=status
/subMenu/list arr menus
/subUserMenu perm menus
/subUserMenu/getUserMenuList perm menus
/business/subAccount/add add bsubs
/business/subAccount/delete del bsubs k=subAccountId
/business/subAccount/selectPage rec bsubs
/business/subAccount/selectSubAccountCount cnt bsubs
/business/subAccount/updateIsShowAmount put bsubs k=subAccountId
/business/subAccount/updateStatus put bsubs k=subAccountId tog=status
/business/subMenu/list arr bmenus
/business/subUserMenu perm bmenus
/business/subUserMenu/getUserMenuList perm bmenus
/v1/app/my/findCustomerByUserid arr customers
/v1/manage/user/shareOrder arr customers
/v1/manage/user/userInfo lst customers
/v1/manage/user/customers arr cvos f=factoryId
/v1/customer/factory/list arr customers
/v1/customer/balance/balance arr balances
/v1/app/factory/factory arr customers
/trends/userConsume arr customers
/business/order/selectFactoryByOrder arr customers
/app/assigned/get get dispatch k=assigned_id
/app/assigned/info get dispatch k=value:no
/app/assigned/receipt put dispatch k=value:no set=status:2
/tesco/order/dispatchOrders add dispatch ret=val
/tesco/order/cancelDispatchOrder put dispatch k=assignedId set=status:-1
/tesco/order/reDispatchOrder put dispatch k=assignedId set=status:1
/tesco/order/driverTakesOrders put dispatch k=id set=status:2
/tesco/orderList/queryDispatchList rec dispatch
/tesco/orderList/queryTakeOrders rec dispatch w=status:2
/app/order/settle settle
/app/order/updateplatenumber put orders k=order_id m=plate_number>plateNumber
/app/printing/get get orders k=order_id in=order
/tesco/order/customerOrders add orders each=plateNumber req=customerId plate
/tesco/order/saveCancelOrders put orders k=id
/tesco/orderList/queryOrderByOrderId get orders k=id
/tesco/orderList/queryPullMaterialList dat orders w=status:1 f=factoryId
/tesco/orderList/querySettleAccountsList dat orders w=status:2 f=factoryId
/tesco/orderList/queryCompleteList dat orders w=status:3 f=factoryId,stoneId q=plateNumber vipif=startWeight
/tesco/orderList/queryQrCodeOrderList arr orders w=status:1/2 f=factoryId
/tesco/orderList/lanTianQueryQrCodeOrderList arr orders w=status:1/2 f=factoryId
/tesco/orderList/orderSummaryList arr orders w=status:3 f=factoryId
/qrCode/syncQrCode put orders k=orderNo:orderNo ret=rec
/qrCode/findFactory get factories k=laneQr:laneQr m=loadRadius>distance
/orderNote/getOrderNote get notes k=order_no:order_no
/orderNote/updateOrderNote add notes u=order_no
/history/plateNumber del plates k=historyPlateNumberId
/history/plateNumber/list arr plates
/salesOrder/getOrderStone arr stones f=factoryId q=stoneName:name
/purchase/order/getPurchaseOrderFactory arr factories
/purchase/order/purchaseOrder add purchases
/stone/stoneScreen arr stones f=factoryId
/stone/customerStoneList arr stones f=factoryId
/factory/findStone arr stones f=factoryId
/factory/findHotFactory arr factories
/factory/findMoreFactory arr factories q=facName
/factory/detail get factories k=factoryId fav=favf
/factory/findPreNumByFacId get factories k=factoryId
/factory/findFactoryNotice arr fnotices f=factoryId
/factory/addFactoryComment add fcomments nest=topId
/factory/findFactoryComment rec fcomments f=factoryId
/stone/addStoneComment add scomments nest=topId
/stone/findStoneComment rec scomments f=stoneId
/stone/detail get stones k=stoneId fav=favs
/home/search/hot arr hotsearch
/home/search/stone dat stones q=name
/myFavorite/count cnt favoriteFactoryCount=favf,favoriteStoneCount=favs,myCar=trucks
/myFavorite/factory arr factories of=favf
/myFavorite/factory/add add favf m=factoryId>id u=id
/myFavorite/factory/cancel del favf k=factoryIds/factoryId
/myFavorite/stone arr stones of=favs
/myFavorite/stone/add add favs m=stoneId>id u=id
/myFavorite/stone/cancel del favs k=stoneIds/stoneId
/customer_truck/addTruck add trucks each=plateNumbers m=plateNumbers>plateNumber max=5
/customer_truck/addTruckList add trucks each=list m=plateNumbers>plateNumber max=5
/customer_truck/delete del trucks k=id
/customer_truck/setAuth put trucks k=ids m=plateNumbers>plateNumber
/customer_truck/validateTruckBind bound trucks
/customer_truck/trucks arr trucks f=factoryId,customerId q=number:plateNumber
/sale/add/customerTruck add trucks each=truckNumberDtoList m=plateNumbers>plateNumber,startAuthDate>startTime,endAuthDate>endTime max=5
/sale/del/batchCustomerTruck del trucks k=ids
/sale/del/customerTruck del trucks k=id
/sale/edit/customerTruck put trucks k=id m=startAuthDate>startTime,endAuthDate>endTime
/sale/edit/batchCustomerTruckBatch put trucks k=editBatchTruckDtoList m=startAuthDate>startTime,endAuthDate>endTime
/sale/find/customerTruck rec trucks f=factoryId,customerId q=number:plateNumber
/sale/find/truckCount cnt totalTruck=trucks,canTruck=trucks,notTruck=-,expireTruck=-
/v1/app/customer_truck/updateTruckOffline put trucks k=ct_id/id
/sale/getBalanceTotal vip
/sale/getBalanceLogList vip
/v1/app/my/count vip
/v1/customer/balance/withdrawLog vip
/app/zj/bankList dat banks
/pay/zj/bind add cards m=qpy_accno>accountNo ret=id sms=qpy_mobno
/pay/zj/bindcheck put cards k=bank_id code=qpy_mobno set=checked:1
/pay/zj/list arr cards w=checked:1
/pay/zj/withdrawbindcard wdbind cards
/pay/zj/active wdactive cards
/pay/zj/withdrawcard wdcard cards
/pay/zj/delwithdrawbind wdcard cards
/validateAndCacheCardInfo.json card
/pay/zj/defaultCard put cards k=bank_id set=isDefault:1 one=isDefault
/pay/zj/delbind del cards k=bank_id
/pay/zj/zjuseraccount acct
/pay/bank/delbind del cards k=bank_id
/ZjLoan/findLoanConditions no
/ZjLoan/addApplyForAuth no
/ZjLoan/cardIdentify no
/ZjLoan/findLoanRecord no
/ZjLoan/getSignUrl no
/ZjLoan/startSign no
/ZhongYuanURL/getMoney no
/ZhongYuanURL/useMoney no
/app/ys/token no
/pointsMall/signIn no
/ZjLoan/gorade pay
/app/accep/Acceptance pay
/app/accep/largeTransfer pay
/app/pay/refund pay
/app/pay/trade pay
/trade/app/pay/trade pay
/pay/zj/pay pay
/pay/zj/topay pay
/pay/zj/userTransfer pay
/pay/zj/userwithdraw pay
/export/pay/add pay
/member/basis/add pay
/tesco/userAuth/trade pay
POST:/business/powerOrder pay porders m=powerId>powerAccountId
POST:/business/order pay
/member/Invoice/selectPage arr invoices
/member/Invoice/info get invoices k=memberInvoiceId
/member/Invoice/applyInvoice put invoices k=memberInvoiceId set=isInvoice:2
/member/basis/getMemberRecordList arr viprecs
/applet/factory/findAdminPage rec sysmsgs
/manage/factoryNoticeState/list arr fnstate
/manage/factoryNoticeState/update put fnstate k=factoryId:factoryId
/manage/pushType/list arr pushtypes
/manage/pushType/update put pushtypes k=pushType:type set=status:1 one=status
/v1/app/factory/dynamic arr fdyn
/v1/app/factory/selectPage rec fmsgs
/app/file/uploadTradingFloorFile upl
/member/service/uploadHeadImg upls
/tesco/dict/getSysDataDict arr dict f=type
/tesco/enterpriseSettled/add add biz
/tesco/enterpriseSettled/update put biz k=id
/tesco/enterpriseSettled/getSettledInDetail get biz k=id
/tesco/enterpriseSettled/hotBusinessList rec biz
/tesco/enterpriseSettled/materialSelect arr industries
/tesco/mySubscribe/detail get mysub
/tesco/mySubscribe/saveOrUpdateSubscribe add mysub u=one ret=rec
/tesco/postTask/saveOrUpdate sav tasks m=tProvince>tprovince,tCity>tcity,tAddress>taddress,xProvince>xprovince,xCity>xcity,xAddress>xaddress
/tesco/postTask/detail get tasks k=id
/tesco/postTask/list rec tasks
/tesco/postTask/myPostTask rec tasks own
/tesco/postTask/recommend arr tasks
/tesco/postTask/myOffShelf put tasks k=id set=status:2
/tesco/postTask/materialSelect arr goods
/tesco/postTask/statisticalData cnt grabAnOrderCount=grabs,releaseCount=tasks
/tesco/postTaskOrder/rushToBuy add grabs m=id>taskId,rushToBuyNum>tonnes,rusher>person,rusherMobile>mobile
/tesco/postTaskOrder/rushToBuyList arr grabs f=id:taskId
/tesco/postTaskOrder/myTransportOrder rec grabs
/tesco/postTaskOrder/myCancel put grabs k=id set=status:2
/tesco/postTaskOrder/myDelete del grabs k=id
/tesco/stonePurchase/saveOrUpdate sav buys
/tesco/stonePurchase/detail get buys k=id
/tesco/stonePurchase/list rec buys
/tesco/stonePurchase/myBuyMaterial rec buys own
/tesco/stonePurchase/recommend arr buys
/tesco/stonePurchase/myOffShelf put buys k=id set=status:2
/tesco/stonePurchase/materialSelect arr goods
/tesco/stoneSale/saveOrUpdate sav sales
/tesco/stoneSale/queryStoneSale get sales k=id
/tesco/stoneSale/queryStoneSaleList rec sales
/tesco/stoneSale/mySale rec sales own
/tesco/stoneSale/relevant arr sales
/tesco/stoneSale/giveUpStoneSale put sales k=id set=status:2
/tesco/stoneSale/stoneSaleSelect arr goods
/tesco/stoneSale/stoneSaleSnap add snaps m=id>saleId,name>driverName,weight>ton
/tesco/stoneSale/stoneSaleRoll arr snaps f=id:saleId
/tesco/stoneSale/saleRob rec snaps
/tesco/stoneSale/snapCancel put snaps k=id set=status:2
/tesco/stoneSale/deleteSale del snaps k=id
DELETE:/business/address del addrs
POST:/business/address add addrs one=defaultAddress
PUT:/business/address put addrs k=id one=defaultAddress
/business/address/list arr addrs
/business/address/selectPage rec addrs
/business/order/selectAddressByOrder arr addrs
POST:/business/settled add settled u=one
PUT:/business/settled put settled k=id set=status:1
/business/settled/info get settled
/business/settled/list arr settled
DELETE:/adversion/car del acars
POST:/adversion/car add acars
PUT:/adversion/car put acars k=id
/adversion/car/list arr acars
/adversion/car/selectPage rec acars f=plateNumber,cardNo,status
DELETE:/adversion/plan del plans
POST:/adversion/plan add plans
PUT:/adversion/plan put plans k=id
/adversion/plan/selectPage rec plans f=status,stoneId
/adversion/plan/planStatus put plans k=id
/adversion/plan/plTrkAdd add ptrucks u=truckId
/adversion/plan/plTrkDel del ptrucks k=truckId
/adversion/plan/plTrkPage rec ptrucks f=planId
/adversion/plan/plTrkStatus put ptrucks k=id
/adversion/plan/stoneList arr stones
/adversion/plan/whseList arr whses
DELETE:/business/powerOrder del porders
/business/powerOrder/getCardNumList arr power
/business/powerOrder/info get porders k=powerOrderId
/business/powerOrder/selectPage rec porders
PUT:/rest/power put power k=powerId one=isDefault
/rest/power/add add power one=isDefault
/rest/power/delete del power
/rest/power/isDefault put power k=powerId set=isDefault:1 one=isDefault
/rest/power/selectPage rec power
/business/order/info get phoneorders k=rechargeOrderId
/business/order/selectPage rec phoneorders
/home/advertisement arr banners
/manage/advise/save add advise
/manage/advise/list rec advise
/member/service/add add feedback
/member/service/selectPage rec feedback
GET:/redenvelopes/listOfWinners arr winners
POST:/redenvelopes/listOfWinners dat winners
/app/shipping/getlinelist dat queue
/app/qhd/findTotalByCustomerId sum stock f=offlineId by=customerId,stoneId add=preWeight>totalPreWeight,leftWeight>totalLeftWeight,money>totalMoney,leftMoney>totalLeftMoney
/app/qhd/findTotalBysStoneId rec stock f=customerId,stoneId
/export/statistical/selectPage rec -
/purchase/order/getUseStoneBySupAndPlateNumber arr pplans f=factoryId,supplierId
/purchase/order/getUseSupplierByPlateNumber arr suppliers f=factoryId
/sale/getCusTotalOrderByStone arr -
/sale/getUseContractList arr -
/sale/getUseContractStoneList arr cstones f=contractId,factoryId
/sharelinks/find%20OrderExamine dat examine
/sharelinks/approved del examine k=id
/v1/app/my/report arr -
/v1/app/statistic/month_consume arr -
/app/ys/get arr cams f=factory_id
/stone/findSpec arr -
/ZjLoan/findByCustomer arr -
/ZjLoan/findByFactory arr -
/ZjLoan/findLoanTotalCount rec -
/app/pay/list dat -
/trends/historyZzjl arr -
/business/record add records ret=rec
/business/record/checkQualification none records
/business/record/list arr records
/factoryManager/checkFactoryManager fld factory_id
/v1/app/factory/message rec omsgs f=factoryId
/tesco/mySubscribe/list rec tnotices
/tesco/postTaskOrder/myGrabList lst grabs f=id:taskId
/tesco/stoneSale/queryDrivers arr snaps f=id:saleId
/business/buyerOrder/selectPage rec borders f=status
/business/buyerOrder/confirmDelivery put borders k=orderId set=status:3
/business/order/selectHistoryOrderByDriver rec borders w=status:2/3
/business/order/selectStatisticPage rec borders f=factoryId,address rng=settlementTime
/business/order/getOrderStatistics stat borders f=factoryId,address rng=settlementTime
/business/buyerOrder/getOrderCount cnt placeOrderCount=borders:status:1,inTransitCount=borders:status:2,deliveryCount=borders:status:3
/adversion/order/selectPage rec aorders f=plateNumber,stoneId,status
/app/logo/selectList arr -
""";
    static final Pattern OPEN = Pattern.compile("^/(front/noLogin/|login/|embeddingLog/add|manage/userInfo/app/bindPhone|validateAndCacheCardInfo)");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final List<HttpServer> servers = new ArrayList<>();
    final JsonObject seed, fixed;
    final Map<String, String[]> routes = new HashMap<>();
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, List<JsonObject>> shared = new HashMap<>();
    final Map<String, Map<String, List<JsonObject>>> mine = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    final List<Closeable> fronts = new ArrayList<>();
    SocketStub sockets;
    long seq = 1000;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args : new String[] {"8812"});
    }

    /** Listens on each port (as listen() reads it) until stop()/close(). */
    public static BackendStub start(String... specs) throws IOException {
        BackendStub s = new BackendStub();
        for (String p : specs) s.listen(p);
        return s;
    }

    /** The sign-in code last sent to this phone (also printed on the console). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        try {
            for (Closeable f : fronts) f.close();
            if (sockets != null) sockets.stop();
        } catch (IOException | InterruptedException e) {
            System.out.println("stop: " + e);
        }
    }

    @Override
    public void close() {
        stop();
    }

    BackendStub() throws IOException {
        seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        fixed = seed.getAsJsonObject("fixed");
        seed.getAsJsonObject("data").entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(v -> shared(e.getKey()).add(v.getAsJsonObject())));
        for (String line : ROUTES.split("\n")) {
            String[] t = line.trim().split("\\s+");
            if (t.length > 1) routes.put(t[0].replace("%20", " "), Arrays.copyOfRange(t, 1, t.length));
        }
    }

    static String readSeed() throws IOException {
        return Files.readString(seedFile());
    }

    static Path seedFile() throws IOException {
        String p = System.getProperty("backendstub.seed");
        if (p != null) return Path.of(p);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/seed.json");
            if (Files.exists(f)) return f;
        }
        throw new FileNotFoundException("stubs/server/seed.json (or -Dbackendstub.seed=FILE)");
    }

    /** The files replies link to ("$base/files/NAME", e.g. the update package) are served from files/ beside seed.json. */
    void file(HttpExchange x, String path) throws IOException {
        Path f = seedFile().resolveSibling("files").resolve(Path.of(path).getFileName().toString());
        byte[] b = Files.exists(f) ? Files.readAllBytes(f) : new byte[0];
        x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        x.sendResponseHeaders(b.length > 0 ? 200 : 404, b.length > 0 ? b.length : -1);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    /**
     * "8812" plain HTTP; "443s" HTTPS with the JVM's default SSLContext (-Djavax.net.ssl.keyStore=...), WebSocket
     * upgrades included (SocketStub.front); "9999w" the WebSockets (SocketStub).
     */
    void listen(String spec) throws IOException {
        int port = Integer.parseInt(spec.replaceAll("[sw]$", ""));
        if (spec.endsWith("w")) {
            sockets = new SocketStub(this, port);
            sockets.start();
            return;
        }
        boolean tls = spec.endsWith("s");
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", tls ? 0 : port), 0);
        h.createContext("/", this::handle);
        h.start();
        servers.add(h);
        if (tls) fronts.add(SocketStub.front(this, port, h.getAddress().getPort()));
        System.out.println("listening on 127.0.0.1:" + spec);
    }

    void handle(HttpExchange x) throws IOException {
        JsonObject out;
        String path = x.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            file(x, path);
            return;
        }
        try {
            JsonObject p = new JsonObject();
            form(x.getRequestURI().getRawQuery(), p);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            List<String> files = new ArrayList<>();
            if (ct.startsWith("multipart/")) {
                multipart(body, ct, p, files);
            } else if (ct.startsWith("application/json")) {
                JsonElement j = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (j != null && j.isJsonObject()) j.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            for (String k : new ArrayList<>(p.keySet())) {
                JsonElement v = p.get(k);
                if (v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().equals("null")) p.addProperty(k, "");
            }
            for (String k : List.of("appId", "timestamp", "nonce", "sign")) p.remove(k);
            String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ?", "");
            synchronized (this) {
                out = dispatch(x.getRequestMethod(), path, p, files, tokens.get(auth));
            }
        } catch (RuntimeException e) {
            out = env(9999, "服务器错误 " + e, null);
        }
        System.out.println(x.getRequestMethod() + " " + path + " -> " + out.get("code"));
        String base = "http://" + x.getRequestHeaders().getFirst("Host");
        byte[] b = GSON.toJson(clean(out)).replace("$base", base).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    static void form(String s, JsonObject p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String ct, JsonObject p, List<String> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4).replaceFirst("\r\n$", "");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) files.add(new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else if (n.find()) p.addProperty(n.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    JsonObject dispatch(String method, String path, JsonObject p, List<String> files, String phone) {
        String[] r = route(method, path);
        String sfx = null;
        int cut = path.lastIndexOf('/');
        if (r == null && path.substring(cut + 1).matches("[\\d,]+") && (r = route(method, path.substring(0, cut))) != null) sfx = path.substring(cut + 1);
        if (phone == null && !OPEN.matcher(path).find()) return env(2001, "您还没有登录或账号信息已过期，请重新登录", null);
        if (r == null) return ok(fixed.has(path) ? fixed.get(path) : txt(""));
        String op = r[0], c = r.length > 1 && !r[1].contains("=") ? r[1] : "-";
        Map<String, String> o = new HashMap<>();
        for (int i = 1; i < r.length; i++) {
            int eq = r[i].indexOf('=');
            if (eq > 0) o.put(r[i].substring(0, eq), r[i].substring(eq + 1));
            else if (i > 1) o.put(r[i], "");
        }
        if (o.containsKey("vipif") && p.has(o.get("vipif"))) op = "vip";
        if (o.containsKey("req") && s(p, o.get("req")).isEmpty()) return env(9999, "余额不足请充值", null);
        if (o.containsKey("sms") && !sms(s(p, o.get("sms")))) return env(9999, "请输入正确的手机号", null);
        if (o.containsKey("code")) {
            List<JsonObject> hit = find(phone, c, o, p, sfx);
            if (hit == null || hit.isEmpty() || !checkCode(s(hit.get(0), o.get("code")), s(p, "code"))) return env(9999, "验证码错误", null);
        }
        switch (op) {
            case "arr": case "rec": case "dat": case "lst": {
                List<JsonObject> l = filter(o.containsKey("own") ? all(phone, c).subList(0, mine(phone, c).size()) : all(phone, c), o, p);
                if (o.containsKey("of")) l.removeIf(e -> !ids(all(phone, o.get("of"))).contains(s(e, "id")));
                return ok(page(op, l, p));
            }
            case "get": {
                List<JsonObject> hit = find(phone, c, o, p, sfx);
                if (hit == null) hit = all(phone, c);
                if (hit.isEmpty()) return fixed.has(path) ? ok(fixed.get(path)) : env(9999, "记录不存在", null);
                JsonObject one = renamed(hit.get(0), o.get("m"));
                if (o.containsKey("fav")) one.addProperty("isFavorite", ids(all(phone, o.get("fav"))).contains(s(one, "id")) ? 1 : 0);
                if (o.containsKey("in")) {
                    JsonObject w = fixed.has(path) ? fixed.getAsJsonObject(path).deepCopy() : new JsonObject();
                    w.add(o.get("in"), one);
                    one = w;
                }
                return ok(one);
            }
            case "sav":
                if (!s(p, "id").isEmpty()) return put(phone, c, o, p, sfx);
                return add(phone, c, o, p);
            case "add":
                return add(phone, c, o, p);
            case "put":
                return put(phone, c, o, p, sfx);
            case "del": {
                List<JsonObject> hit = find(phone, c, o, p, sfx);
                if (hit == null) return env(9999, "缺少参数", null);
                mine(phone, c).removeAll(hit);
                shared(c).removeAll(hit);
                return ok(txt(""));
            }
            case "cnt": {
                if (!r[1].contains("=")) return ok(txt(String.valueOf(all(phone, c).size())));
                JsonObject n = new JsonObject();
                for (String kv : r[1].split(",")) {
                    String[] w = kv.split("=")[1].split(":");
                    n.addProperty(kv.split("=")[0], all(phone, w[0]).stream().filter(e -> w.length < 3 || s(e, w[1]).equals(w[2])).count());
                }
                return ok(n);
            }
            case "perm": {
                List<JsonObject> perms = mine(phone, "perm");
                if (p.has("menuIds")) {
                    perms.removeIf(e -> s(e, "id").equals(s(p, "subUserId")));
                    JsonObject e = new JsonObject();
                    e.addProperty("id", s(p, "subUserId"));
                    e.add("menuIds", p.get("menuIds"));
                    perms.add(e);
                    return ok(txt(""));
                }
                Set<String> on = new HashSet<>();
                for (JsonObject e : perms) if (s(e, "id").equals(s(p, "subUserId"))) on.addAll(vals(e.get("menuIds")));
                JsonArray a = new JsonArray();
                for (JsonObject m : all(phone, c)) if (on.contains(s(m, "menuId"))) a.add(m);
                return ok(a);
            }
            case "bound": {
                Set<String> ps = vals(p.get("plateNumbers"));
                for (JsonObject t : all(phone, c))
                    if (ps.contains(s(t, "plateNumber")) && !s(t, "id").equals(s(p, "id"))) return env(3000, "该车辆已绑定", null);
                return ok(txt(""));
            }
            case "pay":
                if (!c.equals("-")) {
                    JsonObject q = renamed(p, o.get("m"));
                    for (String kv : o.get("m").split(",")) q.remove(kv.split(">")[0]);
                    add(phone, c, Map.of(), q);
                }
                return env(9999, "支付未完成：此环境不提供支付", null);
            // The Alipay card lookup this route answers for also returns key and messages fields,
            // and gives credit cards the cardType CC. Here a number is validated only if it has 15
            // to 19 digits, passes the Luhn check and starts with a seed.json cardBins prefix, and
            // then it is always a DC card. Every other number gets validated false and an empty
            // cardType.
            case "card": {
                String no = s(p, "cardNo"), bank = null;
                if (no.matches("\\d{15,19}") && luhn(no))
                    for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cardBins").entrySet()) if (no.startsWith(e.getKey())) bank = e.getValue().getAsString();
                JsonObject v = new JsonObject();
                if (bank != null) v.addProperty("bank", bank);
                v.addProperty("validated", bank != null);
                v.addProperty("cardType", bank != null ? "DC" : "");
                v.addProperty("stat", "ok");
                return v;
            }
            case "wdbind": case "wdactive": case "wdcard": {
                // cash-out card: wdbind sends a code to the card's phone, wdactive (the code alone) makes that card the one
                // cash-out card, wdcard answers it (delwithdrawbind: and unbinds it)
                List<JsonObject> l = all(phone, c);
                if (op.equals("wdbind")) l = Objects.requireNonNullElse(find(phone, c, Map.of("k", "bank_id"), p, sfx), new ArrayList<>());
                String flag = op.equals("wdbind") ? "checked" : op.equals("wdactive") ? "pending" : "isWithdrawCard";
                l.removeIf(e -> !"1".equals(s(e, flag)));
                if (l.isEmpty()) return op.equals("wdcard") ? ok(null) : env(9999, op.equals("wdbind") ? "银行卡不存在" : "验证码错误", null);
                JsonObject card = l.get(0);
                if (op.equals("wdbind")) {
                    for (JsonObject e : all(phone, c)) set(e, "pending", txt(e == card ? "1" : "0"));
                    sms(s(card, "qpy_mobno"));
                    JsonObject v = new JsonObject();
                    v.addProperty("result_status", "3");
                    return ok(v);
                }
                if (op.equals("wdactive")) {
                    if (!checkCode(s(card, "qpy_mobno"), s(p, "actiinfo"))) return env(9999, "验证码错误", null);
                    for (JsonObject e : all(phone, c)) set(e, "isWithdrawCard", txt(e == card ? "1" : "0"));
                    return ok(txt(""));
                }
                if (path.endsWith("delwithdrawbind")) {
                    set(card, "isWithdrawCard", txt("0"));
                    return ok(txt(""));
                }
                JsonObject v = new JsonObject();
                v.addProperty("id", Long.parseLong(s(card, "id")));
                v.addProperty("bank_type", s(card, "bankType"));
                v.addProperty("bkacc_accno", s(card, "accountNo"));
                v.addProperty("bkacc_accnm", s(card, "qpy_accnm"));
                v.addProperty("bkacc_cdno", s(card, "qpy_cdno"));
                return ok(v);
            }
            case "vip":
                return env(3000, "该功能为会员专享，请先开通会员", null);
            case "no":
                return env(9999, "该功能暂未开通", null);
            case "settle": {
                JsonObject e = env(9999, "订单未支付", null);
                e.addProperty("status", 0);
                return e;
            }
            case "sms":
                return sms(s(p, "username")) ? ok(txt("")) : env(9999, "请输入正确的手机号", null);
            case "login": {
                String ph = s(p, "username");
                if (!checkCode(ph, s(p, "verificationCode"))) return env(9999, "验证码错误", null);
                JsonObject u = user(ph);
                byte[] t = new byte[16];
                rnd.nextBytes(t);
                StringBuilder tok = new StringBuilder();
                for (byte b : t) tok.append(String.format("%02x", b));
                tokens.put(tok.toString(), ph);
                JsonObject v = seed.getAsJsonObject("login").deepCopy();
                for (String k : new ArrayList<>(v.keySet())) if (u.has(k)) v.add(k, u.get(k));
                v.addProperty("token", tok.toString());
                v.addProperty("username", ph);
                return ok(v);
            }
            case "bind":
                return checkCode(s(p, "phone"), s(p, "verificationCode")) ? ok(txt("0")) : env(9999, "验证码错误", null);
            case "user":
                return ok(user(phone));
            case "fld":
                return ok(user(phone).get(c));
            case "none":
                return ok(txt(all(phone, c).isEmpty() ? "1" : "0"));
            case "sum":
                return ok(page("rec", sums(filter(all(phone, c), o, p), o.get("by"), o.get("add")), p));
            case "stat": {
                List<JsonObject> l = filter(all(phone, c), o, p);
                JsonObject v = new JsonObject();
                v.addProperty("totalOrderNumber", String.valueOf(l.size()));
                v.addProperty("totalTonnageNumber", sums(l, "-", "tonnageNumber>tonnageNumber").stream().map(e -> s(e, "tonnageNumber")).findFirst().orElse("0"));
                v.addProperty("totalTrainNumber", String.valueOf(l.stream().map(e -> s(e, "plateNumber")).distinct().count()));
                JsonArray a = new JsonArray();
                sums(l, "stoneName", "tonnageNumber>tonnageNumber").forEach(a::add);
                v.add("buyerOrderStoneList", a);
                return ok(v);
            }
            case "acct": {
                JsonObject a = user(phone).getAsJsonObject("account_info");
                a.addProperty("cltaccSubno", String.valueOf(++seq));
                a.addProperty("cltaccBnkeid", "6216" + seq);
                a.addProperty("cltaccCltnm", s(p, "clt_nm"));
                a.addProperty("cltaccOpenbknm", "中金支付");
                return ok(txt(""));
            }
            case "me":
                for (String kv : o.get("m").split(",")) if (p.has(kv.split(">")[0])) set(user(phone), kv.split(">")[1], p.get(kv.split(">")[0]));
                if (o.containsKey("set")) for (String kv : o.get("set").split(",")) set(user(phone), kv.split(":")[0], txt(kv.split(":")[1]));
                return ok(txt(""));
            case "logout":
                users.remove(phone);
                mine.remove(phone);
                tokens.values().removeIf(phone::equals);
                return ok(txt(""));
            case "phone": {
                String np = s(p, "newUsername");
                if (!checkCode(np, s(p, "verificationCode"))) return env(9999, "验证码错误", null);
                if (users.containsKey(np)) return env(9999, "该手机号已注册", null);
                JsonObject u = users.remove(phone);
                u.addProperty("username", np);
                users.put(np, u);
                mine.put(np, mine.remove(phone));
                tokens.replaceAll((k, v) -> v.equals(phone) ? np : v);
                return ok(txt(""));
            }
            case "upl": case "upls": {
                List<String> urls = new ArrayList<>(), ids = new ArrayList<>();
                for (String f : files) {
                    ids.add(String.valueOf(++seq));
                    urls.add("http://cdn.example/upload/" + seq + "-" + f);
                }
                String u = String.join(",", urls);
                if (op.equals("upls")) return ok(txt(u));
                if (c.equals("head")) user(phone).addProperty("head_img", u);
                JsonObject v = new JsonObject();
                for (String k : new String[] {"filePath", "url", "head_img", "headImg"}) v.addProperty(k, u);
                v.addProperty("id", String.join(",", ids));
                return ok(v);
            }
            default:
                return env(9999, "未知操作 " + op, null);
        }
    }

    String[] route(String method, String path) {
        String[] r = routes.get(method + ":" + path);
        return r != null ? r : routes.get(path);
    }

    /** Sends a sign-in or confirmation code to the phone (printed on the console); false for no phone number. */
    boolean sms(String ph) {
        if (!ph.matches("1\\d{10}")) return false;
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(ph, code);
        System.out.println("[sms] verification code for " + ph + ": " + code);
        return true;
    }

    /** Luhn's check digit, which every bank card number carries. */
    static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    JsonObject user(String phone) {
        return users.computeIfAbsent(phone, ph -> {
            JsonObject u = seed.getAsJsonObject("user").deepCopy();
            u.addProperty("id", ++seq);
            u.addProperty("username", ph);
            u.addProperty("user_name", "用户" + ph.substring(ph.length() - 4));
            u.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
            JsonObject role = seed.getAsJsonObject("roles").getAsJsonObject(ph);
            if (role != null) for (Map.Entry<String, JsonElement> e : role.entrySet()) {
                if (e.getKey().equals("user")) merge(u, e.getValue().getAsJsonObject());
                else e.getValue().getAsJsonArray().forEach(v -> mine(ph, e.getKey()).add(v.getAsJsonObject().deepCopy()));
            }
            return u;
        });
    }

    JsonObject add(String phone, String c, Map<String, String> o, JsonObject p) {
        List<JsonElement> items = new ArrayList<>();
        String each = o.get("each");
        if (each != null && p.has(each)) {
            JsonElement e = p.get(each);
            if (e.isJsonPrimitive() && e.getAsString().startsWith("[")) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonArray()) e.getAsJsonArray().forEach(items::add);
            else for (String v : vals(e)) items.add(txt(v));
        } else {
            items.add(null);
        }
        if (items.isEmpty()) return env(9999, "缺少参数", null);
        List<JsonObject> list = mine(phone, c);
        if (o.containsKey("max") && list.size() + items.size() > Integer.parseInt(o.get("max")))
            return env(3000, "免费账户最多添加" + o.get("max") + "条，请先开通会员", null);
        JsonObject last = null;
        for (JsonElement it : items) {
            JsonObject src = p.deepCopy();
            if (each != null) src.remove(each);
            if (it != null && it.isJsonObject()) merge(src, it.getAsJsonObject());
            else if (it != null) src.add(each, it);
            JsonObject rec = build(phone, c, renamed(src, o.get("m")));
            String top = o.containsKey("nest") ? s(p, o.get("nest")) : "";
            if (!top.isEmpty() && !top.equals("0")) {
                JsonObject parent = all(phone, c).stream().filter(e -> s(e, "id").equals(top)).findFirst().orElse(null);
                if (parent == null) return env(9999, "评论不存在", null);
                if (!parent.has("replyList")) parent.add("replyList", new JsonArray());
                parent.getAsJsonArray("replyList").add(rec);
                return ok(txt(""));
            }
            String u = o.get("u");
            JsonObject old = u == null ? null : list.stream().filter(e -> s(e, u).equals(s(rec, u))).findFirst().orElse(null);
            if (old != null) {
                JsonObject raw = renamed(src, o.get("m"));
                raw.remove("id");
                merge(old, raw);
                last = old;
            } else {
                list.add(rec);
                last = rec;
            }
            if (o.containsKey("plate") && !s(rec, "plateNumber").isEmpty()) {
                JsonObject pl = new JsonObject();
                pl.addProperty("plateNumber", s(rec, "plateNumber"));
                add(phone, "plates", Map.of("u", "plateNumber"), pl);
            }
        }
        if (o.containsKey("one")) one(phone, c, o.get("one"), List.of(last));
        if ("val".equals(o.get("ret"))) return ok(txt(s(last, "id")));
        if ("rec".equals(o.get("ret"))) return ok(last);
        if ("id".equals(o.get("ret"))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Long.parseLong(s(last, "id")));
            return ok(v);
        }
        return ok(txt(""));
    }

    JsonObject put(String phone, String c, Map<String, String> o, JsonObject p, String sfx) {
        List<JsonObject> hit = find(phone, c, o, p, sfx);
        if (hit == null || hit.isEmpty()) return env(9999, "记录不存在", null);
        JsonObject q = renamed(p, o.get("m"));
        q.remove("id");
        for (JsonObject rec : hit) {
            String was = s(rec, "status");
            // a changed id takes its join's name afresh from the newly referenced record
            List<String> stale = new ArrayList<>();
            for (JsonElement j : seed.getAsJsonArray("joins")) {
                String f = j.getAsJsonArray().get(0).getAsString();
                if (!s(q, f).isEmpty() && !s(q, f).equals(s(rec, f))) stale.add(j.getAsJsonArray().get(3).getAsString());
            }
            for (Map.Entry<String, JsonElement> e : q.entrySet())
                if (!(e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty())) set(rec, e.getKey(), e.getValue());
            for (String to : stale) {
                rec.remove(to);
                rec.remove(aliasOf(to));
            }
            if (o.containsKey("set")) for (String kv : o.get("set").split(",")) set(rec, kv.split(":")[0], txt(kv.split(":")[1]));
            if (o.containsKey("tog")) set(rec, o.get("tog"), txt("1".equals(s(rec, o.get("tog"))) ? "0" : "1"));
            split(rec);
            join(phone, rec);
            alias(rec);
            if (c.equals("orders") && sockets != null && !was.equals(s(rec, "status"))) sockets.changed(phone, rec);
        }
        if (o.containsKey("one")) one(phone, c, o.get("one"), hit);
        if ("rec".equals(o.get("ret"))) return ok(hit.get(0));
        return ok(txt(""));
    }

    /** Only the given records keep field == "1" (default card, default address, chosen push types). */
    void one(String phone, String c, String f, List<JsonObject> keep) {
        if (keep.stream().noneMatch(e -> "1".equals(s(e, f)))) return;
        for (JsonObject e : all(phone, c)) if (!keep.contains(e) && e.has(f)) set(e, f, txt("0"));
    }

    /** Records matched by the key (path suffix, else the first given k= param); null when no key was sent. */
    List<JsonObject> find(String phone, String c, Map<String, String> o, JsonObject p, String sfx) {
        String[] k = o.getOrDefault("k", "id").split(":");
        String field = k.length > 1 ? k[1] : "id";
        Set<String> want = null;
        if (sfx != null) want = vals(txt(sfx));
        else for (String pk : k[0].split("/")) if (!s(p, pk).isEmpty()) {
            want = vals(p.get(pk));
            break;
        }
        if (want == null) return null;
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject e : all(phone, c)) if (want.contains(s(e, field))) hit.add(e);
        return hit;
    }

    JsonObject build(String phone, String c, JsonObject src) {
        JsonObject r = src.deepCopy();
        alias(r);
        String id = s(r, "id").isEmpty() ? String.valueOf(++seq) : s(r, "id");
        r.addProperty("id", id);
        JsonObject t = seed.getAsJsonObject("tpl").getAsJsonObject(c);
        if (t != null) for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (!s(r, e.getKey()).isEmpty()) continue;
            JsonElement v = e.getValue();
            String sv = v.isJsonPrimitive() ? v.getAsString() : "";
            switch (sv) {
                case "$id": r.addProperty(e.getKey(), id); break;
                case "$no": r.addProperty(e.getKey(), now("yyyyMMddHHmmss") + id); break;
                case "$date": r.addProperty(e.getKey(), now("yyyy-MM-dd HH:mm:ss")); break;
                case "$s": r.addProperty(e.getKey(), String.valueOf(System.currentTimeMillis() / 1000)); break;
                case "$ms": r.addProperty(e.getKey(), String.valueOf(System.currentTimeMillis())); break;
                case "$month": r.addProperty(e.getKey(), java.time.LocalDate.now().plusMonths(1).toString()); break;
                case "$phone": r.addProperty(e.getKey(), phone); break;
                case "$name": r.addProperty(e.getKey(), s(user(phone), "user_name")); break;
                case "$uid": r.addProperty(e.getKey(), s(user(phone), "id")); break;
                default: r.add(e.getKey(), v.deepCopy());
            }
        }
        split(r);
        join(phone, r);
        alias(r);
        return r;
    }

    /** authDate "a - b" becomes startTime/endTime. */
    static void split(JsonObject r) {
        String[] d = s(r, "authDate").split(" - ");
        if (d.length == 2) {
            r.addProperty("startTime", d[0].trim());
            r.addProperty("endTime", d[1].trim());
        }
    }

    /** Fills names from referenced records, as seed.json "joins" lists: [idField, collection, from, to]. */
    void join(String phone, JsonObject r) {
        for (JsonElement j : seed.getAsJsonArray("joins")) {
            JsonArray a = j.getAsJsonArray();
            String v = s(r, a.get(0).getAsString()), to = a.get(3).getAsString();
            if (v.isEmpty() || !s(r, to).isEmpty()) continue;
            for (JsonObject e : all(phone, a.get(1).getAsString()))
                if (s(e, "id").equals(v) && e.has(a.get(2).getAsString())) {
                    r.add(to, e.get(a.get(2).getAsString()).deepCopy());
                    break;
                }
        }
    }

    /** Posted records carry both spellings the beans use: plateNumber and plate_number. */
    static void alias(JsonObject r) {
        for (String k : new ArrayList<>(r.keySet())) if (!r.has(aliasOf(k)) && r.get(k).isJsonPrimitive()) r.add(aliasOf(k), r.get(k));
    }

    static String aliasOf(String k) {
        return k.contains("_") ? camel(k) : k.equals(k.toUpperCase()) ? k : k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /** Sets a field and its other spelling. */
    static void set(JsonObject r, String k, JsonElement v) {
        r.add(k, v);
        r.add(aliasOf(k), v);
    }

    static String camel(String k) {
        StringBuilder b = new StringBuilder();
        for (String w : k.split("_")) b.append(b.length() == 0 ? w : w.isEmpty() ? "" : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        return b.toString();
    }

    static JsonObject renamed(JsonObject p, String m) {
        JsonObject q = p.deepCopy();
        if (m != null) for (String kv : m.split(",")) {
            String[] ab = kv.split(">");
            if (q.has(ab[0])) q.add(ab[1], ab[0].equals("id") ? q.remove("id") : q.get(ab[0]));
        }
        return q;
    }

    static void merge(JsonObject to, JsonObject from) {
        from.entrySet().forEach(e -> set(to, e.getKey(), e.getValue()));
    }

    List<JsonObject> shared(String c) {
        return shared.computeIfAbsent(c, k -> new ArrayList<>());
    }

    /** The user's own records of collection c (a test may put records here that the app cannot make, e.g. paid ones). */
    public List<JsonObject> mine(String phone, String c) {
        return mine.computeIfAbsent(phone, k -> new HashMap<>()).computeIfAbsent(c, k -> new ArrayList<>());
    }

    /** The user's own records, newest first, then the shared seed records. */
    List<JsonObject> all(String phone, String c) {
        List<JsonObject> l = new ArrayList<>(mine(phone, c));
        Collections.reverse(l);
        l.addAll(shared(c));
        return l;
    }

    static List<JsonObject> filter(List<JsonObject> rs, Map<String, String> o, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : rs) {
            if (o.containsKey("f")) for (String spec : o.get("f").split(",")) {
                String[] pf = spec.split(":");
                String v = s(p, pf[0]);
                if (!v.isEmpty() && !v.equals(s(r, pf[pf.length - 1]))) continue next;
            }
            if (o.containsKey("w")) for (String spec : o.get("w").split(",")) {
                String[] fv = spec.split(":");
                if (!Arrays.asList(fv[1].split("/")).contains(s(r, fv[0]))) continue next;
            }
            if (o.containsKey("q")) {
                String[] pf = o.get("q").split(":");
                String v = s(p, pf[0]);
                if (!v.isEmpty() && !s(r, pf[pf.length - 1]).contains(v)) continue next;
            }
            if (o.containsKey("rng") && !within(s(r, o.get("rng")), p)) continue next;
            out.add(r);
        }
        return out;
    }

    /** A time text within the asked range: statisticalType 1 today, 2 yesterday, 3 this month, 4 last month, else startTime..endTime. */
    static boolean within(String t, JsonObject p) {
        java.time.LocalDate d = java.time.LocalDate.now(), m = d.minusMonths(1);
        String[] r = switch (s(p, "statisticalType")) {
            case "1" -> new String[] {d.toString(), d + " 24"};
            case "2" -> new String[] {d.minusDays(1).toString(), d.minusDays(1) + " 24"};
            case "3" -> new String[] {d.withDayOfMonth(1).toString(), d.withDayOfMonth(d.lengthOfMonth()) + " 24"};
            case "4" -> new String[] {m.withDayOfMonth(1).toString(), m.withDayOfMonth(m.lengthOfMonth()) + " 24"};
            default -> new String[] {s(p, "startTime"), s(p, "endTime")};
        };
        return !t.isEmpty() && t.compareTo(r[0]) >= 0 && (r[1].isEmpty() || t.compareTo(r[1]) <= 0);
    }

    /** Records grouped by the fields in by ("-": one group), each the group's first record with add's from>to fields summed. */
    static List<JsonObject> sums(List<JsonObject> l, String by, String add) {
        Map<String, JsonObject> g = new LinkedHashMap<>();
        for (JsonObject e : l) {
            StringBuilder k = new StringBuilder();
            for (String f : by.split(",")) k.append(s(e, f)).append('\n');
            JsonObject t = g.get(k.toString());
            if (t == null) {
                g.put(k.toString(), t = e.deepCopy());
                for (String ft : add.split(",")) t.addProperty(ft.split(">")[1], "0");
            }
            for (String ft : add.split(",")) {
                String[] a = ft.split(">");
                BigDecimal v = s(e, a[0]).isEmpty() ? BigDecimal.ZERO : new BigDecimal(s(e, a[0]));
                t.addProperty(a[1], new BigDecimal(s(t, a[1])).add(v).stripTrailingZeros().toPlainString());
            }
        }
        return new ArrayList<>(g.values());
    }

    static JsonElement page(String op, List<JsonObject> rs, JsonObject p) {
        int total = rs.size(), pg = num(p, "page", 1), size = num(p, "size", num(p, "list_rows", num(p, "list_rows ", num(p, "pageSize", 0))));
        if (size > 0) rs = rs.subList(Math.min(total, (pg - 1) * size), Math.min(total, pg * size));
        JsonArray a = new JsonArray();
        rs.forEach(a::add);
        if (op.equals("arr")) return a;
        JsonObject o = new JsonObject();
        o.add(op.equals("rec") ? "records" : op.equals("dat") ? "data" : "list", a);
        o.addProperty("total", total);
        o.addProperty("size", size);
        o.addProperty("current", pg);
        o.addProperty("pages", size > 0 ? Math.max(1, (total + size - 1) / size) : 1);
        return o;
    }

    static int num(JsonObject p, String k, int d) {
        try {
            return Math.max(1, Integer.parseInt(s(p, k).trim()));
        } catch (NumberFormatException e) {
            return d;
        }
    }

    static Set<String> ids(List<JsonObject> l) {
        Set<String> s = new HashSet<>();
        for (JsonObject e : l) s.add(s(e, "id"));
        return s;
    }

    /** Values of a JSON array (records by their id) or a comma list, as text. */
    static Set<String> vals(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null) return out;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(v -> out.add(v.isJsonPrimitive() ? v.getAsString() : v.isJsonObject() && v.getAsJsonObject().has("id") ? s(v.getAsJsonObject(), "id") : v.toString()));
        else for (String v : e.getAsString().replaceAll("[\\[\\]\"]", "").split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    static JsonPrimitive txt(String s) {
        return new JsonPrimitive(s);
    }

    static JsonObject ok(JsonElement data) {
        return env(200, "操作成功", data);
    }

    static JsonObject env(int code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        if (data != null) o.add("data", data);
        return o;
    }

    /** The app turns every "null" in a reply into "", so no reply may hold those letters. */
    static JsonElement clean(JsonElement e) {
        if (e == null || e.isJsonNull()) return txt("");
        if (e.isJsonPrimitive()) return e.getAsJsonPrimitive().isString() ? txt(e.getAsString().replace("null", "")) : e;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(v -> a.add(clean(v)));
            return a;
        }
        JsonObject o = new JsonObject();
        e.getAsJsonObject().entrySet().forEach(v -> o.add(v.getKey().replace("null", ""), clean(v.getValue())));
        return o;
    }
}
