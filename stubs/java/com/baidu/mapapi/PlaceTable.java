// Part of the stand-in for the Baidu map and location SDKs: the device position, read from the
// system properties stub.location.lat, stub.location.lng and stub.location.city, and the small
// table of places around the default position that MKSearch answers from.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class PlaceTable {
    static final String CITY = "济南市";

    /** uid, name, keywords (category first), address, latitude, longitude */
    private static final String[][] PLACES = {
        {"p01", "经十路快捷酒店", "酒店 宾馆 住宿", "济南市历下区经十路12066号", "36.6512", "117.1231"},
        {"p02", "泉畔商务宾馆", "酒店 宾馆 住宿", "济南市历下区解放东路58号", "36.6570", "117.1150"},
        {"p03", "鲁味小厨", "餐饮 美食 饭店 中餐", "济南市历下区经十路12100号", "36.6497", "117.1263"},
        {"p04", "明湖水饺馆", "餐饮 美食 饭店 快餐", "济南市历下区燕山路23号", "36.6541", "117.1102"},
        {"p05", "东城生活超市", "超市 购物 商场", "济南市历下区花园路88号", "36.6580", "117.1190"},
        {"p06", "燕山路储蓄银行", "银行 ATM 取款", "济南市历下区燕山路11号", "36.6533", "117.1119"},
        {"p07", "经十路城市银行", "银行 ATM 取款", "济南市历下区经十路11999号", "36.6505", "117.1178"},
        {"p08", "经十路加油站", "加油站 加油 汽车", "济南市历下区经十路12300号", "36.6480", "117.1275"},
        {"p09", "历下社区医院", "医院 医疗 药店", "济南市历下区文化东路40号", "36.6575", "117.1225"},
        {"p10", "燕山立交停车场", "停车场 停车 汽车", "济南市历下区燕山立交桥东", "36.6526", "117.1142"},
        {"p11", "东区影城", "娱乐 电影院 休闲", "济南市历下区和平路36号", "36.6560", "117.1250"},
        {"p12", "燕山路机场巴士站", "公交 机场巴士 交通", "济南市历下区燕山路与经十路路口", "36.6519", "117.1128"},
        {"p13", "遥墙国际机场", "机场 交通", "济南市历城区遥墙镇", "36.8572", "117.2160"},
    };

    private PlaceTable() {
    }

    static double latitude() {
        return Double.parseDouble(System.getProperty("stub.location.lat", "36.65"));
    }

    static double longitude() {
        return Double.parseDouble(System.getProperty("stub.location.lng", "117.12"));
    }

    public static String city() {
        return System.getProperty("stub.location.city", CITY);
    }

    static GeoPoint position() {
        return new GeoPoint((int) (latitude() * 1e6), (int) (longitude() * 1e6));
    }

    /** The places whose name or keywords match key, within radius metres of center, nearest first. */
    static ArrayList<MKPoiInfo> nearby(String key, final GeoPoint center, int radius) {
        ArrayList<MKPoiInfo> infos = new ArrayList<MKPoiInfo>();
        for (String[] row : PLACES) {
            MKPoiInfo info = toInfo(row);
            if (matches(row, key) && distance(center, info.pt) <= radius) {
                infos.add(info);
            }
        }
        Collections.sort(infos, new Comparator<MKPoiInfo>() {
            public int compare(MKPoiInfo a, MKPoiInfo b) {
                return distance(center, a.pt) - distance(center, b.pt);
            }
        });
        return infos;
    }

    /** The place nearest to pt, or null when none lies within radius metres. */
    static MKPoiInfo nearest(GeoPoint pt, int radius) {
        MKPoiInfo nearest = null;
        int best = radius + 1;
        for (String[] row : PLACES) {
            MKPoiInfo info = toInfo(row);
            int d = distance(pt, info.pt);
            if (d < best) {
                nearest = info;
                best = d;
            }
        }
        return nearest;
    }

    static boolean contains(String uid) {
        for (String[] row : PLACES) {
            if (row[0].equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static MKPoiInfo toInfo(String[] row) {
        MKPoiInfo info = new MKPoiInfo();
        info.uid = row[0];
        info.name = row[1];
        info.address = row[3];
        info.city = CITY;
        info.pt = new GeoPoint((int) (Double.parseDouble(row[4]) * 1e6),
                (int) (Double.parseDouble(row[5]) * 1e6));
        return info;
    }

    /** A keyword matches a place whose name holds it, or one of whose keywords holds it or is held in it. */
    private static boolean matches(String[] row, String key) {
        if (key == null || key.length() == 0) {
            return false;
        }
        if (row[1].contains(key)) {
            return true;
        }
        for (String word : row[2].split(" ")) {
            if (word.contains(key) || key.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static int distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
        double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
