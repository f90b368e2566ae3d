/*
 * Serves an airline app's trades from the shared in-memory Store, one static handler per trade:
 * each handler reads the request fields in their fixed order with utf and i32, skipping the ones
 * it does not use, checks them against the Store, and answers either r.err(4, code, message) or a
 * leading 0 followed by the reply fields. Orders pass through a required sequence: book creates an
 * unpaid order with a 30-minute payment deadline. pay then marks it paid, or leaves it paying for
 * quick payment P3, which resetPay can return to unpaid. refund accepts only tickets of paid
 * orders.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (see AirServer): flight search, fares, booking, orders, payment, refunds,
 * flight status, weather, trip parsing.
 */
final class Flights {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private Flights() {
    }

    /** Trade 20 (connect 27): the scheduled flights of the date with the seats still for sale. */
    static void search(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        int airType = q.i32();
        q.utf();
        String from = q.utf();
        q.utf();
        String airWays = q.utf();
        String to = q.utf();
        q.utf();
        q.utf();
        String fromDate = q.utf();
        String number = q.utf();
        q.utf();
        q.utf();
        String plane = q.utf();
        String backDate = q.utf();
        q.utf();
        q.utf();
        q.utf();
        String seatClass = q.utf();
        // the app sends "E" from its first-class button and "F" from its economy button
        seatClass = seatClass.equals("E") ? "F" : seatClass.equals("F") ? "E" : seatClass;
        Store.City fc = resolve(s, from);
        Store.City tc = resolve(s, to);
        if (fc == null || tc == null) {
            r.i(2);
            candidates(s, fc == null ? from : fc.code, r);
            candidates(s, tc == null ? to : tc.code, r);
            r.i(0);
            return;
        }
        if (fc == tc) {
            r.err(4, "E101", "出发城市与到达城市相同");
            return;
        }
        if (Store.parse("yyyyMMdd", fromDate) == null
                || (airType != 0 && Store.parse("yyyyMMdd", backDate) == null)) {
            r.err(4, "E102", "航班日期有误");
            return;
        }
        if (airType != 0 && backDate.compareTo(fromDate) < 0) {
            r.err(4, "E103", "返程日期早于去程日期");
            return;
        }
        List<Store.Flight> out = flights(s, fc.code, tc.code, fromDate, airWays, number, plane, seatClass);
        List<Store.Flight> back = airType == 0 ? new ArrayList<Store.Flight>()
                : flights(s, tc.code, fc.code, backDate, airWays, "", plane, seatClass);
        r.i(0).u(fc.code, tc.code, "", fc.name, tc.name, "").i(9).i(out.size()).i(back.size());
        for (Store.Flight f : out) {
            writeFlight(s, r, f, fromDate, seatClass);
        }
        for (Store.Flight f : back) {
            writeFlight(s, r, f, backDate, seatClass);
        }
    }

    private static Store.City resolve(Store s, String text) {
        for (Store.City c : s.cities) {
            if (c.code.equalsIgnoreCase(text.trim()) || c.name.equals(text.trim())) {
                return c;
            }
        }
        return null;
    }

    /** A count and (code, name) pairs of the cities the text may mean; all cities when none. */
    private static void candidates(Store s, String text, AirServer.Rep r) throws IOException {
        List<Store.City> list = new ArrayList<Store.City>();
        for (Store.City c : s.cities) {
            if (c.code.equalsIgnoreCase(text)
                    || (text.length() > 0 && (c.name.contains(text) || text.contains(c.name)
                    || c.quanPin.startsWith(text.toLowerCase(Locale.US))))) {
                list.add(c);
            }
        }
        if (list.isEmpty()) {
            list.addAll(s.cities);
        }
        r.i(list.size());
        for (Store.City c : list) {
            r.u(c.code, c.name);
        }
    }

    private static List<Store.Flight> flights(Store s, String from, String to, String date,
            String airline, String number, String plane, String seatClass) {
        List<Store.Flight> list = new ArrayList<Store.Flight>();
        String today = Store.now("yyyyMMdd");
        String now = Store.now("HH:mm");
        for (Store.Flight f : s.flights) {
            if (!f.from.equals(from) || !f.to.equals(to) || !Store.flies(f, date)
                    || date.compareTo(today) < 0 || (date.equals(today) && f.dep.compareTo(now) <= 0)
                    || (airline.length() > 0 && !f.airline.equalsIgnoreCase(airline))
                    || (number.length() > 0 && !f.number.equalsIgnoreCase(number.trim()))
                    || (plane.length() > 0 && !f.plane.equals(plane))
                    || s.fare(from, to) == null || seats(s, f, date, seatClass).isEmpty()) {
                continue;
            }
            list.add(f);
        }
        Collections.sort(list, new Comparator<Store.Flight>() {
            public int compare(Store.Flight a, Store.Flight b) {
                return a.dep.compareTo(b.dep);
            }
        });
        return list;
    }

