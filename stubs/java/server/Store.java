package server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Replacement server (see AirServer): its reference data, read from the data file, and its
 * state, kept in memory for the life of one start.
 */
final class Store {

    static final class City {
        String code, name, pCode, quanPin, jianPin, areaCode, isHot, lat, lng;
    }

    static final class Airway {
        String code, sName, name;
    }

    static final class Aircraft {
        String id, name, typeCode, type, max, min, picture, prompt;
    }

    static final class Fare {
        String from, to;
        int price, miles;
    }

    static final class Cabin {
        String code, name, cls, rule;
        int percent, seats, decMoney, rebate, refundFee;
    }

    static final class Flight {
        String number, airline, from, to, dep, arr, plane, fromTerm, toTerm, days, stops, meal;
    }

    static final class Bank {
        String code, name, payType, image;
    }

    static final class PayType {
        String code, name, status;
    }

    static final class FormField {
        String payType, name, type, length, mask, isNull, seq;
    }

    static final class PayLink {
        String channel, method, bank;
    }

    static final class Category {
        String webId, type, id, parentId, name, content;
    }

    static final class Weather {
        String city, en, wind, force, humidity;
        int high, low;
        String[] kinds;
    }

    static final class Poi {
        String id, name, tag, sort;
    }

    static final class Rule {
        String id, pay, acc;
    }

    static final class RsaKey {
        String flag;
        BigInteger e, n, d;
    }

    static final class Book {
        String id, name, mobile, idType, idNumber;
    }

    static final class OAuth {
        final String type, id, name;

        OAuth(String type, String id, String name) {
            this.type = type;
            this.id = id;
            this.name = name;
        }
    }

    static final class Member {
        String userId, userType, password = "", name = "", mobile = "", idType = "0", idNumber = "",
                email = "", address = "", postCode = "", nickName = "", phone = "", birthday = "",
                status = "1", introducer = "", cardType = "", memberId = "", ffppass = "",
                imei = "", sim = "", userKey = "", setup = "", vendorType = "", vendorId = "",
                timeStamp = "", friendStamp = "", timeMark = "", recommendCode = "";
        int sex, pubState, mobileChecked, ffpchecked;
        final List<Book> books = new ArrayList<Book>();
        final List<OAuth> oauths = new ArrayList<OAuth>();
    }

    static final class Ticket {
        String ticketId, name, idType, idNumber, mobile, from, to, airline, number, date, dep, arr,
                fare, discount, plane, pnr = "", eTicket = "", status = "1", standardPrice, fuelTax,
                airportTax, stop, meal, sid, seatCode, seatName, fMoney, payMoney, rule, airName,
                fromTerm, toTerm, miles, changeType = "0", cstatus = "0", insurance = "0",
                refundPrice = "", refundFee = "", refundDesc = "", payMethod = "",
                payChannel = "", bankCode = "";
        int rebate;
    }

    static final class Order {
        String orderId, orderCode, orderDate, orderTime, status = "1", payStatus = "0",
                userType, userId, contact, contactPhone, segments, passengers, endPayTime,
                orderType, address, postCode, delivery, payMoney, insurance, milesTotal,
                timeMark, createdDay;
        long payDeadline;
        final List<Ticket> tickets = new ArrayList<Ticket>();
    }

    static final class Nominee {
        String memberId, lastName, firstName, xing, ming, spXing, spMing, idNum, passNum,
                otherNum, status = "1", source = "APP", date;
    }

    static final class MileAccount {
        String card, password, userId;
        int club, partner, promote, bonus, used, expired, segments;
        final List<Nominee> nominees = new ArrayList<Nominee>();
    }

    static final class Trade {
        String id, type, time, pay, recharge, balance, remark;
    }

    static final class Prepaid {
        int balance, freeze;
        final List<Trade> trades = new ArrayList<Trade>();
    }

    static final class Rebate {
        String accountId, userId, status = "0", balance, start, end;
    }

