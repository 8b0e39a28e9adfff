/*
 * Defines named int codes as public static final constants, with no methods or state. Apart from
 * 1, 2, 10012 and 20047, every value falls in 1003–1407, 2001–2158 or 4001–4015, listed in no
 * numeric order. Each is a compile-time constant, so Java copies its value into every class that
 * reads it, and a changed number reaches those classes only after they are recompiled. Many names
 * share a value with another name, so code testing these ints cannot tell such names apart, and
 * one switch cannot use both as case labels.
 */
package com.briretia.xf.utils;

public class HandlerCode {
    /**
     * Shares 1153 with ANCHOR_AND_USER_RELATED_ADD. An equality test matches either name, and Java
     * rejects a switch that lists both, since duplicate case constants do not compile.
     */
    public static final int VIDEO_CROP = 1153;
    public static final int USERINFO = 1010;
    public static final int IOUS_GET_STATUS = 1134;
    /**
     * LEFT_LIST and RIGHT_LIST use 1 and 2, far below every other code here, so they never match
     * any four- or five-digit value.
     */
    public static final int LEFT_LIST = 1;
    public static final int RIGHT_LIST = 2;
    public static final int SENDSMS = 1003;
    public static final int LOGIN = 1005;
    public static final int QUICKLOGIN = 1006;
    public static final int THIRDLOGIN = 1007;
    public static final int LOGINOTHER = 1008;
    public static final int FINDPWD = 1009;
    public static final int ALTERCART = 1098;
    public static final int ALTERCART_ALTER = 1370;

    /**
     * REQUEST_LOCATION and REGISTER reuse 1131 and 1132, the values of COLLECT_CASE and
     * PROJECT_CATE_LIST, so a value check cannot separate each pair.
     */
    public static final int REQUEST_LOCATION = 1131;
    public static final int REGISTER = 1132;
    public static final int BINDPHONE = 1012;
    public static final int ALTERPHONE = 1013;
    public static final int ALTERPASSWORD = 1014;
    public static final int OPERTHIRD = 1015;
    public static final int UNBIND = 1016;
    /**
     * Shares 1165 with QUICKLOGIN_ISEXIT.
     */
    public static final int TOPIC_LIST_PREV = 1165;

    public static final int ORDER_DETAIL_GOOD = 1342;
    public static final int HOSPITAL_LOOK = 1176;

    /**
     * Shares 1133 with GET_APP_PARAM, so the two are indistinguishable by value.
     */
    public static final int PROJECT_CATE_LIST_ALL = 1133;

    /**
     * Shares 1135 with IOUS_APPLY.
     */
    public static final int ALTERPASSWORD_PAY = 1135;

    /**
     * Shares 1140 with HOSPITAL_TYPE.
     */
    public static final int VIDEOSEL = 1140;

    /**
     * TOPIC_SUPPORT (1148) equals REFRESH_USER_ABLUM, and TOPIC_SUPPORT_CANCEL (1149) equals
     * ANCHOR_LOOK.
     */
    public static final int TOPIC_SUPPORT = 1148;
    public static final int TOPIC_SUPPORT_CANCEL = 1149;

    /**
     * Same value, 1379, as GOOD_ORDER_PRE, so one switch cannot hold both.
     */
    public static final int ORDER_DETAIL_GOOD_RETURN = 1379;

    public static final int ORDER_COMMENT = 1346;
    public static final int ORDER_DEL = 1344;

    public static final int MP3 = 2142;
    public static final int ORDER_OPERATE = 1343;

    /**
     * Shares 1376 with GOOD_MAIN.
     */
    public static final int POSTER_GENE = 1376;

    /**
     * Shares 1378 with LIMIT_TIME_LIST.
     */
    public static final int GOOD_LOOK = 1378;

    public static final int MESSAGE_INITIAVTIVE = 1067;

    public static final int FX_RESULT = 1365;

    public static final int GOOD_HISTORY_LIST = 1394;

    public static final int GET_MOVING_COMPANY = 1350;

    public static final int GET_ORDER_MOVING = 1345;

    public static final int ORDER_NUMER = 1393;

    public static final int RECHARGEORDER = 2154;

    public static final int CHOOSE_COUPON = 1380;

    public static final int GOOD_ORDER_PRE = 1379;

    public static final int CHOOSE_ADDR = 1340;