    /** Cabins of the class ("E", "F" or "" for all) with seats left, cheapest first. */
    private static List<Store.Cabin> seats(final Store s, Store.Flight f, String date, String seatClass) {
        List<Store.Cabin> list = new ArrayList<Store.Cabin>();
        for (Store.Cabin c : s.cabins) {
            if ((seatClass.length() == 0 || c.cls.equals(seatClass)) && s.seatsLeft(f.number, date, c) > 0) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Store.Cabin>() {
            public int compare(Store.Cabin a, Store.Cabin b) {
                return a.percent - b.percent;
            }
        });
        return list;
    }

    private static String discount(Store.Cabin c) {
        return String.format(Locale.US, "%.1f", c.percent / 10f);
    }

    private static void writeFlight(Store s, AirServer.Rep r, Store.Flight f, String date,
            String seatClass) throws IOException {
        Store.Fare fare = s.fare(f.from, f.to);
        List<Store.Cabin> cabins = seats(s, f, date, seatClass);
        Store.Cabin low = cabins.get(0);
        r.u(s.airway(f.airline).sName, f.number, f.dep, String.valueOf(s.price(fare, low)), f.plane,
                f.arr, f.airline, String.valueOf(fare.price), discount(low),
                String.valueOf(s.fuelTax), String.valueOf(s.airportTax), f.stops, f.meal, "1",
                "不得签转", f.from, f.to, f.fromTerm, f.toTerm, "SA1", "0");
        r.i(cabins.size());
        for (Store.Cabin c : cabins) {
            String price = String.valueOf(s.price(fare, c));
            r.u(c.code, c.name, String.valueOf(s.seatsLeft(f.number, date, c)), discount(c), price,
                    "0", "RULE-" + c.code, c.rule, String.valueOf(c.decMoney), "",
                    s.insurance.get("description"), "", "20", "INS-1", "", price, price,
                    String.valueOf(c.rebate), c.rebate > 0 ? "乘机后返还" + c.rebate + "元" : "",
                    c.rebate > 0 ? "FL-" + c.code : "");
        }
    }

    /** Checks one leg of a fare or booking request against the schedule; null when it is fine. */
    private static String checkLeg(Store s, String number, String date, String from, String to,
            String seatCode, int passengers) {
        Store.Flight f = s.flight(number);
        Store.Cabin c = s.cabin(seatCode);
        if (f == null || !Store.flies(f, date) || !f.from.equals(from) || !f.to.equals(to)) {
            return "航班" + number + "在" + date + "没有执行计划";
        }
        if (c == null) {
            return "航班" + number + "没有" + seatCode + "舱";
        }
        if (s.seatsLeft(f.number, date, c) < passengers) {
            return "航班" + number + c.name + "余座不足";
        }
        return null;
    }

    private static String[] strings(AirServer.Req q, int n) throws IOException {
        String[] v = new String[n];
        for (int i = 0; i < n; i++) {
            v[i] = q.utf();
        }
        return v;
    }

    /** Trade 32 (connect 36): taxes, endorsement, cabin rule and miles of each leg. */
    static void tax(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        strings(q, 6);
        q.i32();
        q.i32();
        List<String[]> legs = new ArrayList<String[]>();
        legs.add(strings(q, 39));
        if (!q.endsAfter(14)) {
            legs.add(strings(q, 39));
        }
        for (String[] leg : legs) {
            String error = checkLeg(s, leg[1], leg[30], leg[31], leg[32], leg[14], 1);
            if (error != null) {
                r.err(4, "E104", error);
                return;
            }
        }
        r.i(0).i(legs.size() - 1);
        for (String[] leg : legs) {
            Store.Flight f = s.flight(leg[1]);
            Store.Cabin c = s.cabin(leg[14]);
            r.u(String.valueOf(s.airportTax), String.valueOf(s.fuelTax), "不得签转", "RULE-" + c.code,
                    c.rule, String.valueOf(miles(s, f, c)));
        }
    }

    private static int miles(Store s, Store.Flight f, Store.Cabin c) {
        int miles = s.fare(f.from, f.to).miles;
        return c.cls.equals("F") ? miles * 3 / 2 : miles;
    }