    // reference data
    String softwareVersion = "", navPath = "/", dataPath = "/";
    /** The newest client: version, download path, what it brings, forced ("1") (null: none offered). */
    String[] upgrade;
    /** Every record line of the data file as it stands, since/until prefixes and all. */
    final List<String[]> lines = new ArrayList<String[]>();
    final Map<String, String> versions = new HashMap<String, String>();
    final List<City> cities = new ArrayList<City>();
    final List<Airway> airways = new ArrayList<Airway>();
    final List<Aircraft> aircrafts = new ArrayList<Aircraft>();
    final List<Fare> fares = new ArrayList<Fare>();
    final List<Cabin> cabins = new ArrayList<Cabin>();
    final List<Flight> flights = new ArrayList<Flight>();
    final List<Bank> banks = new ArrayList<Bank>();
    final List<PayType> payTypes = new ArrayList<PayType>();
    final List<FormField> forms = new ArrayList<FormField>();
    final Map<String, String> payChannels = new LinkedHashMap<String, String>();
    final List<PayLink> payLinks = new ArrayList<PayLink>();
    final List<RsaKey> rsaKeys = new ArrayList<RsaKey>();
    final Map<String, String> common = new HashMap<String, String>();
    final Map<String, String> insurance = new HashMap<String, String>();
    final List<Category> categories = new ArrayList<Category>();
    final List<String[]> headlines = new ArrayList<String[]>();
    final List<Weather> weathers = new ArrayList<Weather>();
    final List<Poi> pois = new ArrayList<Poi>();
    final List<Rule> rules = new ArrayList<Rule>();
    /** Web pages by the path and query the app asks for: title, text. */
    final Map<String, String[]> pages = new HashMap<String, String[]>();
    int airportTax, fuelTax;

    // state
    final List<Member> members = new ArrayList<Member>();
    final Map<String, String> checkCodes = new HashMap<String, String>();
    final List<Order> orders = new ArrayList<Order>();
    final Map<String, MileAccount> mileAccounts = new HashMap<String, MileAccount>();
    final Map<String, Prepaid> prepaids = new HashMap<String, Prepaid>();
    final List<Rebate> rebates = new ArrayList<Rebate>();
    final Random random = new Random();
    int nextUserId = 10000001, nextOrder = 1, nextTicket = 1, nextBook = 1, nextRebate = 1,
            nextTrade = 1, nextStamp = 1;

