/*
 * Models a page of mixed home feed items: the outer bean, which extends BaseBean, wraps a list of
 * HomeProjectDataBean entries plus size and total. Each entry carries an int type together with
 * several optional payloads: a UserTestVo, a SelfAdvocacyVo, poster data, a poster list, video
 * data and an advertising entry. UserTestVo and SelfAdvocacyVo are the two payload types defined
 * here, and the rest come from other bean classes. All accessors simply read or write their public
 * fields, and nothing checks that the counts match the list.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class HomeProjectBean  extends BaseBean{

    /**
     * getData hands back this same list, not a copy, so edits through it change this bean; size
     * and total are separate ints that nothing here keeps equal to the list length.
     */
    public List<HomeProjectDataBean> data;
    public int size;
    public int total;

    public List<HomeProjectDataBean> getData() {
        return data;
    }

    public void setData(List<HomeProjectDataBean> data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Nothing in this class ties type to which payload fields are set: any combination may be
     * non-null, and every reference field starts null, so code reading an entry must check the
     * payload it needs rather than trust type alone.
     */
    public static class HomeProjectDataBean implements Serializable {

        public int type;
        public UserTestVo userTestListVo;
        /**
         * This flag starts as false; its accessor pair isShowGuide and setShowGuide names the
         * JavaBeans property showGuide, which differs from the field name isShowGuide.
         */
        public boolean isShowGuide;
        /**
         * Serializing an entry walks into this poster object, the video object, the poster list
         * and the advertising entry, so each assigned instance must be serializable at run time or
         * writeObject throws NotSerializableException.
         */
        public PosterBean.PosterDataBean posterDataBean;
        public CrowdfundingVideoBean.CrowdfundingVideoDataBean videoData;
        public List<PosterBean.PosterDataBean> posterDataList;
        public com.selrazo.app.bean.HomePageAdvertisingBean.RightAdvertisingDataBean rightAdvertisingDataBean;

        public com.selrazo.app.bean.HomePageAdvertisingBean.RightAdvertisingDataBean getRightAdvertisingDataBean() {
            return rightAdvertisingDataBean;
        }

        public void setRightAdvertisingDataBean(com.selrazo.app.bean.HomePageAdvertisingBean.RightAdvertisingDataBean rightAdvertisingDataBean) {
            this.rightAdvertisingDataBean = rightAdvertisingDataBean;
        }

        public List<PosterBean.PosterDataBean> getPosterDataList() {
            return posterDataList;
        }

        public void setPosterDataList(List<PosterBean.PosterDataBean> posterDataList) {
            this.posterDataList = posterDataList;
        }

        public CrowdfundingVideoBean.CrowdfundingVideoDataBean getVideoData() {
            return videoData;
        }

        public void setVideoData(CrowdfundingVideoBean.CrowdfundingVideoDataBean videoData) {
            this.videoData = videoData;
        }

        public PosterBean.PosterDataBean getPosterDataBean() {
            return posterDataBean;
        }

        public void setPosterDataBean(PosterBean.PosterDataBean posterDataBean) {
            this.posterDataBean = posterDataBean;
        }

        public boolean isShowGuide() {
            return isShowGuide;
        }

        public void setShowGuide(boolean showGuide) {
            isShowGuide = showGuide;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SelfAdvocacyVo getSelfAdvocacyVo() {
            return selfAdvocacyVo;
        }

        public void setSelfAdvocacyVo(SelfAdvocacyVo selfAdvocacyVo) {
            this.selfAdvocacyVo = selfAdvocacyVo;
        }

        /**
         * The field is declared after its accessors; Java allows members in any order within a
         * class, so the getter and setter above compile against it, and like the other payloads it
         * is null until set.
         */
        public SelfAdvocacyVo selfAdvocacyVo;
        public UserTestVo getUserTestListVo() {
            return userTestListVo;
        }

        public void setUserTestListVo(UserTestVo userTestListVo) {
            this.userTestListVo = userTestListVo;
        }

    }

    /**
     * UserTestVo has the same fifteen fields, with the same names and types, as
     * HomeFundingProjectDataBean, minus that class's guide flag, video and poster members, which
     * here live on HomeProjectDataBean instead. The two are unrelated types, so values must be
     * copied field by field to move between them, and a field added to one is not picked up by the
     * other.
     */
    public static class UserTestVo implements Serializable{

        /**
         * The aggregate counts and fees are strings while caseClaims and status are int, so
         * comparisons on them are textual unless parsed: "10" sorts before "9".
         */
        public String aggregateShareTimes;
        public String aggregateSupportTimes;
        public String aggregateSupportTotalFee;
        public String buildProjectTestingFee;
        public int caseClaims;
        public String createTime;
        public String nickname;
        /**
         * The list getters return the stored lists themselves, so a caller adding an attachment or
         * tag changes this object directly; a null list means the value was never set.
         */
        public List<String> projectPictureAttachment;
        public int status;
        public String supportPeopleAndSharePeople;
        public String testId;
        public String usernameAvatar;
        public List<String> projectTags;
        public String projectTitle;
        public List<String> userVideoCoverAttachment;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCaseClaims() {
            return caseClaims;
        }

        public void setCaseClaims(int caseClaims) {
            this.caseClaims = caseClaims;
        }

        public String getUsernameAvatar() {
            return usernameAvatar;
        }

        public void setUsernameAvatar(String usernameAvatar) {
            this.usernameAvatar = usernameAvatar;
        }

        public String getAggregateShareTimes() {
            return aggregateShareTimes;
        }

        public void setAggregateShareTimes(String aggregateShareTimes) {
            this.aggregateShareTimes = aggregateShareTimes;
        }

        public String getAggregateSupportTimes() {
            return aggregateSupportTimes;
        }

        public void setAggregateSupportTimes(String aggregateSupportTimes) {
            this.aggregateSupportTimes = aggregateSupportTimes;
        }


        public String getAggregateSupportTotalFee() {
            return aggregateSupportTotalFee;
        }

        public void setAggregateSupportTotalFee(String aggregateSupportTotalFee) {
            this.aggregateSupportTotalFee = aggregateSupportTotalFee;
        }


        public String getBuildProjectTestingFee() {
            return buildProjectTestingFee;
        }

        public void setBuildProjectTestingFee(String buildProjectTestingFee) {
            this.buildProjectTestingFee = buildProjectTestingFee;
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getProjectPictureAttachment() {
            return projectPictureAttachment;
        }

        public void setProjectPictureAttachment(List<String> projectPictureAttachment) {
            this.projectPictureAttachment = projectPictureAttachment;
        }

        public List<String> getProjectTags() {
            return projectTags;
        }

        public void setProjectTags(List<String> projectTags) {
            this.projectTags = projectTags;
        }

        public String getProjectTitle() {
            return projectTitle;
        }

        public void setProjectTitle(String projectTitle) {
            this.projectTitle = projectTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSupportPeopleAndSharePeople() {
            return supportPeopleAndSharePeople;
        }

        public void setSupportPeopleAndSharePeople(String supportPeopleAndSharePeople) {
            this.supportPeopleAndSharePeople = supportPeopleAndSharePeople;
        }

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public List<String> getUserVideoCoverAttachment() {
            return userVideoCoverAttachment;
        }

        public void setUserVideoCoverAttachment(List<String> userVideoCoverAttachment) {
            this.userVideoCoverAttachment = userVideoCoverAttachment;
        }
    }

    /**
     * Like the other nested types, SelfAdvocacyVo implements Serializable without a
     * serialVersionUID, so the default one derives from its members and changes when they do. Its
     * id is an int, unlike the String ids used elsewhere in these beans, and releaseDate is plain
     * text that nothing here parses.
     */
    public static class SelfAdvocacyVo implements Serializable{

        public String unqualifiedItem;
        public String onlineRetailer;
        public String productImage;
        public String productName;
        public String releaseDate;
        public int id;
        /**
         * labels follows the same rule as the other lists: stored and returned by reference, and
         * null until set.
         */
        public List<String> labels;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getOnlineRetailer() {
            return onlineRetailer;
        }

        public void setOnlineRetailer(String onlineRetailer) {
            this.onlineRetailer = onlineRetailer;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }
    }
}