    /** Trade 21 (connect 50): creates the order and its tickets from the booking request. */
    static void book(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        q.utf();
        String userType = q.utf();
        String userId = q.utf();
        String password = q.utf();
        q.utf();
        int airType = q.i32();
        q.i32();
        List<String[]> legs = new ArrayList<String[]>();
        legs.add(strings(q, 44));
        if (airType != 0) {
            legs.add(strings(q, 44));
        }
        strings(q, 14);
        String[] address = strings(q, 4);
        int n = q.i32();
        List<String[]> passengers = new ArrayList<String[]>();
        for (int i = 0; i < n; i++) {
            passengers.add(strings(q, 4));
        }
        String contact = q.utf();
        String contactPhone = q.utf();
        Store.Member m = null;
        if (userId.length() > 0) {
            m = s.memberById(userId);
            if (m == null || !m.password.equals(password)) {
                r.err(4, "E105", "会员身份校验失败，请重新登录");
                return;
            }
        }
        if (n < 1 || n > 9) {
            r.err(4, "E106", "乘机人数应为1至9人");
            return;
        }
        for (String[] p : passengers) {
            if (p[0].trim().length() == 0 || p[3].trim().length() == 0) {
                r.err(4, "E107", "请填写乘机人姓名和证件号码");
                return;
            }
        }
        if (contactPhone.trim().length() == 0) {
            r.err(4, "E108", "请填写联系人电话");
            return;
        }
        for (String[] leg : legs) {
            String error = checkLeg(s, leg[1], leg[30], leg[31], leg[32], leg[14], n);
            if (error == null && (leg[30] + s.flight(leg[1]).dep)
                    .compareTo(Store.now("yyyyMMddHH:mm")) <= 0) {
                error = "航班" + leg[1] + "已起飞";
            }
            if (error != null) {
                r.err(4, "E104", error);
                return;
            }
        }
        Store.Order o = new Store.Order();
        int seq = s.nextOrder++;
        Date now = new Date();
        o.orderId = String.valueOf(100000 + seq);
        // 16 characters: the refund screen shows the code in groups of 7, 6 and 3
        o.orderCode = Store.format("yyyyMMdd", now) + String.format(Locale.US, "%08d", seq);
        o.orderDate = Store.format("yyyy-MM-dd", now);
        o.orderTime = Store.format("HH:mm:ss", now);
        o.createdDay = Store.format("yyyyMMdd", now);
        o.payDeadline = now.getTime() + 30 * 60 * 1000L;
        o.endPayTime = Store.format("yyyy-MM-dd HH:mm", new Date(o.payDeadline));
        o.userType = m == null ? "6" : m.userType;
        o.userId = m == null ? "" : m.userId;
        o.contact = contact;
        o.contactPhone = contactPhone;
        o.orderType = (legs.size() == 2 ? "1" : "0") + n;
        o.delivery = address[0];
        o.address = address[2];
        o.postCode = address[3];
        o.timeMark = s.token();
        StringBuilder segments = new StringBuilder();
        StringBuilder names = new StringBuilder();
        int pay = 0;
        int insurance = 0;
        int miles = 0;
        for (int i = 0; i < legs.size(); i++) {
            String[] leg = legs.get(i);
            Store.Flight f = s.flight(leg[1]);
            Store.Cabin c = s.cabin(leg[14]);
            Store.Fare fare = s.fare(f.from, f.to);
            int price = s.price(fare, c);
            boolean direct = leg[43].equals("0");
            int legInsurance = toInt(leg[40]);
            insurance += legInsurance;
            segments.append(i > 0 ? ";" : "").append(s.cityName(f.from)).append('-')
                    .append(s.cityName(f.to)).append(',').append(f.number).append(',')
                    .append(Store.format("yyyy-MM-dd", Store.parse("yyyyMMdd", leg[30])));
            for (String[] p : passengers) {
                Store.Ticket t = new Store.Ticket();
                t.ticketId = "T" + (100000 + s.nextTicket++);
                t.name = p[0].trim();
                t.mobile = p[1];
                t.idType = p[2];
                t.idNumber = p[3].trim();
                t.from = f.from;
                t.to = f.to;
                t.airline = f.airline;
                t.number = f.number;
                t.date = leg[30];
                t.dep = f.dep;
                t.arr = f.arr;
                t.fare = String.valueOf(price);
                t.discount = discount(c);
                t.plane = f.plane;
                t.standardPrice = String.valueOf(fare.price);
                t.fuelTax = String.valueOf(s.fuelTax);
                t.airportTax = String.valueOf(s.airportTax);
                t.stop = f.stops;
                t.meal = f.meal;
                t.sid = String.valueOf(i + 1);
                t.seatCode = c.code;
                t.seatName = c.name;
                t.fMoney = String.valueOf(price);
                int ticketPay = price + s.fuelTax + s.airportTax - (direct ? c.decMoney : 0);
                t.payMoney = String.valueOf(ticketPay);
                t.rebate = direct ? 0 : c.rebate;
                t.rule = c.rule;
                t.airName = s.airway(f.airline).sName;
                t.fromTerm = f.fromTerm;
                t.toTerm = f.toTerm;
                t.miles = String.valueOf(miles(s, f, c));
                t.insurance = legInsurance > 0 ? "1" : "0";
                pay += ticketPay;
                miles += miles(s, f, c);
                o.tickets.add(t);
                if (i == 0) {
                    names.append(names.length() > 0 ? "," : "").append(t.name);
                }
            }
        }
        o.segments = segments.toString();
        o.passengers = names.toString();
        o.payMoney = String.valueOf(pay);
        o.insurance = String.valueOf(insurance);
        o.milesTotal = String.valueOf(miles);
        s.orders.add(o);
        writeOrder(r.i(0).u("").i(0), o).u("0", o.orderCode, o.timeMark);
        writeTickets(r, o, false);
        r.i(0).i(0);
        quickPayUrls(r, o);
    }