    static Store load(String file) throws IOException {
        Store s = new Store();
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                s.lines.add(f);
                f = dated(f, Integer.MAX_VALUE);
                if (f != null) {
                    s.record(f);
                }
            }
        } finally {
            r.close();
        }
        return s;
    }

    private void record(String[] f) {
        String kind = f[0];
        if (kind.equals("server")) {
            softwareVersion = f[1];
            navPath = f[2];
            dataPath = f[3];
        } else if (kind.equals("upgrade")) {
            upgrade = new String[] {f[1], f[2], f[3], f[4]};
        } else if (kind.equals("version")) {
            versions.put(f[1], f[2]);
        } else if (kind.equals("city")) {
            City c = new City();
            c.code = f[1]; c.name = f[2]; c.pCode = f[3]; c.quanPin = f[4]; c.jianPin = f[5];
            c.areaCode = f[6]; c.isHot = f[7]; c.lat = f[8]; c.lng = f[9];
            cities.add(c);
        } else if (kind.equals("airway")) {
            Airway a = new Airway();
            a.code = f[1]; a.sName = f[2]; a.name = f[3];
            airways.add(a);
        } else if (kind.equals("aircraft")) {
            Aircraft a = new Aircraft();
            a.id = f[1]; a.name = f[2]; a.typeCode = f[3]; a.type = f[4]; a.max = f[5];
            a.min = f[6]; a.picture = f[7]; a.prompt = f[8];
            aircrafts.add(a);
        } else if (kind.equals("fare")) {
            Fare a = new Fare();
            a.from = f[1]; a.to = f[2]; a.price = Integer.parseInt(f[3]);
            a.miles = Integer.parseInt(f[4]);
            fares.add(a);
        } else if (kind.equals("tax")) {
            airportTax = Integer.parseInt(f[1]);
            fuelTax = Integer.parseInt(f[2]);
        } else if (kind.equals("cabin")) {
            Cabin c = new Cabin();
            c.code = f[1]; c.name = f[2]; c.cls = f[3]; c.percent = Integer.parseInt(f[4]);
            c.seats = Integer.parseInt(f[5]); c.decMoney = Integer.parseInt(f[6]);
            c.rebate = Integer.parseInt(f[7]); c.refundFee = Integer.parseInt(f[8]); c.rule = f[9];
            cabins.add(c);
        } else if (kind.equals("flight")) {
            Flight a = new Flight();
            a.number = f[1]; a.airline = f[1].substring(0, 2); a.from = f[2]; a.to = f[3];
            a.dep = f[4]; a.arr = f[5]; a.plane = f[6]; a.fromTerm = f[7]; a.toTerm = f[8];
            a.days = f[9]; a.stops = f[10]; a.meal = f[11];
            flights.add(a);
        } else if (kind.equals("bank")) {
            Bank b = new Bank();
            b.code = f[1]; b.name = f[2]; b.payType = f[3]; b.image = f[4];
            banks.add(b);
        } else if (kind.equals("paytype")) {
            PayType p = new PayType();
            p.code = f[1]; p.name = f[2]; p.status = f[3];
            payTypes.add(p);
        } else if (kind.equals("form")) {
            FormField p = new FormField();
            p.payType = f[1]; p.name = f[2]; p.type = f[3]; p.length = f[4]; p.mask = f[5];
            p.isNull = f[6]; p.seq = f[7];
            forms.add(p);
        } else if (kind.equals("paychannel")) {
            payChannels.put(f[1], f[2]);
        } else if (kind.equals("paylink")) {
            PayLink p = new PayLink();
            p.channel = f[1]; p.method = f[2]; p.bank = f[3];
            payLinks.add(p);
        } else if (kind.equals("rsa")) {
            rsaKeys.add(rsaKey(f[1], Integer.parseInt(f[2]), Long.parseLong(f[3])));
        } else if (kind.equals("common")) {
            common.put(f[1], f[2]);
        } else if (kind.equals("insurance")) {
            insurance.put(f[1], f[2]);
        } else if (kind.equals("category")) {
            Category c = new Category();
            c.webId = f[1]; c.type = f[2]; c.id = f[3]; c.parentId = f[4]; c.name = f[5];
            c.content = f[6];
            categories.add(c);
        } else if (kind.equals("headline")) {
            headlines.add(new String[] {f[1], f[2], f[3]});
        } else if (kind.equals("weather")) {
            Weather w = new Weather();
            w.city = f[1]; w.en = f[2]; w.high = Integer.parseInt(f[3]);
            w.low = Integer.parseInt(f[4]); w.kinds = f[5].split(","); w.wind = f[6];
            w.force = f[7]; w.humidity = f[8];
            weathers.add(w);
        } else if (kind.equals("poi")) {
            Poi p = new Poi();
            p.id = f[1]; p.name = f[2]; p.tag = f[3]; p.sort = f[4];
            pois.add(p);
        } else if (kind.equals("rule")) {
            Rule p = new Rule();
            p.id = f[1]; p.pay = f[2]; p.acc = f[3];
            rules.add(p);
        } else if (kind.equals("member")) {
            Member m = new Member();
            m.userId = f[1]; m.userType = "0"; m.mobile = f[2]; m.password = f[3]; m.name = f[4];
            m.mobileChecked = 1;
            members.add(m);
        } else if (kind.equals("rebate")) {
            Rebate b = new Rebate();
            b.accountId = f[1]; b.userId = f[2]; b.status = f[3]; b.balance = f[4];
            b.start = f[5]; b.end = f[6];
            rebates.add(b);
        } else if (kind.equals("page")) {
            pages.put(f[1], new String[] {f[2], f[3]});
        } else if (kind.equals("mileage")) {
            MileAccount a = new MileAccount();
            a.card = f[1]; a.password = f[2]; a.userId = "";
            a.club = Integer.parseInt(f[3]); a.partner = Integer.parseInt(f[4]);
            a.promote = Integer.parseInt(f[5]); a.bonus = Integer.parseInt(f[6]);
            a.used = Integer.parseInt(f[7]); a.expired = Integer.parseInt(f[8]);
            a.segments = Integer.parseInt(f[9]);
            mileAccounts.put(a.card, a);
        } else {
            throw new IllegalArgumentException("unknown record kind: " + kind);
        }
    }

    /** The records of one kind as the data file gives them at a version of their table. */
    Store at(String kind, int version) {
        Store old = new Store();
        for (String[] f : lines) {
            f = dated(f, version);
            if (f != null && f[0].equals(kind)) {
                old.record(f);
            }
        }
        return old;
    }

    /**
     * The record of a line at a table version, its prefixes taken off (since|v: from version v on,
     * until|v: before version v); null when the table lacks it then.
     */
    private static String[] dated(String[] f, int version) {
        while (f[0].equals("since") || f[0].equals("until")) {
            int v = Integer.parseInt(f[1]);
            if (f[0].equals("since") ? version < v : version >= v) {
                return null;
            }
            f = Arrays.copyOfRange(f, 2, f.length);
        }
        return f;
    }

    /** Textbook RSA pair derived from a seed, so every start hands out the same public key. */
    private static RsaKey rsaKey(String flag, int bits, long seed) {
        Random rnd = new Random(seed);
        BigInteger e = BigInteger.valueOf(65537);
        while (true) {
            BigInteger p = BigInteger.probablePrime(bits / 2, rnd);
            BigInteger q = BigInteger.probablePrime(bits / 2, rnd);
            BigInteger phi = p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE));
            if (!p.equals(q) && e.gcd(phi).equals(BigInteger.ONE)) {
                RsaKey k = new RsaKey();
                k.flag = flag;
                k.e = e;
                k.n = p.multiply(q);
                k.d = e.modInverse(phi);
                return k;
            }
        }
    }

    /** Reverses utils/RSA.Enc_RSA; null when the flag is unknown or the text is no number. */
    String decrypt(String flag, String cipher) {
        for (RsaKey k : rsaKeys) {
            if (k.flag.equals(flag)) {
                try {
                    byte[] b = new BigInteger(cipher).modPow(k.d, k.n).toByteArray();
                    int off = b.length > 1 && b[0] == 0 ? 1 : 0;
                    return new String(b, off, b.length - off, "UTF-8");
                } catch (Exception ex) {
                    return null;
                }
            }
        }
        return null;
    }

    String version(String table) {
        String v = versions.get(table);
        return v == null ? "" : v;
    }

    City city(String code) {
        for (City c : cities) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    String cityName(String code) {
        City c = city(code);
        return c == null ? code : c.name;
    }

    /**
     * The name people say and weather reports give: the weather city the city's name starts with
     * (北京 for the airport city 北京首都), else its name.
     */
    String commonName(City c) {
        for (Weather w : weathers) {
            if (c.name.startsWith(w.city)) {
                return w.city;
            }
        }
        return c.name;
    }

    Airway airway(String code) {
        for (Airway a : airways) {
            if (a.code.equals(code)) {
                return a;
            }
        }
        return null;
    }

    Fare fare(String from, String to) {
        for (Fare f : fares) {
            if ((f.from.equals(from) && f.to.equals(to)) || (f.from.equals(to) && f.to.equals(from))) {
                return f;
            }
        }
        return null;
    }

    Cabin cabin(String code) {
        for (Cabin c : cabins) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    Flight flight(String number) {
        for (Flight f : flights) {
            if (f.number.equalsIgnoreCase(number.trim())) {
                return f;
            }
        }
        return null;
    }

    /** Whether the flight is scheduled on the date (yyyyMMdd). */
    static boolean flies(Flight f, String date) {
        Date d = parse("yyyyMMdd", date);
        if (d == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int dow = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
        return f.days.indexOf(Character.forDigit(dow, 10)) >= 0;
    }

    int price(Fare fare, Cabin cabin) {
        return Math.round(fare.price * cabin.percent / 1000f) * 10;
    }

    /** Seats of the cabin on the flight and date not yet held by tickets of live orders. */
    int seatsLeft(String number, String date, Cabin cabin) {
        int used = 0;
        for (Order o : orders) {
            if (!o.payStatus.equals("2") && o.payDeadline < System.currentTimeMillis()) {
                continue;
            }
            for (Ticket t : o.tickets) {
                if (t.number.equals(number) && t.date.equals(date) && t.seatCode.equals(cabin.code)
                        && !t.cstatus.equals("4")) {
                    used++;
                }
            }
        }
        return Math.max(0, cabin.seats - used);
    }

    Member memberById(String userId) {
        for (Member m : members) {
            if (m.userId.equals(userId)) {
                return m;
            }
        }
        return null;
    }

    Member memberByMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    Prepaid prepaid(String userId) {
        Prepaid p = prepaids.get(userId);
        if (p == null) {
            p = new Prepaid();
            prepaids.put(userId, p);
        }
        return p;
    }

    /** A rebate account of the amount, usable for a year from the start day. */
    void addRebate(String userId, int amount, Date start) {
        Rebate b = new Rebate();
        b.accountId = "FL" + (10000 + nextRebate++);
        b.userId = userId;
        b.balance = String.valueOf(amount);
        b.start = format("yyyyMMdd", start);
        b.end = format("yyyyMMdd", new Date(start.getTime() + 365L * 86400000L));
        rebates.add(b);
    }

    String stamp() {
        return now("yyyyMMddHHmmss") + (nextStamp++);
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    static String now(String pattern) {
        return format(pattern, new Date());
    }

    static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static Date parse(String pattern, String text) {
        if (text == null || text.length() != pattern.length()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
