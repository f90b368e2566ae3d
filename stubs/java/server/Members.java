package server;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

/**
 * Replacement server (see AirServer): members, check codes, friend books, social accounts,
 * feedback, mileage cards, prepaid accounts.
 */
final class Members {

    private Members() {
    }

    /** The member record shared by the login, registration, change and update replies. */
    static void writeMember(AirServer.Rep r, Store.Member m) throws IOException {
        r.u(m.userType, m.userId, m.password, m.name, m.mobile, m.idType, m.idNumber, m.email, "",
                m.mobile, m.nickName).i(m.sex).i(m.pubState);
        r.u(m.phone, m.birthday, m.address, m.postCode, "1", "普通会员", "", "", m.imei, m.sim,
                m.userKey, "", AirServer.baseUrl(), "", m.setup, "", m.vendorType, m.vendorId, "",
                m.introducer, "").i(0).i(m.mobileChecked).i(0);
        Store.Prepaid p = AirServer.store.prepaids.get(m.userId);
        r.u("", "", m.status, "0", String.valueOf(p == null ? 0 : p.balance), "", "", "",
                m.cardType, m.memberId, m.ffppass).i(m.ffpchecked);
    }

    private static void writeBooks(AirServer.Rep r, Store.Member m) throws IOException {
        r.i(m.books.size());
        for (Store.Book b : m.books) {
            r.u(b.id, b.name, b.mobile, b.idType, b.idNumber);
        }
    }

    private static boolean isMobile(String v) {
        return v.matches("1\\d{10}");
    }

    /** Trade 0 (connect 20): mobile (or member id) and password; opens a new session mark. */
    static void login(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        String account = q.utf().trim();
        String password = q.utf();
        String imei = q.utf();
        String sim = q.utf();
        Store.Member m = s.memberByMobile(account);
        if (m == null) {
            m = s.memberById(account);
        }
        if (m == null) {
            r.err(4, "E201", "账号不存在");
            return;
        }
        if (m.password.length() == 0) {
            r.err(4, "E202", "账号尚未激活，请先激活");
            return;
        }
        if (!m.password.equals(password)) {
            r.err(4, "E203", "密码错误");
            return;
        }
        m.timeMark = s.token();
        if (imei.length() > 0) {
            m.imei = imei;
        }
        if (sim.length() > 0) {
            m.sim = sim;
        }
        r.i(0).u(m.timeStamp, m.friendStamp);
        writeMember(r, m);
        r.u(m.timeMark);
        writeBooks(r, m);
    }

    /** Trade 1 (connect 21): a member with a password, or a quick one by mobile only. */
    static void register(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        q.utf();
        String checkCode = q.utf();
        String mobile = q.utf().trim();
        String name = q.utf();
        String idType = q.utf();
        String idNumber = q.utf();
        String email = q.utf();
        String introducer = q.utf();
        String password = q.utf();
        String imei = q.utf();
        String sim = q.utf();
        String userKey = q.utf();
        String address = q.utf();
        String postCode = q.utf();
        q.utf();
        String nickName = q.utf();
        int sex = q.i32();
        int pubState = q.i32();
        String phone = q.utf();
        String birthday = q.utf();
        String vendorType = q.utf();
        String vendorId = q.utf();
        String cardType = q.utf();
        String memberId = q.utf();
        String ffppass = q.utf();
        int ffpchecked = q.i32();
        if (!isMobile(mobile)) {
            r.err(4, "E204", "手机号码格式不正确");
            return;
        }
        if (s.memberByMobile(mobile) != null) {
            r.err(4, "E205", "该手机号已注册");
            return;
        }
        if (checkCode.length() > 0 && !checkCode.equals(s.checkCodes.get(mobile))) {
            r.err(4, "E206", "验证码错误");
            return;
        }
        Store.Member m = new Store.Member();
        m.userId = String.valueOf(s.nextUserId++);
        m.userType = password.length() > 0 ? "0" : "1";
        m.mobile = mobile;
        m.name = name;
        m.idType = idType.length() > 0 ? idType : "0";
        m.idNumber = idNumber;
        m.email = email;
        m.introducer = introducer;
        m.password = password;
        m.imei = imei;
        m.sim = sim;
        m.userKey = userKey;
        m.address = address;
        m.postCode = postCode;
        m.nickName = nickName;
        m.sex = sex;
        m.pubState = pubState;
        m.phone = phone;
        m.birthday = birthday;
        m.vendorType = vendorType;
        m.vendorId = vendorId;
        m.timeStamp = s.stamp();
        m.friendStamp = s.stamp();
        if (checkCode.length() > 0) {
            m.mobileChecked = 1;
            s.checkCodes.remove(mobile);
        }
        String error = card(s, m, cardType, memberId, ffppass, ffpchecked);
        if (error != null) {
            r.err(4, "E207", error);
            return;
        }
        s.members.add(m);
        r.i(0).u(m.timeStamp, m.friendStamp);
        writeMember(r, m);
    }