    public static final int HY_YJS = 2122;

    /**
     * 1154 also belongs to TOPIC_TAG_ADD, while the next constant, 1153, also belongs to
     * VIDEO_CROP.
     */
    public static final int ANCHOR_AND_USER_RELATED_DETAIL = 1154;
    public static final int ANCHOR_AND_USER_RELATED_ADD = 1153;


    /**
     * Shares 1169 with QUESTION_UPDATE.
     */
    public static final int ALTER_PHONE = 1169;
    public static final int SIGN = 1368;

    public static final int INTEGRAL_GOOD_CATE = 1357;

    public static final int APPLY_SHOP = 1369;
    public static final int MESSAG_COUNT = 1364;

    public static final int SHOP_LIST = 1406;
    public static final int FANS_LIST = 1181;
    public static final int ATTENTION_LIST = 1180;

    /**
     * Shares 1159 with CHOOSE_DOCTOR.
     */
    public static final int GET_ADMIN_INFO = 1159;



    public static final int INTEGRAL_LIST_OUT = 1112;
    public static final int INTEGRAL_LIST_IN = 1111;
    public static final int ORDER_LIST_RETURN = 1110;


    public static final int GOOD_ORDER_SUBMIT = 1341;
    public static final int GOOD_CATE_LIST = 1377;
    /**
     * Shares 1158 with CHOOSE_HOSPITAL.
     */
    public static final int GET_CHAT_INFO_BY_ID = 1158;
    public static final int GOOD_LIST = 1190;
    public static final int COMMENT = 1347;
    public static final int REPORT = 1385;

    /**
     * Shares 1147 with PROJECT_ORDER_COMMENT.
     */
    public static final int ALBUM_DELE_MORE = 1147;

    public static final int REPORT_REASON = 1386;


    public static final int VERSION_INFO = 1388;
    public static final int ACCOUNT_JX = 2105;

    /**
     * SCIENCE_LIST_ATTENTION (1152) equals SEND_EASE_HISTORY, and SCIENCE_LIST_IN_QUESTION (1371)
     * equals GET_BUY_LIST.
     */
    public static final int SCIENCE_LIST_ATTENTION = 1152;
    public static final int SCIENCE_LIST_IN_QUESTION = 1371;

    public static final int HELP_LIST = 1381;

    public static final int RETURN_SHIP_INPUT = 1351;

    public static final int SVIP_MAKE_ORDER = 1390;

    public static final int SVIP_LIST = 1389;

    public static final int LIMIT_REMIND_DEL = 1405;

    public static final int LIMIT_REMIND_SET = 1404;

    public static final int LIMIT_TIME_LIST = 1378;

    public static final int STRATEGY_CATE_LIST = 1384;

    public static final int REFRESH_USER_ABLUM = 1148;

    public static final int SHOP_LIST_SEARCH = 1407;
    /**
     * SHOP_CATE_LIST (2126) equals LUNBO, and SHOP_CATE_LIST_TOP (2127) equals SXY_DZ, so value
     * checks treat each pair as one code.
     */
    public static final int SHOP_CATE_LIST = 2126;
    public static final int SHOP_CATE_LIST_TOP = 2127;

    public static final int STRATEGY_LIST = 1383;

    public static final int GOODSTANDALL = 1099;

    public static final int CATE_FL = 2157;

    public static final int CATE_HOME = 1401;
    public static final int GOOD_LIST_PRO = 1395;


    /**
     * Shares 1155 with CHOOSE_CATE.
     */
    public static final int TOP_LIST = 1155;

    public static final int WITHDRAW = 2155;
    public static final int GOOD_LIST_ACTIVITY = 1396;


    public static final int ONLINE_LIST = 1363;
    public static final int TOPIC_UPDATE = 1160;
    public static final int TO_WELCOME = 1403;

    /**
     * Same value, 1160, as TOPIC_UPDATE two lines up, so no comparison can tell them apart.
     */
    public static final int FOCUSL_LIST = 1160;

    public static final int GOOD_LIST_LIMIT = 1391;


    /**
     * Shares 1163 with COLLECT_UPDATE_CANCEL.
     */
    public static final int LIST_DATA_FRAGMET = 1163;

    /**
     * Shares 1157 with CHOOSE_GOOD.
     */
    public static final int TAB_HOME = 1157;