    /**
     * The outside payments' addresses of an unpaid order: the ChinaPnR plugin's page first, then
     * the order string the Alipay plugin takes.
     */
    private static void quickPayUrls(AirServer.Rep r, Store.Order o) throws IOException {
        int amount = toInt(o.payMoney) + toInt(o.insurance);
        r.i(2).u(AirServer.baseUrl() + "?m=chinapnr&order=" + o.orderId, "out_trade_no=\""
                + o.orderCode + "\"&subject=\"机票订单\"&total_fee=\"" + amount + "\"");
    }

    static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String statusName(Store.Order o) {
        if (o.status.equals("2")) {
            return "已出票";
        }
        if (o.payStatus.equals("1")) {
            return "支付中";
        }
        if (o.payStatus.equals("2")) {
            return "已支付";
        }
        if (o.payDeadline < System.currentTimeMillis()) {
            return "已过支付时限";
        }
        return "待支付";
    }

    /** The order fields that the booking, order list and payment replies begin with. */
    private static AirServer.Rep writeOrder(AirServer.Rep r, Store.Order o) throws IOException {
        return r.u(o.orderId, o.orderDate, o.status, o.payStatus, statusName(o), o.userType,
                o.userId, o.contact, o.segments, o.passengers, o.endPayTime, o.orderType, o.address,
                o.postCode, o.delivery, o.orderTime, o.contactPhone, o.payMoney, o.insurance, "0",
                "0", o.milesTotal);
    }

    /** The tickets, 49 fields each, and with full the order list's 9 refund and payment fields. */
    private static void writeTickets(AirServer.Rep r, Store.Order o, boolean full)
            throws IOException {
        r.i(o.tickets.size()).i(0);
        for (Store.Ticket t : o.tickets) {
            r.u(t.ticketId, t.name, t.idType, t.idNumber, t.mobile, t.from, t.to, t.airline,
                    t.number, t.date, t.dep, t.arr, t.fare, t.discount, t.plane, o.orderDate,
                    o.orderTime, o.orderCode, t.pnr, t.eTicket, t.status, o.orderId,
                    t.standardPrice, t.fuelTax, t.airportTax, t.stop, t.meal, t.sid, t.seatCode,
                    o.delivery, o.delivery.equals("0") ? "" : o.contact, o.address, o.postCode, "1",
                    o.payStatus, o.userId, o.contact, o.contactPhone, t.fMoney, t.payMoney, "", "",
                    o.endPayTime, t.rule, t.airName, t.seatName, t.fromTerm, t.toTerm, t.miles);
            if (full) {
                r.u(t.changeType, t.cstatus, t.insurance, t.refundPrice, t.refundFee, t.refundDesc,
                        t.payMethod, t.payChannel, t.bankCode);
            }
        }
    }