    /** Links the frequent flyer card to the member, opening its mileage account if new. */
    private static String card(Store s, Store.Member m, String cardType, String card, String pass,
            int checked) {
        if (card.trim().length() == 0) {
            return null;
        }
        Store.MileAccount a = s.mileAccounts.get(card.trim());
        if (a != null && !a.userId.equals(m.userId)) {
            return "该常旅客卡已被其他会员绑定";
        }
        if (a != null && !a.password.equals(pass)) {
            return "常旅客卡密码错误";
        }
        if (a == null) {
            if (pass.length() == 0) {
                return "请填写常旅客卡密码";
            }
            a = new Store.MileAccount();
            a.card = card.trim();
            a.password = pass;
            a.userId = m.userId;
            s.mileAccounts.put(a.card, a);
        }
        m.cardType = cardType;
        m.memberId = a.card;
        m.ffppass = pass;
        m.ffpchecked = checked;
        return null;
    }

    /** Trade 3 (connect 22): the member's own details, confirmed by the current password. */
    static void change(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        String userId = q.utf();
        String name = q.utf();
        String idType = q.utf();
        String idNumber = q.utf();
        String mobile = q.utf().trim();
        String email = q.utf();
        String address = q.utf();
        String postCode = q.utf();
        String setup = q.utf();
        String nickName = q.utf();
        int sex = q.i32();
        int pubState = q.i32();
        String phone = q.utf();
        String birthday = q.utf();
        String password = q.utf();
        String cardType = q.utf();
        String memberId = q.utf();
        String ffppass = q.utf();
        Store.Member m = s.memberById(userId);
        if (m == null || !m.password.equals(password)) {
            r.err(4, "E208", "会员身份校验失败");
            return;
        }
        if (!isMobile(mobile)) {
            r.err(4, "E204", "手机号码格式不正确");
            return;
        }
        Store.Member other = s.memberByMobile(mobile);
        if (other != null && other != m) {
            r.err(4, "E205", "该手机号已注册");
            return;
        }
        String error = card(s, m, cardType, memberId, ffppass, m.ffpchecked);
        if (error != null) {
            r.err(4, "E207", error);
            return;
        }
        if (!mobile.equals(m.mobile)) {
            m.mobileChecked = 0;
        }
        m.name = name;
        m.idType = idType;
        m.idNumber = idNumber;
        m.mobile = mobile;
        m.email = email;
        m.address = address;
        m.postCode = postCode;
        m.setup = setup;
        m.nickName = nickName;
        m.sex = sex;
        m.pubState = pubState;
        m.phone = phone;
        m.birthday = birthday;
        m.timeStamp = s.stamp();
        r.i(0).u(m.timeStamp);
        writeMember(r, m);
    }