    public static final int IOUS_APPLY = 1135;


    public static final int DEL_COMMENT_MY = 1354;
    public static final int BROADCAST = 2153;

    public static final int REFESH_ONLINE = 1361;

    public static final int RETURN_APPLY = 1349;

    public static final int ONLINE_DETAIL = 1362;

    /**
     * At 20047 this is the largest code here, well clear of the other ranges.
     */
    public static final int ALIPAYSIGN = 20047;

    public static final int SEND_HX_CODE = 1366;

    public static final int GET_BUY_LIST = 1371;

    public static final int DEL_COLLECT = 1355;

    public static final int ORDER_LIST_GOOD_ONE = 1105;

    public static final int COMMEND_MY_LIST_ONE = 1119;
    public static final int COMMEND_MY_LIST_TWO = 1120;

    public static final int CHOOSE_CATE = 1155;

    public static final int STRATEGY_CONTENT_LIST = 1399;

    public static final int COLLECT_CASE = 1131;
    public static final int CHOOSE_PROJECT = 1156;

    public static final int OPEN_PERMISISSION = 4011;

    public static final int STRATEGY_CONTENT_LIST_GOOD = 1400;

    public static final int QUESTION_LIST_IN_PUBLISH = 1373;
    public static final int TOPIC_LIST_IN_PUBLISH = 1372;


    /**
     * Shares 1164 with INFO.
     */
    public static final int COLLECT_STATUS = 1164;

    public static final int PJ_LIST = 2131;

    /**
     * CANCELFOCUS (1374) equals TOPIC_DEL, and FOUCS_UPDATE_CANCEL (1151) equals
     * TOPIC_LIST_ATTENTION.
     */
    public static final int CANCELFOCUS = 1374;
    public static final int FOUCS_UPDATE_CANCEL = 1151;
    public static final int SC_QX = 2134;

    /**
     * Shares 1142 with ANCHOR_CATEGORY.
     */
    public static final int PROJECT_GET_COUPON = 1142;

    public static final int CHOOSE_GOOD = 1157;

    /**
     * Shares 1150 with SET_ASPECT_RATIO.
     */
    public static final int FOUCS_UPDATE = 1150;

    public static final int STRATEGY_LOOK = 1387;

    public static final int INTEGRAL_ORDER_LOOK = 1360;

    public static final int CHOOSE_DOCTOR = 1159;

    public static final int PROJECT_ORDER_COMMENT = 1147;

    public static final int PROJECT_CATE_LIST = 1132;

    /**
     * Shares 1143 with PROJECT_ORDER_PRE.
     */
    public static final int ANCHOR_LIST = 1143;

    public static final int YHLB = 2110;
    public static final int ANCHOR_LOOK = 1149;

    /**
     * DOCTOR_CASE_LIST (1139) equals USER_SELECT, and PROJECT_LOOK on the next line (1141) equals
     * VIDEOERROR.
     */
    public static final int DOCTOR_CASE_LIST = 1139;
    public static final int PROJECT_LOOK = 1141;

    /**
     * The INTEGRAL_GOOD_LIST_ONE to TEN codes are 2000 plus the ordinal in the name, so NINE is
     * 2009. INTEGRAL_GOOD_LIST_CATE (1358) is outside this run.
     */
    public static final int INTEGRAL_GOOD_LIST_ONE = 2001;
    public static final int INTEGRAL_ORDER_MAKE_ORDER = 1359;
    /**
     * Shares 1167 with FEEDBACK.
     */
    public static final int USER_PAGE_INFO = 1167;


    /**
     * ORDER_LIST_GOOD_ONE to FIVE run 1105 to 1109 in ordinal order, although FOUR is declared
     * before THREE.
     */
    public static final int ORDER_LIST_GOOD_TWO = 1106;
    public static final int ORDER_LIST_GOOD_FOUR = 1108;
    public static final int ORDER_LIST_GOOD_THREE = 1107;
    public static final int ORDER_LIST_GOOD_FIVE = 1109;


    public static final int SCIENCE_LIST = 1188;
    public static final int INTEGRAL_GOOD_LIST_TWO = 2002;

    public static final int INTEGRAL_GOOD_LIST_THREE = 2003;


    public static final int INTEGRAL_GOOD_LIST_NINE = 2009;



