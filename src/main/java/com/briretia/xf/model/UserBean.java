/*
 * Carries one user's record as a plain mutable bean, with a getter and a setter for each field and
 * no logic of its own. Login handling reads three of its values: BaseActivity.loginTrue stores the
 * token and sets the login flag only when the token is non-empty, stores userId on every call, and
 * passes easemobId on to PreferencesManager. The other fields hold profile text, three money
 * balances and int role values, and these ints read 0 until they are set because they are
 * primitives.
 */
package com.briretia.xf.model;

/**
 * The logged-in user as the server sends it (LOGIN, USERINFO): account, profile, balances and the
 * roles (1 = has the role) that the account screens show.
 */
public class UserBean {
    /**
     * A primitive long, so a user whose id was never set reads 0, and loginTrue stores that 0 as
     * userIdLogin all the same.
     */
    private long userId;
    /**
     * If this is null or empty, loginTrue skips both the isLogin flag and the stored token, which
     * leaves the login state kept earlier in place.
     */
    private String token;
    private String accountNumber;
    private String phone;
    private String nickName;
    private String header;
    private String sex;
    private String provinceName;
    private String cityName;
    private String realName;
    private String inviteCode;
    /**
     * Passed to PreferencesManager.setEasemobId on every login exactly as it is, null included.
     */
    private String easemobId;
    private String kefuUserId;
    /**
     * isReceiveMsg and isAutonym are held as text, unlike the int flags below, so compare them
     * with equals and not as numbers.
     */
    private String isReceiveMsg;
    private String isAutonym;
    private String payPwd;
    /**
     * An int like the role flags, so it reads 0 when it was never set.
     */
    private int isHavePwd;
    /**
     * The three balances are doubles that start at 0.0, so an unset balance shows as zero rather
     * than as missing.
     */
    private double cashMoney;
    private double bonusMoney;
    private double consumerCouponMoney;
    /**
     * Held as a double, while vipRole, marketRole and the isX flags are ints, so code reading it
     * gets 1.0 for a value of 1.
     */
    private double role;
    private int vipRole;
    private int marketRole;
    /**
     * These three ints read 0 until a setter runs.
     */
    private int winExclusivenessNum;
    private int helpExclusivenessNum;
    private int reciprocalExclusivenessNum;
    /**
     * From here to isPartner every field is an int flag, and any value other than 1, 0 included,
     * means the role is not held.
     */
    private int isCountry;
    private int isCommunity;
    private int isRun;
    private int isBranchCompany;
    private int isFirmGrow;
    private int isSystemManager;
    private int isMerchants;
    private int isShareHolder;
    private int isChairman;
    private int isSupremo;
    private int isViceSupremo;
    private int isCOO;
    private int isBusiness;
    private int isGoldLecturer;
    private int isGoodEmployee;
    private int isTechnology;
    private int isConsultant;
    private int isPartner;

    /**
     * Read by loginTrue after a login reply and written to preferences under userIdLogin.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * loginTrue checks this for null or empty before it stores anything login-related from it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * loginTrue hands this result to PreferencesManager without checking it.
     */
    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getKefuUserId() {
        return kefuUserId;
    }

    public void setKefuUserId(String kefuUserId) {
        this.kefuUserId = kefuUserId;
    }

    /**
     * Returns the raw text, so a caller has to match the exact text the server sends for the flag.
     */
    public String getIsReceiveMsg() {
        return isReceiveMsg;
    }

    public void setIsReceiveMsg(String isReceiveMsg) {
        this.isReceiveMsg = isReceiveMsg;
    }

    public String getIsAutonym() {
        return isAutonym;
    }