    /** Trade 4 (connect 34). */
    static void passwordChange(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Member m = s.memberById(q.utf());
        String oldPass = q.utf();
        String newPass = q.utf();
        if (m == null || !m.password.equals(oldPass)) {
            r.err(4, "E209", "原密码错误");
            return;
        }
        if (newPass.length() == 0) {
            r.err(4, "E210", "新密码不能为空");
            return;
        }
        m.password = newPass;
        m.timeStamp = s.stamp();
        r.i(0).u(m.timeStamp);
    }

    /** Trade 15 (connect 30): the member's friend book, or one entry of it. */
    static void queryBook(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Member m = s.memberById(q.utf());
        String bookId = q.utf();
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        int n = 0;
        for (Store.Book b : m.books) {
            n += bookId.length() == 0 || b.id.equals(bookId) ? 1 : 0;
        }
        r.i(0).i(n);
        for (Store.Book b : m.books) {
            if (bookId.length() == 0 || b.id.equals(bookId)) {
                r.u(b.id, b.name, b.mobile, b.idType, b.idNumber);
            }
        }
    }

    /** Trade 16 (connect 31): adds or changes an entry; the name "-4" deletes it. */
    static void saveBook(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Member m = s.memberById(q.utf());
        String bookId = q.utf();
        String name = q.utf();
        String idType = q.utf();
        String idNumber = q.utf();
        String mobile = q.utf();
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        Store.Book book = null;
        for (Store.Book b : m.books) {
            if (b.id.equals(bookId)) {
                book = b;
            }
        }
        if (name.equals("-4")) {
            if (book == null) {
                r.err(4, "E212", "联系人不存在");
                return;
            }
            m.books.remove(book);
        } else {
            if (name.trim().length() == 0 || idNumber.trim().length() == 0) {
                r.err(4, "E213", "请填写姓名和证件号码");
                return;
            }
            if (book == null) {
                book = new Store.Book();
                book.id = String.valueOf(s.nextBook++);
                m.books.add(book);
            }
            book.name = name.trim();
            book.idType = idType;
            book.idNumber = idNumber.trim();
            book.mobile = mobile;
        }
        m.friendStamp = s.stamp();
        r.i(0).u(m.timeStamp, m.friendStamp);
        writeBooks(r, m);
    }

    /** Trade 18 (connect 12): sends a check code by SMS (printed here). */
    static void checkCode(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.i32();
        int purpose = q.i32();
        String account = q.utf().trim();
        if (!isMobile(account)) {
            r.err(4, "E204", "手机号码格式不正确");
            return;
        }
        if (purpose == 2 && s.memberByMobile(account) == null) {
            r.err(4, "E201", "账号不存在");
            return;
        }
        String code = String.format(Locale.US, "%06d", s.random.nextInt(1000000));
        s.checkCodes.put(account, code);
        System.out.println("AirServer: SMS to " + account + ": check code " + code);
        r.i(0);
    }

    /**
     * Sets the member's new password when the check code sent to the account proves it; false when
     * it wrote an error instead.
     */
    private static boolean newPassword(Store s, Store.Member m, String account, String code,
            String password, AirServer.Rep r) throws IOException {
        if (m == null) {
            r.err(4, "E201", "账号不存在");
            return false;
        }
        if (code.length() == 0 || !code.equals(s.checkCodes.get(account))) {
            r.err(4, "E206", "验证码错误");
            return false;
        }
        if (password.length() == 0) {
            r.err(4, "E210", "新密码不能为空");
            return false;
        }
        s.checkCodes.remove(account);
        m.password = password;
        m.mobileChecked = 1;
        m.timeStamp = s.stamp();
        return true;
    }

    /** Trade 25 (connect 11): a new password for the mobile, proven by its check code. */
    static void recovery(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.i32();
        String account = q.utf().trim();
        String code = q.utf().trim();
        String password = q.utf();
        Store.Member m = s.memberByMobile(account);
        if (newPassword(s, m, account, code, password, r)) {
            r.i(0).u(m.timeStamp);
        }
    }