    public static final int ANCHOR_CATEGORY = 1142;

    public static final int INTEGRAL_GOOD_LIST_CATE = 1358;


    /**
     * Shares 1375 with GOOD_RECOMMED_RELATE_LIST.
     */
    public static final int QUESTION_DEL = 1375;

    public static final int PROJECT_MAIN = 1173;

    public static final int INTEGRAL_GOOD_LIST_TEN = 2010;

    public static final int MYDETAIL = 2151;

    public static final int TOPIC_DEL = 1374;
    public static final int INTEGRAL_GOOD_LIST_SIX = 2006;
    /**
     * ORDER_LIST_APPOINT_ONE to FIVE map to 1182 through 1186, so FOUR is 1185.
     */
    public static final int ORDER_LIST_APPOINT_FOUR = 1185;

    /**
     * Shares 2111 with COLLET_GOOD.
     */
    public static final int FANSLIST = 2111;


    public static final int GOODSTANDDETAIL = 1096;

    public static final int TOPIC_LIST = 1187;

    public static final int PROJECT_ORDER_PRE = 1143;

    public static final int COMMENT_DEL = 1093;

    public static final int ORDER_LIST_APPOINT_TWO = 1183;

    public static final int BINDINGBANK = 2152;

    public static final int DOCTOR_LIST = 1170;

    public static final int LOGIN_EXIT = 1161;
    public static final int GOODSTANDTIPS = 1100;

    public static final int LUNBO = 2126;


    /**
     * ORDER_LIST_HY_ONE to FOUR map to 2106 through 2109.
     */
    public static final int ORDER_LIST_HY_ONE = 2106;

    public static final int DOCTOR_CASE_LOOK = 1353;

    public static final int INTEGRAL_GOOD_LIST_FOUR = 2004;
    public static final int INTEGRAL_GOOD_LIST_EIGHT = 2008;

    public static final int SXY_DZ_QX = 2128;
    public static final int SXY_LIST = 2124;

    public static final int BANK_LIST_RESULT = 2116;

    public static final int ORDER_LIST_HY_THREE = 2108;



    public static final int COLLET_STRATEGY = 1382;

    public static final int SIGN_TODAY_STATUS = 1367;
    public static final int FEEDBACK = 1167;

    /**
     * Shares 1373 with QUESTION_LIST_IN_PUBLISH.
     */
    public static final int MYFOCUSLIST = 1373;
    public static final int DPSPFLLB = 2139;
    public static final int PAYSUCCESS = 4003;

    /**
     * COUPON_LIST_ONE to THREE are 1125 to 1127, separate from COUPON_LIST at 1377.
     */
    public static final int COUPON_LIST_TWO = 1126;
    public static final int SJRZ_CX = 2138;

    /**
     * ATTENTION_LIST_ONE to THREE are 1114 to 1116, apart from ATTENTION_LIST at 1180.
     */
    public static final int ATTENTION_LIST_ONE = 1114;

    public static final int BALANCEDETAIL = 2148;

    public static final int COUPON_LIST_THREE = 1127;

    /**
     * Shares 1145 with PROJECT_ORDER_OPERATE.
     */
    public static final int ALBUM_LIST = 1145;
    public static final int GOODSTAND = 1097;

    public static final int FORUMDETAILS = 1076;

    public static final int ATTENTION_LIST_TWO = 1115;
    /**
     * ALBUM_SAVE (1146) equals PROJECT_ORDER_DETAIL.
     */
    public static final int ALBUM_SAVE = 1146;
    public static final int INTEGRAL_GOOD_LOOK = 1356;
    /**
     * Shares 1137 with CITYLIST_CITY.
     */
    public static final int FOCUS_STATUS = 1137;

    public static final int ARTICLE_COMMENT = 1077;

    public static final int COLLET_GOOD = 2111;

    public static final int VIDEOERROR = 1141;

    /**
     * Shares 2137 with LUNBO_LIST_TWO.
     */
    public static final int SJRZ = 2137;

    public static final int ATTENTION_LIST_THREE = 1116;
    public static final int SC=2133;

    public static final int TOPIC_LIST_ATTENTION = 1151;

    public static final int REDPACKET_LIST = 2143;


    public static final int INTEGRAL_ORDER_LIST = 1113;

    public static final int ZJLIST = 2112;