    public void setIsAutonym(String isAutonym) {
        this.isAutonym = isAutonym;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    /**
     * Returns 0 both for a user whose setter never ran and for a server-sent 0.
     */
    public int getIsHavePwd() {
        return isHavePwd;
    }

    public void setIsHavePwd(int isHavePwd) {
        this.isHavePwd = isHavePwd;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public double getConsumerCouponMoney() {
        return consumerCouponMoney;
    }

    public void setConsumerCouponMoney(double consumerCouponMoney) {
        this.consumerCouponMoney = consumerCouponMoney;
    }

    /**
     * Returns a double, and role is the only role value that is not held as an int.
     */
    public double getRole() {
        return role;
    }

    public void setRole(double role) {
        this.role = role;
    }

    public int getVipRole() {
        return vipRole;
    }

    public void setVipRole(int vipRole) {
        this.vipRole = vipRole;
    }

    public int getMarketRole() {
        return marketRole;
    }

    public void setMarketRole(int marketRole) {
        this.marketRole = marketRole;
    }

    public int getWinExclusivenessNum() {
        return winExclusivenessNum;
    }

    public void setWinExclusivenessNum(int winExclusivenessNum) {
        this.winExclusivenessNum = winExclusivenessNum;
    }

    public int getHelpExclusivenessNum() {
        return helpExclusivenessNum;
    }

    public void setHelpExclusivenessNum(int helpExclusivenessNum) {
        this.helpExclusivenessNum = helpExclusivenessNum;
    }

    public int getReciprocalExclusivenessNum() {
        return reciprocalExclusivenessNum;
    }

    public void setReciprocalExclusivenessNum(int reciprocalExclusivenessNum) {
        this.reciprocalExclusivenessNum = reciprocalExclusivenessNum;
    }

    /**
     * Returns the flag unchanged: neither this getter nor the isX getters after it map the value,
     * so 1, and only 1, means the role is held.
     */
    public int getIsCountry() {
        return isCountry;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public int getIsCommunity() {
        return isCommunity;
    }

    public void setIsCommunity(int isCommunity) {
        this.isCommunity = isCommunity;
    }

    public int getIsRun() {
        return isRun;
    }

    public void setIsRun(int isRun) {
        this.isRun = isRun;
    }

    public int getIsBranchCompany() {
        return isBranchCompany;
    }

    public void setIsBranchCompany(int isBranchCompany) {
        this.isBranchCompany = isBranchCompany;
    }

    public int getIsFirmGrow() {
        return isFirmGrow;
    }

    public void setIsFirmGrow(int isFirmGrow) {
        this.isFirmGrow = isFirmGrow;
    }

    public int getIsSystemManager() {
        return isSystemManager;
    }

    public void setIsSystemManager(int isSystemManager) {
        this.isSystemManager = isSystemManager;
    }

    public int getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(int isMerchants) {
        this.isMerchants = isMerchants;
    }

    public int getIsShareHolder() {
        return isShareHolder;
    }

    public void setIsShareHolder(int isShareHolder) {
        this.isShareHolder = isShareHolder;
    }

    public int getIsChairman() {
        return isChairman;
    }

    public void setIsChairman(int isChairman) {
        this.isChairman = isChairman;
    }

    public int getIsSupremo() {
        return isSupremo;
    }

    public void setIsSupremo(int isSupremo) {
        this.isSupremo = isSupremo;
    }

    public int getIsViceSupremo() {
        return isViceSupremo;
    }

    public void setIsViceSupremo(int isViceSupremo) {
        this.isViceSupremo = isViceSupremo;
    }

    public int getIsCOO() {
        return isCOO;
    }

    public void setIsCOO(int isCOO) {
        this.isCOO = isCOO;
    }

    public int getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(int isBusiness) {
        this.isBusiness = isBusiness;
    }

    public int getIsGoldLecturer() {
        return isGoldLecturer;
    }

    public void setIsGoldLecturer(int isGoldLecturer) {
        this.isGoldLecturer = isGoldLecturer;
    }

    public int getIsGoodEmployee() {
        return isGoodEmployee;
    }

    public void setIsGoodEmployee(int isGoodEmployee) {
        this.isGoodEmployee = isGoodEmployee;
    }

    public int getIsTechnology() {
        return isTechnology;
    }

    public void setIsTechnology(int isTechnology) {
        this.isTechnology = isTechnology;
    }

    public int getIsConsultant() {
        return isConsultant;
    }

    public void setIsConsultant(int isConsultant) {
        this.isConsultant = isConsultant;
    }

    /**
     * The last of the int role flags, and it follows the same rule that only 1 means held.
     */
    public int getIsPartner() {
        return isPartner;
    }

    /**
     * Takes any int, since nothing limits it to 0 or 1, so the reader has to apply the rule that
     * only 1 means held.
     */
    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }
}