    /** Trade 62 (connect 13): a quick member sets a password with the check code. */
    static void activate(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.i32();
        String userId = q.utf();
        String code = q.utf().trim();
        String password = q.utf();
        String account = q.utf().trim();
        Store.Member m = s.memberById(userId);
        if (m == null) {
            m = s.memberByMobile(account);
        }
        if (m != null && !m.mobile.equals(account)) {
            m = null;
        }
        if (!newPassword(s, m, account, code, password, r)) {
            return;
        }
        m.userType = "0";
        r.i(0).u(m.timeStamp, m.friendStamp);
        writeMember(r, m);
        writeBooks(r, m);
    }

    /** Trades 64 (the member's own recommend code) and 63 (the code of who recommended them). */
    static void recommend(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Member m = s.memberById(q.utf());
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        Store.Member who = m;
        if (q.trade == 63) {
            who = null;
            for (Store.Member o : s.members) {
                if (m.introducer.length() > 0 && (m.introducer.equals(o.recommendCode)
                        || m.introducer.equals(o.mobile) || m.introducer.equals(o.userId))) {
                    who = o;
                }
            }
            if (who == null) {
                r.err(4, "E214", "没有推荐人");
                return;
            }
        }
        if (who.recommendCode.length() == 0) {
            who.recommendCode = "R" + who.userId;
        }
        r.i(0).u(m.timeStamp, who.recommendCode);
    }

    /** Trade 52 (connect 23): a complaint or suggestion, printed. */
    static void complaint(AirServer.Req q, AirServer.Rep r) throws IOException {
        String[] f = new String[7];
        for (int i = 0; i < f.length; i++) {
            f[i] = q.utf();
        }
        if (f[6].trim().length() == 0) {
            r.err(4, "E215", "请填写内容");
            return;
        }
        System.out.println("AirServer: feedback \"" + f[5] + "\" from " + f[2] + " " + f[3]);
        r.i(0);
    }