    public static final int PUBLISH_TOPIC = 1117;



    public static final int BANK_MY = 2117;

    public static final int CITYLIST_CITY = 1137;

    public static final int ADDRESSUPDATA = 1102;

    public static final int USER_PAGE_TOPIC = 1094;

    /**
     * Shares 1138 with DOCTOR_LOOK.
     */
    public static final int CITYLIST_AREA = 1138;



    /**
     * Unlike CITYBEAN_BYA_NAME, CITYLIST_CITY and CITYLIST_AREA at 1136 to 1138, this sits at
     * 2136, the same value as HY_DDQX.
     */
    public static final int CITYLIST_PROVINCE = 2136;

    public static final int CITYBEAN_BYA_NAME = 1136;
    public static final int AUTHENTICATION = 2149;

    /**
     * Shares 1079 with UPDATE_INFO.
     */
    public static final int PUSHCOMMENT = 1079;


    public static final int ATTAINAPPLY = 2156;

    public static final int ADDRESSDEL = 1103;

    public static final int GOOD_RECOMMED_RELATE_LIST = 1375;

    public static final int OPERSUPPORT = 1081;


    public static final int HY_XQ = 2120;

    public static final int PUBLISH_QUESTION = 1118;

    public static final int RECHARGE_GET = 2144;

    public static final int ADDRESSLIST = 1104;
    public static final int CARTDELGOODS = 1122;

    public static final int BANK_LIST = 2114;
    public static final int HY_CANCEL = 2135;

    public static final int TOPIC_TAG_ADD = 1154;

    public static final int TOPIC_TAGS_LIST_TWO = 1074;


    public static final int GET_USER_INFO = 4004;

    public static final int HY_XD = 2121;

    public static final int GIVEMONEY = 2145;

    public static final int PROJECT_COMMEND = 1179;

    /**
     * Shares 2113 with SETPAYPWD, so handling one also handles the other.
     */
    public static final int CHANGEPAYPWD = 2113;
    public static final int COLLECT_UPDATE_CANCEL = 1163;


    public static final int CARTLIST = 1121;
    /**
     * FAIL (4001), SUCCESS (4002) and the other 4001–4015 codes share no value with any other
     * constant.
     */
    public static final int SUCCESS = 4002;

    public static final int ORDER_LIST_APPOINT_ONE = 1182;

    public static final int DOCTOR_LOOK = 1138;

    public static final int DPXQ = 2132;

    public static final int COUPON_LIST_ONE = 1125;

    public static final int COLLECT_TOPIC = 1130;

    public static final int SETPAYPWD = 2113;

    /**
     * Shares 1162 with COMMON_LIST_RESULT.
     */
    public static final int COLLECT_UPDATE = 1162;

    public static final int COLLET_HY = 2104;

    public static final int PROJECT_ORDER_OPERATE = 1145;

    public static final int MESSAGELOOK = 1069;

    public static final int FAIL = 4001;
    public static final int SXY_DZ = 2127;

    public static final int QUESTION_UPDATE = 1169;

    public static final int PERMISSIONS_REQUEST_CODE_ZFB = 4010;

    public static final int SXY_FL_LIST = 2123;

    public static final int SCIENCE_LOOK = 1166;
    public static final int UPDATE_INFO = 1079;
    public static final int DPSPFL_LIST_1 = 2129;
    public static final int INTEGRAL_GOOD_LIST_SEVEN = 2007;
    public static final int MESSAGELIST = 1068;

    public static final int COMMENT_POP = 1075;

    public static final int BANK_JB = 2115;
    /**
     * Shares 1377 with GOOD_CATE_LIST.
     */
    public static final int COUPON_LIST = 1377;

    /**
     * Shares 1144 with PROJECT_ORDER_SUBMIT.
     */
    public static final int USER_INFO_GET = 1144;

    public static final int USER_PAGE_QUESTION = 1095;

    public static final int SXY_XQ = 2125;

    public static final int SXY_DZ_FX_ADD = 2158;
    /**
     * Shares 1166 with SCIENCE_LOOK.
     */
    public static final int INVITELIST = 1166;

    public static final int GOOD_MAIN = 1376;
    public static final int QUICKLOGIN_ISEXIT = 1165;

    /**
     * 10012 is the only five-digit code besides 20047.
     */
    public static final int SDK_PAY_FLAG = 10012;

