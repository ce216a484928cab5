/*
 * Carries one browse-history entry as a single flat set of fields whose prefixes (bid, goods, lab,
 * news, org, pos) group them, plus historyId, pic and price. No method reads or combines fields,
 * so which group a given entry fills is decided by whoever builds or reads it. Unset ints and
 * doubles read as 0 and unset Strings as null, so a zero in a numeric field cannot be told apart
 * from a missing one.
 */
package com.selrazo.app.bean;

public class BrowseRecordsBean {
    /**
     * activityType and authStatus are int codes; the class holds them as given and maps none of
     * them to meanings.
     */
    public int activityType;
    public int authStatus;
    /**
     * The bid group keeps id, location, time, title and type as Strings, so any date parsing or
     * ordering of bidTime is left to callers; only bidPayType is numeric.
     */
    public String bidId;
    public String bidLocation;
    public int bidPayType;
    public String bidTime;
    public String bidTitle;
    public String bidType;
    /**
     * goodsId and goodsName have no price of their own; the only price fields are labPrice and
     * price.
     */
    public String goodsId;
    public String goodsName;
    /**
     * historyId is a separate String from each group's own id field.
     */
    public String historyId;
    /**
     * The lab group is all Strings apart from the double labPrice; labFiled is the field's exact
     * name, which getLabFiled and setLabFiled follow.
     */
    public String labAddress;
    public String labCertificate;
    public String labFiled;
    public String labIcon;
    public String labId;
    public String labName;
    /**
     * A double, so a price such as 0.1 is held as the nearest binary value; format it before
     * display to avoid long decimals.
     */
    public double labPrice;
    /**
     * newsBrowser is a String, not a number, so arithmetic on it needs parsing first.
     */
    public String newsBrowser;
    public String newsId;
    /**
     * The three news flags are ints, not booleans; the class attaches no meaning to particular
     * values, so tests must compare them with the values the data source sends.
     */
    public int newsIsBoutique;
    public int newsIsHot;
    public int newsIsTop;
    public String newsPic;
    public String newsTime;
    public String newsTitle;
    /**
     * orgId and orgName are Strings stored beside the groups, with no link to any of them in code.
     */
    public String orgId;
    public String orgName;
    public String pic;
    /**
     * The pos group holds eleven fields, all Strings, including posMoney and posTime, so numeric
     * or date handling happens outside this class.
     */
    public String posAddress;
    public String posCompany;
    public String posEducation;
    public String posExperience;
    public String posId;
    public String posMoney;
    public String posName;
    public String posOrgScale;
    public String posTime;
    public String posTitle;
    public String posType;
    /**
     * A second double next to labPrice; nothing here keeps the two in step.
     */
    public double price;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public String getBidLocation() {
        return bidLocation;
    }

    public void setBidLocation(String bidLocation) {
        this.bidLocation = bidLocation;
    }

    public int getBidPayType() {
        return bidPayType;
    }

    /**
     * Accepts any int; no value is checked against a known set.
     */
    public void setBidPayType(int bidPayType) {
        this.bidPayType = bidPayType;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getLabAddress() {
        return labAddress;
    }

    public void setLabAddress(String labAddress) {
        this.labAddress = labAddress;
    }

    public String getLabCertificate() {
        return labCertificate;
    }

    public void setLabCertificate(String labCertificate) {
        this.labCertificate = labCertificate;
    }

    public String getLabFiled() {
        return labFiled;
    }

    public void setLabFiled(String labFiled) {
        this.labFiled = labFiled;
    }

    public String getLabIcon() {
        return labIcon;
    }

    public void setLabIcon(String labIcon) {
        this.labIcon = labIcon;
    }

    public String getLabId() {
        return labId;
    }

    public void setLabId(String labId) {
        this.labId = labId;
    }

    public String getLabName() {
        return labName;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public double getLabPrice() {
        return labPrice;
    }

    /**
     * Takes any double, including negative values or NaN, unchanged.
     */
    public void setLabPrice(double labPrice) {
        this.labPrice = labPrice;
    }

    public String getNewsBrowser() {
        return newsBrowser;
    }

    public void setNewsBrowser(String newsBrowser) {
        this.newsBrowser = newsBrowser;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getNewsIsBoutique() {
        return newsIsBoutique;
    }

    public void setNewsIsBoutique(int newsIsBoutique) {
        this.newsIsBoutique = newsIsBoutique;
    }

    public int getNewsIsHot() {
        return newsIsHot;
    }

    public void setNewsIsHot(int newsIsHot) {
        this.newsIsHot = newsIsHot;
    }

    public int getNewsIsTop() {
        return newsIsTop;
    }

    public void setNewsIsTop(int newsIsTop) {
        this.newsIsTop = newsIsTop;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public void setNewsPic(String newsPic) {
        this.newsPic = newsPic;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * pic is separate from labIcon and newsPic; this getter returns only pic.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPosAddress() {
        return posAddress;
    }

    public void setPosAddress(String posAddress) {
        this.posAddress = posAddress;
    }

    public String getPosCompany() {
        return posCompany;
    }

    public void setPosCompany(String posCompany) {
        this.posCompany = posCompany;
    }

    public String getPosEducation() {
        return posEducation;
    }

    public void setPosEducation(String posEducation) {
        this.posEducation = posEducation;
    }

    public String getPosExperience() {
        return posExperience;
    }

    public void setPosExperience(String posExperience) {
        this.posExperience = posExperience;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosMoney() {
        return posMoney;
    }

    public void setPosMoney(String posMoney) {
        this.posMoney = posMoney;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getPosOrgScale() {
        return posOrgScale;
    }

    public void setPosOrgScale(String posOrgScale) {
        this.posOrgScale = posOrgScale;
    }

    public String getPosTime() {
        return posTime;
    }

    public void setPosTime(String posTime) {
        this.posTime = posTime;
    }

    public String getPosTitle() {
        return posTitle;
    }

    public void setPosTitle(String posTitle) {
        this.posTitle = posTitle;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