    private static Store.Member byOAuth(Store s, String type, String id) {
        for (Store.Member m : s.members) {
            for (Store.OAuth o : m.oauths) {
                if (o.type.equals(type) && o.id.equals(id)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Trade 71 (connect 47): sign in with a social account; a first sign-in opens a member. */
    static void oauthLogin(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String type = q.utf();
        String id = q.utf();
        String name = q.utf();
        if (type.length() == 0 || id.length() == 0) {
            r.err(4, "E216", "第三方账号无效");
            return;
        }
        Store.Member m = byOAuth(s, type, id);
        if (m == null) {
            m = new Store.Member();
            m.userId = String.valueOf(s.nextUserId++);
            m.userType = "0";
            m.name = name;
            m.nickName = name;
            m.vendorType = type;
            m.vendorId = id;
            m.timeStamp = s.stamp();
            m.friendStamp = s.stamp();
            m.oauths.add(new Store.OAuth(type, id, name));
            s.members.add(m);
        }
        m.timeMark = s.token();
        r.i(0).u(m.timeStamp, m.friendStamp);
        writeMember(r, m);
        writeBooks(r, m);
    }

    /** Trade 74 (connect 48): the social accounts bound to the member. */
    static void oauthCards(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.Member m = s.memberById(q.utf());
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        r.i(0).i(m.oauths.size());
        for (Store.OAuth o : m.oauths) {
            r.u(o.type, o.id, "", o.name, o.id);
        }
    }

    /** Trade 72 (connect 51). */
    static void oauthBind(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String type = q.utf();
        String id = q.utf();
        String name = q.utf();
        Store.Member m = s.memberById(q.utf());
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        Store.Member owner = byOAuth(s, type, id);
        if (owner != null && owner != m) {
            r.err(4, "E217", "该账号已绑定其他会员");
            return;
        }
        for (Iterator<Store.OAuth> i = m.oauths.iterator(); i.hasNext();) {
            if (i.next().type.equals(type)) {
                i.remove();
            }
        }
        m.oauths.add(new Store.OAuth(type, id, name));
        r.i(0);
    }

    /**
     * Trade 73 (connect 49). A member without a password keeps its last account: it is the only
     * way that member signs in.
     */
    static void oauthUnbind(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String type = q.utf();
        String id = q.utf();
        q.utf();
        Store.Member m = s.memberById(q.utf());
        if (m != null) {
            for (Iterator<Store.OAuth> i = m.oauths.iterator(); i.hasNext();) {
                Store.OAuth o = i.next();
                if (o.type.equals(type) && o.id.equals(id)) {
                    if (m.oauths.size() == 1 && m.password.length() == 0) {
                        r.err(4, "E225", "这是唯一的登录账号，不能解除绑定");
                        return;
                    }
                    i.remove();
                    r.i(0);
                    return;
                }
            }
        }
        r.err(4, "E218", "没有该绑定");
    }

    /** The card's account when the password (plain, or RSA-encrypted with any key) is right. */
    private static Store.MileAccount card(Store s, String card, String password) {
        Store.MileAccount a = s.mileAccounts.get(card.trim());
        if (a == null) {
            return null;
        }
        if (a.password.equals(password)) {
            return a;
        }
        for (Store.RsaKey k : s.rsaKeys) {
            if (a.password.equals(s.decrypt(k.flag, password))) {
                return a;
            }
        }
        return null;
    }

    /** Trade 17 (connect 40): the mileage of the member's frequent flyer card. */
    static void mileage(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        Store.MileAccount a = card(s, q.utf(), q.utf());
        if (a == null) {
            r.err(4, "E219", "卡号或密码错误");
            return;
        }
        int earned = a.club + a.partner + a.promote + a.bonus;
        r.i(0).u(String.valueOf(a.club), String.valueOf(a.partner), String.valueOf(a.promote),
                String.valueOf(a.bonus), String.valueOf(a.used), String.valueOf(a.expired),
                String.valueOf(earned - a.used - a.expired), String.valueOf(earned),
                String.valueOf(a.segments));
    }

    /** Trade 83 'S' (connect 58): the award nominees of the card. */
    static void nominees(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.MileAccount a = card(s, q.utf(), q.utf());
        q.utf();
        if (a == null) {
            r.err(4, "E219", "卡号或密码错误");
            return;
        }
        r.i(0).i(a.nominees.size());
        for (Store.Nominee n : a.nominees) {
            r.u(n.memberId, n.lastName, n.firstName, n.xing, n.ming, n.spXing, n.spMing, n.idNum,
                    n.passNum, n.otherNum, n.status, n.source, n.date);
        }
    }

    /** Trade 84 'T' (connect 59): at most five nominees a card. */
    static void addNominee(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.MileAccount a = card(s, q.utf(), q.utf());
        q.utf();
        Store.Nominee n = new Store.Nominee();
        n.memberId = q.utf();
        n.lastName = q.utf().trim();
        n.firstName = q.utf().trim();
        n.xing = q.utf();
        n.ming = q.utf();
        n.spXing = q.utf();
        n.spMing = q.utf();
        n.idNum = q.utf();
        n.passNum = q.utf();
        n.otherNum = q.utf();
        if (a == null) {
            r.err(4, "E219", "卡号或密码错误");
            return;
        }
        if (n.lastName.length() == 0 || n.firstName.length() == 0
                || (n.idNum.length() == 0 && n.passNum.length() == 0 && n.otherNum.length() == 0)) {
            r.err(4, "E220", "请填写受让人姓名和证件号码");
            return;
        }
        for (Store.Nominee o : a.nominees) {
            if (o.lastName.equalsIgnoreCase(n.lastName) && o.firstName.equalsIgnoreCase(n.firstName)) {
                r.err(4, "E221", "受让人已存在");
                return;
            }
        }
        if (a.nominees.size() >= 5) {
            r.err(4, "E222", "受让人最多5名");
            return;
        }
        n.date = Store.now("yyyy-MM-dd");
        a.nominees.add(n);
        r.i(0);
    }

    /** Trade 85 'U' (connect 70). */
    static void deleteNominee(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        Store.MileAccount a = card(s, q.utf(), q.utf());
        q.utf();
        String lastName = q.utf().trim();
        String firstName = q.utf().trim();
        if (a == null) {
            r.err(4, "E219", "卡号或密码错误");
            return;
        }
        for (Iterator<Store.Nominee> i = a.nominees.iterator(); i.hasNext();) {
            Store.Nominee n = i.next();
            if (n.lastName.equalsIgnoreCase(lastName) && n.firstName.equalsIgnoreCase(firstName)) {
                i.remove();
                r.i(0);
                return;
            }
        }
        r.err(4, "E223", "受让人不存在");
    }

    /** Trade 109 (connect 101): one row of balances. */
    static void prepaidAccount(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        Store.Member m = s.memberById(q.utf());
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        Store.Prepaid p = s.prepaid(m.userId);
        r.i(0).i(1).u(String.valueOf(p.balance), String.valueOf(p.balance - p.freeze),
                String.valueOf(p.freeze));
    }

    /** Trade 107 (connect 102). */
    static void rules(Store s, AirServer.Rep r) throws IOException {
        r.i(0).i(s.rules.size());
        for (Store.Rule u : s.rules) {
            r.u(u.id, u.pay, u.acc);
        }
    }

    /** Trade 108 (connect 103): trades between two yyyyMMddHHmmss times. */
    static void trades(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        q.utf();
        Store.Member m = s.memberById(q.utf());
        String start = q.utf();
        String end = q.utf();
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        java.util.List<Store.Trade> list = new java.util.ArrayList<Store.Trade>();
        for (Store.Trade t : s.prepaid(m.userId).trades) {
            if ((start.length() == 0 || t.time.compareTo(start) >= 0)
                    && (end.length() == 0 || t.time.compareTo(end) <= 0)) {
                list.add(t);
            }
        }
        r.i(0).i(list.size());
        for (Store.Trade t : list) {
            r.u(t.id, t.type, t.time, t.pay, t.recharge, t.balance, t.remark);
        }
    }

    /**
     * Trade 106 (connect 104): recharge from a bank card. No card is charged here, so it answers
     * unpaid unless a test set card payments paid.
     */
    static void recharge(Store s, AirServer.Req q, AirServer.Rep r) throws IOException {
        String rsaFlag = q.utf();
        q.utf();
        Store.Member m = s.memberById(q.utf());
        int pay = Flights.toInt(q.utf());
        q.utf();
        q.utf();
        q.utf();
        q.utf();
        String cardInfo = q.utf();
        if (m == null) {
            r.err(4, "E211", "请先登录会员");
            return;
        }
        if (pay <= 0) {
            r.err(4, "E224", "充值金额有误");
            return;
        }
        if (Flights.cardNumber(s.decrypt(rsaFlag, cardInfo)) == null) {
            r.err(4, "E118", "银行卡信息有误");
            return;
        }
        if (!AirServer.cardPaymentsPaid) {
            r.err(4, "E119", "银行卡未扣款，充值未完成");
            return;
        }
        int credit = pay;
        for (Store.Rule u : s.rules) {
            if (Flights.toInt(u.pay) == pay) {
                credit = Flights.toInt(u.acc);
            }
        }
        Store.Prepaid p = s.prepaid(m.userId);
        p.balance += credit;
        Flights.trade(s, p, "1", String.valueOf(pay), String.valueOf(credit), "银行卡充值");
        r.i(0).u("充值成功，到账" + credit + "元");
    }
}