    public static final int DPSPFL_LIST_2 = 2130;
    public static final int WECHATPAY = 4008;
    public static final int COLLET_DP = 2102;

    public static final int COLLET_SJ = 2103;

    public static final int WEIXN_PAY_BACK = 4009;

    public static final int ORDER_LIST_HY_FOUR = 2109;

    /**
     * TOPIC_TAGS_LIST_ONE and TWO are consecutive, at 1073 and 1074.
     */
    public static final int TOPIC_TAGS_LIST_ONE = 1073;

    public static final int MESSAGEDEL = 1070;

    public static final int ORDER_LIST_HY_TWO = 2107;

    public static final int PROJECT_ORDER_SUBMIT = 1144;

    public static final int GET_APP_PARAM = 1133;
    public static final int SPFLLB = 2146;

    public static final int COMMON_LIST_RESULT = 1162;

    public static final int BALANCEPAY = 2140;

    public static final int INTEGRAL_GOOD_LIST_FIVE = 2005;

    public static final int MYTASK = 2147;
    public static final int MODIFYCART = 1123;

    public static final int DELCART = 1124;
    public static final int PROJECT_ORDER_DETAIL = 1146;

    public static final int USERINFO_COUNT = 1352;

    public static final int NO_LOGIN = 4005;
    public static final int INFO = 1164;
    public static final int QUESTION_LIST = 1168;

    public static final int UPLOAD_FILE_FAIL = 4007;
    public static final int CHOOSE_HOSPITAL = 1158;
    public static final int ARTICLE_COMMENT_INNER = 1078;
    public static final int UPLOAD_FILE_SUCCESS = 4006;

    /**
     * The four DOWNLOAD_FILE codes take consecutive values 4012 to 4015 in start, progress,
     * success, fail order.
     */
    public static final int DOWNLOAD_FILE_START = 4012;

    public static final int DOWNLOAD_FILE_PROGRESS = 4013;
    public static final int DOWNLOAD_FILE_SUCCESS = 4014;
    public static final int DOWNLOAD_FILE_FAIL = 4015;

    public static final int LUNBO_LIST = 1174;


    public static final int USER_SELECT = 1139;

    public static final int HOTWORD = 1189;
    public static final int HY_DDQX = 2136;

    /**
     * Shares 1134 with IOUS_GET_STATUS.
     */
    public static final int FINISH_MAIN = 1134;

    public static final int ORDER_LIST_APPOINT_FIVE = 1186;

    public static final int RETURN_REASON_LIST = 1348;

    public static final int LUNBO_LIST_TWO = 2137;

    public static final int HY_LIST = 2119;

    public static final int PROJECT_LIST = 1172;

    /**
     * Shares 1161 with LOGIN_EXIT.
     */
    public static final int TOPIC_LOOK = 1161;

    public static final int SEND_EASE_HISTORY = 1152;

    public static final int HY_FL_LIST = 2118;
    public static final int HOSPITAL_LIST = 1171;

    public static final int CHOOSE_TAGS = 1072;

    public static final int ORDER_LIST_APPOINT_THREE = 1184;

    public static final int COUPON_GET=1397;

    public static final int PROJECT_CATEGORY = 1175;

    public static final int HOSPITAL_TYPE = 1140;

    public static final int COLLET_SP = 2101;
    /**
     * Shares 1372 with TOPIC_LIST_IN_PUBLISH.
     */
    public static final int GET_GOOD_RECOMMEND_LIST = 1372;
    public static final int GOOD_CATE_LIST_TOP = 1402;
    public static final int GOOD_COMMEND_LIST = 1101;
    public static final int MYSTATISTICS = 2150;
    public static final int OPERDELSUPPORT = 1082;
    public static final int PUSHCOMMENT_INNER = 1080;
    public static final int QUESTION_ANSWER_LIST = 1071;
    public static final int RECHARGE = 2141;
    public static final int RETURN_LIST = 1398;
    public static final int SET_ASPECT_RATIO = 1150;
    /**
     * USERINFO_CONTACTS (1156) equals CHOOSE_PROJECT, and VERITIFY_SMS_CODE (1168) equals
     * QUESTION_LIST.
     */
    public static final int USERINFO_CONTACTS = 1156;
    public static final int VERITIFY_SMS_CODE = 1168;

}