    /** Trade 31 (connect 60): the member's orders, or a guest's by order or ticket and mobile. */
    static void orders(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String userType = q.utf();
        String userId = q.utf();
        String status = q.utf();
        String payStatus = q.utf();
        String orderId = q.utf();
        String begin = q.utf();
        String end = q.utf();
        String condition = q.utf();
        String conditionA = q.utf();
        q.utf();
        int pageNo = Math.max(1, q.i32());
        int pageSize = q.i32();
        if (pageSize <= 0) {
            pageSize = 10;
        }
        String[] a = (conditionA + "&&").split("&", -1);
        String city = condition.startsWith("&&") ? condition.substring(2) : condition;
        boolean guest = userId.length() == 0 || userType.equals("6");
        if (guest && ((a[0].length() == 0 && a[1].length() == 0) || a[2].length() == 0)) {
            r.err(4, "E110", "请输入订单号或票号以及手机号码");
            return;
        }
        List<Store.Order> found = new ArrayList<Store.Order>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Store.Order o = s.orders.get(i);
            if (guest) {
                if (!o.contactPhone.equals(a[2]) || !(a[0].length() == 0
                        || a[0].equals(o.orderCode) || a[0].equals(o.orderId))
                        || !(a[1].length() == 0 || hasTicket(o, a[1]))) {
                    continue;
                }
            } else if (!o.userId.equals(userId)) {
                continue;
            }
            if ((status.length() > 0 && !status.equals(o.status))
                    || (payStatus.length() > 0 && !payStatus.equals(o.payStatus))
                    || (orderId.length() > 0 && !orderId.equals(o.orderId))
                    || (begin.length() >= 8 && o.createdDay.compareTo(begin.substring(0, 8)) < 0)
                    || (end.length() >= 8 && o.createdDay.compareTo(end.substring(0, 8)) > 0)
                    || (city.length() > 0 && !o.segments.contains(city) && !hasCity(o, city))) {
                continue;
            }
            found.add(o);
        }
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        int first = Math.min((pageNo - 1) * pageSize, found.size());
        List<Store.Order> page = found.subList(first, Math.min(first + pageSize, found.size()));
        r.i(0).i(pageNo).i(pageSize).i(pageCount).i(found.size()).i(page.size());
        if (page.isEmpty()) {
            return;
        }
        r.i(0);
        for (Store.Order o : page) {
            writeOrder(r, o).u(o.orderCode, "0");
            if (o.payStatus.equals("0") || o.payStatus.equals("3")) {
                r.i(0).i(0);
                quickPayUrls(r, o);
            }
            writeTickets(r, o, true);
        }
    }

    private static boolean hasTicket(Store.Order o, String number) {
        for (Store.Ticket t : o.tickets) {
            if (t.ticketId.equals(number) || t.eTicket.equals(number)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasCity(Store.Order o, String city) {
        for (Store.Ticket t : o.tickets) {
            if (t.from.equalsIgnoreCase(city) || t.to.equalsIgnoreCase(city)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trade 39 (connect 44 and 106). The prepaid account (P5) pays from its balance; quick
     * payment (P3) leaves the order paying until the outside payment reports; a bank card is
     * never charged here, so it answers unpaid unless a test set card payments paid.
     */
    static void pay(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String rsaFlag = q.utf();
        q.utf();
        String userId = q.utf();
        String password = q.utf();
        q.utf();
        String payType = q.utf();
        String bankCode = q.utf();
        String channel = q.utf();
        q.utf();
        String cardInfo = q.utf();
        String orderId = q.utf();
        String timeMark = q.utf();
        q.utf();
        q.utf();
        String rebateIds = q.utf();
        Store.Order o = s.order(orderId);
        if (o == null) {
            r.err(4, "E111", "订单不存在");
            return;
        }
        Store.Member m = o.userId.length() > 0 ? s.memberById(o.userId) : null;
        if (m != null ? !(m.userId.equals(userId) && m.password.equals(password))
                : !o.timeMark.equals(timeMark)) {
            r.err(4, "E112", "订单校验失败");
            return;
        }
        if (o.payStatus.equals("2")) {
            r.err(4, "E113", "订单已支付");
            return;
        }
        if (o.payDeadline < System.currentTimeMillis()) {
            r.err(4, "E114", "订单已超过支付时限");
            return;
        }
        List<Store.Rebate> used = new ArrayList<Store.Rebate>();
        int amount = toInt(o.payMoney) + toInt(o.insurance);
        for (String id : rebateIds.split(",")) {
            if (id.trim().length() == 0) {
                continue;
            }
            Store.Rebate b = usableRebate(s, id.trim(), userId);
            if (b == null) {
                r.err(4, "E115", "返利账户" + id + "不可用");
                return;
            }
            used.add(b);
            amount -= toInt(b.balance);
        }
        amount = Math.max(0, amount);
        String message;
        if (payType.equals("P5")) {
            Store.Prepaid p = s.prepaid(o.userId);
            if (m == null || !m.password.equals(cardInfo)) {
                r.err(4, "E116", "预付卡支付密码错误");
                return;
            }
            if (p.balance < amount) {
                r.err(4, "E117", "预付卡余额不足");
                return;
            }
            p.balance -= amount;
            trade(s, p, "2", String.valueOf(amount), "0", "订单" + o.orderCode + "支付");
            paid(s, o, used, payType, "", "");
            message = "支付成功";
        } else if (payType.equals("P3")) {
            o.payStatus = "1";
            for (Store.Ticket t : o.tickets) {
                t.payMethod = payType;
                t.payChannel = channel;
            }
            message = "订单已提交快捷支付，请完成支付";
        } else {
            String plain = s.decrypt(rsaFlag, cardInfo);
            String card = cardNumber(plain);
            if (card == null) {
                r.err(4, "E118", "银行卡信息有误");
                return;
            }
            if (!AirServer.cardPaymentsPaid) {
                r.err(4, "E119", "银行卡未扣款，订单未支付");
                return;
            }
            paid(s, o, used, payType, channel, bankCode);
            message = "支付成功";
        }
        writeOrder(r.i(0).u(message).i(0), o).u(o.orderCode);
        writeTickets(r, o, false);
    }

    /** The card number of decrypted card data "sequences|value|value|..." (field 1). */
    static String cardNumber(String plain) {
        if (plain == null) {
            return null;
        }
        String[] f = plain.split("\\|", -1);
        if (f.length < 2) {
            return null;
        }
        for (int i = 0; i < f[0].length() && i + 1 < f.length; i++) {
            if (f[0].charAt(i) == '1') {
                String card = f[i + 1];
                return card.matches("\\d{16,19}") ? card : null;
            }
        }
        return null;
    }

    private static void paid(Store s, Store.Order o, List<Store.Rebate> used, String payType,
            String channel, String bankCode) {
        o.payStatus = "2";
        o.status = "2";
        String pnr = Long.toString(Math.abs(s.random.nextLong()) % 60466176L + 60466176L, 36)
                .toUpperCase(Locale.US).substring(0, 6);
        int rebate = 0;
        for (Store.Ticket t : o.tickets) {
            t.pnr = pnr;
            t.eTicket = "324-" + String.format(Locale.US, "%010d", Math.abs(s.random.nextLong()) % 10000000000L);
            t.status = "2";
            t.payMethod = payType;
            t.payChannel = channel;
            t.bankCode = bankCode;
            rebate += t.rebate;
        }
        for (Store.Rebate b : used) {
            b.status = "1";
            b.balance = "0";
        }
        Store.Member m = s.memberById(o.userId);
        if (m != null && m.memberId.length() > 0 && s.mileAccounts.containsKey(m.memberId)) {
            Store.MileAccount a = s.mileAccounts.get(m.memberId);
            a.club += toInt(o.milesTotal);
            a.segments += o.tickets.size();
        }
        if (m != null && rebate > 0) {
            s.addRebate(m.userId, rebate,
                    Store.parse("yyyyMMdd", o.tickets.get(o.tickets.size() - 1).date));
        }
    }

    private static Store.Rebate usableRebate(Store s, String id, String userId) {
        for (Store.Rebate b : s.rebates) {
            if (b.accountId.equals(id) && usable(b, userId)) {
                return b;
            }
        }
        return null;
    }

    private static boolean usable(Store.Rebate b, String userId) {
        String today = Store.now("yyyyMMdd");
        return b.userId.equals(userId) && b.status.equals("0") && b.start.compareTo(today) <= 0
                && b.end.compareTo(today) >= 0;
    }

    static void trade(Store s, Store.Prepaid p, String type, String pay, String recharge,
            String remark) {
        Store.Trade t = new Store.Trade();
        t.id = "P" + (100000 + s.nextTrade++);
        t.type = type;
        t.time = Store.now("yyyyMMddHHmmss");
        t.pay = pay;
        t.recharge = recharge;
        t.balance = String.valueOf(p.balance);
        t.remark = remark;
        p.trades.add(t);
    }

    /** Trade 66 (connect 46): a quick payment that did not complete leaves the order unpaid. */
    static void resetPay(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Order o = s.order(q.utf());
        if (o == null) {
            r.err(4, "E111", "订单不存在");
            return;
        }
        if (o.payStatus.equals("1")) {
            o.payStatus = "0";
        }
        r.i(0);
    }

    /** Trade 37 (connect 43): refund requests for tickets of a paid order. */
    static void refund(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        String userId = q.utf();
        String password = q.utf();
        String changeType = q.utf();
        q.utf();
        String reason = q.utf();
        int n = q.i32();
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            ids.add(q.utf());
        }
        List<Store.Ticket> tickets = new ArrayList<Store.Ticket>();
        for (String id : ids) {
            Store.Order owner = null;
            Store.Ticket found = null;
            for (Store.Order o : s.orders) {
                for (Store.Ticket t : o.tickets) {
                    if (t.ticketId.equals(id)) {
                        owner = o;
                        found = t;
                    }
                }
            }
            if (found == null) {
                r.err(4, "E120", "机票" + id + "不存在");
                return;
            }
            Store.Member m = s.memberById(owner.userId);
            if (m != null && !(m.userId.equals(userId) && m.password.equals(password))) {
                r.err(4, "E112", "订单校验失败");
                return;
            }
            if (!owner.payStatus.equals("2")) {
                r.err(4, "E121", "订单未支付，不能退票");
                return;
            }
            if (!found.cstatus.equals("0")) {
                r.err(4, "E122", "机票" + id + "已申请退改");
                return;
            }
            tickets.add(found);
        }
        if (tickets.isEmpty()) {
            r.err(4, "E123", "请选择要退的机票");
            return;
        }
        r.i(0).i(tickets.size());
        for (Store.Ticket t : tickets) {
            Store.Cabin c = s.cabin(t.seatCode);
            int fee = toInt(t.fare) * c.refundFee / 100;
            t.cstatus = "1";
            t.changeType = changeType;
            t.refundFee = String.valueOf(fee);
            t.refundPrice = String.valueOf(toInt(t.payMoney) - fee);
            t.refundDesc = reason;
            r.u(t.ticketId, t.changeType, t.cstatus);
        }
    }

    /**
     * Trade 36 (connect 42): where the itinerary of an order is posted; with the update flag "1"
     * the address and postcode become the member's too.
     */
    static void delivery(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String userId = q.utf();
        String name = q.utf();
        String phone = q.utf();
        String address = q.utf();
        String postCode = q.utf();
        String delivery = q.utf();
        Store.Order o = s.order(q.utf());
        boolean saveAddress = q.utf().equals("1");
        if (o == null) {
            r.err(4, "E111", "订单不存在");
            return;
        }
        if (!o.userId.equals(userId)) {
            r.err(4, "E112", "订单校验失败");
            return;
        }
        if (!delivery.equals("0") && (address.trim().length() == 0 || name.trim().length() == 0)) {
            r.err(4, "E124", "请填写收件人和邮寄地址");
            return;
        }
        o.delivery = delivery;
        o.address = address;
        o.postCode = postCode;
        if (name.length() > 0) {
            o.contact = name;
        }
        if (phone.length() > 0) {
            o.contactPhone = phone;
        }
        Store.Member m = s.memberById(userId);
        if (saveAddress && m != null) {
            m.address = address;
            m.postCode = postCode;
        }
        r.i(0);
    }

    /** Trade 49 (connect 35): status of the scheduled flights, from the clock. */
    static void dynamic(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        String date = q.utf();
        String number = q.utf();
        String from = q.utf();
        String to = q.utf();
        String airline = q.utf();
        if (Store.parse("yyyyMMdd", date) == null) {
            r.err(4, "E102", "航班日期有误");
            return;
        }
        List<Store.Flight> list = new ArrayList<Store.Flight>();
        for (Store.Flight f : s.flights) {
            boolean match = number.trim().length() > 0 ? f.number.equalsIgnoreCase(number.trim())
                    : f.from.equals(from) && f.to.equals(to)
                    && (airline.length() == 0 || f.airline.equals(airline));
            if (match && Store.flies(f, date)) {
                list.add(f);
            }
        }
        if (list.isEmpty()) {
            r.err(4, "E125", "未查询到航班");
            return;
        }
        String today = Store.now("yyyyMMdd");
        String now = Store.now("HH:mm");
        r.i(0).i(list.size()).i(0);
        for (Store.Flight f : list) {
            String status;
            String atd = "";
            String ata = "";
            if (date.compareTo(today) > 0 || (date.equals(today) && now.compareTo(f.dep) < 0)) {
                status = "计划";
            } else if (date.equals(today) && now.compareTo(f.arr) < 0) {
                status = "起飞";
                atd = f.dep;
            } else {
                status = "到达";
                atd = f.dep;
                ata = f.arr;
            }
            r.u(s.airway(f.airline).sName, f.number, f.from, f.to, s.cityName(f.from),
                    s.cityName(f.to), f.fromTerm, f.toTerm, status, f.dep, f.arr, atd, ata, "0", "");
        }
    }

    /**
     * Trade 56 (connect 25): today's weather and five more days for each known city, named by
     * code or name; a city's weather is that of the weather city its name starts with (北京 for
     * the airport city 北京首都).
     */
    static void weather(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String[] names = q.utf().split(",");
        String date = q.utf();
        Date day = Store.parse("yyyyMMdd", date.replace("-", ""));
        if (day == null) {
            day = Store.parse("yyyyMMdd", Store.now("yyyyMMdd"));
        }
        List<Store.Weather> list = new ArrayList<Store.Weather>();
        for (String name : names) {
            Store.City c = s.city(name.trim());
            for (Store.Weather w : s.weathers) {
                if (name.trim().startsWith(w.city) || (c != null && c.name.startsWith(w.city))) {
                    list.add(w);
                }
            }
        }
        if (list.isEmpty()) {
            r.err(4, "E126", "暂无该城市的天气");
            return;
        }
        r.i(0).i(list.size());
        for (Store.Weather w : list) {
            Day d = new Day(w, day, 0);
            r.i(1).u(w.city, d.temp, w.wind, w.force, d.kind, w.humidity, "08:00", w.en, d.date,
                    d.week);
            r.u(d.dress(), d.dress(), d.sunny() ? "强" : "弱", d.rainy() ? "不宜" : "适宜",
                    d.rainy() ? "一般" : "适宜", d.dress(), d.rainy() ? "较不宜" : "适宜",
                    d.sunny() ? "适宜" : "不宜", "不易发");
            r.i(6).i(0);
            for (int i = 0; i < 6; i++) {
                Day e = new Day(w, day, i);
                r.u(e.date, e.week, e.temp, e.tempF, e.kind, w.wind + w.force, w.force);
            }
        }
    }

    /** One day of a city's weather, varied by date from the city's base. */
    private static final class Day {
        final String date, week, temp, tempF, kind;
        final int high;

        Day(Store.Weather w, Date start, int offset) {
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            c.add(Calendar.DATE, offset);
            long n = c.getTimeInMillis() / 86400000L;
            int shift = (int) (n * 7 % 5) - 2;
            high = w.high + shift;
            int low = w.low + shift;
            kind = w.kinds[(int) (n % w.kinds.length)];
            date = Store.format("yyyy年MM月dd日", c.getTime());
            week = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
            temp = high + "℃~" + low + "℃";
            tempF = (high * 9 / 5 + 32) + "℉~" + (low * 9 / 5 + 32) + "℉";
        }

        boolean rainy() {
            return kind.contains("雨") || kind.contains("雪");
        }

        boolean sunny() {
            return kind.startsWith("晴");
        }

        String dress() {
            return high >= 28 ? "炎热" : high >= 20 ? "舒适" : high >= 10 ? "较冷" : "寒冷";
        }
    }

    /** Trade 104 (connect 110): a spoken trip ("明天从济南到北京") as cities, dates and trip type. */
    static void voice(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String text = q.utf();
        List<Store.City> found = new ArrayList<Store.City>();
        List<Integer> at = new ArrayList<Integer>();
        for (Store.City c : s.cities) {
            int i = text.indexOf(s.commonName(c));
            if (i >= 0) {
                int k = 0;
                while (k < at.size() && at.get(k) < i) {
                    k++;
                }
                at.add(k, i);
                found.add(k, c);
            }
        }
        List<Date> dates = dates(text);
        if (found.size() < 2) {
            // the app takes an empty destination for a trip not understood, an empty origin for its
            // located city
            r.i(0).u("0", text, "", "", found.isEmpty() ? "" : found.get(0).code,
                    found.isEmpty() ? "" : found.get(0).name,
                    dates.isEmpty() ? "" : Store.format("yyyy-MM-dd", dates.get(0)), "", "0");
            return;
        }
        Date go = dates.isEmpty() ? new Date() : dates.get(0);
        boolean round = text.contains("往返") || text.contains("返回") || dates.size() > 1;
        Date back = dates.size() > 1 ? dates.get(1) : new Date(go.getTime() + 86400000L);
        r.i(0).u("0", text, found.get(0).code, found.get(0).name, found.get(1).code,
                found.get(1).name, Store.format("yyyy-MM-dd", go),
                round ? Store.format("yyyy-MM-dd", back) : "", round ? "1" : "0");
    }

    /** Dates named in the text, in order: 今天, 明天, 后天, 大后天 or "5月1日"/"5月1号". */
    private static List<Date> dates(String text) {
        List<int[]> found = new ArrayList<int[]>();
        String[] words = {"大后天", "后天", "明天", "今天"};
        int[] days = {3, 2, 1, 0};
        String rest = text;
        for (int w = 0; w < words.length; w++) {
            int i;
            while ((i = rest.indexOf(words[w])) >= 0) {
                found.add(new int[] {i, days[w], -1});
                rest = rest.substring(0, i) + "###".substring(0, words[w].length())
                        + rest.substring(i + words[w].length());
            }
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})月(\\d{1,2})[日号]")
                .matcher(text);
        while (m.find()) {
            found.add(new int[] {m.start(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))});
        }
        Collections.sort(found, new Comparator<int[]>() {
            public int compare(int[] a, int[] b) {
                return a[0] - b[0];
            }
        });
        List<Date> list = new ArrayList<Date>();
        Calendar today = Calendar.getInstance();
        for (int[] f : found) {
            Calendar c = (Calendar) today.clone();
            if (f[2] < 0) {
                c.add(Calendar.DATE, f[1]);
            } else {
                c.set(Calendar.MONTH, f[1] - 1);
                c.set(Calendar.DAY_OF_MONTH, f[2]);
                if (c.before(today) && c.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
                    c.add(Calendar.YEAR, 1);
                }
            }
            list.add(c.getTime());
        }
        return list;
    }

    /** Trade 75 with an id (connect 75): the issued tickets of the passenger still to fly. */
    static void seatTickets(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        String idNumber = q.utf();
        String today = Store.now("yyyyMMdd");
        List<Store.Ticket> list = new ArrayList<Store.Ticket>();
        for (Store.Order o : s.orders) {
            for (Store.Ticket t : o.tickets) {
                if (t.idNumber.equalsIgnoreCase(idNumber.trim()) && t.status.equals("2") && t.cstatus.equals("0") && t.date.compareTo(today) >= 0) {
                    list.add(t);
                }
            }
        }
        if (list.isEmpty()) {
            r.i(0).u("1", "未查询到可办理值机的客票");
            return;
        }
        r.i(0).u("0", "查询成功").i(list.size());
        for (Store.Ticket t : list) {
            r.u(t.eTicket, t.name, "0").i(1);
            r.u(t.airline, t.number.substring(2), t.from, "", t.pnr, "OPEN FOR USE", t.to, t.seatCode,
                    Store.format("yyyy-MM-dd", Store.parse("yyyyMMdd", t.date)), t.sid, t.dep,
                    t.airline);
        }
    }

    /**
     * Trade 112 (connect 111, no body): all rebate accounts of the member, five fields a record.
     * Trade 111 (connect 112, an order id): those usable for paying the order, four fields.
     */
    static void rebates(Store s, AirServer.Req q, AirServer.Rep r, boolean all) throws IOException {
        String userId = q.head[6];
        if (s.memberById(userId) == null) {
            r.err(4, "E127", "请先登录会员");
            return;
        }
        List<Store.Rebate> list = new ArrayList<Store.Rebate>();
        if (all) {
            for (Store.Rebate b : s.rebates) {
                if (b.userId.equals(userId)) {
                    list.add(b);
                }
            }
        } else {
            Store.Order o = s.order(q.utf());
            if (o == null || !o.userId.equals(userId)) {
                r.err(4, "E111", "订单不存在");
                return;
            }
            for (Store.Rebate b : s.rebates) {
                if (usable(b, userId)) {
                    list.add(b);
                }
            }
        }
        r.i(0).i(list.size());
        for (Store.Rebate b : list) {
            if (all) {
                // the app's status: "1" unused and valid now, "0" not usable (yet), "2" used
                String status = b.status.equals("1") ? "2"
                        : usable(b, userId) ? "1" : "0";
                r.u(b.accountId, status, b.balance, b.start, b.end);
            } else {
                r.u(b.accountId, b.balance, b.start, b.end);
            }
        }
    }
}
